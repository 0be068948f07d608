/*
 * Lets the user drag an NPC across the map panel with the mouse. The constructor registers this
 * object as a mouse and motion listener on the panel. A press in MODE_AUCUN without Alt picks a
 * Pnj under the cursor and records the grab offset, each drag moves that Pnj, and release drops
 * it.
 */
package org.system.newEditor;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import org.zaldarel.animed.Pnj;
import org.system.ListePnj;

public class ActionDeplacerPnj implements MouseListener, MouseMotionListener
{
	public ActionDeplacerPnj(ListePnj liste, AfficheurCarte afficheur)
	{
		this.liste = liste;
		this.afficheur = afficheur;
		
		this.pnj = null;

		afficheur.addMouseListener(this);
		afficheur.addMouseMotionListener(this);
	}

	//DEBUT MOUSE LISTENER
	public void mouseClicked(MouseEvent e){}

	public void mouseEntered(MouseEvent e){}

	public void mouseExited(MouseEvent e){}

	public void mousePressed(MouseEvent e)
	{
		if(afficheur.getMode() == AfficheurCarte.MODE_AUCUN && !e.isAltDown())
		{
			for(int i = 0; i < liste.Nbelement(); i++)
			{
				// Bounds are inclusive, and the loop does not stop at a hit, so when images
				// overlap the last matching Pnj in list order is picked.
				if(e.getX() >= liste.getPnj(i).getX() && e.getY() >= liste.getPnj(i).getY() 
						&& e.getX() <= liste.getPnj(i).getX()+liste.getPnj(i).getImageActuelWidth()
						&& e.getY() <= liste.getPnj(i).getY()+liste.getPnj(i).getImageActuelHeigth())
				{
					this.pnj = liste.getPnj(i);
					
					// With a press at (50,40) on a Pnj at (40,30), the offset is (10,10), so a
					// drag to (70,60) places the Pnj at (60,50) and it stays under the cursor.
					ecartX = e.getX() - pnj.getX();
					ecartY = e.getY() - pnj.getY();
				}
					
			}
		}
	}

	public void mouseReleased(MouseEvent e)
	{
		pnj = null;
	}
	//FIN MOUSE LISTENER


	//DEBUT MOUSE MOTION LISTENER
	public void mouseDragged(MouseEvent e)
	{
		if(pnj != null)
		{
			pnj.setX(e.getX()-ecartX);
			pnj.setY(e.getY()-ecartY);
		}
	}

	public void mouseMoved(MouseEvent e){}
	//FIN MOUSE MOTION LISTENER

	private ListePnj liste;
	/**
	 * Null when no drag is in progress, so mouseDragged does nothing.
	 */
	private Pnj pnj;
	private AfficheurCarte afficheur;

	private int ecartX;
	private int ecartY;
}

package org.system.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.system.Case;
import org.system.Clef;
import org.system.Depart;
import org.system.Tresor;

/**
 * Outil de copie d'un objet
 * 
 */
public class Copie extends AbstractAction
{
	private static final long serialVersionUID = 1L;
	private String action;
	private int x;
	private int y;
	/**
	 * This field is shared by every Copie instance, so a later Coller on any cell pastes what
	 * Copier or Couper from another menu item stored.
	 */
	private static Case c;

	public Copie(String _nom, int _x, int _y)
	{
		super(_nom);
		action = _nom;
		x = _x;
		y = _y;
	}

	public void actionPerformed(ActionEvent e) 
	{
		// action is the label given at construction, and only Copier, Couper and Coller do
		// anything.
		if("Copier".equals(action))
		{
			c = JMenuBarFrame.getCasefromCarte(x, y);
		}
		else if("Couper".equals(action))
		{
			c = JMenuBarFrame.getCasefromCarte(x, y);
			JMenuBarFrame.addCasetoCarte(x, y, new Case());
		}
		else if("Coller".equals(action))
		{
			//on vérifie que l'objet à copié n'est pas déjà poser sur la carte
			if(c instanceof Depart)
			{
				// A Depart (per character type and team), a Tresor or a Clef may be on the map
				// only once. If one is already there, nothing is pasted and c is kept.
				if(!JMenuBarFrame.getCarteEditor().departpersonnageIsPosed(((Depart)c).getTypePersonnage(), ((Depart)c).getEquipe()))
				{
					JMenuBarFrame.addCasetoCarte(x,y,c);
					 // Clearing c after a paste means each copied element is pasted at most once.
					 c = null;
				}
			}
			else if(c instanceof Tresor)
			{
				if(!JMenuBarFrame.getCarteEditor().tresorIsPosed())
				{
					JMenuBarFrame.addCasetoCarte(x,y,c);
					 c = null;
				}
			}
			else if(c instanceof Clef)
			{
				if(!JMenuBarFrame.getCarteEditor().clefIsPosed())
				{
					JMenuBarFrame.addCasetoCarte(x,y,c);
					 c = null;
				}
			}
			else
			{
				//si l'élément n'est ni un tresor ni une clef et ni un depart alors on peut le poser autant de fois qu'on veut
				JMenuBarFrame.addCasetoCarte(x,y,c);
				 c = null;
			}
		}
		
	}
	
	public static Case getCase()
	{
		return c;
	}
}

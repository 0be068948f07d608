/*
 * Rebuilds or erases a multi-cell map element in the editor, starting from any one of its cells.
 * Both complete and supprimer read that cell's image name and reduce it to a base name with
 * Case.trouveImage. They then match the rest of the name (UpLeft, Up, UpRight, DownLeft, Down,
 * DownRight) to find the block's top-left corner. Next they record the current contents of each
 * block cell in a Commande_annuler, push it with JMenuBarFrame.ajouterpile, and overwrite the
 * cells through JMenuBarFrame.addCasetoCarte. Blocks are three columns wide, except boutique at
 * five; arbre blocks are written two rows tall, all others three.
 */
package org.system.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.system.Case;

/**
 * Outil de completion d'un motif
 * 
 */
public class Completer extends AbstractAction
{
	private static final long serialVersionUID = 1L;
	/**
	 * Column of the cell this action was built for; set once in the constructor and read by
	 * complete.
	 */
	private int x;
	/**
	 * Row of the cell this action was built for; set once in the constructor.
	 */
	private int y;
	
	/**
	 * _nom becomes the action's name through AbstractAction; _x and _y are stored without a bounds
	 * check, so an out-of-range cell only surfaces later as the exception swallowed in complete.
	 */
	public Completer(String _nom, int _x, int _y)
	{
		super(_nom);
		x = _x;
		y = _y;
	}

	/**
	 * The event is not read; every firing completes the block around the stored (x, y).
	 */
	public void actionPerformed(ActionEvent e) 
	{		
		complete();
		
	}
	
	/**
	 * Rewrites the whole element containing (x, y), giving each cell its expected suffix, so a
	 * partly erased element is redrawn from any piece still on the map.
	 */
	private void complete()
	{
		// Any ArrayIndexOutOfBoundsException inside is swallowed; cells written before it stay
		// written, and the undo command may already have been pushed.
		try{
			// temp is the base name; each test below compares the full name with temp plus one
			// suffix, and since contentEquals needs an exact match, the order of the tests does
			// not change which branch is taken.
			String temp = Case.trouveImage(JMenuBarFrame.getCarteEditor().carte.getCase(x,y).getNomImage());
			int xTemp = -1;
			int yTemp = -1;
			// Created before a match is known; it only reaches the undo stack once a block origin
			// has been found.
			Commande_annuler maCommande = new Commande_annuler();
			
			if(JMenuBarFrame.getCarteEditor().carte.getCase(x,y).getNomImage().contentEquals(temp+"UpLeft"))
			{
				xTemp = x;
				yTemp = y;
			}
			else if(JMenuBarFrame.getCarteEditor().carte.getCase(x,y).getNomImage().contentEquals(temp+"UpRight"))
			{
				// A right-hand cell lies two columns past the left edge; UpRight at (7,4) gives
				// origin (5,4).
				xTemp = x - 2;
				yTemp = y;
			}
			else if(JMenuBarFrame.getCarteEditor().carte.getCase(x,y).getNomImage().contentEquals(temp+"Up"))
			{
				// A middle cell lies one column past the left edge.
				xTemp = x - 1;
				yTemp = y;
			}
			else if(JMenuBarFrame.getCarteEditor().carte.getCase(x,y).getNomImage().contentEquals(temp+"DownLeft"))
			{
				xTemp = x;
				// Bottom-row cells lie one row below the origin; DownLeft at (5,3) gives origin
				// (5,2).
				yTemp = y - 1;
			}
			else if(JMenuBarFrame.getCarteEditor().carte.getCase(x,y).getNomImage().contentEquals(temp+"DownRight"))
			{
				xTemp = x - 2;
				yTemp = y - 1;
			}
			else if(JMenuBarFrame.getCarteEditor().carte.getCase(x,y).getNomImage().contentEquals(temp+"Down"))
			{
				xTemp = x - 1;
				yTemp = y - 1;
			}
			
			// A value of -1 means no suffix matched, or an offset ran past the left or top edge,
			// as with DownLeft at y = 0; the map is then left unchanged.
			if(xTemp >= 0 && yTemp >= 0)
			{
				if(!temp.contentEquals("boutique"))
				{
				// The undo entries read every block cell before any new Case is written, so they
				// see the old contents.
				maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(xTemp,yTemp),xTemp,yTemp));
				maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(xTemp+1,yTemp),xTemp+1,yTemp));
				maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(xTemp+2,yTemp),xTemp+2,yTemp));
				maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(xTemp,yTemp+1),xTemp,yTemp+1));
				maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(xTemp+1,yTemp+1),xTemp+1,yTemp+1));
				maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(xTemp+2,yTemp+1),xTemp+2,yTemp+1));
				
				// Row yTemp+2 is recorded here for every non-boutique block, arbre included,
				// although arbre blocks never write that row.
				maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(xTemp,yTemp+2),xTemp,yTemp+2));
				maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(xTemp+1,yTemp+2),xTemp+1,yTemp+2));
				maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(xTemp+2,yTemp+2),xTemp+2,yTemp+2));
				// The command is pushed before the third row is handled; the third-row entries
				// added under the arbre test go into this same object after the push.
				JMenuBarFrame.ajouterpile(maCommande);
				// Each cell gets a Case named base plus its position suffix, always with false as
				// the second argument.
				JMenuBarFrame.addCasetoCarte(xTemp, yTemp, new Case(temp+"UpLeft",false));
				JMenuBarFrame.addCasetoCarte(xTemp+1, yTemp, new Case(temp+"Up",false));
				JMenuBarFrame.addCasetoCarte(xTemp+2, yTemp, new Case(temp+"UpRight",false));
				JMenuBarFrame.addCasetoCarte(xTemp, yTemp+1, new Case(temp+"DownLeft",false));
				JMenuBarFrame.addCasetoCarte(xTemp+1, yTemp+1, new Case(temp+"Down",false));
				JMenuBarFrame.addCasetoCarte(xTemp+2, yTemp+1, new Case(temp+"DownRight",false));
				
				// Only non-arbre blocks get a third row; arbre stops after two.
				if(!temp.contentEquals("arbre"))
				{
				maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(xTemp,yTemp+2),xTemp,yTemp+2));
				maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(xTemp+1,yTemp+2),xTemp+1,yTemp+2));
				maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(xTemp+2,yTemp+2),xTemp+2,yTemp+2));
				JMenuBarFrame.addCasetoCarte(xTemp, yTemp+2, new Case("maisonFenetre",false));
				JMenuBarFrame.addCasetoCarte(xTemp+1, yTemp+2, new Case("maisonPorte",false));
				JMenuBarFrame.addCasetoCarte(xTemp+2, yTemp+2, new Case("maisonFenetre",false));
				}
				}
				else
				{
					// For boutique, a right-hand cell counts as the fifth column, so the origin
					// moves two more columns left. For example, UpRight at x = 10 gives xTemp 8,
					// then 6, covering columns 6 to 10. Up and Down cells keep xTemp = x - 1.
					if(xTemp == x - 2)
						xTemp -= 2;
					
					// The boutique block is five columns by three rows, recorded before any of its
					// cells is rewritten.
					maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(xTemp,yTemp),xTemp,yTemp));
					maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(xTemp+1,yTemp),xTemp+1,yTemp));
					maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(xTemp+2,yTemp),xTemp+2,yTemp));
					maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(xTemp+3,yTemp),xTemp+3,yTemp));
					maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(xTemp+4,yTemp),xTemp+4,yTemp));
					maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(xTemp,yTemp+1),xTemp,yTemp+1));
					maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(xTemp+1,yTemp+1),xTemp+1,yTemp+1));
					maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(xTemp+2,yTemp+1),xTemp+2,yTemp+1));
					maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(xTemp+3,yTemp+1),xTemp+3,yTemp+1));
					maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(xTemp+3,yTemp+1),xTemp+3,yTemp+1));
					maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(xTemp+4,yTemp+1),xTemp+4,yTemp+1));
					
					maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(xTemp,yTemp+2),xTemp,yTemp+2));
					maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(xTemp+1,yTemp+2),xTemp+1,yTemp+2));
					maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(xTemp+2,yTemp+2),xTemp+2,yTemp+2));
					maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(xTemp+3,yTemp+2),xTemp+3,yTemp+2));
					maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(xTemp+4,yTemp+2),xTemp+4,yTemp+2));
					JMenuBarFrame.ajouterpile(maCommande);
					// The top row has a corner at each end and three Up cells between them.
					JMenuBarFrame.addCasetoCarte(xTemp, yTemp, new Case(temp+"UpLeft",false));
					JMenuBarFrame.addCasetoCarte(xTemp+1, yTemp, new Case(temp+"Up",false));
					JMenuBarFrame.addCasetoCarte(xTemp+2, yTemp, new Case(temp+"Up",false));
					JMenuBarFrame.addCasetoCarte(xTemp+3, yTemp, new Case(temp+"Up",false));
					JMenuBarFrame.addCasetoCarte(xTemp+4, yTemp, new Case(temp+"UpRight",false));
					
					JMenuBarFrame.addCasetoCarte(xTemp, yTemp+1, new Case(temp+"DownLeft",false));
					// The three middle cells of the second row each take their own suffix instead
					// of a shared Down.
					JMenuBarFrame.addCasetoCarte(xTemp+1, yTemp+1, new Case(temp+"sDown",false));
					JMenuBarFrame.addCasetoCarte(xTemp+2, yTemp+1, new Case(temp+"hoDown",false));
					JMenuBarFrame.addCasetoCarte(xTemp+3, yTemp+1, new Case(temp+"pDown",false));
					JMenuBarFrame.addCasetoCarte(xTemp+4, yTemp+1, new Case(temp+"DownRight",false));
					
					// The bottom row alternates between the two names, starting and ending with
					// maisonFenetre.
					JMenuBarFrame.addCasetoCarte(xTemp, yTemp+2, new Case("maisonFenetre",false));
					JMenuBarFrame.addCasetoCarte(xTemp+1, yTemp+2, new Case("maisonPorte",false));
					JMenuBarFrame.addCasetoCarte(xTemp+2, yTemp+2, new Case("maisonFenetre",false));
					JMenuBarFrame.addCasetoCarte(xTemp+3, yTemp+2, new Case("maisonPorte",false));
					JMenuBarFrame.addCasetoCarte(xTemp+4, yTemp+2, new Case("maisonFenetre",false));
				}
			}
			
		}catch(ArrayIndexOutOfBoundsException e){}
	}
	
	
	//Fonction qui supprime l'élément entier situé en (_x,_y)
	public static void supprimer(int _x, int _y)
	{
		// Same search as complete, but it writes empty Case objects. It is static, so callers pass
		// the cell directly, and the same exception is swallowed, leaving any earlier writes in
		// place.
		try
		{
			String temp = Case.trouveImage(JMenuBarFrame.getCarteEditor().carte.getCase(_x,_y).getNomImage());
			int xTemp = -1;
			int yTemp = -1;
			
			if(JMenuBarFrame.getCarteEditor().carte.getCase(_x,_y).getNomImage().contentEquals(temp+"UpLeft"))
			{
				xTemp = _x;
				yTemp = _y;
			}
			else if(JMenuBarFrame.getCarteEditor().carte.getCase(_x,_y).getNomImage().contentEquals(temp+"UpRight"))
			{
				xTemp = _x - 2;
				yTemp = _y;
			}
			else if(JMenuBarFrame.getCarteEditor().carte.getCase(_x,_y).getNomImage().contentEquals(temp+"Up"))
			{
				xTemp = _x - 1;
				yTemp = _y;
			}
			else if(JMenuBarFrame.getCarteEditor().carte.getCase(_x,_y).getNomImage().contentEquals(temp+"DownLeft"))
			{
				xTemp = _x;
				yTemp = _y - 1;
			}
			else if(JMenuBarFrame.getCarteEditor().carte.getCase(_x,_y).getNomImage().contentEquals(temp+"DownRight"))
			{
				xTemp = _x - 2;
				yTemp = _y - 1;
			}
			else if(JMenuBarFrame.getCarteEditor().carte.getCase(_x,_y).getNomImage().contentEquals(temp+"Down"))
			{
				xTemp = _x - 1;
				yTemp = _y - 1;
			}
			else
			{
				// A cell with none of the block suffixes is cleared on its own with a one-entry
				// undo command; xTemp stays -1, so the block step below is skipped.
				Commande_annuler maCommande = new Commande_annuler();
				maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(_x,_y),_x,_y));
				JMenuBarFrame.ajouterpile(maCommande);
				JMenuBarFrame.addCasetoCarte(_x, _y, new Case());
			}
			
			// Same origin test as in complete; a piece whose origin would fall past the left or
			// top edge is left untouched.
			if(xTemp >= 0 && yTemp >= 0)
			{
				
				// One command holds every cell of the block, so a single undo restores the whole
				// element.
				Commande_annuler maCommande = new Commande_annuler();
				if(!temp.contentEquals("boutique"))
				{
				maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(xTemp,yTemp),xTemp,yTemp));
				maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(xTemp+1,yTemp),xTemp+1,yTemp));
				maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(xTemp+2,yTemp),xTemp+2,yTemp));
				maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(xTemp,yTemp+1),xTemp,yTemp+1));
				maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(xTemp+1,yTemp+1),xTemp+1,yTemp+1));
				maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(xTemp+2,yTemp+1),xTemp+2,yTemp+1));
				
				
				// Pushed before the arbre test, so the third-row entries added below land in the
				// command that has already been pushed.
				JMenuBarFrame.ajouterpile(maCommande);
				JMenuBarFrame.addCasetoCarte(xTemp, yTemp, new Case());
				JMenuBarFrame.addCasetoCarte(xTemp+1, yTemp, new Case());
				JMenuBarFrame.addCasetoCarte(xTemp+2, yTemp, new Case());
				JMenuBarFrame.addCasetoCarte(xTemp, yTemp+1, new Case());
				JMenuBarFrame.addCasetoCarte(xTemp+1, yTemp+1, new Case());
				JMenuBarFrame.addCasetoCarte(xTemp+2, yTemp+1, new Case());
				
				// Only non-arbre blocks have a third row to clear.
				if(!temp.contentEquals("arbre"))
				{
				maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(xTemp,yTemp+2),xTemp,yTemp+2));
				maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(xTemp+1,yTemp+2),xTemp+1,yTemp+2));
				maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(xTemp+2,yTemp+2),xTemp+2,yTemp+2));
				JMenuBarFrame.addCasetoCarte(xTemp, yTemp+2, new Case());
				JMenuBarFrame.addCasetoCarte(xTemp+1, yTemp+2, new Case());
				JMenuBarFrame.addCasetoCarte(xTemp+2, yTemp+2, new Case());
				}
				}
				else
				{
					// An Up or Down cell is taken as the middle column, _x - 2.
					if(xTemp == _x - 1)
						xTemp -= 1;
					else if(xTemp == _x - 2)
						xTemp -= 2;
					
					// For example, Up at (9,2) gives xTemp 8, then 7, so columns 7 to 11 are
					// cleared. Unlike complete, this branch also shifts Up and Down cells.
					maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(xTemp,yTemp),xTemp,yTemp));
					maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(xTemp+1,yTemp),xTemp+1,yTemp));
					maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(xTemp+2,yTemp),xTemp+2,yTemp));
					maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(xTemp+3,yTemp),xTemp+3,yTemp));
					maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(xTemp+4,yTemp),xTemp+4,yTemp));
					maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(xTemp,yTemp+1),xTemp,yTemp+1));
					maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(xTemp+1,yTemp+1),xTemp+1,yTemp+1));
					maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(xTemp+2,yTemp+1),xTemp+2,yTemp+1));
					maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(xTemp+3,yTemp+1),xTemp+3,yTemp+1));
					maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(xTemp+3,yTemp+1),xTemp+3,yTemp+1));
					maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(xTemp+4,yTemp+1),xTemp+4,yTemp+1));
					
					maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(xTemp,yTemp+2),xTemp,yTemp+2));
					maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(xTemp+1,yTemp+2),xTemp+1,yTemp+2));
					maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(xTemp+2,yTemp+2),xTemp+2,yTemp+2));
					maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(xTemp+3,yTemp+2),xTemp+3,yTemp+2));
					maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(xTemp+4,yTemp+2),xTemp+4,yTemp+2));
					JMenuBarFrame.ajouterpile(maCommande);
					// Every cell of the five-by-three block becomes a default Case.
					JMenuBarFrame.addCasetoCarte(xTemp, yTemp, new Case());
					JMenuBarFrame.addCasetoCarte(xTemp+1, yTemp, new Case());
					JMenuBarFrame.addCasetoCarte(xTemp+2, yTemp, new Case());
					JMenuBarFrame.addCasetoCarte(xTemp+3, yTemp, new Case());
					JMenuBarFrame.addCasetoCarte(xTemp+4, yTemp, new Case());
					
					JMenuBarFrame.addCasetoCarte(xTemp, yTemp+1, new Case());
					JMenuBarFrame.addCasetoCarte(xTemp+1, yTemp+1, new Case());
					JMenuBarFrame.addCasetoCarte(xTemp+2, yTemp+1, new Case());
					JMenuBarFrame.addCasetoCarte(xTemp+3, yTemp+1, new Case());
					JMenuBarFrame.addCasetoCarte(xTemp+4, yTemp+1, new Case());
					
					JMenuBarFrame.addCasetoCarte(xTemp, yTemp+2, new Case());
					JMenuBarFrame.addCasetoCarte(xTemp+1, yTemp+2, new Case());
					JMenuBarFrame.addCasetoCarte(xTemp+2, yTemp+2, new Case());
					JMenuBarFrame.addCasetoCarte(xTemp+3, yTemp+2, new Case());
					JMenuBarFrame.addCasetoCarte(xTemp+4, yTemp+2, new Case());
					
				}
			}
		}
		catch(ArrayIndexOutOfBoundsException e){}
	}

}

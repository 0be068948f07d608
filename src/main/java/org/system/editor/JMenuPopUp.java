/*
 * Builds the right-click menu for the map cell at (x,y) and handles three of its items itself. The
 * constructor reads that cell from the current editor's map to enable or disable each item, so the
 * menu shows the cell as it was when the menu was built. Copy, cut, paste, build and fill are
 * separate actions that receive their own events. Only Modifier, Supprimer and Supprimer PNJ are
 * routed to actionPerformed here.
 */
package org.system.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.system.Case;
import org.system.Clef;
import org.system.Depart;
import org.system.Indice;
import org.system.Tresor;

public class JMenuPopUp extends JPopupMenu implements ActionListener{

    	private static final long serialVersionUID = 1L;
    	private JMenuItem modifie;
	    private JMenuItem erase;
	    private JMenuItem erasepnj;
	    private Remplissage remptext;
	    private Completer complet;
	    private Sauvegarde save;
	    private Copie copi;
	    private Copie coupe;
	    private Copie pose;
	    private CarteEditor editor;
	    /**
	     * Map coordinates of the clicked cell, fixed at construction and used by every handler in
	     * this class.
	     */
	    private int x;
	    private int y;
	    
	    public JMenuPopUp(final int _x, final int _y){
	    	x=_x;
	    	y=_y;
	    	modifie = new JMenuItem("Modifier") ;
	        modifie.setToolTipText("Modifier un element ") ;
	        modifie.addActionListener(this);
	        this.add(modifie);
	        // une case simple n'a rien a modifier
	        if (JMenuBarFrame.getCarteEditor().carte.getCase(x,y).getClass().toString().contains("Case")){
       				// The test is a substring match on the runtime class name, such as "class
       				// org.system.Case". Cells of other classes, such as Indice or Tresor, keep
       				// Modifier enabled when their names lack "Case".
       				modifie.setEnabled(false);
       	 	}
	        
			// Copier, Couper and Coller are all Copie actions for this same cell, told apart only
			// by the label given here.
			copi=new Copie("Copier",x,y);
	        this.add(copi).setToolTipText("Copier une case") ;
			
			coupe=new Copie("Couper",x,y);
			this.add(coupe).setToolTipText("Deplacer une case") ;
			
	        pose=new  Copie("Coller",x,y);
	        this.add(pose).setToolTipText("Poser une case precedement copier ou couler") ;
	        // Pasting needs a cell held by Copie, so with none the item is greyed out.
	        if (Copie.getCase()==null){
	        	pose.setEnabled(false);
	        }
        
	        this.addSeparator();
	        
	        complet=new Completer("Construire",x,y);
			this.add(complet).setToolTipText("Place automatique les reste d'un obstacle") ;
			
			// Construire is greyed out on a cell whose isFranchissable() is true.
			if (JMenuBarFrame.getCarteEditor().carte.getCase(x,y).isFranchissable()){
				complet.setEnabled(false);
			}	

			erase = new JMenuItem("Supprimer") ;
			erase.setToolTipText("Supprimer un element") ;
	        erase.addActionListener(this);
	        this.add(erase);
	        if (!JMenuBarFrame.getCarteEditor().carte.getCase(x,y).isVisible()){
       				erase.setEnabled(false);
       		}

			this.addSeparator();
			
			erasepnj = new JMenuItem("Supprimer PNJ") ;
	        erasepnj.setToolTipText("Supprimer un Pnj") ;
	        erasepnj.addActionListener(this);
	        this.add(erasepnj);
	        if(!JMenuBarFrame.getCarteEditor().carte.getListe().existPnjWithThisXandY(_x,_y)){
	        	erasepnj.setEnabled(false);       		
	        }
	        
        	this.addSeparator();
	        
	        remptext = new Remplissage("Remplissage");
	        this.add(remptext).setToolTipText("Remplir toute la carte avec une texture") ;
	        
			this.addSeparator();
			
	    }
	
	    /**
	     * Handles only the three plain JMenuItems registered on this listener. Each branch reads
	     * the cell at the stored x,y again from the current editor at click time, not from the
	     * state seen when the menu was built.
	     */
	    public void actionPerformed(final ActionEvent e) {
            if (e.getSource() == modifie) {
                editor=JMenuBarFrame.getCarteEditor();
                // The four type checks are separate ifs, so a cell matching none of them opens
                // nothing. Each dialog is seeded with the cell's current values (message,
                // combination, character type, team) so editing starts from them.
                if( (editor.carte.getCase(x,y))instanceof Indice){
                    new AjoutIndice(x,y,((Indice)editor.carte.getCase(x,y)).getMessage(),editor.carte.getCase(x,y).getCombinaison());
                }
                if((editor.carte.getCase(x,y)instanceof Tresor)){
                    AjoutTresor at=new AjoutTresor(x,y);
                    at.setVisible(true);
                }
                if((editor.carte.getCase(x,y)instanceof Clef)){
                    AjoutClef ac=new AjoutClef(x,y,editor.carte.getCase(x,y).getCombinaison());
                    ac.setVisible(true);
                }
                if((editor.carte.getCase(x,y)instanceof Depart)){
                    new AjoutDepart("Depart",x,y,((Depart)editor.carte.getCase(x,y)).getMessage(),((Depart)editor.carte.getCase(x,y)).getTypePersonnage(),((Depart)editor.carte.getCase(x,y)).getEquipe());
                }
            }
            else if(e.getSource() == erase){
                // A non-franchissable cell is removed through Completer.supprimer, while a
                // franchissable one is replaced by a fresh default Case through JMenuBarFrame.
                if(!JMenuBarFrame.getCarteEditor().carte.getCase(x,y).isFranchissable()){
                    Completer.supprimer(x,y);
                }
                else {
                    JMenuBarFrame.addCasetoCarte(x,y,new Case());
                }
            }
            else if (e.getSource() == erasepnj) {
                JMenuBarFrame.getCarteEditor().carte.getListe().removePnjWithThisXandY(x,y);
                // Repaint so the removed PNJ disappears from the view straight away.
                JMenuBarFrame.getCarteEditor().repaint();
            }
	    }
	
	}

package org.zaldarel.animed;

import java.awt.Graphics;
import java.util.LinkedList;

import org.system.Case;
import org.system.Piege;

/**
 * Piegeur est un personnage jouable dont la particularité est de pouvoir poser
 * des pièges à sa position.
 */
public class Piegeur extends Personnage {

	private static final long serialVersionUID = 1L;

	/**
	 * Set to 5 by the constructor.
	 */
	private final int nbPiegesMax; /** = 5, le nombre maximal de pièges que peut poser le piégeur */
	
	/** Liste des pièges posées */
	private LinkedList<Piege> pieges = new LinkedList<Piege>();
	
	/** Liste des cases précédents chaque piège */
	private LinkedList<Case> casesPrec = new LinkedList<Case>();
	
	public int getNbPiegesMax() {
		return nbPiegesMax;
	}
	
	public Piegeur( int _x, int _y, String _image, String _pseudo ) { super(_x, _y, _image, _pseudo); nbPiegesMax = 5; }
	public Piegeur( int _x, int _y, String _image ) { this(_x, _y, _image, "Piegeur"); }
	public Piegeur( String _image, String _pseudo ) {this (0, 0, _image, _pseudo); }
	public Piegeur( String _pseudo ) {this (0, 0, "DefaultPiegeur", _pseudo); }
	public Piegeur() { this(0, 0, "DefaultPiegeur", "NoName"); }
	public Piegeur(int x, int y) { this(x, y, "DefaultPiegeur", "NoName"); }
	
	/** will find if a trap is in the trapList of player */
	public boolean find(Piege piege){
		for (Piege p:pieges){
				// Compares by identity, not equals().
				if (piege == p){ return true; } }
		return false;
	}

	//Si le piegeur récupère son piège, il repose donc la case précédent laquelle il se trouvait.
	/**
	 * Si aux coordonnées du personnage un piège existe et appartient à la liste du personnage (donc il l'avait posé), il le récupère.
	 * Sinon s'il a posé le nombre maximum de pièges, il ne peut plus poser.
	 * Sinon il pose un piège sur la case où il se trouve.
	 * Note : à partir du moment où le piège est posé sa position reste la même.
	 */
	public void poserPiege(LinkedList<Piege> piegesDuJeu, Case[][] niveau) {
		System.out.println("X="+getX()+" Y="+getY());
		// Integer division already truncates before Math.round. Example: x=70 with tiles of 32
		// gives column 2.
		int piegeX = Math.round(getX()/Case.getTailleImage());
		int piegeY = Math.round(getY()/Case.getTailleImage());
		// A position outside the grid throws ArrayIndexOutOfBoundsException.
		Case lacase = niveau[piegeX][piegeY];
		// Acts as a toggle: standing on one of its own traps removes it and restores the cell it
		// covered.
		if (lacase instanceof Piege && pieges.contains(lacase)) { /** the piegeur asks to remove it */
			System.out.println("Retire un piège");
			niveau[piegeX][piegeY] = ((Piege) lacase).casePrec;
			pieges.remove(lacase);
			if(piegesDuJeu != null) piegesDuJeu.remove(lacase);
			
		} else if(pieges.size() < getNbPiegesMax()) { 	/** the player can put a new one */

			// When the trap limit is reached, the call does nothing.
			System.out.println("Pose un piège : " +lacase);
			// The trap keeps the replaced cell so it can be restored later. It starts hidden.
			Piege piege = new Piege(false, getX(), getY(), lacase);
			piege.setVisible(false); 	
			piege.sound();
			niveau[piegeX][piegeY] = piege;
			pieges.add(piege);
			// The game's trap list is optional. With null, only this trapper's list is updated.
			if(piegesDuJeu != null) piegesDuJeu.add(piege);
		}
	}

	public LinkedList<Piege> getPosPieges(){return pieges;}
	
	public void paint(Graphics g){ super.paint(g);
	}
}

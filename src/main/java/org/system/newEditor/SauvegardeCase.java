package org.system.newEditor;

import org.system.Carte;
import org.system.Case;

/**
 * Copy of a map case together with its grid position (column, row), used for undo and for moving a
 * selection.
 */
public class SauvegardeCase{

	private Case sauvegarde;
	private int x;
	private int y;
	
	/**
	 * 
	 * @param sauvegarde La case qu'on veut copier
	 * @param x La coordonnee x dans la carte de la case
	 * @param y La coordonnee y dans la carte de la case
	 */
	public SauvegardeCase(Case sauvegarde, int x, int y){
		// Copying means later changes to the case on the map do not alter this snapshot.
		this.sauvegarde = new Case(sauvegarde);
		this.x = x;
		this.y = y;
	}
	
	public Case getCase(){
		return sauvegarde;
	}
	
	public int getX(){
		return x;
	}
	
	public int getY(){
		return y;
	}

	/**
	 * Definit la position x de la case dans la carte
	 * @param x La nouvelle position x
	 */
	public void setX(int x) {
		this.x = x;
	}

	/**
	 * Definit la position y de la case dans la carte
	 * @param y La nouvelle position y
	 */
	public void setY(int y) {
		this.y = y;
	}

	/**
	 * Deplace les positions x et y de la case
	 * @param carte La carte ou se trouve la case
	 * @param vx Le deplacement sur l'axe x
	 * @param vy Le deplacement sur l'axe y
	 */
	public void translater(Carte carte, int vx, int vy) {
		// The move is applied only when the target stays inside the map. Otherwise both axes stay
		// unchanged. x is checked against getLongueur and y against getLargeur.
		if(x + vx >= 0 && x + vx < carte.getLongueur() && y + vy >= 0 && y + vy < carte.getLargeur()){
			x += vx;
			y += vy;
		}
	}
}

package org.system.editor;

import org.system.Case;

/**
 * <i>Sauvegarde d'une case et de sa position sur la carte</i>
 * <br>x et y indiquent là où a eu lieu la modification
 * <br>et la case sauvegardée est celle à remettre à la place de la modif
 * 
 */
public class Ajout {
private Case sauve;
private int x;
private int y;

public Ajout(Case macase, int _x, int _y){
	// The case is kept by reference, so later changes to it show through here.
	sauve=macase;
	x=_x;
	y=_y;
}
public Case getCase(){
	return sauve;
}
public int getX(){
	return x;
}
public int getY(){
	return y;
}
}

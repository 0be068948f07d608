/*
 * Pairs a player's character with that player's client connection.
 */
package org.system.game.serveur;

import org.zaldarel.animed.Personnage;

public class Joueur {
public Personnage perso;
public Connexion con;

public Joueur(Personnage perso,Connexion con){
	this.perso=perso;
	this.con=con;
}
}

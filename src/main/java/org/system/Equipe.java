package org.system;

import java.awt.Graphics;
import java.io.Serializable;

import org.zaldarel.animed.Explorateur;
import org.zaldarel.animed.Maitres_des_clefs;
import org.zaldarel.animed.Personnage;
import org.zaldarel.animed.Piegeur;
import org.zaldarel.animed.Sorcier;

/**
 * Permet de modéliser une équipe jouable
 */
public class Equipe implements Serializable {
	/**
	 * Constructeur d'une équipe dont les personnages sont placés en (0,0)
	 * @param init : Si on doit créer une équipe de base (les 4 classes de personnages), ou une équipe vide à remplir
	 * @param nbPersonnage : le nombre de personnages dans l'équipe vide
	 */
	public Equipe(boolean init, int nbPersonnage)
	{
		this(0,0,init,nbPersonnage);
	}
	/**
	 * Constructeur d'une équipe
	 * @param departX : le X de placement des personnages
	 * @param departY : le Y de placement des personnages
	 * @param init : Si on doit créer une équipe de base (les 4 classes de personnages), ou une équipe vide à remplir
	 * @param nbPersonnage : le nombre de personnages dans l'équipe vide
	 */
	public Equipe(int departX,int departY, boolean init, int nbPersonnage)
	{
		this.departX=departX;
		this.departY=departY;
		if (init == false)
		{
			// A negative nbPersonnage throws NegativeArraySizeException; zero gives an empty team
			// that paint, init and initVie simply skip.
			this.Personnages = new Personnage[nbPersonnage];
			for (int i = 0;i < nbPersonnage; i++)
			{
				this.Personnages[i] = null;
			}
		}
		else
		{
			// nbPersonnage is ignored here: a base team always has exactly four characters, in the
			// order getPersonnage documents.
			this.Personnages = new Personnage[4];
			this.Personnages[0] = new Explorateur(departX,departY);
			this.Personnages[1] = new Sorcier(departX,departY);
			this.Personnages[2] = new Maitres_des_clefs(departX,departY);
			this.Personnages[3] = new Piegeur(departX,departY);
		}
	}

	/**
	 * L'abscisse de départ
	 */
	public int departX = 0;
	/**
	 * L'ordonnée de départ
	 */
	public int departY = 0;
	/**
	 * Les différents personnages jouables de l'équipe
	 */
	public Personnage[] Personnages;

	/**
	 * Permet d'obtenir la liste des personnages jouables de l'équipe
	 * @return La liste des personnages jouables de l'équipe
	 */
	public Personnage[] getPersonnages() {
		// This is the stored array itself, so writes to it change the team.
		return this.Personnages;
	}

	/**
	 * Permet de changer ou de supprimer la liste des personnages jouables de l'équipe
	 * @param value : La nouvelle liste des personnages jouables de l'équipe
	 */
	public void setPersonnages(Personnage[] value) {
		if ((this.Personnages != value)) {
			// The caller's array is kept as is and stays shared with the caller.
			this.Personnages = value;
		}
	}

	/**
	 * permet de placer le personnage à la position indice dans la liste des personnages
	 * @param personnage : le personnage à inscrire dans la liste jouable
	 * @param indice : la position du personnage
	 * @return true si le personnage a pu être ajouté, false sinon
	 */
	public boolean setPersonnage(Personnage personnage,int indice){
		// The name is printed before the bounds check, so a null personnage throws
		// NullPointerException even for a valid index.
		System.out.println(personnage.getNomObjet());
		if (indice >= 0 && indice < Personnages.length){
			Personnages[indice] = personnage;
			return true;
		}
		else {
			// An out-of-range index leaves the team unchanged.
			return false;
		}
	}
	/**
	 * permet de remplacer le personnage à l'indice i dans la liste des personnages jouables
	 * @param i : l'indice du personnage à remplacer
	 * @param personnage : le personnage qui va prendre la place de l'ancien
	 */
	public void setPersonnage(int i, Personnage personnage){
		// No bounds check: an invalid index throws ArrayIndexOutOfBoundsException.
		Personnages[i] = personnage;
	}

	/**
	 * Permet d'obtenir le personnage qui est à la position type dans la liste
	 * @param type : la position du personnage dans le tableau (0 - explorateur, 1-sorcier, 2-maitre des clefs, 3-piegeur)
	 * @return le personnage à cette position
	 */
	public Personnage getPersonnage(int type) {
		return this.Personnages[type];
	}

	/**
	 * Permet d'afficher les noms de chaque personnage de l'équipe
	 */
	public void AfficherEquipe(){
		for (int i =0;i<Personnages.length;i++){
			// Empty slots are skipped here, unlike in paint, init and initVie.
			if (Personnages[i] != null )
				System.out.println(Personnages[i].getNomObjet());
		}
	}

	/**
	 * Permet de dessiner les personnages de l'équipe
	 * @param g : la surface graphique où il faut afficher les sprites
	 */
	public void paint(Graphics g)
	{
		for(int i = 0; i<Personnages.length; i++) {
			// Every slot must hold a character; an empty slot from the init == false constructor
			// throws NullPointerException.
			this.Personnages[i].paint(g);
		}
	}

	/**
	 * Permet d'initialiser chaque sprite de l'équipe
	 */
	public void init()
	{
		for(Personnage P : this.Personnages) {
			P.init();
		}
	}

	/**
	 * Permet de changer les caractéristiques de tous les personnages de l'équipe
	 * @param vie : la vie que doit avoir l'équipe
	 * @param force : la force
	 * @param attaque : l'attaque
	 * @param defense : la défense
	 */
	public void initVie(int vie,int force, int attaque,int defense)
	{
		for(Personnage P : this.Personnages) {
			P.setVie(vie);
			P.setForce(force);
			P.setPointAttaque(attaque);
			P.setPointDefense(defense);
		}
	}
}

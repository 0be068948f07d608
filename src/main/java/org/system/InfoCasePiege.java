package org.system;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * <b>Classe InfoCasePiege</b>
 * Information sur une case piégée
 */

public class InfoCasePiege implements Serializable
{
	/** coord X de la case */
 	public int x;
	/** coord Y de la case */
 	public int y;
	/** case précedente */
 	public transient Case precCase;
 	/** piège associé à la case */
 	public Piege piege; 


	/**
	 * Constructeur principal
	 */
	public InfoCasePiege(int _x,int _y, Case c, Piege p)
	{
		x=_x;
		y=_y;
		precCase=c;
		piege=p;
	}


  /**
   *    constructeur reprenant les coordonnées
   *    d'une autre InfoCasePiege
   */
  public InfoCasePiege(InfoCasePiege c, Case cPrec, Piege p)
  {
    // Keeps the coordinates of c but takes the new previous tile and trap.
    this(c.x, c.y, cPrec, p);
  } 



	/**
	 * toString
	 */
	public String toString()
	{
		return("("+x+";"+y+")");
	}


	/** afficher la coordonnée sur la sortie standard
 	 */
	public void afficher()
	{
		System.out.print("("+x+";"+y+")");
	}


	/**
	 * @return true si c est identique
	 */
	public boolean equals(InfoCasePiege c)
	{
		// Equality is by coordinates only, ignoring precCase and piege. This overloads rather than
		// overrides Object.equals, so the list methods here compare by hand.
		if ((x==c.x) && (y==c.y))
		 	return true;
		return false;
	}

	/**
	 * @return true si c est contenu dans liste
	 */
	public boolean estContenuDans(LinkedList<InfoCasePiege> liste)
	{
		Iterator<InfoCasePiege> iterator = liste.iterator();
		while (iterator.hasNext())
		{
			if (this.equals(iterator.next()))
				return true;
		}
		return false;
	}




	/**
	 * définit la case précédente
	 */
	public void setPrecCase(Case precCase)
	{
		this.precCase = precCase;
	}


	/**
	 * @return case précédente de l'élément de même coordonnées dans liste
	 * S'il n'y est pas, return null
	 */
	public Case getCase(LinkedList<InfoCasePiege> liste)
	{
		// Returns the first match's tile. precCase is transient, so it is null in an entry read
		// back from a stream.
		for (InfoCasePiege c:liste)
		{
			if (this.equals(c))
				return c.precCase;
		}
		return null;
	}


	/** supprimer l'objet  de la liste
	 * 
	 * @param liste
	 */
	public void removeIn(LinkedList<InfoCasePiege> liste)
	{
		int i = 0;
		for(InfoCasePiege c : liste)
		{
			if(this.equals(c))
			{	
				// Only the first match is removed. The break is needed because changing the list
				// during the for-each would fail on the next step.
				liste.remove(i);
				break;
			}
			i++;
		}
	}
}

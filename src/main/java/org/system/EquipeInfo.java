package org.system;

import java.awt.Point;
import java.io.Serializable;
import java.util.ArrayList;

/*
 * Le but de cette classe est de stocker les données des équipes (leurs points de départ)
 */
public class EquipeInfo implements Serializable
{
	/**
	 * On enregistre dans cet arraylist les valeurs intéressantes des équipes
	 * i.e les points de départ
	 */
	private ArrayList<Point> listeDepart; 
	
	/**
	 * Constructeur par défaut de la classe EquipeInfo permet d'initialiser toutes les informations sur aucune équipe
	 */
	public EquipeInfo()
	{
		listeDepart = new ArrayList<Point>();
	}
	/**
	 * Constructeur de la classe EquipeInfo permet d'initialiser toutes les informations sur le nombre d'équipe
	 * Les points de départs sont tous à (0,0)
	 * @param nombreEquipe : le nombre d'équipes souhaitées
	 */
	public EquipeInfo(int nombreEquipe)
	{
		listeDepart = new ArrayList<Point>();
		for(int i = 0; i<nombreEquipe; i++)
		{
			listeDepart.add(new Point(0,0));
		}
	}

	/**
	 * Permet d'ajouter une équipe au tableau avec comme départ les coordonnées (0,0)
	 */
	public void ajouterEquipe()
	{
		listeDepart.add(new Point(0,0));
	}
	
	/**
	 * Permet d'ajouter une équipe au tableau avec comme départ les coordonnées (x,y)
	 * @param x : l'abscisse du début de l'équipe
	 * @param y : l'ordonnée du début de l'équipe
	 */
	public void ajouterEquipe(int x,int y)
	{
		listeDepart.add(new Point(x,y));
	}
	
	/**
	 * Permet de supprimer une équipe du tableau
	 * @param numeroEquipe : le numéro de l'équipe à supprimer
	 */
	public void supprimerEquipe(int numeroEquipe)
	{
		try
		{
			// Later teams shift down one place, so their numbers drop by one after a removal.
			listeDepart.remove(numeroEquipe);
		}
		catch(IndexOutOfBoundsException e)
		{
			System.out.println("Equipe inexistante");
		}
	}
	
	/**
	 * Permet d'obtenir le nombre d'équipes 
	 * @return le nombre d'équipes 
	 */
	public int getNombreEquipe()
	{
		return this.listeDepart.size();
	}
	
	/**
	 * Permet de changer le nombre d'équipes : tous les départs sont remis à (0,0) et les anciennes informations sont perdues
	 * @param nombreEquipe : le nouveau nombre d'équipe voulue
	 **/
	public void setNombreEquipe(int nombreEquipe)
	{
		// A zero or negative count leaves no team at all.
		listeDepart = new ArrayList<Point>();
		for(int i = 0; i<nombreEquipe; i++)
		{
			listeDepart.add(new Point(0,0));
		}
	}
	
	/**
	 * Permet de changer la position du départ d'une équipe sans passer par les coordonnées
	 * @param numeroEquipe : le numéro de l'équipe concernée par la modification
	 * @param point : les coordonnées de la nouvelle position au format Point
	 */
	public void setDepart(int numeroEquipe, Point point)
	{
		try
		{
			// A null point throws NullPointerException, which this catch does not handle.
			listeDepart.get(numeroEquipe).setLocation(point.x, point.y);
		}
		catch(IndexOutOfBoundsException e)
		{
			// A negative number also lands here, since ArrayList reports it as
			// IndexOutOfBoundsException.
			System.out.println("Equipe inexistante");
		}
	}
	/**
	 * Permet de changer la position du départ d'une équipe
	 * @param numeroEquipe : le numéro de l'équipe concernée par la modification
	 * @param x : l'abscisse du nouveau départ
	 * @param y : l'ordonnée du nouveau départ
	 */
	public void setDepart(int numeroEquipe, int x, int y)
	{
		try
		{
			listeDepart.get(numeroEquipe).setLocation(x, y);
		}
		catch(IndexOutOfBoundsException e)
		{
			System.out.println("Equipe inexistante");
			return;
		}
	}
	
	/**
	 * Permet d'obtenir les coordonnées du départ d'une équipe
	 * @param numeroEquipe : le numéro de l'équipe
	 * @return les coordonnées du départ de l'équipe demandée, null si elle n'existe pas
	 */
	public Point getDepart(int numeroEquipe)
	{
		try
		{

			// The stored Point is returned itself, so moving it moves the team's start.
			return listeDepart.get(numeroEquipe);

		}
		catch(IndexOutOfBoundsException e)
		{
			return null;
		}
	}
	
	
	/**
	 * Obtenir une chaîne de caractères représentant les départs des équipes
	 */
	public String toString()
	{
		String retour = "";
		retour+=listeDepart.size()+" équipes :";
		for(int i = 0; i<listeDepart.size(); i++)
			retour+="\néquipe "+i+" : x : "+listeDepart.get(i).getX()+", y : "+listeDepart.get(i).getY();
		
		return retour;
	}
}

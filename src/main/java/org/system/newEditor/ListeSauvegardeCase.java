package org.system.newEditor;

import java.util.ArrayList;
import java.util.Stack;

import org.system.Carte;

/**
 * Répertorie la liste des dernieres cases enregistrées
 * sur la carte afin de supporter le retour en arrière.
 */
public class ListeSauvegardeCase
{
	/**
	 * At most 100 undo steps are kept. Once full, the oldest step (index 0, the bottom of the
	 * stack) is dropped before each push.
	 */
	public static final int TAILLEMAX = 100;
	private Stack<ArrayList<SauvegardeCase>> listeCase;

	public ListeSauvegardeCase()
	{
		listeCase = new Stack<ArrayList<SauvegardeCase>>();
	}

	/**
	 * A single saved case is wrapped in its own list so that it forms one undo step.
	 */
	public void ajouterSauvegarde(SauvegardeCase sauvegarde)
	{
		// On instancie une nouvelle ArrayList
		ArrayList<SauvegardeCase> tmpListe = new ArrayList<SauvegardeCase>();
		tmpListe.add(sauvegarde);
		if (listeCase.size() < TAILLEMAX)
		{
			listeCase.add(tmpListe);
		}
		else
		{
			listeCase.remove(0);
			listeCase.add(tmpListe);
		}
	}

	/**
	 * The whole list is pushed as one undo step and is stored as given.
	 */
	public void ajouterSauvegarde(ArrayList<SauvegardeCase> liste)
	{
		if (listeCase.size() < TAILLEMAX)
		{
			listeCase.add(liste);
		}
		else
		{
			listeCase.remove(0);
			listeCase.add(liste);
		}
	}

	/**
	 * Writes back the cases of the last step without popping it. Call supprimerDerniereSauvegarde
	 * afterwards to move back one step. Does nothing on an empty stack.
	 */
	public void restaurer(Carte carte)
	{
		if (listeCase.size() > 0)
		{
			for (int j = 0; j < listeCase.lastElement().size(); j++)
			{
				// On reset la case à la position x,y donné par le sauvegardeCase
				carte.getNiveau()[listeCase.lastElement().get(j).getX()][listeCase.lastElement().get(j).getY()] = listeCase.lastElement().get(j).getCase();
			}
		}
	}

	public void supprimerDerniereSauvegarde()
	{
		if (listeCase.size() > 0)
		{
			listeCase.remove(listeCase.size() - 1);
		}
	}

	public Stack<ArrayList<SauvegardeCase>> getListeCase()
	{
		return listeCase;
	}

	/**
	 * lastElement throws on an empty stack, and this method turns that into null.
	 */
	public ArrayList<SauvegardeCase> derniereSauvegarde()
	{
		try
		{
			return listeCase.lastElement();
		}
		catch (Exception e)
		{
			return null;
		}
	}

	// Décale toutes les cases de la liste de (vx, vy) si elles restent toutes dans la carte
	public static boolean translater(ArrayList<SauvegardeCase> liste, Carte carte, int vx, int vy)
	{
		// All or nothing: the list is shifted only if every case stays inside the map. x is
		// bounded by getLargeur and y by getLongueur. Example: x = 9, vx = 1 and a largeur of 10
		// give 10 >= 10, so the method returns false and nothing moves.
		boolean possible = true;
		for (int i = 0; i < liste.size() && possible; i++)
		{
			// Si à une certaine étape de l'énumération de la liste,
			// On se rend compte qu'une translation n'est pas possible,
			if (liste.get(i).getX() + vx < 0 || liste.get(i).getX() + vx >= carte.getLargeur() || liste.get(i).getY() + vy < 0 || liste.get(i).getY() + vy >= carte.getLongueur())
			{
				possible = false;
			}
		}

		// il ne reste qu'à translater
		if (possible)
		{
			for (int i = 0; i < liste.size(); i++)
			{
				liste.get(i).setX(liste.get(i).getX() + vx);
				liste.get(i).setY(liste.get(i).getY() + vy);
			}
			return possible;
		}
		return possible;
	}

}

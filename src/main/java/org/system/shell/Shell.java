package org.system.shell;

import org.system.Carte;
import org.system.Case;
import org.system.Clef;
import org.system.Equipe;
import org.system.Indice;
import org.system.Tresor;
import org.system.game.client.JGameZoneClient;
import org.system.game.serveur.JGameZoneServeur;
import org.zaldarel.animed.Personnage;

/**
 * Parses command strings such as "cmd arg arg ;": every word, including the last argument, is
 * followed by a space, and each command ends with ";" plus exactly one more character.
 */
public class Shell 
{
	/**
	 * Runs each command against the server zone. Unknown command names are skipped, and arguments
	 * a command lacks come back as null.
	 */
	public void executer (String commandes, JGameZoneServeur zoneserveur)
	{
		executer(commandes, zoneserveur.getEquipes(), zoneserveur.getCarte());
	}
	
	/**
	 * Les mêmes commandes sur la zone d'un client : ses équipes et la carte qu'elle transmet.
	 */
	public void executer (String commandes, JGameZoneClient zoneclient)
	{
		executer(commandes, zoneclient.getEquipes(), zoneclient.getCarte());
	}
	
	private void executer (String commandes, Equipe[] equipes, Carte carte)
	{
		System.out.println(commandes);
		// The loop ends when getNextCommande returns null, which happens once no ";" is left. A
		// command with no space in it makes getCommande throw here, because that exception is not
		// caught.
		while (commandes != null)
		{
			if (getCommande(commandes).contentEquals("move"))
			{
				move(getArgument(commandes, 0), getArgument(commandes, 1), getArgument(commandes, 2), getArgument(commandes, 3), equipes);
			}
			else if (getCommande(commandes).contentEquals("del"))
			{
				delete (getArgument(commandes, 0), getArgument(commandes, 1), carte);
			}
			else if (getCommande(commandes).contentEquals("display"))
			{
				display(getArgument(commandes, 0), getArgument(commandes, 1), carte);
			}
			// For "del 41 54 ; display 1 2 ;" this gives "display 1 2 ;" and then null.
			commandes = getNextCommande(commandes);
		}
	}
	
	//affiche chaque commande et son type, sans l'executer
	public void executer (String commandes)
	{
		while (commandes != null)
		{
			System.out.println(commandes);
			System.out.println(" comande de type " + getCommande (commandes));
			commandes = getNextCommande(commandes);
		}
	}
	
	/**
	 * Returns true as soon as any command is named "open". The word must be followed by a space to
	 * be recognised.
	 */
	public boolean isOpen(String commandes)
	{
		System.out.println(" testons ");
		while (commandes != null)
		{
			if (getCommande(commandes).contentEquals("open"))
			{
				System.out.println(" c'est fini");
				return true;
			}
			commandes = getNextCommande(commandes);
		}
		return false;
	}
	
	
	/** va chercher la commande */
	private String getCommande (String _commandes)
	{
		// Reads up to the first space. If there is no space, charAt runs past the end and
		// StringIndexOutOfBoundsException reaches the caller.
		int index=0;
		while (_commandes.charAt(index) != ' ')
		{
			index++;
		}
		return _commandes.substring(0, index);
	}
	
	/** recupere les differents elements de la commande */
	private String getArgument (String _commandes, int _numeroArgument)
	{
		try
		{
			// Drops the command name and the space after it.
			_commandes = _commandes.substring(getCommande(_commandes).length() + 1, _commandes.length());
			int index = 0;
			int i = _numeroArgument;

			// Each space consumed counts down one argument. Scanning does not stop at ";", so for
			// "move 321 325 explorateur ; del ..." argument 3 is ";".
			while(i != 0) 
			{
				if (_commandes.charAt(0) == ' ')
				{
					i--;
				}
				_commandes = _commandes.substring(1, _commandes.length());
			}
			//si on est au debut de l'argument il faut qu'on enleve le blanc initiale !
			if (_commandes.charAt(0) == ' ')
			{
				_commandes = _commandes.substring(1, _commandes.length());
			}
			// An argument ends at the next space, so the last one in the string must be followed
			// by a space too. Otherwise this throws and null is returned.
			while (_commandes.charAt(index) != ' ')
			{
				index++;
			}
			_commandes = _commandes.substring(0, index);
		}
		catch (StringIndexOutOfBoundsException e)
		{
			System.out.println("l'argument a la position souhait\u00e9 n'existe pas");
			return null;
		}
		return _commandes;
	}

	/** passe a la commande suivante, ou null s'il n'y en a plus */
	private String getNextCommande (String _commande)
	{
		try
		{
			// Strips everything before the next ";".
			while (_commande.charAt(0) != ';')
			{
				_commande = _commande.substring(1, _commande.length());
			}
			// Skips the ";" and the one character after it. If ";" is the last character this
			// throws and null is returned. If exactly one character follows it, the result is ""
			// and the next getCommande call throws.
			_commande = _commande.substring (2, _commande.length());
		}
		catch (StringIndexOutOfBoundsException e )
		{
			return null;
		}
		return _commande;
	}

	/** deplace un personnage sur le plateau */
	private void move (String _x, String _y, String _perso, String _numeroEquipe, Equipe[] equipe)
	{
		// Le personnage est désigné par son nom d'objet (getPositionOfPersonnage) ou par sa classe
		// ("explorateur") ; x et y sont en pixels, l'équipe est l'indice dans le tableau.
		for (Personnage perso : equipe[Integer.parseInt(_numeroEquipe)].getPersonnages())
		{
			if (perso != null && (perso.getNomObjet().equals(_perso) || perso.getClass().getSimpleName().equalsIgnoreCase(_perso)))
			{
				perso.setX(Integer.parseInt(_x));
				perso.setY(Integer.parseInt(_y));
			}
		}
	}
	
	/** supprime tout ce qui est en x,y dans la carte donnée */
	private void delete (String _x, String _y, Carte carte)
	{
		int x = Integer.parseInt(_x);
		int y = Integer.parseInt(_y);
		// La copie garde le sol de la case (son image, getNomImage) sans ce qui y était posé.
		if (carte.getCase(x, y) != null)
		{
			carte.addCase(x, y, new Case(carte.getCase(x, y)));
		}
		carte.getListe().removePnjWithThisXandY(x, y);
		carte.getListeTransp().removeTransportWithThisXandY(x, y);
	}
	
	/**Affichage d'un element aux coordonées x, y */
	private void display (String _x, String _y, Carte carte)
	{
		// parseInt throws NumberFormatException on a null or non-numeric coordinate, such as a
		// missing argument. Only Indice, Tresor and Clef cells are made visible; any other cell is
		// left unchanged.
		if (carte.getCase(Integer.parseInt(_x), Integer.parseInt(_y)) instanceof Indice)
		{
			((Indice) carte.getCase(Integer.parseInt(_x), Integer.parseInt(_y))).setIndiceVisible(true);
		}
		else if (carte.getCase(Integer.parseInt(_x), Integer.parseInt(_y)) instanceof Tresor)
		{
			((Tresor) carte.getCase(Integer.parseInt(_x), Integer.parseInt(_y))).setTresorVisible(true);
		}
		else if (carte.getCase(Integer.parseInt(_x), Integer.parseInt(_y)) instanceof Clef)
		{
			((Clef) carte.getCase(Integer.parseInt(_x), Integer.parseInt(_y))).setClefVisible(true);
		}
	}
}

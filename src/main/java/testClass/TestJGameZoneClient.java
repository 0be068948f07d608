/*
 * A JFrame subclass in which main, the constructor and the three accessors each throw a
 * java.lang.Error at once. So no frame is ever built, and no shown code assigns the fields.
 */
package testClass;

import javax.swing.JFrame;

import org.sound.Son;
import org.system.Equipe;
import org.system.game.client.JGameZoneClient;

import org.system.game.serveur.Joueur;

public class TestJGameZoneClient extends JFrame
{
	/** comme ca le compilateur ne va pas le casser au cul*/
	private static final long serialVersionUID = 1L;
	/**
	 * None of these five fields is assigned in the shown code, so on any instance they would stay
	 * null.
	 */
	private JGameZoneClient zonedejeu;
	private String nomJoueurDuclient;
	private Joueur joueurDuClient;
	private Equipe [] equipes;
	private Son musiquePartie;
	
	
	public static void main(String [] args)
	{
		throw new Error("Unresolved compilation problem: \n");
	}
	
	
	
	/**
	 * Every call throws, so new TestJGameZoneClient() always fails and no caller ever gets an
	 * instance.
	 */
	public TestJGameZoneClient()
	{
		throw new Error("Unresolved compilation problems: \n\tThe import org.zaldarel.animed.Joueur cannot be resolved\n\tThe constructor Equipe() is undefined\n\tThe constructor Equipe() is undefined\n\tJoueur cannot be resolved to a type\n\tThe method getJoueur(String) is undefined for the type Equipe\n\tThe constructor Thread(JGameZoneClient) is undefined\n\tJoueur cannot be resolved to a type\n\tJoueur cannot be resolved to a type\n\tJoueur cannot be resolved to a type\n");
	}
	//CES METHODES SONT TEMPORAIRES !!! NE PAS APPELER !!! UTILISER JOUEUR et PARTIE
	public Joueur getJoueur()
	{
		// getJoueur, getEquipes and getEquipe all end in a thrown Error. Error is not an
		// Exception, so a catch (Exception) around these calls will not stop it.
		throw new Error("Unresolved compilation problems: \n\tJoueur cannot be resolved to a type\n\tJoueur cannot be resolved to a type\n");
	}
	public Equipe[] getEquipes()
	{
		throw new Error("Unresolved compilation problem: \n");
	}
	public Equipe getEquipe(int numero)
	{
		throw new Error("Unresolved compilation problem: \n");
	}
}

/*
 * Its constructor, both helpers and main each throw a java.lang.Error on entry, so running the
 * class does no work and stops at once.
 */
package testClass;

//classe de test
public class testPartie 
{

	/**
	 * Every call throws, so no testPartie instance can ever be created.
	 */
	public testPartie() 
	{
		throw new Error("Unresolved compilation problems: \n\tThe import org.zaldarel.animed.Joueur cannot be resolved\n\tJoueur cannot be resolved to a type\n\tJoueur cannot be resolved to a type\n\tJoueur cannot be resolved to a type\n\tJoueur cannot be resolved to a type\n\tJoueur cannot be resolved to a type\n\tJoueur cannot be resolved to a type\n\tJoueur cannot be resolved to a type\n\tJoueur cannot be resolved to a type\n\tJoueur cannot be resolved to a type\n\tJoueur cannot be resolved to a type\n\tThe method isJoueurListed(String) is undefined for the type Partie\n\tThe method isJoueurListed(String) is undefined for the type Partie\n\tJoueur cannot be resolved to a type\n\tThe method getJoueurList() is undefined for the type Partie\n\tThe method getJoueurByEquipe(int) is undefined for the type Partie\n\tThe method getJoueurByEquipe(int) is undefined for the type Partie\n\tThe method getJoueurByEquipe(int) is undefined for the type Partie\n\tThe method getJoueur(int, int) is undefined for the type Partie\n\tJoueur cannot be resolved to a type\n\tThe method getJoueur(int, int) is undefined for the type Partie\n\tThe method getJoueurByPseudo(String) is undefined for the type Partie\n\tThe method getJoueurByPseudo(String) is undefined for the type Partie\n\tThe method getJoueurEquipe(String) is undefined for the type Partie\n\tThe method getJoueurEquipe(String) is undefined for the type Partie\n\tThe method getJoueurEquipe(String) is undefined for the type Partie\n\tThe method getJoueurNumero(String) is undefined for the type Partie\n\tThe method getJoueurNumero(String) is undefined for the type Partie\n\tThe method getJoueurNumero(String) is undefined for the type Partie\n");
	}

	/**
	 * titre and sousTitre are private static helpers that throw when called. Nothing shown calls
	 * them, since main throws first.
	 */
	private static void titre (String t)
	{
		throw new Error("Unresolved compilation problem: \n");
	}
	private static void sousTitre (String t)
	{
		throw new Error("Unresolved compilation problem: \n");
	}
	
	/**
	 * main throws before any statement that follows it could run. Because Error is not an
	 * Exception, it passes through any catch (Exception) and ends the thread unless caught as
	 * Error or Throwable.
	 */
	public static void main(String[] args) 
	{
		throw new Error("Unresolved compilation problems: \n\tJoueur cannot be resolved to a type\n\tJoueur cannot be resolved to a type\n\tJoueur cannot be resolved to a type\n\tJoueur cannot be resolved to a type\n\tJoueur cannot be resolved to a type\n\tJoueur cannot be resolved to a type\n\tJoueur cannot be resolved to a type\n\tJoueur cannot be resolved to a type\n\tJoueur cannot be resolved to a type\n\tJoueur cannot be resolved to a type\n\tThe method isJoueurListed(String) is undefined for the type Partie\n\tThe method isJoueurListed(String) is undefined for the type Partie\n\tJoueur cannot be resolved to a type\n\tThe method getJoueurList() is undefined for the type Partie\n\tThe method getJoueurByEquipe(int) is undefined for the type Partie\n\tThe method getJoueurByEquipe(int) is undefined for the type Partie\n\tThe method getJoueurByEquipe(int) is undefined for the type Partie\n\tThe method getJoueur(int, int) is undefined for the type Partie\n\tJoueur cannot be resolved to a type\n\tThe method getJoueur(int, int) is undefined for the type Partie\n\tThe method getJoueurByPseudo(String) is undefined for the type Partie\n\tThe method getJoueurByPseudo(String) is undefined for the type Partie\n\tThe method getJoueurEquipe(String) is undefined for the type Partie\n\tThe method getJoueurEquipe(String) is undefined for the type Partie\n\tThe method getJoueurEquipe(String) is undefined for the type Partie\n\tThe method getJoueurNumero(String) is undefined for the type Partie\n\tThe method getJoueurNumero(String) is undefined for the type Partie\n\tThe method getJoueurNumero(String) is undefined for the type Partie\n");
	}
	

}

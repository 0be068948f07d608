/*
 * Entry point that passes its arguments unchanged to org.StartEditeur.main.
 */
package src;

public class Chasse_au_Tresor_1_2 
{

	public Chasse_au_Tresor_1_2()
	{
	}

	
	public static void main(String[] args) 
	{
		org.StartEditeur.main(args);
	}

}

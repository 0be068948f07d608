package src;

public class Chasse_au_Tresor_1_2 
{

	public Chasse_au_Tresor_1_2()
	{
		throw new Error("Unresolved compilation problem: \n\tThe declared package \"\" does not match the expected package \"src\"\n");
	}

	
	public static void main(String[] args) 
	{
		throw new Error("Unresolved compilation problem: \n");
	}

}

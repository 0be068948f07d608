/*
 * Stores a two-key combination {1, 2} in a Case, prints its keys, then prints isCombinaison for
 * three arrays.
 */
package testClass;

import org.system.Case;

//classe de test
public class testCase 
{
	public static void main (String [] args) 
	{
		Case c = new Case ();
		int [] combi =new int[2];
		combi [0] = 1;
		combi [1] = 2;
		c.setCombinaison(combi);
		System.out.println( c.getTouche(0) + "   " + c.getTouche(1));
		
		int [] test1= new int[4];
		int [] test2= new int[2];
		int [] test3= new int[2];
		test1 [0] = 1;
		test1 [1] = 2;
		// These lines replace the two values set just above, so test1 is {0, 3, 0, 0}. test2
		// reverses the stored keys and test3 matches them.
		test1 [0] = 0;
		test1 [1] = 3;
		System.out.println(c.isCombinaison(test1));
		test2 [0] = 2;
		test2 [1] = 1;
		System.out.println(c.isCombinaison(test2));
		test3 [0] = 1;
		test3 [1] = 2;
		System.out.println(c.isCombinaison(test3));
	}
}

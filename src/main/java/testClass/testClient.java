/*
 * Both the constructor and main throw a java.lang.Error as soon as they run.
 */
package testClass;

//classe de test
public class testClient 
{
	public testClient()
	{
		throw new Error("Unresolved compilation problem: \n\tThe import org.system.game.client.Client cannot be resolved\n");
	}
	
	public static void main (String [] args)
	{
		throw new Error("Unresolved compilation problem: \n");
	} 
}

/*
 * Builds an OptionEditorPane and makes it visible, to try it on its own.
 */
package testClass;

import org.system.editor.OptionEditorPane;

//classe de test
public class testOptionPane 
{
	public static void main (String [] args)
	{
		OptionEditorPane oep = new OptionEditorPane();
		
		oep.setVisible(true);
	} 
}

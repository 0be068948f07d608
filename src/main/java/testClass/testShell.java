/*
 * Feeds one three-command string to Shell.
 */
package testClass;

import org.system.shell.Shell;

public class testShell 
{

	public static void main(String[] args) 
	{
		Shell s = new Shell ();
		// The one-argument executer only prints each command and its type (move, del, display). It
		// stops when the trailing ';' leaves nothing to read.
		s.executer("move 321 325 explorateur ; del 41 54 ; display 1 2 ;");
	}
}

/*
 * Starts the editor by creating a Game window and showing it.
 */
package org;

public class StartEditeur
{
	 public static void main (String args[])
	 {
		 Game lauch = new Game();
		 lauch.setVisible(true);
		 
	 }
	

}

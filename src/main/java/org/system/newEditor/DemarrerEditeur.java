/*
 * Entry point: building a FenetreEditeur is the whole of startup.
 */
package org.system.newEditor;

public class DemarrerEditeur {
	public static void main(String[] args){
		new FenetreEditeur();
	}
}

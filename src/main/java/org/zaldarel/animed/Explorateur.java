/*
 * Playable character; the shorter constructors default the position to 0,0, the image to
 * "DefaultExplorateur" and the pseudo to "NoName".
 */
package org.zaldarel.animed;

/**
 * Personnage jouable qui localise le tresor.
 */
public class Explorateur extends Personnage {

	private static final long serialVersionUID = 1L;

	public Explorateur(int _x, int _y, String _image, String _pseudo) { super(_x, _y, _image, _pseudo); }
	public Explorateur(String _pseudo) { this(0, 0, "DefaultExplorateur", _pseudo); }
	public Explorateur(int x, int y) { this(x, y, "DefaultExplorateur", "NoName"); }
}

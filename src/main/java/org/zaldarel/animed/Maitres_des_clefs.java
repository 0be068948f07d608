package org.zaldarel.animed;

/**
 * Personnage jouable qui ouvre le tresor avec la clef.
 */
public class Maitres_des_clefs extends Personnage {

	private static final long serialVersionUID = 1L;

	/** vrai quand il tient la clef (Clef.activer) */
	private boolean possede_clef = false;

	public Maitres_des_clefs(int _x, int _y, String _image, String _pseudo) { super(_x, _y, _image, _pseudo); }
	public Maitres_des_clefs(String _pseudo) { this(0, 0, "DefaultMaitres_des_clefs", _pseudo); }
	public Maitres_des_clefs(int x, int y) { this(x, y, "DefaultMaitres_des_clefs", "NoName"); }

	public void setPossede_clef(boolean possede) {
		possede_clef = possede;
	}
}

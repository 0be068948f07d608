/*
 * Boat transport whose crossing flags allow the sea only. When haveChiffre accepts the image name,
 * its last character is dropped to form nomObjetD.
 */
package org.zaldarel.animed;

import java.io.Serializable;

/**
 * Transport qui navigue : il ne passe que sur la mer.
 */
public class Bateau extends Transport implements Serializable{
	private static final long serialVersionUID = 8L;

        public Bateau(int _x, int _y,String _image) {
            super(_x, _y, _image);

            if(haveChiffre(_image))
                    nomObjetD=_image.substring(0,_image.length()-1);

            this.setFranchiAir(false);
            this.setFranchiSol(false);
            this.setFranchiMer(true);
            indiceImageActuel = 0;
        }
}

package org.zaldarel.animed;

import java.io.Serializable;

/**
 * Transport qui vole : il passe au-dessus de tout.
 */
public class Avion extends Transport implements Serializable{
	private static final long serialVersionUID = 8L;

        public Avion(int _x, int _y,String _image) {
            super(_x, _y, _image);

            //si il y a un chiffre dans le nom on garde seulement nom sans le chiffre
            if(haveChiffre(_image))
                    nomObjetD=_image.substring(0,_image.length()-1);

            this.setFranchiAir(true);
            this.setFranchiSol(true);
            this.setFranchiMer(true);
            indiceImageActuel = 0;
        }
}

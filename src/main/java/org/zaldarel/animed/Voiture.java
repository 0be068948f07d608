/*
 * Builds a car Transport. Both constructors strip the last character when the name holds a digit
 * and print the name before and after. The four-argument form fixes eight frames, ground-only
 * movement and stats of 10, while the three-argument form draws random stats.
 */
package org.zaldarel.animed;

import java.io.Serializable;

import javax.swing.ImageIcon;

public class Voiture extends Transport implements Serializable{
	private static final long serialVersionUID = 8L;
	
        public Voiture(int _x, int _y,String _image,int []_combi) {
            super(_x, _y, _image,_combi);
            
            //si il y a un chiffre dans le nom on garde seulement nom sans le chiffre
            if(haveChiffre(_image))
                    nomObjetD=_image.substring(0,_image.length()-1);
            System.out.println(_image);
            System.out.println(nomObjetD);
            this.setNombreImage(8);
            
            this.setFranchiAir(false);
            this.setFranchiSol(true);
            this.setFranchiMer(false);
            initVie(10,10,10,10);
    
            // The image array is replaced with eight null slots, so Transport.paint draws nothing
            // until frames are assigned.
            imageObjetDIC=new ImageIcon[super.getNombreImage()];//dimenssion du tableau d'image
            indiceImageActuel = 0;
        }

        public Voiture(int _x, int _y,String _image) {
            super(_x, _y, _image);
            
            if(haveChiffre(_image))
                    nomObjetD=_image.substring(0,_image.length()-1);
            
            System.out.println(_image);
            System.out.println(nomObjetD);
            // The int cast truncates, so the three "+3" values fall between 3 and 12 and the
            // second value falls between 0 and 9.
            initVie((int)(Math.random()*10+3),(int)(Math.random()*10),(int)(Math.random()*10+3),(int)(Math.random()*10+3));
            indiceImageActuel = 0;
        }


}

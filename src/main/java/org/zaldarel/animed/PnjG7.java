/*
 * Builds a monster sprite whose frames are GIF files on the classpath. The constructor removes the
 * last character of a name that contains a digit, decides from that base name whether the creature
 * moves, takes the frame count from chercheNbImageDuPnj and loads each frame from the path built
 * by trouvePnj. paint draws only the current frame, with no stat overlay and no death check.
 * changePositionOfPnj steps indiceImageActuel through the same per-direction frame groups as Pnj.
 * haveChiffre overrides the inherited digit test.
 */
package org.zaldarel.animed;

import java.awt.Graphics;
import java.awt.Toolkit;
import java.io.Serializable;

import javax.swing.ImageIcon;

public class PnjG7 extends ObjetDeplacable implements Serializable{
	private static final long serialVersionUID = 1L;

        //bolleen qui permet de savoir si le PNJ est censé ce déplacé
        private boolean deplacable;
        //ces 4 variables servent à savoir ou se déplace le PNJ et quelle image lui attribuer
        public final static short LEFT=0;
        public final static short RIGHT=1;
        public final static short UP=2;
        public final static short DOWN=3;

      
	public PnjG7(int _x, int _y,String _image) {
            super(_x,_y,_image,8);
            // nomObjetD starts empty and is filled only when the name contains a digit somewhere;
            // in that case the last character is cut off whatever it is, so "lapin2" becomes
            // "lapin". With no digit the name stays empty, which marks the creature movable and
            // gives a frame count of 0, so the loop below loads nothing.
            nomObjetD="";
            if(haveChiffre(_image))
                nomObjetD=_image.substring(0,_image.length()-1);   
            // Only a base name containing "plante" stays in place; every other name is marked
            // movable.
            if(nomObjetD.contains("plante"))
            	deplacable=false;
        	else
        		deplacable=true;
            // The position is set again through the setters, after the superclass constructor has
            // already received it.
            super.setX(_x);
            super.setY(_y);
            
            // The count set here bounds the loading loop, so it must be set before the loop runs.
            this.setNombreImage(chercheNbImageDuPnj(nomObjetD));//atribution de l'image
            Toolkit tk= Toolkit.getDefaultToolkit();
            //attribution de toutes les images du pnj
            for(int i=0;i<this.getNombreImage();i++)
            {
            		// Frame i is read from trouvePnj(base) + i + ".gif"; for example, frame 3 of
            		// "troll" is "/Graphics/Monstre/troll/troll3.gif". The leading "/" makes
            		// Class.getResource resolve the path from the classpath root, and it returns
            		// null when the file is absent.
            		this.imageObjetDIC[i]=new ImageIcon(tk.getImage(getClass().getResource(trouvePnj(nomObjetD)+i+".gif")));
            		// Each loaded ImageIcon is printed to standard output as it is created.
            		System.out.println(" image "+this.imageObjetDIC[i]);
            }
	}



    public boolean isDeplacable() {
        return deplacable;
    }

    public void setDeplacable(boolean _deplacable) {
        deplacable = _deplacable;
    }

    //permet de chercher le nombre d'image par rapport au nom du PNJ
    private int chercheNbImageDuPnj(String nomimage){
        // This is the same ordered substring table as in Pnj: 8 frames for troll, 2 for
        // plante/boule/bat/lapin, 12 for mouton/poule, and 0 otherwise.
        if(nomimage.contains("troll"))
            return 8;
        else
            if(nomimage.contains("plante")||nomimage.contains("boule")||nomimage.contains("bat")||nomimage.contains("lapin"))
            return 2;
        else
            if(nomimage.contains("mouton")||nomimage.contains("poule"))
                return 12;
        else
            return 0;



    }





    @Override
  public void paint(Graphics g){
	  
      // Only the current frame is drawn, with no life or stat text and no death check.
      if(imageObjetDIC[indiceImageActuel] != null){
          g.drawImage(imageObjetDIC[indiceImageActuel].getImage(), super.getX(), super.getY(), null);
      }
  }
  @Override
  public void update(Graphics g){
     // Redrawing goes straight to paint, so both paths draw the same way.
     paint(g);
  }




     //cherche le nom complet du pnj dans les ressources
     public static String trouvePnj(String nomimage){
        // The lookup order matches Pnj, but these paths begin with "/Graphics/Monstre/" for use
        // with getResource. Names that match no kind come back unchanged.
        if(nomimage.contains("troll")){
            String tp="/Graphics/Monstre/troll/";
            nomimage=tp.concat(nomimage);}
        else
            if(nomimage.contains("plante")){
            String tp="/Graphics/Monstre/plante/";
            nomimage=tp.concat(nomimage);}
        else
            if(nomimage.contains("boule")){
            String tp="/Graphics/Monstre/boule/";
            nomimage=tp.concat(nomimage);}
        else
            if(nomimage.contains("bat")){
            String tp="/Graphics/Monstre/bat/";
            nomimage=tp.concat(nomimage);}
        else
            if(nomimage.contains("lapin")){
            String tp="/Graphics/Monstre/lapin/";
            nomimage=tp.concat(nomimage);}
        else
            if(nomimage.contains("mouton")){
            String tp="/Graphics/Monstre/mouton/";
            nomimage=tp.concat(nomimage);}
        else
            if(nomimage.contains("poule")){
            String tp="/Graphics/Monstre/poule/";
            nomimage=tp.concat(nomimage);}

        return nomimage;
   }
    //permet de changé l'image en fonction de sa position
     public void changePositionOfPnj(int direction){
        // With two frames the direction is ignored and the index toggles between 0 and 1.
        if(getNombreImage()==2){
            if(indiceImageActuel==0)
                indiceImageActuel=1;
            else
                indiceImageActuel=0;
        }
        else
            if(getNombreImage()==8){
                // Each direction owns a pair of frames (LEFT 0-1, DOWN 2-3, RIGHT 4-5, UP 6-7);
                // changing direction jumps to the first frame of the new pair.
                switch(direction){
                    case LEFT :
                                if(indiceImageActuel==0)
                                    indiceImageActuel=1;
                                else indiceImageActuel=0;
                                    break;
                    case RIGHT :
                                if(indiceImageActuel==4)
                                    indiceImageActuel=5;
                                else indiceImageActuel=4;
                                    break;
                    case UP :
                                if(indiceImageActuel==6)
                                    indiceImageActuel=7;
                                else indiceImageActuel=6;
                                    break;
                    case DOWN :
                                if(indiceImageActuel==2)
                                    indiceImageActuel=3;
                                else indiceImageActuel=2;
                                    break;
                    default:
                                        break;
                }

            }
        else if(getNombreImage()==12){
        // Each direction owns a triple that cycles in order (LEFT 0-2, DOWN 3-5, RIGHT 6-8, UP
        // 9-11); for example, DOWN from index 0 jumps to 3.
        switch(direction){
                    case LEFT :
                                if(indiceImageActuel==0)
                                    indiceImageActuel=1;
                                else if(indiceImageActuel==1)
                                    indiceImageActuel=2;
                                else indiceImageActuel=0;
                                    break;
                    case RIGHT :
                                if(indiceImageActuel==6)
                                    indiceImageActuel=7;
                                else if(indiceImageActuel==7)
                                    indiceImageActuel=8;
                                else indiceImageActuel=6;
                                    break;
                    case UP :
                                if(indiceImageActuel==9)
                                    indiceImageActuel=10;
                                else if(indiceImageActuel==10)
                                    indiceImageActuel=11;
                                else indiceImageActuel=9;
                                    break;
                    case DOWN :
                                if(indiceImageActuel==3)
                                    indiceImageActuel=4;
                                else if(indiceImageActuel==4)
                                    indiceImageActuel=5;
                                else indiceImageActuel=3;
                                    break;
                    default:
                                        break;
        }
        }
     }

	//bolleen pour savoir si il y a un chiffre dans le nom
	@Override
	public boolean haveChiffre(String nom) {
	     // The method returns true at the first character from '0' to '9' found anywhere in the
	     // name, and false when no character matches.
	     for (int i=0;i<nom.length();i++){
	         if ((nom.charAt(i) == '0' )||nom.charAt(i) == '1' || nom.charAt( i ) == '2' || nom.charAt(i) == '2'||nom.charAt( i ) == '3' || nom.charAt(i) == '4'||nom.charAt( i ) == '5' || nom.charAt(i) == '6'||nom.charAt( i ) == '7' || nom.charAt(i) == '8'||nom.charAt( i ) == '9')
	             return true;
	    }
	         return false;
	}



}

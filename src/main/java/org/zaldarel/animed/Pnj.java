/*
 * Models a monster non-player character (Pnj) that draws itself and steps through its animation
 * frames. The constructor adds a "Monstre/" prefix to the image name and passes it to
 * ObjetDeplacable. While the creature is alive, paint draws the current frame with four stat
 * numbers around it. changePositionOfPnj moves indiceImageActuel through frame groups chosen by
 * the image count and the direction. trouvePnj maps a name to a resource folder by substring.
 * setIA attaches an IA bound to a map, this Pnj and a Personnage.
 */
package org.zaldarel.animed;

import java.awt.Color;
import java.awt.Graphics;
import java.io.Serializable;

import javax.swing.ImageIcon;

import org.system.Carte;
import org.system.IA;

public class Pnj extends ObjetDeplacable implements Serializable{
	/**
	 * A fixed serialization id keeps saved Pnj objects loadable as long as this value stays the
	 * same; changing it makes earlier serialized data fail to load.
	 */
	private static final long serialVersionUID = 1L;
        //IA
        public transient IA intelart=new IA();//classe qui va permettre de creer une IA d'un PNJ
        //bolleen qui permet de savoir si le PNJ est censé ce déplacé
        private boolean deplacable;
        //ces 4 variables servent à savoir ou se déplace le PNJ et quelle image lui attribuer
        public final static short LEFT=0;
        public final static short RIGHT=1;
        public final static short UP=2;
        public final static short DOWN=3;

        
      
	public Pnj(int _x, int _y,String _image,String sound) {
	}
         public Pnj(int _x, int _y,String _image) {
            // The "Monstre/" prefix is added before ObjetDeplacable receives the name, so "troll1"
            // is passed on as "Monstre/troll1".
            super(_x,_y,"Monstre/"+_image,8);
        
	}


    public boolean isDeplacable() {
        return deplacable;
    }

    public void setDeplacable(boolean _deplacable) {
        deplacable = _deplacable;
    }

    //permet de chercher le nombre d'image par rapport au nom du PNJ
    private int chercheNbImageDuPnj(String nomimage){
        // The checks run in order and the first match wins: "troll" gives 8 frames, the four
        // two-frame kinds give 2, "mouton" and "poule" give 12, and any other name gives 0.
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
    //permet permet de gérer l'affichage de des objets/vie/attaque/defense
    @Override
  public void paint(Graphics g){
      // A dead Pnj draws nothing, neither its image nor its numbers.
      if(!estMort()){
        if(imageObjetDIC[indiceImageActuel] != null){
            // A frame slot that is null is skipped, but the numbers below are still drawn.
            g.drawImage(imageObjetDIC[indiceImageActuel].getImage(), getX(), getY(), null);
        }
 //on peint les datas au dessus du pnj même si l'image est null
        g.setColor(Color.blue);
        // The four values sit around the sprite's position: force above-right at (x+10, y), life
        // below-left at (x-10, y+30), attack below-right at (x+10, y+30) and defense above-left at
        // (x-10, y).
        g.drawString(
                String.valueOf(force),
                super.getX()+10,
                super.getY());
        //affichage de la vie en couleur normale
        g.setColor(Color.red);
        g.drawString(
                String.valueOf(vie),
                super.getX()-10,
                super.getY()+30);
        g.setColor(Color.white);
        g.drawString(
                String.valueOf(pointAttaque),
                super.getX()+10,
                super.getY()+30);
        // The Graphics colour is left set to black after painting, so any drawing that follows
        // starts with that colour.
        g.setColor(Color.black);
        g.drawString(
                String.valueOf(pointDefense),
                super.getX()-10,
                super.getY());
      }
  }
  @Override
  public void update(Graphics g){
     // Forwarding to paint means the death check and the stat overlay apply on both drawing paths.
     this.paint(g);
  }




     //cherche le nom complet du pnj dans les ressources
     public static String trouvePnj(String nomimage){
        // The first substring that matches picks the folder; for example "troll2" becomes
        // "Graphics/Personnage/Monstre/troll/troll2", and a name that matches none of the seven
        // kinds is returned unchanged.
        if(nomimage.contains("troll")){
            String tp="Graphics/Personnage/Monstre/troll/";
            nomimage=tp.concat(nomimage);}
        else
            if(nomimage.contains("plante")){
            String tp="Graphics/Personnage/Monstre/plante/";
            nomimage=tp.concat(nomimage);}
        else
            if(nomimage.contains("boule")){
            String tp="Graphics/Personnage/Monstre/boule/";
            nomimage=tp.concat(nomimage);}
        else
            if(nomimage.contains("bat")){
            String tp="Graphics/Personnage/Monstre/bat/";
            nomimage=tp.concat(nomimage);}
        else
            if(nomimage.contains("lapin")){
            String tp="Graphics/Personnage/Monstre/lapin/";
            nomimage=tp.concat(nomimage);}
        else
            if(nomimage.contains("mouton")){
            String tp="Graphics/Personnage/Monstre/mouton/";
            nomimage=tp.concat(nomimage);}
        else
            if(nomimage.contains("poule")){
            String tp="Graphics/Personnage/Monstre/poule/";
            nomimage=tp.concat(nomimage);}

        return nomimage;
   }
    //permet de changé l'image en fonction de sa position
     public void changePositionOfPnj(int direction){
        // Two-frame creatures ignore the direction and switch between frames 0 and 1 on every
        // call.
        if(getNombreImage()==2){
            if(indiceImageActuel==0)
                indiceImageActuel=1;
            else
                indiceImageActuel=0;
        }
        else
            if(getNombreImage()==8){
                // The eight frames form one pair per direction: LEFT 0-1, DOWN 2-3, RIGHT 4-5, UP
                // 6-7. Repeated calls in the same direction alternate inside its pair, while a new
                // direction jumps to the first frame of its pair; for example, index 1 followed by
                // RIGHT gives 4.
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
                    // A direction outside LEFT, RIGHT, UP and DOWN leaves the frame as it is.
                    default:
                                        break;
                }

            }
        else if(getNombreImage()==12){
        // The twelve frames form triples that cycle in order: LEFT 0-1-2, DOWN 3-4-5, RIGHT 6-7-8,
        // UP 9-10-11. For example, UP from 9 gives 10, then 11, then 9 again. Any image count
        // other than 2, 8 or 12 leaves the index untouched.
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




    /** L'image actuelle du pnj, pour l'afficher dans un menu */
    public ImageIcon getIcon() {
            // This returns the slot for the current frame, which is null if that frame was never
            // loaded.
            return imageObjetDIC[indiceImageActuel];
    }

    public void setIA(Carte carte ,int direction,Personnage personnage) {
            //cree une IA pour le pnj sur la carte en cours
            this.intelart=new IA(carte,this,direction,personnage);
            // dontmove is set to false right after construction, overriding whatever value the IA
            // constructor left there.
            intelart.dontmove=false;
    }








}

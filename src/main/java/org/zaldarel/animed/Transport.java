package org.zaldarel.animed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.io.Serializable;

import org.system.Case;

public class Transport extends ObjetDeplacable implements Serializable{
	private static final long serialVersionUID = 8L;
        
        private int []combinaison;
        private int []combinaison2;

	//constructeur joueur
	//@param _x position en x du joueur sur la carte en pixel
	//@param _y position en y du joueur sur la carte en pixel
	//@param _image nom ou début du nom de l'image
	//@param combi ou contenant tout les combinaisons nescessaires
        public Transport(int _x, int _y, String _image,int combi[]) {
            super(_x,_y,_image,8);
            this.combinaison=combi;
        }
        /**
         * Every Transport built with the three-argument constructor holds this same array object,
         * so changing its contents changes them all.
         */
        static int combDef[]={KeyEvent.VK_M};
        public Transport(int _x, int _y, String _image){
            this(_x,_y,_image,combDef);
        }
        public Transport(String _image, int combi[]){
            this(0,0,_image,combi);
        }
        public Transport(){
            this(0,0,"",null);
        }
        public int[] getCombinaison() {
            return combinaison;
        }
        public void setCombinaison(int[] newCombi) {
            // The array is replaced when none is stored yet or when combinaisonEquals reports a
            // difference.
            if (combinaison==null || !combinaisonEquals(newCombi))
            this.combinaison=newCombi;
        }

        public boolean combinaisonEquals(int []_combi){
            // A null stored combination matches any input, and a null argument also counts as a
            // match.
            if (combinaison==null) return true;
               if (_combi!=null){
                if (combinaison.length != _combi.length){
		System.out.println("combi pas de même taille");
		return false;
		}

		for (int i=0; i<(this.combinaison.length); i++){
		if (this.combinaison[i] != _combi[i]){
                            System.out.println("combi différente");
                            return false;
                        }
	}
                 return true;
                }
            return true;
        }
        public boolean combinaisonEquals(int []_combi, int []_combi2){

                // Arrays of different lengths never match. Otherwise every position must hold the
                // same value.
                if (_combi2.length != _combi.length){
		System.out.println("combi pas de même taille");
		return false;
		}

		for (int i=0; i<_combi2.length; i++){

		if (_combi2[i] != _combi[i]){
                            System.out.println("combi différente");
                            return false;
                   }

		}

        return true;
        }

	//activer
        //in : code de la combinaision
        //out :true or false
        public boolean activer(int Combi[]){
            // A null code always gives false. Otherwise the result is the comparison with the
            // stored combination.
            if (Combi!=null)
            return this.combinaisonEquals(Combi);
            return false;
        }
        @Override
        public void deplacer(int touche,Case tableau[][]){
            int oldSpeed=this.moveSpeed;
            // The speed is forced to 2 for this move and put back afterwards, so later moves use
            // the stored speed.
            moveSpeed=2;
            super.deplacer(touche, tableau);
            moveSpeed=oldSpeed;
        }

	//desactiver
        //in : code de la combinaison
        //out : true pour enlever le transport
	public boolean desactiver(int Comb[]){
            if (Comb!=null)
            return this.combinaisonEquals(Comb);
            return false;
	}

        @Override
        public void paint(Graphics g){
            // Nothing is drawn, stats included, while the current frame is null.
            if(imageObjetDIC[indiceImageActuel] != null){
                g.drawImage(imageObjetDIC[indiceImageActuel].getImage(), super.getX(), super.getY(), null);
                if (highlight)
                    g.drawOval(getX(),getY(),30,30);
                g.setColor(Color.blue);
                    g.drawString(
                            String.valueOf(force),
                            super.getX()+15,
                            super.getY());
                    //affichage de la vie en couleur normale
                    g.setColor(Color.red);
                    g.drawString(
                            String.valueOf(vie),
                            super.getX()-15,
                            super.getY()+30);
                    g.setColor(Color.white);
                    g.drawString(
                            String.valueOf(pointAttaque),
                            super.getX()+15,
                            super.getY()+30);
                    g.setColor(Color.black);
                    g.drawString(
                            String.valueOf(pointDefense),
                            super.getX()-15,
                            super.getY());
            }
        }
        @Override
        public void update(Graphics g){
            this.paint(g);
        }
        public boolean highlight=false;
        public void highlight(boolean h){
            highlight = h;
        }
        public double distance(int _x,int _y){
            // Euclidean distance in the same units as getX and getY, e.g. from (0,0) to (3,4)
            // gives 5.
            return Math.sqrt(Math.pow(getX()-_x,2)+Math.pow(getY()-_y,2));
        }
}

package org.zaldarel.animed;

/**
 * Player character with an incantation flag that is false at creation.
 */
public class Sorcier extends Personnage{
        
        boolean incantation=false;
        /**
         * Constructeur joueur
         * @param _x => position en x du joueur sur la carte en case
         * @param _y => position en y du joueur sur la carte en case
         * @param _image => nom de base de l'image
         * @param _pseudo => nom du joueur
         */
        public Sorcier(int _x, int _y, String _image, String _pseudo){
            super(_x,_y,_image,_pseudo);
        }
        public Sorcier(int _x, int _y, String _image){
            // Each shorter constructor fills in what it is not given: position 0,0, the image
            // "DefaultSorcier" and the name "NoName".
            this(_x,_y,_image,"NoName");
        }
        public Sorcier(String _pseudo){
            this(0,0,"DefaultSorcier",_pseudo);
        }
        public Sorcier(String _image, String _pseudo){
            this(0,0,_image,_pseudo);
        }
        public Sorcier(){
            this(0,0,"DefaultSorcier","NoName");
        }
        public Sorcier(int x,int y){
            this(x,y,"DefaultSorcier","NoName");
        }
        
   public boolean getIncantation(){
       return incantation;
   }
   public void setIncantation(boolean v){
       incantation=v;
   }
}

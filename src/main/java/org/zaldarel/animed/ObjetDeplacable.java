package org.zaldarel.animed;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

import javax.swing.ImageIcon;

import org.sound.Son;
import org.sound.exceptions.SonException;
import org.system.Case;
import org.system.ObjetI;

/**
 * Classe de base pour des éléments dans le jeu.
 */
public abstract class ObjetDeplacable extends Canvas implements Serializable, ObjetI{

	/**
	 * Not read by any method in this class.
	 */
	private final int pixelIndulgence = 1;
	/** Nombre de pixels parcourus par pas de déplacement */
	private final int pixelMove = 1;
	
	/**
	 * Only the fields that are not transient are serialized; the sound is rebuilt afterwards by
	 * init().
	 */
	private static final long serialVersionUID = 1L;

	/** Indice de l'image actuelle de l'objet */
	protected int indiceImageActuel = 0;

	/** Coordonnées x de l'objet */
	private int x;

	/** Coordonnées y de l'objet */
	private int y;

	/** Nom de l'objet */
	protected String nomObjetD;

	/** Nombre de fichiers image correspondant à l'objet */
	/** Tous les objets n'ont pas le même nombre */
	private int nombreImageObjetD;

	/**
	 * Number of frames used when a constructor is given 0 images. The direction code expects
	 * frames 0 to 7.
	 */
	private int ImDefaut = 8;

	/** Tableau des fichier image correspondant à l'objet */
	protected ImageIcon[] imageObjetDIC;
	
	/** Vrai si l'objet est en mouvement. */
	protected boolean bouge;
	
	/**
	 * Vrai si l'objet peut activer les pièges.
	 * Faux sinon.
	 */
	private boolean peuActiverPiege;
	
	private boolean pieger;
	public int visibilite;
	
	public int pointAttaque;
	public int pointDefense;
	public int force;
	public int vie;
	public boolean combat;
	
	/**
	 * Transient, so it is null after deserialization until init() or initSound() runs again.
	 */
	public transient Son sound;
	public String soundName;
	
	protected int xp;
	
	protected int niveau;

	public void setPieger(boolean pieger) {
		this.pieger = pieger;
	}

	/**
	 * Number of single-pixel steps tried for each key press. Personnage sets it to 3.
	 */
	public int moveSpeed = 1;

	protected boolean franchiAir;
	protected boolean franchiMer;
	protected boolean franchiSol;
	
	public String achat2;

/**
 * Returns null when either index falls outside the grid, negative ones included. Movement treats
 * null as a blocked cell.
 */
public Case getCase( int _x, int _y, Case[][] cases ) 
{
	try {
		return cases[_x][_y];
	}catch ( ArrayIndexOutOfBoundsException e){
		return null;
	}
}


/**
 * Moves pixel by pixel, testing two probe points just past the leading edge of the sprite. Example:
 * moving right with x=10, width 32 and tiles of 32, the probes are at x=42, so column 1, at rows y
 * and y+height-1.
 */
public void deplacer(int touche, Case[][] cases) {
	int dx=0, dy=0;
	int vx=0, vy=0;
	// rx/ry shift the second probe across the sprite's width or height, so both corners of the
	// leading edge are tested.
	int rx=0, ry=0;

	
	switch (touche) 
	{
	case KeyEvent.VK_UP:
		// The probe sits on the first pixel row above the sprite.
		dy=-1;
		vy=-1;
		rx=getImageActuelWidth()-1;
		break;
	case KeyEvent.VK_DOWN:
		// Equals the height: the probe sits on the first pixel row below the sprite.
		dy=(1+getImageActuelHeigth()-1);
		rx=getImageActuelWidth()-1;
		vy=1;
		break;
	case KeyEvent.VK_LEFT:
		dx=-1;
		vx=-1;
		ry=getImageActuelHeigth()-1;
		break;
	case KeyEvent.VK_RIGHT:
		dx=(1+getImageActuelWidth()-1);
		ry=getImageActuelHeigth()-1;
		vx=1;
		break;
	}


	try {
		for (int i=0; i< moveSpeed ; i++) {
			// Any other key leaves every offset at 0. The loop then moves by (0,0), and the frame
			// stays unchanged.
			// floorDiv: a probe at -1 lies outside the grid, not in tile 0
			Case C1= this.getCase( Math.floorDiv(this.getX()+dx, Case.getTailleImage()), Math.floorDiv(this.getY()+dy, Case.getTailleImage()), cases );
			Case C2 =this.getCase( Math.floorDiv(this.getX()+dx+rx, Case.getTailleImage()), Math.floorDiv(this.getY()+dy+ry, Case.getTailleImage()) , cases );

			// Both corners must be inside the grid and passable. Otherwise i jumps to moveSpeed
			// and the remaining steps are dropped.
			if ( C1 != null && C2 != null && C1.peutFranchir(this) && C2.peutFranchir(this) )
				this.deplacer(vx*pixelMove, vy*pixelMove);
			else
				i=moveSpeed; /* arrêt anticipé */
		} // for
		// Runs even when every step was blocked, so pushing against a wall still animates the
		// feet.
		changeSwitchDirectionAndFoot(touche);
		repaint();
		
	} catch (NullPointerException e) {}
	return;
}

/**
 * Chosen by a substring of the image name. Any other name gets the default sound.
 */
public String findSound(String name) {
	String soundName;
	if (name.contains("poule")) {
		soundName = "Sound/chicken.wav";
	} else if (name.contains("mouton")) {
		soundName = "Sound/mouton_003.wav";
	} else{
		soundName = "Sound/Absorption2.wav";
	}
	
	return soundName;
}

public ObjetDeplacable(int _x, int _y, String _image, int nbimage) {
	this(_x, _y, _image, nbimage, "noone");
}

/**
 * nbimage 0 means ImDefaut frames. Frame i is loaded from
 * /Graphics/ObjetDeplacable/<image>/im<i>.gif.
 */
public ObjetDeplacable(int _x, int _y, String _image, int nbimage, String soundName) {
	visibilite = 10;
	if (nbimage!=0)
		setNombreImage (nbimage);
	else
		setNombreImage (ImDefaut);

	x = _x;
	y = _y;
	peuActiverPiege = true;
	pieger = false;

	Toolkit tk;
	String url;
	nomObjetD = _image;

	imageObjetDIC = new ImageIcon[this.getNombreImage()];
	tk = Toolkit.getDefaultToolkit();
	for (int i = 0; i < this.getNombreImage(); i++) {
		url = "/Graphics/ObjetDeplacable/" + _image + "/im" + i + ".gif";
		imageObjetDIC[i] = new ImageIcon(tk.getImage(this.getClass().getResource(url)));
	}
	
	this.soundName = soundName;
	// "noone" is the value the four-argument constructor passes. It lets the image name choose the
	// sound.
	if (this.soundName == "noone") {
		this.soundName = findSound(_image);
	}
	initSound();	
}

/**
 * On SonException the sound stays null, and sound() then plays nothing.
 */
public void initSound() {
	try {
		sound = new Son(new File(soundName));
	} catch (SonException e) {
		e.printStackTrace();
		sound = null;
	}	
}

public void init() {
	initSound();
}


public boolean isFranchiAir() {
	return franchiAir;
}

public boolean isFranchiMer() {
	return franchiMer;
}

public boolean isFranchiSol() {
	return franchiSol;
}

public void setFranchiAir(boolean air) {
	this.franchiAir = air;
}

public void setFranchiMer(boolean mer) {
	this.franchiMer = mer;
}

public void setFranchiSol(boolean sol) {
	this.franchiSol = sol;
}

public void setPointAttaque (int value)
{
	pointAttaque = value;
}

public void setPointDefense (int value)
{
	pointDefense = value;
}

/** returns l'objet attributs force */
public int getForce() {
	return force;
}

/** changes l'objet attributs force */
public void setForce(int value) {
	force = value;
}

/** returns l'objet attributs vie */
public int getVie() {
	return vie;
}

/** changes l'objet attributs vie */
public void setVie(int value) {
	vie = value;
}

/**
 * The frame index encodes direction: 0/1 left, 2/3 down, 4/5 right, 6/7 up.
 */
public int getdirection() {
	return indiceImageActuel;
}

public Boolean getBouge(){
	return bouge;
}

public ObjetDeplacable(String _image) {
	this(0, 0, _image, 0);
}

public ObjetDeplacable() {
	this(0, 0, "", 0);
}

@Override
abstract public void paint(Graphics g);


@Override
abstract public void update(Graphics g);

public int getPointAttaque() {
	return pointAttaque;
}

public int getPointDefense() {
	return pointDefense;
}

@Override
public int getX() {
	return x;
}

@Override
public int getY() {
	return y;
}

public String getNomObjet() {
	return nomObjetD;
}

public int getIndiceImageActuel() {
	return indiceImageActuel;
}

public Image getImageActuel() {
	return imageObjetDIC[indiceImageActuel].getImage();
}

public int getImageActuelHeigth() {
	// Image.getHeight returns -1 while the image is not loaded yet, which shifts the movement
	// probes.
	return imageObjetDIC[indiceImageActuel].getImage().getHeight(this);
}

public int getImageActuelWidth() {
	return imageObjetDIC[indiceImageActuel].getImage().getWidth(this);
}

public int getNombreImage() {
	return nombreImageObjetD;
}

/**
 * A smaller x toggles frames 0/1 and a larger one toggles frames 4/5. An unchanged value only
 * clears bouge.
 */
public void setX(int value) {
	if (this.x != value) {
		bouge = true;
		if (this.x > value) {
			if (indiceImageActuel == 0)
				indiceImageActuel = 1;
			else
				indiceImageActuel = 0;
		}else {
			if (indiceImageActuel == 4)
				indiceImageActuel = 5;
			else
				indiceImageActuel = 4;
		}
		x = value;
	} else
		bouge = false;
}

/**
 * A larger y toggles frames 2/3 and a smaller one toggles frames 6/7. An unchanged value clears
 * bouge.
 */
public void setY(int value) {
	if (y != value) {
		bouge = true;
		if (y < value) {
			if (indiceImageActuel == 2)
				indiceImageActuel = 3;
			else
				indiceImageActuel = 2;
		} else {
			if (indiceImageActuel == 6)
				indiceImageActuel = 7;
			else
				indiceImageActuel = 6;
		}
		y = value;
	} else
		bouge = false;
}

/**
 * Dead as soon as force or vie reaches zero or below.
 */
public boolean estMort()
{
	if (force > 0 && vie > 0)
		return false;
	else
		return true;
}



public void sound()
{
	if (sound != null)
		sound.jouer();
}

/** Mettre de manière brute à 0 la position de l'élément */
public void backStart() {
	// Goes through the setters, so the frame and bouge change as for a real move.
	this.setX(0);
	this.setY(0);
}

/** Définit l'indice interne correspondant à l'image actuelle */
public void setIndiceImageActuel(int _indice) {
	indiceImageActuel = _indice;
}

/** Défini le nombre d'image internatif à cet objet */
public void setNombreImage(int n) {
	nombreImageObjetD = n;
}

/** Ajoute des coordonnées à l'objet */
public void deplacer(int _x, int _y) {
	// Adds directly, without touching the frame or bouge.
	this.x += _x;
	this.y += _y;
}


/**
 * Same frame pairs as setX/setY. Each call flips between the two feet of the direction.
 */
public void changeSwitchDirectionAndFoot(int direction) {
	switch (direction) {
	case KeyEvent.VK_UP:
		bouge = true;
		if (indiceImageActuel == 6)
			indiceImageActuel = 7;
		else
			indiceImageActuel = 6;
		break;

	case KeyEvent.VK_DOWN:
		bouge = true;
		if (indiceImageActuel == 2) 
			indiceImageActuel = 3;
		else
			indiceImageActuel = 2;
		break;
	case KeyEvent.VK_LEFT:
		bouge = true;
		if (indiceImageActuel == 0)
			indiceImageActuel = 1;
		else
			indiceImageActuel = 0;
		break;

	case KeyEvent.VK_RIGHT:
		bouge = true;
		if (indiceImageActuel == 4) 
			indiceImageActuel = 5;
		else
			indiceImageActuel = 4;
		break;
	}
}

public boolean haveChiffre(String nom)
{
	for (int i = 0; i<nom.length();i++)
	{
		// True as soon as any ASCII digit appears; false for an empty name.
		if (nom.charAt(i) == '0' ||nom.charAt(i) == '1' ||nom.charAt(i) == '2'||nom.charAt(i) == '2'||nom.charAt(i) == '3'||nom.charAt(i) == '4'||nom.charAt(i) == '5'||nom.charAt(i) == '6'||nom.charAt(i) == '7'||nom.charAt(i) == '8'||nom.charAt(i) == '9')
			return true;
	}
	return false;
}



/**
 * Détermine si l'objet peut activer les pièges.
 * Si le résultat est vrai, l'objet active les pièges.
 * S'il est faux, les pièges ne s'activent pas. 
 */
public boolean getPeuActiverPiege() {
	// A trap fires only if the object is allowed to trigger traps and has moved.
	if (peuActiverPiege == true && bouge == true)
		return true;
	else
		return false;
}

public void setPeuActiverPiege(boolean _activePiege){
	if (_activePiege != peuActiverPiege)
		peuActiverPiege = _activePiege;
	// Always clears bouge, so triggering stays off until the next actual move.
	bouge = false;
}

public boolean estBloque() {
	return pieger;
}

public void bloquerTouche() {
	pieger = true;
}

public void debloquerTouche() {
	pieger = false;
}

public void blesser(int force) {
	this.force = this.force - force; 
}

public boolean proche(ObjetDeplacable obj)
{
	// Both axis distances must be strictly under 10 pixels: offsets of 9 and 9 count as near, 10
	// does not.
	if (Math.abs(x-obj.getX()) < 10 && Math.abs(y-obj.getY())< 10)
		return true;
	return false;
}

public void reinitForce(int force)
{
	this.force = force;
	// Health is reset to the same value as force.
	this.vie = force;
}

public void initVie(int force, int vie, int att, int def)
{
	this.force = force;
	this.vie = vie;
	this.pointAttaque = att;
	this.pointDefense = def;
}




/**
 * Détermine si l'élément peut franchir la case.
 * @param c Une case
 * @return Renvoi vrai si l'objet peut traverser la case, faux sinon.
 */
public boolean peutFranchir2(Case c)
{
	
	// Names are checked in order: null, "herbeTresTofu", "mer", "sable", then "herbe".
	// "herbeTresTofu" must come before "herbe", since it contains it. Every unmatched path ends in
	// false.
	if (c.getNomImage() == null){
	        if(this instanceof Avion)
	                 { return true; }
	       else { 
                   if(this instanceof Bateau)
	                 { return false; }
	               else{ if(isFranchiSol() || this instanceof Voiture)return true;}
	   }
	}

	
	else { if (c.getNomImage().contains("herbeTresTofu")) {
		System.out.println("Il y a beaucoup d'herbe ici");
	    if(this instanceof Avion)
                { return true; }
      else { 
          if(this instanceof Bateau)
                { return false; }
              else{ if(isFranchiSol() || this instanceof Voiture)return true;}
  }

	}
	
	else{	if (c.getNomImage().contains("mer")) {

		if(this instanceof Avion) { return true; }
		else { if(this instanceof Bateau){ return true; }
		       else{ if (isFranchiSol()){
		    	   // Only ground movers reach this message. Any other non-Avion, non-Bateau object
		    	   // falls through to false.
		    	   System.out.println("Seuls les véhicules marins et aériens peuvent traverser l'eau");
		    	   return false;
		    	   }
                   }
		      }
		
	}
	
	else { if (c.getNomImage().contains("sable")){
		if(this instanceof Avion) { return true; }
		else { if(this instanceof Bateau){ return true; }
		   else{ if (isFranchiSol()){
		   	// On sand, a ground-moving Personnage passes and a Voiture is refused.
		   	if(this instanceof Personnage){ return true; } 
		   	else {if(this instanceof Voiture){System.out.println("Les voitures ne roulent pas sur le sable !");return false;}}
		   }
		}
		}
	}
	
	else { if (c.getNomImage().contains("herbe")&& !c.getNomImage().contains("herbeTresTofu")){
		if(this instanceof Avion) { return true; }
		else { if(this instanceof Bateau){ return false; }  
		     else { if (this instanceof Voiture){ return true;}
		              else { if (this instanceof Personnage){
                                      // Only a Personnage is refused on grass. Other kinds fall
                                      // through to false.
                                      System.out.println("Il y a trop d'herbe pour passer ici à pied !");		              
		              return false;
		              }
					}
		    }
		    }
        }
		}
	}
	}
	}
return false;		
}

public int rubis = 0;

public int getRubis(){
	return rubis;
}

public void collecter(){
	rubis += 1;
}

public String acheter(String achat){
	// At most one purchase per call. b_blu costs 4 for +4 defence, b_rge 6 for +8, p_blu 4 for +4
	// health, p_rge 8 for +8. Without enough rubis nothing changes.
	if (achat == "b_blu" && this.getRubis() >= 4){
		this.pointDefense += 4;
		this.rubis -=4;
		System.out.println("Il vous reste: "+ this.getRubis() +" rubis");
	}
	else{
		if (achat == "b_rge" && this.getRubis() >= 6){
			this.pointDefense += 8;
			this.rubis -=6;
			System.out.println("Il vous reste: "+ this.getRubis() +" rubis");
		}
		else{
			if (achat == "p_blu" && this.getRubis() >= 4){
				this.vie += 4;
                this.rubis -=4;
				System.out.println("Il vous reste: "+ this.getRubis() +" rubis");
			}
			else{
				if (achat == "p_rge" && this.getRubis() >= 8){
                    this.vie += 8;
	                this.rubis -=8;
	                System.out.println("Il vous reste: "+ this.getRubis() +" rubis");
				}
				else{
					System.out.println("Vous n'avez pa assez de Rubis");
				}
			}
		}
	}
	// Records the requested code whether or not the purchase happened.
	achat2 = achat;
	return achat2;
}

public void addXp(){
	xp+=1;
	changerNiveau();
	System.out.println("niveau "+niveau+" xp "+xp+" points d'attaque "+pointAttaque+" points de defense "+pointDefense);
}

public int getXp(){
	return xp;
}

public void setNiveau(int niveau){
	this.niveau = niveau;
}

public int getNiveau(){
	return niveau;
}

public void changerNiveau(){
	// Cumulative xp needed to leave levels 0 to 4. Example: at niveau 2, reaching xp 6 gives
	// niveau 3 and +1 attack and defence.
	ArrayList<Integer> expReq = new ArrayList<Integer>();
	
	expReq.add(1);
	expReq.add(3);
	expReq.add(6);
	expReq.add(10);
	expReq.add(15);


	// Equality works because addXp adds 1 at a time. Niveau 5 is the last one.
	if (niveau<expReq.size() && xp==expReq.get(niveau)){
		niveau += 1;
		pointAttaque += 1;
		pointDefense += 1;}


}

}

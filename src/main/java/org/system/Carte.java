/*
 * Holds one level: a largeur by longueur grid of Case tiles, the monster and transport lists, a
 * background image and the team start points. Tiles are indexed [x][y] and drawn at x*16, y*16
 * pixels through Case.getTailleImage, and the background is scaled to that same pixel size. paint
 * draws the background, then the tiles, then monsters, then transports, optionally clipped to a
 * square around a position. unsetDark lights tiles near a pixel position so that paint shows them
 * instead of filling them. The reinitialiserMap variants replace the grid and empty both lists in
 * place.
 */
package org.system;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.io.Serializable;

import javax.swing.ImageIcon;

public class Carte implements Serializable{
// Contient le niveau géré par la classe Case.
	
	public Tresor tresor;
	public ListePnj listemonstre;
	 public Depart depart;
	  private String nomCarte="Sans titre";
	  /** Points de départ des équipes, enregistrés avec la carte */
	  private EquipeInfo equipeInfo;
	
	

	protected String nomImage;
  public int largeur;
  public int longueur;
  public Case niveau[][];
  public ListeTransport listetransp;
  public ImageIcon imageFond;
  public ImageIcon imageFondF;
  /**
   * Not written when the map is serialized, so a map read back has it null.
   */
  protected transient Image im;
  
  private final static long serialVersionUID = 73;
  
  public String getNomCarte() {
		return nomCarte;
	}
  
  
  
  public ListePnj getListe() {
		return listemonstre;
	} 

	
  /**
   * Une carte enregistrée sans EquipeInfo la relit à null : on la crée alors.
   */
  public EquipeInfo getEquipeInfo() {
	  if (equipeInfo==null)
		  equipeInfo=new EquipeInfo();
	  return equipeInfo;
  }

  public ListeTransport getListeTransp() {
	  return listetransp;
	}
	public String getImage() {
		return nomImage;
	}
	
	public int getLargeur(){
		return largeur;
	}
	
	public int getLongueur(){
		return longueur;
	}
	
	public Case[][] getNiveau(){
		return niveau;
	}
	
	public void setNomCarte(String nomCarte) {
		this.nomCarte = nomCarte;
	}
	
	public Carte (int _largeur, int _longueur) {
		this(_largeur,_longueur, null);
	}

  public Carte (int _largeur, int _longueur, String _nomimage){
	  this.largeur=_largeur;
	  this.longueur=_longueur;
	  this.nomImage=_nomimage;
	  listemonstre=new ListePnj();
	  listetransp=new ListeTransport();
	  // With either size zero, as from the no-arg constructor, niveau stays null until a
	  // reinitialiserMap call builds a grid.
	  if(largeur!=0 && longueur!=0){
		  niveau = new Case[largeur][longueur];
		  for (int i=0; i<largeur; i++){
		      for (int j=0; j<longueur; j++){
		    	  niveau[i][j] = new Case();
		      }
		  }
		  // Only a map with both sizes above 10 has the tile at 10,10.
		  int[] _combi3={KeyEvent.VK_P};
		  if(largeur>10 && longueur>10)
			  niveau[10][10]=new Tourbillon(_combi3, true);
	  }
	  if (nomImage!=null){
	 
		  Toolkit tk = Toolkit.getDefaultToolkit();
		  Image im = tk.getImage(getClass().getResource("/"+nomImage));
		  // Scaled to the grid's pixel size, so a 20 by 15 map gives a 320 by 240 image.
		  im = im.getScaledInstance(largeur*Case.getTailleImage(), longueur*Case.getTailleImage(), 15);
		  imageFond=new ImageIcon(im);
	  }
  }

  public Carte(){
	  this(0,0,null);
  }
  
  /**
   * Copies references, so both maps then share the same grid and lists. The name, depart and
   * equipeInfo are not copied.
   */
  public void updateMap(Carte newmap){
	  this.nomImage=newmap.nomImage;
	  this.imageFond=newmap.imageFond;
	  this.largeur=newmap.largeur;
	  this.longueur=newmap.longueur;
	  this.listemonstre=newmap.listemonstre;
	  this.listetransp=newmap.listetransp;
	  this.niveau=newmap.niveau;
	  this.tresor=newmap.tresor;
	  this.im=newmap.im;
	  this.imageFond=newmap.imageFond;
  }
	  
  public void initDark(){
	  for (int i=0; i<largeur; i++){
	      for (int j=0; j<longueur; j++){
	    	  niveau[i][j].dark=true;
	      }
	  }
  }
	public void setImage(String value)
	{
		nomImage = value;
	}

	public void setLargeur(int value)
	{
		largeur = value;
	}
	
	public void setLongueur(int value)
	{
		longueur = value;
	}

	/**
	 * An index outside the grid is ignored without notice; getCase returns null for the same
	 * index.
	 */
	public void addCase (int _x, int _y, Case c){
		try {
		niveau[_x][_y] = c;
		}
		catch(ArrayIndexOutOfBoundsException e){
			
		}	
	}

  
  public Case getCase (int _x, int _y){
	  try {
		  return niveau[_x][_y];
	  }
	 
	  catch(ArrayIndexOutOfBoundsException e){
	return null;
	  }
    	  
  }
  
  public void Afficher () {
	  for (int i=0; i<largeur; i++){
		  for (int j=0; j<longueur; j++){
			  System.out.printf("[%d][%d] ; ",i,j);
		  }
		  System.out.println();
	  }
	}
  
  /**
   * Arguments come length first, then width. The passed array only seeds a local that is replaced,
   * so niveau becomes a fresh grid of default tiles and the caller's array is not filled.
   */
  public void reinitialiserMap(int _longueur, int _largeur, String _nomimage, Case[][] _nomCouche){
	this.largeur=_largeur;
	this.longueur=_longueur;
	_nomCouche = new Case[largeur][longueur];
	listemonstre.clearPnj();
	listetransp.clear();
	for (int i=0; i<largeur; i++){
	    for (int j=0; j<longueur; j++){
	    	_nomCouche[i][j] = new Case();
	    }
	}
	niveau=_nomCouche;
	nomImage=_nomimage;
	Toolkit tk = Toolkit.getDefaultToolkit();
	Image im = tk.getImage(getClass().getResource("/"+_nomimage));
	im = im.getScaledInstance(largeur*Case.getTailleImage(), longueur*Case.getTailleImage(), 15);
	imageFond=new ImageIcon(im);
  }

  public void reinitialiserMap(int _longueur, int _largeur, String _nomimage){
	  	this.reinitialiserMap(_longueur, _largeur, _nomimage,this.niveau);
  }
  
  public void reinitialiserMapOld(int _longueur, int _largeur, String _nomimage, Case[][] _nomCouche){
	  this.largeur=_largeur;
	  this.longueur=_longueur;
	  _nomCouche = new Case[largeur][longueur];
	  listemonstre.clearPnj();
	  listetransp.clear();
	  for (int i=0; i<largeur; i++){
		  for (int j=0; j<longueur; j++){
		    	_nomCouche[i][j] = new Case();
		  }
	  }
	  
	  Toolkit tk = Toolkit.getDefaultToolkit();
	  Image im = tk.getImage(getClass().getResource("/"+_nomimage));
	  
	  im = im.getScaledInstance(largeur*Case.getTailleImage(), longueur*Case.getTailleImage(), 15);


	}

  /**
   * Same reset but with no background image, so paint draws only the tiles and the lists.
   */
  public void reinitialiserMap(int _longueur, int _largeur){
	  this.largeur=_largeur;
	  this.longueur=_longueur;
	  this.niveau = new Case[largeur][longueur];
	  listemonstre.clearPnj();
	  listetransp.clear();
	  for (int i=0; i<largeur; i++){
		  for (int j=0; j<longueur; j++){
			  niveau[i][j] = new Case();
		  }
	  }
	  imageFond=null;
	}
  
  
  public void paint(Graphics g){
	paint(g,0,0,-1);
     
  }
  
  public void paint_editor(Graphics g){
		paint_editor(g,0,0,-1);
	     
	  }
  
  /**
   * X and Y are in pixels and visibilite is in tiles. Each column index is (X + i*16 + 5)/16 for i
   * from -visibilite to visibilite-1, so X=40 with visibilite 2 gives columns 0, 1, 2 and 3. Java
   * division truncates toward zero, so a sum of -11 still maps to column 0.
   */
  public void unsetDark(int visibilite, int X, int Y){
	  
	  for (int i=-visibilite; i<visibilite; i++){
    	  for (int j=-visibilite; j<visibilite; j++){
    		  int Xl=(X+i*Case.getTailleImage()+5)/Case.getTailleImage();
			int Yl=(Y+j*Case.getTailleImage()+5)/Case.getTailleImage();
			if (Xl>=0 && Xl<largeur && Yl>=0 && Yl<longueur)
				niveau[(Xl)][(Yl)].dark=false;
    		
    	  }
	  }
  }
  /**
   * A visi of -1 leaves the clip alone. Otherwise the clip is a square of side 2*visi*16 centred
   * on x,y: visi 3 at 100,100 clips from 52,52 with side 96. The clip stays set on g after return.
   */
  public void paint(Graphics g, int x, int y,int visi){
	  
	  //Cercle de visibilite
	  
	  if (visi!=-1){
		  	
		  int visibilite=visi*Case.getTailleImage();
		  g.setClip(x-visibilite, y-visibilite, 2*visibilite, 2*visibilite);
	  }
	  if (imageFond!=null)
		  g.drawImage(imageFond.getImage(),0,0,null);
	    for (int i=0; i<largeur; i++){
	  	  for (int j=0; j<longueur; j++){
	  		  niveau[i][j].paint(g,i*Case.getTailleImage(),j*Case.getTailleImage());
	  	
	  	  }
	    }
	    
	    // Monsters and transports are drawn after the tiles, so they appear on top.
	    if (listemonstre!=null)
	    	listemonstre.paint(g);
	    	
	    if (listetransp!=null)
	    	listetransp.paint(g);
	    	
		
  }

  /**
   * Same as paint, but tiles use paint_editor, which draws them whatever their dark flag and
   * without their objects.
   */
  public void paint_editor(Graphics g, int x, int y,int visi){
	  
	  //Cercle de visibilite
	  
	  if (visi!=-1){
		  	
		  int visibilite=visi*Case.getTailleImage();
		  g.setClip(x-visibilite, y-visibilite, 2*visibilite, 2*visibilite);
	  }
	  if (imageFond!=null)
		  g.drawImage(imageFond.getImage(),0,0,null);
	    for (int i=0; i<largeur; i++){
	  	  for (int j=0; j<longueur; j++){
	  		  
	  		  niveau[i][j].paint_editor(g,i*Case.getTailleImage(),j*Case.getTailleImage());
	  	
	  	  }
	    }
	    
	    if (listemonstre!=null)
	    	listemonstre.paint(g);
	    	
	    if (listetransp!=null)
	    	listetransp.paint(g);
	    	
		
}
  
  public void update(Graphics g){
	  paint(g);
  }
  
  public void init(){
	  if (listemonstre!=null)
		  listemonstre.init();
	  
	  if (listetransp!=null)
	  listetransp.init();
  }
  
  /**
   * Scans column by column (x outer, y inner) and returns the first Tresor met in that order, or
   * null if there is none. The inner bound comes from column 0.
   */
  public Tresor findTresor(){
	  for (int i=0; i<niveau.length; i++){
		  for (int j=0; j<niveau[0].length; j++){
			  if (niveau[i][j] instanceof Tresor){
				  System.out.println("Trésor : "+i+","+j);
				  return (Tresor) niveau[i][j];
			  }
		  }
	  }
	  return null;
  }
}

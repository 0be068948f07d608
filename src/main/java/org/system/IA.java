/*
 * Drives one monster on its own thread. Each tick of run picks a step of -1, 0 or 1 per axis from
 * the monster's object name, applies it with deplacer, then sleeps 200 ms. Away from the
 * character, each of seven recognised names replays a fixed periodic path indexed by its own tick
 * counter. Within a distance of 100, aProximiter, distance, proxiX and proxiY turn the step toward
 * the character instead. changeImage then picks a walking frame from the step and the counter's
 * parity. deplacementMarcher is a separate, tile-aware mover that walks pixel by pixel only while
 * the sprite's leading edge stays on passable cases.
 */
package org.system;

import org.zaldarel.animed.Personnage;
import org.zaldarel.animed.Pnj;

/**
 * La classe IA.java, Cette classe a pour but de simuler des deplacements
 * des monstres.
 * @see Pnj
 */
public class IA extends Thread
{
  /**
   * La carte est le lieu ou le pnj agira
   */
  private Carte carte;

  /**
   * Le pnj est l'entite simule par l'IA
   */
  private Pnj monstre;


  /**
   * La paresse du PNJ
   */
  private int paresse;

  /**
   * @return la paresse du PNJ
   */
  public int getParesse()
  {
    return this.paresse;
  }

  /**
   * @param value la nouvelle paresse du PNJ
   */
  public void setParesse(final int value)
  {
    this.paresse = value;
  }

  /**
   * Le personnage dont la proximite attire le monstre
   */
  Personnage Perso;
  
  public  int bouger=0; 

  /**
   * Compteurs de pas de chaque type de monstre
   */
  public int timeBat=0;
  /**
   * Only the counter matching the monster's name advances. Each is reset to 0 on reaching its
   * pattern length (80, 100 or 120 ticks) before it is used, so the step functions and changeImage
   * see values from 0 up to that length minus one.
   */
  public int timeBoule=0;
  public int timeLapin=0;
  public int timeMouton=0;
  public int timePlante=0;
  public int timePoule=0;
  public int timeTroll=0;

  /**
   * Constructeur principal
   * @param _game
   * @param monstre
   */
  public IA(Carte _game, final Pnj monstre)
  {
    this.carte = _game;
    this.monstre = monstre;
    // This constructor leaves Perso null, so run never tests proximity and the monster only
    // follows its pattern; paresse defaults to 70.
    this.paresse = 70;
    this.Perso=null;
    this.dontmove=false;
  }

  /**
   * Constructeur principal
   * @param _game
   * @param monstre
   * @param value
   * @param Perso
   */
  public IA(Carte _game, final Pnj monstre, final int value, Personnage Perso)
  {
    this.carte = _game;
    this.monstre = monstre;
    this.paresse = value;
    this.Perso=Perso;
    this.dontmove=false;
  }

  public IA()
  {
    // Builds an inert IA: carte and monstre stay null and dontmove is true, which keeps run from
    // reading them, so the thread only sleeps in its loop.
    this.carte = null;
    this.monstre = null;
    this.Perso=null;
    this.dontmove=true;
  }
  
  public boolean dontmove;
  
  /**
   * Methode pour le Thread
   * Calcul la nouvelle postion a chaque fois
   */
  public void run()
  {
    System.out.println("Run IA");
    int dirX, dirY, changerDirec = 0;
    dirX=dirY=0;
    // Guarded by dontmove because selectDirection reads monstre, which the no-argument constructor
    // leaves null.
    if(dontmove==false)
    	selectDirection();
    boolean testprox=false;
    // Each pass is one tick: at most one name branch matches, the monster moves by at most one
    // unit on each axis, then the thread sleeps 200 ms, giving about five steps per second.
    while(true)
    {
    	if(dontmove==false)
    	{  
    		dirX=0;dirY=0;
    		testprox=false;
    		// Bat loop of 80 ticks gives (1,-1), (1,1), (-1,1) and (-1,-1) for 20 ticks each, so
    		// the offsets cancel and the bat traces a diamond back to its start.
    		if(monstre.getNomObjet().equals("Monstre/bat"))
    		{
    			if(timeBat==80)
    				timeBat=0;
    			if(Perso!=null)
    				testprox=aProximiter(Perso, monstre);
    			///Gestion du déplacement par rapport au joueur
    			if(testprox==false){
    				dirX=changementDirecX(timeBat);
    				dirY=changementDirecY(timeBat);  	
	    		}else if(Perso!=null){
	    			dirX=proxiX(Perso.getX(), monstre.getX());
	    	    	dirY=proxiY(Perso.getY(), monstre.getY());
	    		}
	    		///Changer l'image du pnj suivant direction
	    		changeImage(dirX,dirY,monstre,timeBat);
	    		this.monstre.deplacer(dirX*1,dirY*1);
	    		timeBat++;
	    	}
    		// Rabbit: 20 ticks each of right, +y, left and -y, a square that closes every 80
    		// ticks.
    		if(monstre.getNomObjet().equals("Monstre/lapin"))
    		{
    			///Gestion du déplacement par rapport au joueur
    			if(timeLapin==80)
    				timeLapin=0;
    			if(Perso!=null)
    				testprox=aProximiter(Perso, monstre);
    			if(testprox==false){
    				dirX=deplacementCarreX(timeLapin);
    		    	dirY=deplacementCarreY(timeLapin);
	    		}else if(Perso!=null){
	    			dirX=proxiX(Perso.getX(), monstre.getX());
	    	    	dirY=proxiY(Perso.getY(), monstre.getY());
	    		}
	    		///Changer l'image du pnj suivant direction
    			changeImage(dirX,dirY,monstre,timeLapin);
    			this.monstre.deplacer(dirX*1,dirY*1);
    			timeLapin++;
    		}

    		// Ball: a 120-tick rectangle made of 40 ticks left, 20 of -y, 40 right and 20 of +y.
    		if(monstre.getNomObjet().equals("Monstre/boule"))
    		{
    			///Gestion du déplacement par rapport au joueur
    			if(timeBoule==120)
    				timeBoule=0;
    			if(Perso!=null)
    				testprox=aProximiter(Perso, monstre);
    			if(testprox==false){
            		dirX=deplacementCarreGaucheX(timeBoule); 
            		dirY=deplacementCarreGaucheY(timeBoule); 
	    		}else if(Perso!=null){
	    			dirX=proxiX(Perso.getX(), monstre.getX());
	    	    	dirY=proxiY(Perso.getY(), monstre.getY());
	    		}
	    		///Changer l'image du pnj suivant direction
    			changeImage(dirX,dirY,monstre,timeBoule);
            	this.monstre.deplacer(dirX*1,dirY*1); 
            	timeBoule++;
	    	}
    		
    		// Sheep: 20 ticks each of -y, left, +y and right, a square that closes every 80 ticks.
    		if(monstre.getNomObjet().equals("Monstre/mouton"))
    		{
    			///Gestion du déplacement par rapport au joueur
    			if(timeMouton==80)
    				timeMouton=0;
    			if(Perso!=null)
    				testprox=aProximiter(Perso, monstre);
    			if(testprox==false){
            		dirX=deplacementCarreHautX(timeMouton); 
            		dirY=deplacementCarreHautY(timeMouton);    
	    		}else if(Perso!=null){
	    			dirX=proxiX(Perso.getX(), monstre.getX());
	    	    	dirY=proxiY(Perso.getY(), monstre.getY());
	    		}
	    		///Changer l'image du pnj suivant direction
               	changeImage(dirX,dirY,monstre,timeMouton);
             	this.monstre.deplacer(dirX*1,dirY*1); 
             	timeMouton++;
	    	}
    		
    		// Plant: 40 ticks of +y, 20 right, 40 of -y and 20 left, a rectangle that closes every
    		// 120 ticks.
    		if(monstre.getNomObjet().equals("Monstre/plante"))
    		{
    			///Gestion du déplacement par rapport au joueur
    			if(timePlante==120)
    				timePlante=0; 
    			if(Perso!=null) 
    				testprox=aProximiter(Perso, monstre);
    			if(testprox==false){
            	
	            		dirX=deplacementCarreBasX(timePlante); 
	            		dirY=deplacementCarreBasY(timePlante); 
	    		}else if(Perso!=null){
	    			dirX=proxiX(Perso.getX(), monstre.getX());
	    	    	dirY=proxiY(Perso.getY(), monstre.getY());
	    		}
	    		///Changer l'image du pnj suivant direction
               	changeImage(dirX,dirY,monstre,timePlante);
             	this.monstre.deplacer(dirX*1,dirY*1);  
             	timePlante++;
	    	}
    		
    		// Hen: 30 ticks of (-1,-1), 30 of (-1,0), 30 of (1,1) and 30 of (1,0), a parallelogram
    		// that closes every 120 ticks.
    		if(monstre.getNomObjet().equals("Monstre/poule"))
    		{
    			///Gestion du déplacement par rapport au joueur
    			if(timePoule==120)
    				timePoule=0;
    			if(Perso!=null)
    				testprox=aProximiter(Perso, monstre);
            	if(testprox==false){
            		dirX=deplacementParraX(timePoule); 
            		dirY=deplacementParraY(timePoule);   
	    		}else if(Perso!=null){
	    			dirX=proxiX(Perso.getX(), monstre.getX());
	    	    	dirY=proxiY(Perso.getY(), monstre.getY());
	    		}
	    		///Changer l'image du pnj suivant direction
               	changeImage(dirX,dirY,monstre,timePoule);
             	this.monstre.deplacer(dirX*1,dirY*1);  
             	timePoule++;
	    	}
    		
    		if(monstre.getNomObjet().equals("Monstre/troll"))
    		{
    			///Gestion du déplacement par rapport au joueur
    			if(timeTroll==100)
    				timeTroll=0;
    			if(Perso!=null)
    				testprox=aProximiter(Perso, monstre);
            	if(testprox==false){
		    		// Compares the tile column of the sprite's right edge with the map width. With
		    		// a tile size of 32, x 600 and width 40 give column 20, so on a map 20 columns
		    		// wide the troll steps left with the zigzag's y sign flipped. Otherwise it
		    		// steps right while y is +1 for 50 ticks, then -1 for 50.
		    		if(((this.monstre.getX()+this.monstre.getImageActuelWidth())/Case.getTailleImage())>=carte.getLargeur()){ 
		    			dirX=-1;
		    			dirY=-deplacementZigZagY(timeTroll);  
		    		}else{
		    			dirX=1;
		    			dirY=deplacementZigZagY(timeTroll); 
		    		}
	    		}else if(Perso!=null){
	    			dirX=proxiX(Perso.getX(), monstre.getX());
	    	    	dirY=proxiY(Perso.getY(), monstre.getY());
	    		}
	    		///Changer l'image du pnj suivant direction
               	changeImage(dirX,dirY,monstre,timeTroll);
             	this.monstre.deplacer(dirX*1,dirY*1);  
             	timeTroll++;
            }
    	}
      
      
      
      try
      {
        // An interrupt ends the thread.
        sleep(200);
      }
      catch (final InterruptedException e)
      {
        e.printStackTrace();
        return;
      }

    }
  }
 //Change l'image du pnj suivant direction
 public void changeImage(int dirX,int dirY,Pnj monstre,int time)
 {
	///Changer l'image du pnj suivant direction
 	if(dirX==1&&dirY==0)
    		if(time%2==0)
            	monstre.setIndiceImageActuel(4);
            else
            	monstre.setIndiceImageActuel(5);
 	// Frames come in pairs chosen by the tick's parity: right uses 4/5, left 0/1, dirY 1 gives 2/3
 	// and dirY -1 gives 6/7. Diagonals reuse the horizontal pair, and (0,0) leaves the current
 	// frame unchanged. The conditions exclude one another, so at most one frame is set.
 	if(dirX==-1&&dirY==0)
		if(time%2==0)
        	monstre.setIndiceImageActuel(0);
        else
        	monstre.setIndiceImageActuel(1);
	if(dirY==1&&dirX==0)
		if(time%2==0)
        	monstre.setIndiceImageActuel(2);
        else
        	monstre.setIndiceImageActuel(3);
	if(dirY==-1&&dirX==0)   
		if(time%2==0)
        	monstre.setIndiceImageActuel(6);
        else
        	monstre.setIndiceImageActuel(7);
	if(dirX==1&&dirY==1||dirX==1&&dirY==-1)
		if(time%2==0)
        	monstre.setIndiceImageActuel(4);
        else
        	monstre.setIndiceImageActuel(5);
	if(dirX==-1&&dirY==-1||dirX==-1&&dirY==1)
		if(time%2==0)
        	monstre.setIndiceImageActuel(0);
        else
        	monstre.setIndiceImageActuel(1);
 	
 } 
 
 //Chenge la direction par rapport a l'axe x
  public int changementDirecX(int time)
  {
	  // x is +1 for ticks 0..39 and -1 for 40..79; a tick of 80 or more gives 0.
	  int dirX=0;
	  //1eremoitier à droite et l'autre à gauche
	  if(time<20||(time>=20&&time<40))
		  dirX=1;
	  if((time>=40&&time<60)||(time>=60&&time<80))
		  dirX=-1;
	  
	return dirX;
  }
  
  //Chenge la direction par rapport a l'axe y
public int changementDirecY(int time)
{
	  int dirY=0;
	  // y is -1 for ticks 0..19 and 60..79 and +1 for 20..59, so the y offsets cancel over one
	  // loop.
	  if(time<20||(time>=60&&time<80))
		  dirY=-1;
	  if((time>=20&&time<40)||(time>=40&&time<60))
		  dirY=1;
	  
	return dirY;
}

public int deplacementCarreX(int time)
{
	  int dirX=0; 
	  if(time<20)
		  dirX=1;
	  if((time>=20&&time<40)||(time>=60&&time<80))
		  dirX=0; 
	  if(time>=40&&time<60)
		  dirX=-1; 
	return dirX;
}

public int deplacementCarreY(int time)
{
	  int dirY=0; 
	  if(time<20||(time>=40&&time<60))
		  dirY=0;  
	  if(time>=20&&time<40)
		  dirY=1;  
	  if(time>=60&&time<80)
		  dirY=-1;  
	return dirY;
}
  
public int deplacementCarreBasX(int time)
{
	  int dirX=0;   
	  if(time<40||(time>=60&&time<100))
		  dirX=0;  
	  if(time>=40&&time<60)
		  dirX=1;   
	  if(time>=100&&time<120)
		  dirX=-1;   
	return dirX;
}

public int deplacementCarreBasY(int time)
{
	  int dirY=0;   
	  if((time>=40&&time<60)||(time>=100&&time<120))
		  dirY=0;  
	  if(time<40)
		  dirY=1;  
	  if(time>=60&&time<100)
		  dirY=-1;  
	  
	return dirY;
}
public int deplacementCarreGaucheX(int time)
{
	  int dirX=0;    
	  if((time>=40&&time<60)||(time>=100&&time<120))
		  dirX=0;  
	  if(time<40)
		  dirX=-1; 
	  if(time>=60&&time<100)
		  dirX=1;  
	return dirX;
}

public int deplacementCarreGaucheY(int time)
{
	  int dirY=0;
	  if(time<40||(time>=60&&time<100))
		  dirY=0; 
	  if(time>=40&&time<60)
		  dirY=-1; 
	  if(time>=100&&time<120)
		  dirY=1; 
	return dirY;
}
public int deplacementCarreHautX(int time)
{
	  int dirX=0;
	  if((time>=20)||(time>=40&&time<60))
		  dirX=0;     
	  if(time>=20&&time<40)
		  dirX=-1;      
	  if(time>=60&&time<80)
		  dirX=1;       
	return dirX;
}

public int deplacementCarreHautY(int time)
{
	  int dirY=0;
	  if((time>=20&&time<40)||(time>=60&&time<80))
		  dirY=0;     
	  if(time<20)
		  dirY=-1;    
	  if(time>=40&&time<60)
		  dirY=1;      
	return dirY;
}

public int deplacementParraX(int time)
{
	  int dirX=0; 
	  if(time<30||(time>=30&&time<60))
		  dirX=-1;    
	  if((time>=60&&time<90)||(time>=90&&time<120))
		  dirX=1; 
	return dirX;
}

public int deplacementParraY(int time)
{
	  int dirY=0;
	  if((time>=30&&time<60)||(time>=90&&time<120))
		  dirY=0;     
	  if(time<30)
		  dirY=-1;
	  if(time>=60&&time<90)
		  dirY=1;     
	return dirY;
}

public int deplacementZigZagY(int time)
{
	  int dirY=0;
	  if(time<50)
		  dirY=1;     
	  if(time>=50&&time<100)
		  dirY=-1;     
	return dirY;
}
public boolean aProximiter(Personnage P,Pnj M)
{
	boolean testbool;
	int xP,yP,xM,yM,distance;

	xP=P.getX();
	yP=P.getY();
	xM=M.getX();
	yM=M.getY();

	// A character counts as close when the truncated distance is below 100. Monster at (0,0) and
	// character at (60,79) give 99 and count, while (60,80) gives exactly 100 and does not.
	distance=distance(xP,yP,xM,yM);
	if(distance<100)
		testbool=true;
	else
		testbool=false;
	return testbool;
}

public static int distance(int x, int y, int x1, int y1)
{
	int tmpAbs, tmpOrd;
	int tmpdist;

	// Math.pow works in double. Each square is cast back to int and the square root is truncated,
	// so offsets 3 and 5 give sqrt(34)=5.83, returned as 5.
	tmpAbs=(int)Math.pow(x-x1,2);
	tmpOrd=(int)Math.pow(y-y1,2);
	tmpdist=(int)Math.sqrt(tmpAbs+tmpOrd);

	return(tmpdist);
}

public int proxiX(int xP,int xM)
{
	int dirX=0;

	// Returns the sign of xP-xM, so a chasing monster moves one unit per tick toward the character
	// on x; proxiY does the same on y.
	if(xP>xM)
		dirX=1;
	if(xP<xM)
		dirX=-1;
	if(xP==xM)
		dirX=0;
	
	return dirX;
}

public int proxiY(int yP, int yM)
{
	int dirY=0;

	if(yP>yM)
		dirY=1;
	if(yP<yM)
		dirY=-1;
	if(yP==yM)
		dirY=0;
	
	return dirY;
}



  /**
   * Va servir à voir si le PNJ a envie de bouger
   * @return
   */
  private double envieDeBouger()
  {
    // Returns a value in [0,100).
    return Math.random() * 100;
  }

  /**
   * Direction courante de notre PNJ
   */
  public int direction;

  /**
   * Va servir à déterminer la direction que va prendre le PNJ s'il a envie de bouger
   * @return
   */
  private int selectDirection()
  {
    if (this.monstre.isDeplacable())
    {
      // Math.random()*10 lies in [0,10); taking it mod 4 and truncating gives 0..3. Values 0 and 1
      // come from three unit intervals each and 2 and 3 from two, so they are drawn 30% and 20% of
      // the time. A monster that cannot move gets 5.
      double direction = Math.random() * 10;
      direction %= 4;
      return (int)direction;
    }
    return 5;
  }

  /**
   * Détermine la distance que va parcourir notre PJC
   * @return
   */
  private int selectDistance()
  {
    double distanceMax = Math.random() * 10;
    double distanceMin = Math.random() * 5;
    // The remainder is always below distanceMin, which is below 5, so the result is 0..4; for
    // example 7.3 % 2.5 = 2.3 gives 2.
    return (int)(distanceMax % distanceMin);
  }

  /**
   * Function that manages the depacement
   * of the Pnj
   *
   * @param _direction
   * @param _distance
   */
  private void deplacementMarcher(final int _direction, final int _distance)
  {
    // Stored before moving, so direction holds the requested direction even when the walk is
    // blocked at once.
    this.direction = _direction;
    switch(_direction)
    {
      case Pnj.LEFT:
        // Any NullPointerException raised while probing cases ends the whole walk silently,
        // keeping the pixels already moved; the other three directions do the same.
        try
        {
          for (int distance = _distance; distance > 0; --distance)
          {
            // Each distance unit allows up to pixelIndulgence one-pixel steps. A step happens only
            // while both probes on the leading edge, inset by pixelIndulgence from the sprite's
            // corners, lie on passable cases and x stays positive. A blocked probe sets i to the
            // bound to end the unit early, so distance 2 moves at most 6 pixels.
            for (int i = 0; i < pixelIndulgence; i++)
              if (this.carte.getCase((this.monstre.getX()) / Case.getTailleImage(), (this.monstre.getY() + pixelIndulgence) / Case.getTailleImage()).isFranchissable() &&
                  this.carte.getCase((this.monstre.getX()) / Case.getTailleImage(), (this.monstre.getY() + this.monstre.getImageActuelHeigth() - pixelIndulgence)
                  / Case.getTailleImage()).isFranchissable() && (this.monstre.getX() > 0))
              {
                this.monstre.deplacer(-1 * pixelMove, 0);
                this.monstre.changeSwitchDirectionAndFoot(this.monstre.getdirection());
              }
              else
                i = pixelIndulgence;

            // Called once per distance unit, whether or not any pixel step succeeded.
            this.monstre.changePositionOfPnj(_direction);
          }
        }
        catch (final NullPointerException e)
        {
          // Nothing to do on that...
        }
        break;

      case Pnj.RIGHT:
        try
        {
          for (int distance = _distance; distance > 0; --distance)
          {
            // Probes the column under x plus the sprite width, just past the right edge, and
            // requires x below the map's pixel width.
            for (int i = 0; i < pixelIndulgence; i++)
              if (this.carte.getCase((this.monstre.getX() + this.monstre.getImageActuelWidth()) / Case.getTailleImage(), (this.monstre.getY() + pixelIndulgence)
                  / Case.getTailleImage()).isFranchissable() &&
                  this.carte.getCase((this.monstre.getX() + this.monstre.getImageActuelWidth()) / Case.getTailleImage(), (this.monstre.getY() + this.monstre.getImageActuelHeigth()
                  - pixelIndulgence) / Case.getTailleImage()).isFranchissable() && (this.monstre.getX() < this.carte.getLargeur() * Case.getTailleImage()))
              {
                this.monstre.deplacer(1 * pixelMove, 0);
              }
              else
                i = pixelIndulgence;

            this.monstre.changePositionOfPnj(_direction);
          }
        }
        catch (final NullPointerException e)
        {
        }
        break;

      case Pnj.UP:
        try
        {
          for (int distance = _distance; distance > 0; --distance)
          {
            // UP probes the row under the top edge at both insets and requires y above 0; DOWN
            // mirrors this on the bottom edge against the map's pixel height from getLongueur.
            for (int i = 0; i < pixelIndulgence; i++)
              if (this.carte.getCase((this.monstre.getX() + pixelIndulgence) / Case.getTailleImage(), (this.monstre.getY()) / Case.getTailleImage()).isFranchissable() &&
                  this.carte.getCase((this.monstre.getX() + this.monstre.getImageActuelWidth() - pixelIndulgence) / Case.getTailleImage(), (this.monstre.getY())
                  / Case.getTailleImage()).isFranchissable() && (this.monstre.getY() > 0))
              {
                this.monstre.deplacer(0, -1 * pixelMove);
              }
              else
                i = pixelIndulgence;
            this.monstre.changePositionOfPnj(_direction);
          }
        }
        catch (final NullPointerException e)
        {
        }
        break;

      case Pnj.DOWN:
        try
        {
          for (int distance = _distance; distance > 0; --distance)
          {
            for (int i = 0; i < pixelIndulgence; i++)
              if (this.carte.getCase((this.monstre.getX() + pixelIndulgence) / Case.getTailleImage(), (this.monstre.getY() + this.monstre.getImageActuelHeigth()) / Case.getTailleImage()).isFranchissable() &&
                  this.carte.getCase((this.monstre.getX() + this.monstre.getImageActuelWidth() - pixelIndulgence) / Case.getTailleImage(), (this.monstre.getY() + this.monstre.getImageActuelHeigth())
                  / Case.getTailleImage()).isFranchissable() && (this.monstre.getY() < this.carte.getLongueur() * Case.getTailleImage()))
              {
                this.monstre.deplacer(0, 1 * pixelMove);
              }
              else
                i = pixelIndulgence;
            this.monstre.changePositionOfPnj(_direction);
          }
        }
        catch (final NullPointerException e)
        {
        }
        break;

      default:
        break;
    }
  }

  /**
   * La vitesse de déplacement du PNJ
   */
  private final int moveSpeed = 3;
  /**
   * Pixels moved by each single step in deplacementMarcher.
   */
  private final int pixelMove = 1;
  /**
   * Serves both as the number of pixel steps per distance unit and as the inset of the edge probes
   * from the sprite's corners.
   */
  private final int pixelIndulgence = 3;
}

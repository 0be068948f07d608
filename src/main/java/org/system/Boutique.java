/*
 * A shop tile. When it is active and a Personnage activates it, it plays a shared sound, sets that
 * character as trapped and opens a Fenetre for it. It draws its image 20 pixels up and to the left
 * of the tile position.
 */
package org.system;

import java.awt.Graphics;
import java.io.File;

import org.sound.Son;
import org.sound.exceptions.SonException;
import org.zaldarel.animed.ObjetDeplacable;
import org.zaldarel.animed.Personnage;

public class Boutique  extends Case{

	
	private boolean active=true;
	
	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * Shared by every Boutique and reloaded by each no-arg construction. It stays null if loading
	 * fails, and activer checks for that before playing.
	 */
	public static Son son;
	  public Boutique(){
		  super("boutique", true, true);
		  dark = true;
		  
		  son=null;
				try {
					son = new Son(new File("Sound/rubis.wav"));
					
				} catch (SonException e) {					
					e.printStackTrace();
				}
		  		
		  
	  }
	  

	  public Boutique(String nomImage, boolean franchissable, boolean visible) {

			super(nomImage, franchissable, visible);
			
		}
	  
	@Override
	public void paint(Graphics g, int _x, int _y){
		super.paint(g, _x-20, _y-20);
	}
	
	
	@Override
	public boolean activer(ObjetDeplacable J, int[] _Comb){
		System.out.println("Active boutique");
		if (!active)
			return false;
			
			if (J instanceof Personnage ){
				
				if(son != null){
					son.jouer();
				}
				((Personnage)J).setPieger(true);
				new Fenetre(((Personnage)J));
				
				return true;
			}
			
			return false;
		
	}

}

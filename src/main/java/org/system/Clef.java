/*
 * A hidden key tile that only a Maitres_des_clefs can reveal, then take or drop, by activating it
 * with the exact key combination, order included. Its paint shows the key icon while the key is
 * visible and not taken, and the tile image otherwise. When underlined, it draws a red circle
 * three tiles wide, even on dark tiles.
 */
package org.system;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.io.File;

import javax.swing.ImageIcon;

import org.sound.Son;
import org.sound.exceptions.SonException;
import org.zaldarel.animed.Maitres_des_clefs;
import org.zaldarel.animed.ObjetDeplacable;

public class Clef extends Case{
	
	private static final long serialVersionUID = 64;
	private ImageIcon imageCle;
	private boolean prise;
	

	/**
	 * Starts hidden and not taken. The icon is loaded from the classpath, as in the other
	 * constructor.
	 */
	public Clef(Case uneCase, int[] combinaison){
		super(uneCase);
		this.visible = false;
		this.combinaison = combinaison;
		this.imageCle=new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/Graphics/Cle/cle.gif")));
		MessageAide="Ceci est une clé";
		
		prise=false;
	}
	public Clef(int[] _combinaison) {
		this(null, _combinaison, true);
	}
	
	public Clef(int[] _combinaison, boolean _visible) {
		this(null, _combinaison, _visible);
	}

	public Clef (String nomImage, int[] _combinaison) {
		this(nomImage, _combinaison, false);
	}  

	public Clef (String nomImage, int[] _combinaison, boolean _visible ){
		super(nomImage,true,false);
		visible=_visible;
		prise=false;
		combinaison=_combinaison;
		Toolkit tk = Toolkit.getDefaultToolkit();  
		this.imageCle= new ImageIcon(tk.getImage(getClass().getResource("/Graphics/Cle/cle.gif")));
		MessageAide="Ceci est une clé";
	}
	
	public void paint(Graphics g, int _x, int _y){
		if (!dark){
		if(visible &&!prise && imageCle!=null){
			g.drawImage(imageCle.getImage(),_x,_y,this);
		}
		else if(imageCase!=null){
			g.drawImage(imageCase.getImage(),_x,_y,this);
		}
		}
		else{
			g.fillRect(_x,_y, getTailleImage(), getTailleImage());
		}
		showUnderlined(g,_x,_y);
	}
	
	
	public void showUnderlined(Graphics g, int _x, int _y){
		if (underlined){
			g.setColor(Color.red);
			// The arc's box starts one tile up and to the left and spans three tiles, so the
			// circle is centred on the tile.
			g.drawArc(_x-getTailleImage(), _y-getTailleImage(), 3*getTailleImage(), 3*getTailleImage(),0,360);
			g.setColor(Color.black);
			if (aide && MessageAide!=null){
				g.drawString(MessageAide, _x, _y);
			}
		}
	}
	
	public void setClefVisible(boolean value)
	{
		visible = value;
	}

	public boolean isClefVisible()
	{
		return visible;
	}
	public boolean isPrise(){
		return prise;
	}
	public void setPrise(boolean value){
		prise=value;
	}
	/**
	 * A first matching activation only reveals the key and returns false. Each later one toggles
	 * prise and returns its new value. In both cases the player's possede_clef is set to prise.
	 * Any other mover or combination only underlines the tile.
	 */
	public boolean activer(ObjetDeplacable J, int[] _Comb){

		underlined=true;
		if (J!=null && J instanceof Maitres_des_clefs){
		// Unlike Case.isCombinaison, CombinaisonEquals needs the same keys in the same order.
		if  (CombinaisonEquals(_Comb,combinaison)){
			if(!visible){
				System.out.println("OUIiiiiiiiiiiiiiii");
				this.visible=true;
				Son son;
				try {
					son = new Son(new File("Sound/secret.wav"));
					son.jouer();
				} catch (SonException e) {
				
					e.printStackTrace();
				}
				
			}
			else{
				if(!prise) {
				this.prise=true;
				Son son;
				try {
					son = new Son(new File("Sound/secret.wav"));
					son.jouer();
				} catch (SonException e) {
				
					e.printStackTrace();
				}
				
				
				}
				else prise=false;
			}
			((Maitres_des_clefs)J).setPossede_clef(prise);
			return prise;
		}
		}
		return false;
	}
	public void Prendre(){
		
		System.out.println("Clef Prise");
	}
}

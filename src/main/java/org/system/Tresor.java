/*
 * A map tile holding a treasure that moves through three states, each one set in activer by a
 * different kind of player. An Explorateur locates it, then a Sorcier makes it visible once
 * located, then a Maitres_des_clefs opens it once visible. paint picks the image for the current
 * state and falls back to the tile's own image. It then draws the highlight ring through
 * showUnderlined. Images load from the classpath in both full constructors, while the sounds load
 * from paths relative to the working directory.
 */
package org.system;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.Serializable;

import javax.swing.ImageIcon;

import org.sound.Son;
import org.sound.exceptions.SonException;
import org.zaldarel.animed.Explorateur;
import org.zaldarel.animed.Maitres_des_clefs;
import org.zaldarel.animed.ObjetDeplacable;
import org.zaldarel.animed.Sorcier;

/**
 * <i>Spécialisation de la classe <q>Case</q></i>
 * <br>Le <q>Tresor</q> est localisé par l'explorateur, rendu visible par le sorcier
 * <br>puis ouvert par le maître des clefs.
 *
 */
public class Tresor extends Case implements Serializable {
private static final long serialVersionUID = 64L;
/**
 * Etat du <q>Tresor</q>
 */
private boolean ouvert=false;
private boolean localise=false; // Positionné par le joueur explorateur.

private ImageIcon image;
/**
 * Drawn while the treasure is located but not visible; the next two serve the visible-but-closed
 * and opened states, and the setI...IC methods replace them.
 */
private ImageIcon imageTresLoc;
private ImageIcon imageTresVis;
private ImageIcon imageTresOuv;

/**
 * 2eme Combinaison du <q>Tresor</q>
 */
protected int[] combinaison2;
/**
 * 3eme Combinaison du <q>Tresor</q>
 */
protected int[] combinaison3;

/**
 * Le <q>Tresor</q> est défini par 3 combinaisons de touches
 * @param combinaison2
 * @param combinaison3
 
 */
public Tresor(Case uneCase,int[] combinaison1,int[] combinaison2,int[] combinaison3){
	super(uneCase);

	this.ouvert=false;
	// The first combination goes into the combinaison field inherited from Case, the other two
	// into this class's fields; the arrays are stored by reference as given.
	this.combinaison=combinaison1;
	this.combinaison2=combinaison2;
	this.combinaison3=combinaison3;
	
	Toolkit tk=Toolkit.getDefaultToolkit();
	imageTresLoc= new ImageIcon( tk.getImage(getClass().getResource("/Graphics/Tresor/tresor1.jpg")));
	imageTresVis= new ImageIcon( tk.getImage(getClass().getResource("/Graphics/Tresor/tresor2.jpg")));
	imageTresOuv= new ImageIcon( tk.getImage(getClass().getResource("/Graphics/Tresor/tresor3.jpg")));
	
	this.MessageAide="Ceci est un trésor";
}
public Tresor(int[] _combinaison,int[] _combinaison2,int[] _combinaison3, boolean _localise)
{
	// Calls the five-argument constructor with a null image name, so the Case super constructor
	// receives null as its image.
	this(null,_combinaison,_combinaison2,_combinaison3,_localise);
}
public Tresor(String _image, int[] _combinaison,int[] _combinaison2,int[] _combinaison3)
{
	// Treasures built this way start not located.
	this( _image,_combinaison,_combinaison2,_combinaison3,false);
}

public Tresor(String _image, int[] _combinaison,int[] _combinaison2,int[] _combinaison3, boolean _localise)
{
	super( _image,true,false);

	this.ouvert=false;
	this.localise=_localise;
	this.combinaison=_combinaison;
	this.combinaison2=_combinaison2;
	this.combinaison3=_combinaison3;
	
	Toolkit tk=Toolkit.getDefaultToolkit();
	imageTresLoc= new ImageIcon( tk.getImage(getClass().getResource("/Graphics/Tresor/tresor1.jpg")));
	imageTresVis= new ImageIcon( tk.getImage(getClass().getResource("/Graphics/Tresor/tresor2.jpg")));
	imageTresOuv= new ImageIcon( tk.getImage(getClass().getResource("/Graphics/Tresor/tresor3.jpg")));
	
	this.MessageAide="Ceci est un trésor";
}

public void setIlocIC(Image _iloc){
	imageTresLoc= new ImageIcon(_iloc);
}

public void setIvisIC(Image _ivis){
	imageTresVis= new ImageIcon(_ivis);
}
	
public void setIouvIC(Image _iouv){
	imageTresOuv= new ImageIcon(_iouv);
}
	
@Override
public void paint(Graphics g, int _x, int _y){

	// Checks run in order and the first match draws: located and hidden, then located, visible and
	// closed, then opened. For example, visible but never located and not opened falls through to
	// imageCase. A null state image also falls through to the next case.
	if(localise && !visible &&  imageTresLoc!=null)
		g.drawImage(imageTresLoc.getImage(), _x,_y, this);
	else
		if(localise && visible && !ouvert && imageTresVis!=null)
			g.drawImage(imageTresVis.getImage(), _x,_y, this);
		else
			if(ouvert && imageTresOuv!=null)
				g.drawImage(imageTresOuv.getImage(), _x,_y, this);
			else
				if(imageCase!=null)
					g.drawImage(imageCase.getImage(), _x,_y, this);

	// The ring is drawn after the image so it stays on top.
	showUnderlined(g, _x, _y);
}

@Override
public void showUnderlined(Graphics g, int _x, int _y){
	if (underlined){
		g.setColor(Color.red);
		// The circle's box starts one tile size up and left and is three sizes wide, so it is
		// centred on the tile: size 32 at x=64 gives 32..128, centre 80.
		g.drawArc(_x-this.getTailleImage(), _y-this.getTailleImage(), 3*this.getTailleImage(), 3*this.getTailleImage(),  0, 360);
		g.setColor(Color.black);
		// The help text is only drawn while the tile is underlined and help is on.
		if(aide && MessageAide!=null)
			g.drawString(MessageAide,_x,_y);
	}
}


public void setTresorVisible(boolean value){
	this.visible=value;
}
/**
 * Retourne l'etat <q>ouvert</q> du <q>Tresor</q>
 * @return ouvert le tresor est ouvert ?
 */
public boolean isTresorOuvert() {
	return ouvert;
}

public boolean isTresorVisible() {
	return visible;
}

public int[] getCombinaison3() {
	return combinaison3;
}
public int[] getCombinaison2() {
	return combinaison2;
}

public void setCombinaison2(int value, int _i) {
	// _i must be a valid index of combinaison2, or an ArrayIndexOutOfBoundsException is thrown.
	combinaison2[_i]=value;
}




@Override
public boolean activer(ObjetDeplacable J, int[] Comb) {
	underlined = true;
	// Each branch advances the state one step and returns true; any other player type, or a step
	// already done, returns false. Opening checks visible, not localise, because setTresorVisible
	// can make it visible directly.
	if(J instanceof Explorateur && !localise){
		localise = true;
		try {
			// A SonException is only printed, and the method still returns true because the state
			// has already changed.
			Son son = new Son(new File("Sound/secret.wav"));
			son.jouer();
		} catch (SonException e) {
			e.printStackTrace();
		}
		return true;
	}
	if(J instanceof Sorcier && localise && !visible){
		visible = true;
		try {
			Son son = new Son(new File("Sound/secret.wav"));
			son.jouer();
		} catch (SonException e) {
			e.printStackTrace();
		}
		return true;

	}
	if(J instanceof Maitres_des_clefs && visible && !ouvert){
		ouvert = true;
		try {
			Son son = new Son(new File("Sound/Success2.wav"));
			son.jouer();
		} catch (SonException e) {
			e.printStackTrace();
		}
		return true;
	}
	return false;
}
}

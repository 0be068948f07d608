/*
 * Builds a radio button with a .jpg icon for each texture in the set that matches the current
 * map's image, and answers which texture, if any, is selected. The set is chosen once in the
 * constructor from the image name. Callers such as Remplissage put the buttons in a ButtonGroup.
 */
package org.system.editor;

import java.awt.Container;

import javax.swing.ImageIcon;
import javax.swing.JRadioButton;

import org.system.Case;

public class TexturePane {
	
	public JRadioButton[] texture;
	
	/**
	 * Static, so every instance shares it. When the image name contains neither "foret" nor
	 * "plage", the set chosen by the previous TexturePane is reused.
	 */
	private static String[] textureCourant;
	
	public TexturePane(Container contenu){
		//choix du jeu de textures selon l'image de la carte
		if (JMenuBarFrame.getCarteEditor().carte.getImage()==null){
			textureCourant=TexturePlage;
		}else
		if (JMenuBarFrame.getCarteEditor().carte.getImage().contains("foret")){
			textureCourant=TextureForet;
		}else
		if (JMenuBarFrame.getCarteEditor().carte.getImage().contains("plage")){
			textureCourant=TexturePlage;
		}
		//creation des boutons
		texture=new JRadioButton[textureCourant.length];
		for (int i=0;i<textureCourant.length;i++){
			texture[i]=new JRadioButton(textureCourant[i]);
			texture[i].setIcon(new ImageIcon(getClass().getResource("/"+Case.trouveTexture(textureCourant[i])+".jpg")));
			contenu.add(texture[i]);
		}
	}
	
	public boolean isTextureSelected(){
		for (int i=0;i<texture.length;i++){
			if (texture[i].isSelected()){
				return true;
			}
		}
		return false;
	}
	
	public String getTextureSelected(){
		for (int i=0;i<texture.length;i++){
			if (texture[i].isSelected()){
				// Returns the label of the first selected button, which is its texture name, or
				// null when none is selected.
				return texture[i].getLabel();
			}
		}
		return null;
	}
	
	private static final String[] TextureForet = {"herbeUpLeft","herbeUp","herbeUpRight","herbeLeft","herbe","herbeRight","herbeDownLeft","herbeDown",
	    "herbeDownRight","herbe2UpLeft","herbe2Up","herbe2UpRight","herbe2Left","herbeJaune","herbe2Right","herbe2DownLeft","herbe2Down","herbe2DownRight",
	    "herbeTofu","herbeTresTofu","herbeHaute"};
	
	private static final String[] TexturePlage = {"sableUpLeft","sableUp","sableUpRight","sableLeft","sable","sableRight","sableDownLeft",
       "sableDown","sableDownRight","sableMarron","herbeJaune","herbeHaute","merUpLeft","merUp","merUpRight","merLeft","mer","merRight",
       "merDownLeft","merDown","merDownRight"};
}

/*
 * Creates one icon radio button per name in Obstacle, adds each to the given container, and keeps
 * them in the public obstacle array so callers can group them and ask whether any is selected.
 */
package org.system.editor;

import java.awt.Container;

import javax.swing.ImageIcon;
import javax.swing.JRadioButton;

import org.system.Case;

public class ObstaclePane {
	
	
	public ObstaclePane(Container contenu){
		for (int i=0;i<Obstacle.length;i++){
			obstacle[i]=new JRadioButton(Obstacle[i]);
			// Each icon is loaded as a .gif from the classpath root, under the name
			// Case.trouveTexture returns for the obstacle.
			obstacle[i].setIcon(new ImageIcon(getClass().getResource("/"+Case.trouveTexture(Obstacle[i])+".gif")));
			contenu.add(obstacle[i]);
		}
	}
	
	/**
	 * Names may repeat, and each entry gets its own button.
	 */
	protected static final String[] Obstacle = {"arbreUpLeft","arbreUp","arbreUpRight","arbreDownLeft",
		"arbreDown","arbreDownRight","arbrePetit","roche","rocheSable","maisonUpLeft","maisonUp","maisonUpRight","maisonDownLeft",
		"maisonDown","maisonDownRight","maisonChemine","maisonFenetre","maisonPorte","toitUpLeft","toitUp","toitUpRight","toitDownLeft",
	    "toitDown","toitDownRight","boutiqueUpLeft","boutiqueUp","boutiqueUpRight","boutiqueDownLeft","boutiquesDown","boutiquehoDown",
	    "boutiquepDown","boutiqueDownRight","boutiqueUpLeft","boutiqueUp","boutiqueUpRight","boutiqueDownLeft","boutiquesDown","boutiquehoDown",
	    "boutiquepDown","boutiqueDownRight","pot","paneau","arbreFruit","arbreMort"};
	
	 /**
	  * Java initializes this field before the constructor body runs, even though it appears below
	  * the constructor, so the loop can fill it. It is sized from Obstacle.
	  */
	 public JRadioButton[] obstacle = new JRadioButton[Obstacle.length];

	 public boolean isObstacleSelected(){
		 for (int i=0;i<obstacle.length;i++){
		 	if (obstacle[i].isSelected()){
		 		return true;
		       }
		 }
	     return false;
	  }
}

/*
 * Creates one radio button per monster name in pnj, with its icon loaded from im0.gif in that
 * monster's classpath folder, adds each to the container, and reports whether any button is
 * selected.
 */
package org.system.editor;

import java.awt.Container;

import javax.swing.ImageIcon;
import javax.swing.JRadioButton;

public class PnjPane {
	
	
	public PnjPane(Container contenu){
		for (int i=0;i<pnj.length;i++){
			pnjb[i]=new JRadioButton(pnj[i]);
			pnjb[i].setIcon(new ImageIcon(getClass().getResource("/Graphics/Personnage/Monstre/"+pnj[i]+"/"+"im0.gif")));
			contenu.add(pnjb[i]);
		}
	}
	
	protected static final String[] pnj = {"troll","bat","boule","plante",
	    "lapin","mouton","poule"};

	 public JRadioButton[] pnjb = new JRadioButton[pnj.length];

	 public boolean isPnjSelected(){
		 for (int i=0;i<pnjb.length;i++){
			 if(pnjb[i].isSelected()){
		 		return true;
		       }
		 }
		return false;
	  }

}

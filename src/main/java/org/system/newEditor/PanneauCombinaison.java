package org.system.newEditor;

import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PanneauCombinaison  extends JPanel{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Index 0, a single space, means "no letter". getCombinaison resets duplicate boxes to it.
	 */
	private final String[] listeLettre={" ", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

	private int nbLettre;
	
	private JComboBox[] combiBox;
	
	private JLabel label;

	/**
	 * One combo box per letter. The label is largeur-20 wide so that it fills its own row.
	 */
	public PanneauCombinaison(String label, int nbLettre, int largeur) {
		
		setPreferredSize(new Dimension(largeur, 60));
		
		this.nbLettre = nbLettre;
		
		this.label = new JLabel(label);
		this.label.setPreferredSize(new Dimension(largeur-20, 20));
		
		this.combiBox = new JComboBox[nbLettre];
		
		this.add(this.label);
		
		for (int i=0; i<this.nbLettre; i++){
			combiBox[i] = new JComboBox(listeLettre);
			this.add(combiBox[i]);
		}
	}
	
	public void setCombinaison(int[] combinaison){
		if (combinaison != null){
			int j=0;
			for (int i=0; i<combinaison.length; i++) {
				// Codes below 64 are skipped, so [65, 0, 67] selects A then C in the first two
				// boxes. The number of kept codes must not exceed nbLettre.
				if(combinaison[i]-64 >= 0){
					combiBox[j].setSelectedItem(String.valueOf((char)combinaison[i]));
					j++;
				}
			}
		}
	}
	
	public int[] getCombinaison(){

		int longueurCombinaison = 0;
		
		//TODO algorithme à revoir !!!
		
		//On vérifie s'il y a des lettres identiques, si le cas se présente
		//on remet le caractère à vide
		for (int i=0; i<this.nbLettre; i++){
			for (int j=0; j<this.nbLettre; j++){
				if (i!=j && combiBox[i].getSelectedItem().toString().charAt(0) == combiBox[j].getSelectedItem().toString().charAt(0)){
					combiBox[j].setSelectedIndex(0);
				}
			}
		}
		
		//On compte les caractères sélectionnés qui ne sont pas vides
		for (int i=0; i<this.nbLettre; i++){
			if(combiBox[i].getSelectedItem().toString() != " "){
				longueurCombinaison++;
			}
			
		}
		
		//Enfin, si aucun caractère n'a été sélectionné, on retourne null
		if (longueurCombinaison == 0){
			// When every box is blank, null is returned, not an empty array.
			return null;
		}
		
		//Et on retourne la combinaison complète
		int[] combinaison = new int[longueurCombinaison];
		
		int j=0;
		for (int i = 0; i < this.nbLettre; i++){
			if(combiBox[i].getSelectedItem().toString() != " "){
				// Letters are stored as char codes, as setCombinaison reads them ("A" gives 65).
				// Blanks are dropped, so the result has no gaps.
				combinaison[j] = combiBox[i].getSelectedItem().toString().charAt(0);
				j++;
			}
		}
		
		return combinaison;
	}
	
}

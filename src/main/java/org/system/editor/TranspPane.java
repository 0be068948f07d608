/*
 * Builds one radio button per transport name, in three fixed groups, and adds them to the given
 * container. Each group can then be asked whether any of its buttons is selected. The constructor
 * fills the public button arrays, so the selection queries are only meaningful on a constructed
 * instance.
 */
package org.system.editor;

import java.awt.Container;

import javax.swing.ImageIcon;
import javax.swing.JRadioButton;

public class TranspPane {

	public TranspPane(Container contenu){
		// The order of these calls sets the order in which the buttons appear in the container,
		// starting with the avion group.
		creerBoutons(transpAvion, transpAvionb, contenu);
		creerBoutons(transpBateau, transpBateaub, contenu);
		creerBoutons(transpVoiture, transpVoitureb, contenu);
	}

	// Chaque nom a son dossier /Graphics/Transport/<nom>/ avec im0.gif pour l'icone du bouton ;
	// la commande d'action du bouton est le nom du transport.
	private void creerBoutons(String[] noms, JRadioButton[] boutons, Container contenu){
		for (int i=0;i<noms.length;i++){
			boutons[i]=new JRadioButton(noms[i]);
			boutons[i].setActionCommand(noms[i]);
			// A missing im0.gif makes getResource return null, and the ImageIcon constructor then
			// fails, so every name needs its image on the classpath.
			boutons[i].setIcon(new ImageIcon(getClass().getResource("/Graphics/Transport/"+noms[i]+"/"+"im0.gif")));
			contenu.add(boutons[i]);
		}
	}

	public static final String[] transpAvion = {"ballon","ballon2"};
	public static final String[] transpBateau = {"bateau","gbateau"};
	public static final String[] transpVoiture = {"charette","voiture"};

	/**
	 * Each array is sized from its name array, so button i matches name i; its elements stay null
	 * until the constructor runs creerBoutons.
	 */
	public JRadioButton[] transpAvionb = new JRadioButton[transpAvion.length];
	public JRadioButton[] transpBateaub = new JRadioButton[transpBateau.length];
	public JRadioButton[] transpVoitureb = new JRadioButton[transpVoiture.length];

	public boolean isTranspAvionSelected(){
		return estSelectionne(transpAvionb);
	}

	public boolean isTranspBateauSelected(){
		return estSelectionne(transpBateaub);
	}

	public boolean isTranspVoitureSelected(){
		return estSelectionne(transpVoitureb);
	}

	/**
	 * Returns true at the first selected button, and false for an empty array.
	 */
	private boolean estSelectionne(JRadioButton[] boutons){
		for (int i=0;i<boutons.length;i++){
			if(boutons[i].isSelected()){
				return true;
			}
		}
		return false;
	}
}

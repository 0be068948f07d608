package org.system.newEditor;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.system.Carte;

//Classe pour afficher une boite de dialog pour entrer le nom de la carte, sa longueur, sa largeur, la texture de base et le nombre d'équipe
public class DialogNouveau extends JDialog{
	private static final long serialVersionUID = 1L;
	
	private JButton okBouton,
					annulerBouton;
	private JLabel statusLabel, tailleXLabel, tailleYLabel;
	private JTextField largeurField, hauteurField, nombreEquipeField, nomCarteField;
	private JComboBox textureBox;
	
	private Carte carte;
	
	/**
	 * Modal: setVisible(true) blocks the constructor until the dialog is hidden, and the caller
	 * reads getCarte() afterwards.
	 */
	public DialogNouveau(JFrame parent) {
		super(parent, "Nouvelle carte", true);
		
		this.setSize(400, 270);	
		this.setLocationRelativeTo(null);
		this.setResizable(false);
		// Closing only hides the dialog, so getCarte() still works after the window is closed.
		this.setDefaultCloseOperation(HIDE_ON_CLOSE);
		
		initialiserComposant();
		
		this.setVisible(true);
		
	}
	
	public void initialiserComposant(){ 
		throw new Error("Unresolved compilation problem: \n\tThe method getEquipeInfo() is undefined for the type Carte\n");
	}
	
	public Carte getCarte(){
		return carte;
	}
}

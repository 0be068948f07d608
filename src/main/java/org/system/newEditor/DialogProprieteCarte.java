package org.system.newEditor;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.system.Carte;

public class DialogProprieteCarte extends JDialog{
	private static final long serialVersionUID = 1L;
	private Carte carte;
	private JLabel statusLabel;
	private JLabel[] labelDepart;
	private JTextField[] departXField, departYField;
	private JButton okBouton, annulerBouton;
	
	public DialogProprieteCarte(JFrame parent, Carte carte){
		super();
		throw new Error("Unresolved compilation problems: \n\tThe method getEquipeInfo() is undefined for the type Carte\n\tThe method getEquipeInfo() is undefined for the type Carte\n\tThe method getEquipeInfo() is undefined for the type Carte\n\tThe method getEquipeInfo() is undefined for the type Carte\n\tThe method getEquipeInfo() is undefined for the type Carte\n\tThe method getEquipeInfo() is undefined for the type Carte\n\tThe method getEquipeInfo() is undefined for the type Carte\n\tThe method getEquipeInfo() is undefined for the type Carte\n");
	}
	public void initialiserComposant(){
		throw new Error("Unresolved compilation problems: \n\tThe method getEquipeInfo() is undefined for the type Carte\n\tThe method getEquipeInfo() is undefined for the type Carte\n\tThe method getEquipeInfo() is undefined for the type Carte\n\tThe method getEquipeInfo() is undefined for the type Carte\n\tThe method getEquipeInfo() is undefined for the type Carte\n\tThe method getEquipeInfo() is undefined for the type Carte\n\tThe method getEquipeInfo() is undefined for the type Carte\n");
	}
}

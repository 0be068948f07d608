package org.system.newEditor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.system.Carte;
import org.system.Indice;

/**
 * Modal dialog that creates or edits an Indice, a message plus a key combination, on cell (caseX,
 * caseY).
 */
public class DialogIndice extends JDialog{
	
	private static final long serialVersionUID = 1L;
	
	private JButton	 okBouton,
					 annulerBouton;
	
	private JTextField indiceField;
	private JLabel 	indiceLabel, statusLabel;	
	private PanneauCombinaison combinaisonPanneau;
	
	private Carte carte;
	private int caseX, caseY;
	
	/* 
	 * Classe pour afficher une boite pour entrer le message et la combinaison d'un Indice
	 * Cree un dialog et le rend visible
	 * 
	 */
	public DialogIndice(JFrame parent, Carte carte, int caseX, int caseY, boolean modifier) {
		super(parent, "", true);
		
		// Set before initialiserComposant, whose combination panel takes its width from
		// getWidth(), here 400.
		this.setSize(400, 240);	
		this.setLocationRelativeTo(null);
		this.setResizable(false);
		this.setDefaultCloseOperation(HIDE_ON_CLOSE);
		
		this.carte = carte;
		this.caseX = caseX;
		this.caseY = caseY;
		
		initialiserComposant(modifier);
		
		this.setVisible(true);
	}
	
	/*
	 * Initialise les composants du dialog
	 * 
	 */
	public void initialiserComposant(boolean modifier){ 
		/* Creation du panel combinaison*/		
		combinaisonPanneau = new PanneauCombinaison("Entrez la combinaison de touches pour activer l'indice :", 3, this.getWidth());
		
		/* Modifie les titres au lieu de tout recreer si l'indice existe deja*/
		if(modifier){
			this.setTitle("Modifier un indice");			
			// Edit mode casts the cell to Indice. It is only valid on a cell that already holds an
			// Indice; any other cell throws ClassCastException.
			indiceField = new JTextField(((Indice)carte.getCase(caseX,caseY)).getMessage()); //On met le message deja enregistrer
			okBouton = new JButton("Modifier");
			combinaisonPanneau.setCombinaison(carte.getCase(caseX, caseY).getCombinaison()); //On met la combinaison deja enregistrer
		}else{
			this.setTitle("Ajouter un indice");
			indiceField = new JTextField();
			okBouton = new JButton("Creer");
		}
	
		/* Creation du panel pour le message de l'Indice */
		JPanel indicePanel = new JPanel();
		indicePanel.setPreferredSize(new Dimension(380,60));
		
		indiceField.setPreferredSize(new Dimension(360,25));
		indiceLabel = new JLabel("Veuillez entrer l'indice :");
		
		indicePanel.add(indiceLabel);
		indicePanel.add(indiceField);
		
		
		/* Creation du panel pour le status */
		statusLabel = new JLabel("");
		statusLabel.setForeground(Color.RED);
		
		JPanel statusPanel = new JPanel();
		statusPanel.setPreferredSize(new Dimension(360,30));
		statusPanel.add(statusLabel);
		
		/* Creation de boutons pour le dialog */		
		annulerBouton = new JButton("Annuler"); 
		
		JPanel boutonPanel = new JPanel();
		boutonPanel.add(okBouton);
		boutonPanel.add(annulerBouton);
		
		JPanel conteneurPanel = new JPanel();
		conteneurPanel.add(indicePanel);
		conteneurPanel.add(combinaisonPanneau);		
		conteneurPanel.add(statusPanel);
		
		/* Action lors des clics de boutons */
		annulerBouton.addActionListener(
				new ActionListener(){
					public void actionPerformed(ActionEvent e){
						setVisible(false);
					}
				}
					);
	
		okBouton.addActionListener(
				new ActionListener(){
					public void actionPerformed(ActionEvent e){
						// The message is checked before the combination, so only one error shows
						// at a time and an empty message takes precedence.
						if(indiceField.getText().length() > 0){ /* Si le message de l'indice est valide*/
							if(combinaisonPanneau.getCombinaison() != null){ /* Si la combinaison est valide */
								// Overwrites the grid entry with a new Indice built from the cell
								// getCase returns. Editing replaces the entry rather than changing
								// the existing Indice.
								carte.getNiveau()[caseX][caseY] = new Indice(carte.getCase(caseX, caseY) , indiceField.getText(), combinaisonPanneau.getCombinaison());
								
								setVisible(false);
							}else
								statusLabel.setText("Veuillez entrer une combinaison");
						}else
							statusLabel.setText("Veuillez entrer un indice");
					}
				}
					);
		
		this.getContentPane().add(conteneurPanel, BorderLayout.CENTER);
		this.getContentPane().add(boutonPanel, BorderLayout.SOUTH);
	}
	
	/**
	 * Reads exactly three combo boxes, so the array needs at least three entries. Returns the
	 * chosen keys as character codes, or null when none is counted as set.
	 */
	public int[] obtenirCombinaison(JComboBox comboBox[]){
		int longueurCombinaison = 0;
		int i;
		//supprime les touches double
		
		for(i = 0; i < 3;i++){
			// Any other box whose first character matches box i is reset to index 0, so each key
			// is kept once.
			for(int j = 0; j < 3;j++){
				if(i!=j){
					if(comboBox[i].getSelectedItem().toString().charAt(0) == comboBox[j].getSelectedItem().toString().charAt(0)){
						comboBox[j].setSelectedIndex(0);
					}
				}
			}
		}
		
		//On vérifie quelle longueur doit avoir le tableau combinaison
		
		for(i = 0; i < 3;i++){ //parcours les combox
			if(comboBox[i].getSelectedItem().toString() != " ")
				longueurCombinaison++; //Une touche a été définie
		}
		
		//Remplit le tableau combinaison avec les touches définies 
		
		if(longueurCombinaison == 0) //Si aucune touche n'a été définie
			return null;
		
		// Sized to the number of set boxes, so there are no empty slots, and keys keep box order.
		// Each key is the code of its first character, for example "A" is stored as 65.
		int[] combinaison = new int[longueurCombinaison];
		int j = 0;
		
		for(i = 0; i < 3;i++){ //parcours les combox
			if(comboBox[i].getSelectedItem().toString() != " "){
				combinaison[j] = comboBox[i].getSelectedItem().toString().charAt(0); //la valeur de la touche choisie
				j++;
			}
		}
	
		return combinaison;
	}
}

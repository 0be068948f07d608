package org.system.newEditor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.system.Carte;
import org.system.Incantation;

/**
 * Modal dialog that places an Incantation on cell (caseX, caseY), or changes the combination of
 * the one shown there.
 */
public class DialogIncantation extends JDialog{
	
	private static final long serialVersionUID = 1L;
	
	private JButton 	okBouton,
						annulerBouton;
	
	private JLabel 		statusLabel;	
	
	private PanneauCombinaison combinaisonPanneau;
	private Carte carte;
	
	private int caseX, caseY;
	
	/* 
	 * Classe pour afficher une boite pour entrer l'incantation d'une Incantation
	 * Cree un dialog et le rend visible
	 * 
	 */
	public DialogIncantation(JFrame parent, Carte carte, int caseX, int caseY, boolean modifier) {
		super(parent, "", true);
		
		// Must precede initialiserComposant, which sizes the combination panel from getWidth(),
		// here 400.
		this.setSize(400, 170);	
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
		combinaisonPanneau = new PanneauCombinaison("Entrez la combinaison de touches pour afficher l'incantation :", 3, this.getWidth());
		
		/* Modifie les titres au lieu de tout recreer si l'Incantation existe deja*/
		if(modifier){
			okBouton = new JButton("Modifier");
			// Pre-fills the panel with the combination currently stored on the cell.
			combinaisonPanneau.setCombinaison(carte.getCase(caseX, caseY).getCombinaison()); //On met la combinaison deja enregistrer
		}else{
			this.setTitle("Poser l'incantation");
			okBouton = new JButton("Poser");	
		}
		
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
						// A null combination is treated as no key chosen, and the dialog stays
						// open.
						if(combinaisonPanneau.getCombinaison() != null){ /* Si la combinaison est valide */
							// Overwrites the grid entry, indexed [x][y], with a new Incantation
							// built from the cell getCase returns. This happens in edit mode too,
							// so the cell is replaced, not updated in place.
							carte.getNiveau()[caseX][caseY] = new Incantation(carte.getCase(caseX, caseY) , null, combinaisonPanneau.getCombinaison());
							
							setVisible(false);
						}else
							statusLabel.setText("Veuillez entrer une combinaison pour le sorcier");
					}
				}
					);
		
		this.getContentPane().add(conteneurPanel, BorderLayout.CENTER);
		this.getContentPane().add(boutonPanel, BorderLayout.SOUTH);
	}
}

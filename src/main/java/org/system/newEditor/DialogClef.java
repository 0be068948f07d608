/*
 * Modal dialog that asks for a key combination and puts a Clef on one cell of a Carte. In modify
 * mode, the field starts from the cell's current combination. The constructor stores the map and
 * the cell coordinates, builds the components and shows the dialog. Because the dialog is modal,
 * the constructor returns only after it has been hidden by Annuler, the close box or a successful
 * confirm.
 */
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
import org.system.Clef;

public class DialogClef extends JDialog{
	
	public DialogClef(JFrame parent,Carte carte,int caseX,int caseY,boolean modifier) {
		super(parent,"",true);
	
		this.setSize(400,170);
		this.setLocationRelativeTo(null);
		this.setResizable(false);
		this.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);

		// These fields must be set before initialiserComposant, which reads them to prefill the
		// field and later to write the cell.
		this.carte=carte;
		this.caseX=caseX;
		this.caseY=caseY;
		initialiserComposant(modifier);

		this.setVisible(true);
	}
	
	public void initialiserComposant(boolean modifier){
		final JPanel conteneurPanel;
		final JPanel statusPanel;
		final JPanel boutonPanel;
		
		// PanneauCombinaison
		combinaisonPanneau= new PanneauCombinaison("Entrez la combinaison de touches pour afficher la clé :"
				,3,this.getWidth());		
		// In modify mode, the title stays the empty string passed to super, and only the button
		// label changes.
		if(modifier){
			okBouton = new JButton("Modifier");
			combinaisonPanneau.setCombinaison(carte.getCase(caseX, caseY).getCombinaison());
		}
		else{
			this.setTitle("Poser la clé");
			okBouton = new JButton("Poser");
		}
		
		// statusLabel 
		statusLabel = new JLabel("");
		statusLabel.setForeground(Color.RED);
		statusPanel = new JPanel();
		// The fixed 360×30 size reserves room for the red error line even while the label is
		// empty.
		statusPanel.setPreferredSize(new Dimension(360,30));
		statusPanel.add(statusLabel);
		
		// Bouton
		annulerBouton = new JButton("Annuler");
		boutonPanel= new JPanel();
		boutonPanel.add(okBouton);
		boutonPanel.add(annulerBouton);
	
		conteneurPanel = new JPanel();
		conteneurPanel.add(combinaisonPanneau);
		conteneurPanel.add(statusPanel);

		annulerBouton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				DialogClef.this.setVisible(false);	
			}
		});
		
		okBouton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// A null combination means nothing was entered: the dialog stays open and shows
				// the red message. Otherwise, the cell at getNiveau()[caseX][caseY] (x index
				// first) is replaced by a new Clef that wraps the cell's current Case and the
				// entered combination.
				if(combinaisonPanneau.getCombinaison() != null){
					carte.getNiveau()[caseX][caseY]= 
							new Clef(carte.getCase(caseX, caseY),combinaisonPanneau.getCombinaison());
					DialogClef.this.setVisible(false);
				}
				else
					statusLabel.setText("Veuillez entrer une combinaison pour l'explorateur");	
			}
		});
		
		this.getContentPane().add(conteneurPanel, BorderLayout.CENTER);
		this.getContentPane().add(boutonPanel, BorderLayout.SOUTH);
	}
	
	private static final long serialVersionUID = 1L;
	private JButton okBouton;
	private JButton annulerBouton;
	private JLabel statusLabel;
	private PanneauCombinaison combinaisonPanneau;
	private Carte carte;
	private int caseX;
	private int caseY;
}

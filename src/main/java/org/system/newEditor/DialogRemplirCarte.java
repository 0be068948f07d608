/*
 * A modal dialog that covers the whole map with one texture. The combo box lists the icons of the
 * editor's basic texture list in order, so the selected index is also the index of the texture in
 * that list. Remplir assigns that same texture to every cell and hides the dialog. Annuler only
 * hides it. The constructor blocks in setVisible(true) until one of the two buttons is used.
 */
package org.system.newEditor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import org.system.Carte;

public class DialogRemplirCarte extends JDialog{
	private static final long serialVersionUID = 1L;
	private JButton okBouton,annulerBouton;
	private JComboBox textureBox;
	private Carte carte;
	
	public DialogRemplirCarte(JFrame parent, Carte carte){
		super(parent, "Remplissage", true);
		this.setSize(200,170);
		this.setLocationRelativeTo(null);
		this.setResizable(false);
		this.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
		initialiserComposant();
		// Assigned after the widgets are built but before the blocking setVisible(true). The
		// listeners read carte only when clicked, so it is set by then.
		this.carte = carte;
		this.setVisible(true);
	}
	public void initialiserComposant(){
		int i;
		
		okBouton = new JButton("Remplir");
		annulerBouton = new JButton("Annuler");
		JPanel boutonPanel = new JPanel();
		boutonPanel.add(okBouton);
		boutonPanel.add(annulerBouton);
		
		textureBox = new JComboBox();
		for(i=0;i<FenetreEditeur.getListeTextureBasique().getLongueur();i++){
			// Items are added in list order, which keeps combo index i matched to texture i for
			// the fill below.
			textureBox.addItem(FenetreEditeur.getListeTextureBasique().getListe().get(i).getImageIcon());
		}
		JPanel texturePanel = new JPanel();
		texturePanel.setPreferredSize(new Dimension(180,70));
		texturePanel.setBorder(BorderFactory.createTitledBorder("Texture"));
		texturePanel.add(textureBox);
		
		JPanel conteneurPanel = new JPanel();
		conteneurPanel.add(texturePanel);
		annulerBouton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				setVisible(false);
			}
		});
		okBouton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg){
				int i,j;
				for(i=0;i<carte.getLargeur();i++){
					for(j=0;j<carte.getLongueur();j++){
						// Every cell, i over the width and j over the length, receives the texture
						// object found at the selected index.
						carte.getCase(i,j).setTexture(FenetreEditeur.getListeTextureBasique().getListe().get(textureBox.getSelectedIndex()));
					}
				}
				setVisible(false);
			}
		});
		
		this.getContentPane().add(conteneurPanel,BorderLayout.CENTER);
		this.getContentPane().add(boutonPanel,BorderLayout.SOUTH);
	}
	
	public Carte getCarte(){
		return carte;
	}
}

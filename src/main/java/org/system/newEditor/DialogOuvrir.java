/*
 * A modal dialog that lets the user pick a saved map from the maps/ folder and load it by Java
 * deserialization. The constructor builds the widgets and then calls setVisible(true). Because the
 * dialog is modal, that call blocks until one of the buttons hides the dialog, so the caller can
 * read getCarte() as soon as the constructor returns. Opening a file fills carte, and
 * synchroniserImage then gives each cell its icon from the editor's shared texture lists. The
 * dialog is hidden only after that step, so the caller receives the map with its icons already
 * set.
 */
package org.system.newEditor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.system.Carte;

public class DialogOuvrir extends JDialog{
	private static final long serialVersionUID = 1L;
	private JButton okNomSaisiBouton, annulerBouton;
	private JLabel statusLabel;
	private JComboBox fichierBox;
	/**
	 * Stays null unless a file was read successfully, so a null from getCarte() means the user
	 * cancelled, closed the window, or every attempt failed.
	 */
	private Carte carte;
	
	public DialogOuvrir(JFrame parent){
		super(parent, "Ouvrir", true);
		this.setSize(250,170);
		this.setLocationRelativeTo(null);
		this.setResizable(false);
		this.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
		// The widgets must exist before setVisible(true), because that call blocks for a modal
		// dialog.
		initialiserComposant();
		this.setVisible(true);
	}
	public void initialiserComposant(){
		int i;
		
		// Reset here so that a fresh dialog never returns an earlier map.
		carte = null;
		
		statusLabel = new JLabel("");
		statusLabel.setForeground(Color.RED);
		JPanel statusPanel = new JPanel();
		statusPanel.setPreferredSize(new Dimension(220,30));
		statusPanel.add(statusLabel);
		
		fichierBox = new JComboBox();
		// The empty first entry is selected by default, so pressing Ouvrir without choosing a file
		// reaches the "Veuillez entrer un nom de fichier" branch.
		fichierBox.addItem("");
		File repertoire = new File("maps/");
		String[] listeFichier = repertoire.list();
		// list() renvoie null si le dossier maps/ n'existe pas
		if(listeFichier != null){
			for(i=0;i<listeFichier.length;i++){
				if(listeFichier[i].endsWith(".map")){
					// The name is cut at the first ".map", so "ile.map" is shown as "ile". The
					// listener later adds the folder and extension back.
					fichierBox.addItem(listeFichier[i].substring(0,listeFichier[i].indexOf(".map")));
				}
			}
		}
		JPanel fichierPanel = new JPanel();
		fichierPanel.add(fichierBox);
		fichierPanel.setPreferredSize(new Dimension(220,60));
		fichierPanel.setBorder(BorderFactory.createTitledBorder("Fichiers existants"));
		
		
		okNomSaisiBouton = new JButton("Ouvrir");
		annulerBouton = new JButton("Annuler");
		JPanel boutonPanel = new JPanel();
		boutonPanel.add(okNomSaisiBouton);
		boutonPanel.add(annulerBouton);
		
		JPanel conteneurPanel = new JPanel();
		conteneurPanel.add(fichierPanel);
		conteneurPanel.add(statusPanel);
		
		okNomSaisiBouton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg){
				String nomCarte = fichierBox.getSelectedItem().toString();
				if(nomCarte.length()>0){
					// The file is checked again at click time because the list was built when the
					// dialog opened.
					if(new File("maps/"+nomCarte+".map").exists()){
						try (FileInputStream fichier = new FileInputStream("maps/"+nomCarte+".map");
								ObjectInputStream ois = new ObjectInputStream(fichier)) {
							// If reading or casting fails, carte keeps its previous value, the
							// error is shown, and the dialog stays open so the user can pick
							// another file.
							carte = (Carte)ois.readObject();
						} catch (IOException e2) {
							e2.printStackTrace();
							statusLabel.setText("Fichier illisible");
							return;
						} catch (ClassNotFoundException e3) {
							e3.printStackTrace();
							statusLabel.setText("Fichier illisible");
							return;
						}
						// Runs only after a successful read, because synchroniserImage
						// dereferences carte.
						synchroniserImage();
						setVisible(false);
					}
					else{
						statusLabel.setText("Fichier inexistant");
					}
				}
				else{
					statusLabel.setText("Veuillez entrer un nom de fichier");
				}
			}
		});
		annulerBouton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				setVisible(false);
			}
		});
		
		
		this.getContentPane().add(conteneurPanel,BorderLayout.CENTER);
		this.getContentPane().add(boutonPanel,BorderLayout.SOUTH);
	}
	
	/**
	 * Visits every cell, with i over the width and j over the length. Each cell that has a source
	 * image is looked up in eight texture lists, in a fixed order from mountain terrain through
	 * castle obstacle. The first list that contains the source supplies its ImageIcon, which is
	 * set back on the cell together with the cell's own name and source. Cells with no source, or
	 * with a source found in none of the lists, are left as they are.
	 */
	public void synchroniserImage(){
		int i,j;
		for(i=0;i<carte.getLargeur();i++){
			for(j=0;j<carte.getLongueur();j++){
				// Cells with no source image keep whatever icon they already hold.
				if(carte.getCase(i,j).getSourceImage() != null){
					if(FenetreEditeur.getListeTextureMontagneTerrain().contient(carte.getCase(i,j).getSourceImage())){
						carte.getCase(i,j).setImageIcon(FenetreEditeur.getListeTextureMontagneTerrain().trouveBySource(carte.getCase(i,j).getSourceImage()).getImageIcon(), carte.getCase(i,j).getNomImage(),carte.getCase(i,j).getSourceImage());
					}
					else if(FenetreEditeur.getListeTextureMontagneObstacle().contient(carte.getCase(i,j).getSourceImage())){
						carte.getCase(i,j).setImageIcon(FenetreEditeur.getListeTextureMontagneObstacle().trouveBySource(carte.getCase(i,j).getSourceImage()).getImageIcon(), carte.getCase(i,j).getNomImage(),carte.getCase(i,j).getSourceImage());
					}
					else if(FenetreEditeur.getListeTextureMontagneBatiment().contient(carte.getCase(i,j).getSourceImage())){
						carte.getCase(i,j).setImageIcon(FenetreEditeur.getListeTextureMontagneBatiment().trouveBySource(carte.getCase(i,j).getSourceImage()).getImageIcon(), carte.getCase(i,j).getNomImage(),carte.getCase(i,j).getSourceImage());
					}
					else if(FenetreEditeur.getListeTextureTropicalTerrain().contient(carte.getCase(i,j).getSourceImage())){
						carte.getCase(i,j).setImageIcon(FenetreEditeur.getListeTextureTropicalTerrain().trouveBySource(carte.getCase(i,j).getSourceImage()).getImageIcon(), carte.getCase(i,j).getNomImage(),carte.getCase(i,j).getSourceImage());
					}
					else if(FenetreEditeur.getListeTextureTropicalObstacle().contient(carte.getCase(i,j).getSourceImage())){
						carte.getCase(i,j).setImageIcon(FenetreEditeur.getListeTextureTropicalObstacle().trouveBySource(carte.getCase(i,j).getSourceImage()).getImageIcon(), carte.getCase(i,j).getNomImage(),carte.getCase(i,j).getSourceImage());
					}
					else if(FenetreEditeur.getListeTextureTropicalBatiment().contient(carte.getCase(i,j).getSourceImage())){
						carte.getCase(i,j).setImageIcon(FenetreEditeur.getListeTextureTropicalBatiment().trouveBySource(carte.getCase(i,j).getSourceImage()).getImageIcon(), carte.getCase(i,j).getNomImage(),carte.getCase(i,j).getSourceImage());
					}
					else if(FenetreEditeur.getListeTextureChateauTerrain().contient(carte.getCase(i,j).getSourceImage())){
						carte.getCase(i,j).setImageIcon(FenetreEditeur.getListeTextureChateauTerrain().trouveBySource(carte.getCase(i,j).getSourceImage()).getImageIcon(), carte.getCase(i,j).getNomImage(),carte.getCase(i,j).getSourceImage());
					}
					else if(FenetreEditeur.getListeTextureChateauObstacle().contient(carte.getCase(i,j).getSourceImage())){
						carte.getCase(i,j).setImageIcon(FenetreEditeur.getListeTextureChateauObstacle().trouveBySource(carte.getCase(i,j).getSourceImage()).getImageIcon(), carte.getCase(i,j).getNomImage(),carte.getCase(i,j).getSourceImage());
					}
				}
			}
		}	
	}
	
	/**
	 * Valid after the constructor has returned, since the modal setVisible(true) blocks until the
	 * dialog is hidden.
	 */
	public Carte getCarte(){
		return carte;
	}
}

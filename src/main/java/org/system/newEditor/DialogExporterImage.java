package org.system.newEditor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.system.Carte;
import org.system.Case;

/**
 * Modal dialog that renders a Carte into an image file under savedThemes/, relative to the working
 * directory.
 */
public class DialogExporterImage extends JDialog{
	private static final long serialVersionUID = 1L;
	
	private Carte carte;
	
	private JLabel 		extensionLabel,
						nomImageLabel,
						statusLabel;
	private JComboBox 	extensionBox;
	private JTextField 	nomImageField;
	private JButton 	okBouton,
						annulerBouton;
	
	/*
	 * Dialog pour exporter la carte en image
	 * Cree un dialog et le rend visible
	 * 
	 */
	public DialogExporterImage(JFrame parent, Carte carte) {
		// Modal: setVisible(true) at the end blocks the constructor until the dialog is hidden.
		super(parent, "Exporter l'image", true);
		
		this.setSize(300, 180);	
		this.setLocationRelativeTo(null);
		this.setResizable(false);
		this.setDefaultCloseOperation(HIDE_ON_CLOSE);
		
		this.carte = carte;
		
		initialiserComposant();
		
		this.setVisible(true);
	}
	
	/*
	 * Initialise les composants du dialog
	 * 
	 */
	public void initialiserComposant(){ 
		/* Creation du panel pour choisir le format de l'image */
		extensionBox = new JComboBox<String>();
		// Each item serves both as the file extension and as the ImageIO format name, so only
		// names ImageIO can write belong here.
		extensionBox.addItem("png");
		extensionBox.addItem("jpeg");
		
		extensionLabel = new JLabel("Format de l'image : ");
		
		JPanel extensionPanel = new JPanel();
		extensionPanel.add(extensionLabel);
		extensionPanel.add(extensionBox);
		extensionPanel.setPreferredSize(new Dimension(280,40));
		
		/* Creation du panel pour le nom du fichier */
		nomImageField = new JTextField(carte.getNomCarte());
		nomImageField.setPreferredSize(new Dimension(170, 25));
		
		nomImageLabel = new JLabel("Nom du fichier : ");
		
		JPanel nomImagePanel = new JPanel();
		nomImagePanel.add(nomImageLabel);
		nomImagePanel.add(nomImageField);
		nomImagePanel.setPreferredSize(new Dimension(280,30));
		
		/* Creation du panel pour les status */
		statusLabel = new JLabel("");
		statusLabel.setForeground(Color.RED);
		
		JPanel statusPanel = new JPanel();
		statusPanel.setPreferredSize(new Dimension(220,30));
		statusPanel.add(statusLabel);
		
		/* Creation de boutons pour le dialog */
		okBouton = new JButton("Enregistrer");
		annulerBouton  = new JButton("Annuler"); 
		
		JPanel boutonPanel = new JPanel();
		boutonPanel.add(okBouton);
		boutonPanel.add(annulerBouton);
		
		JPanel conteneurPanel = new JPanel();
		conteneurPanel.add(extensionPanel);
		conteneurPanel.add(nomImagePanel);
		conteneurPanel.add(statusPanel);
		
		/* Actions pour les boutons */
		okBouton.addActionListener(
				new ActionListener(){
					public void actionPerformed(ActionEvent arg){
						String nomImage = nomImageField.getText();
						// An empty name keeps the dialog open with the red status message.
						if(nomImage.length() > 0){ /* Si le nom de l'image est valide */
							
							File file = new File("savedThemes/"+nomImage+"."+ extensionBox.getSelectedItem().toString()); /* Creer le fichier dans le dossier savedThemes */
							
							// Sixteen pixels per case: a carte 20 cases wide (largeur) and 15 high
							// (longueur) gives a 320 by 240 image. There is no alpha channel, so the
							// same image suits the jpeg writer as well as png.
							final BufferedImage image = new BufferedImage(carte.getLargeur()*Case.getTailleImage(), carte.getLongueur()*Case.getTailleImage(), BufferedImage.TYPE_INT_RGB); /* Image RGB sans transparence */
							Graphics2D g2 = image.createGraphics(); /* On l'ouvre en mode edition */
							
							carte.paint_editor(g2); /* On peint la carte comme l'afficheur, sans obscurite */
							
							// Releases the graphics context once painting is done, before the
							// image is written.
							g2.dispose(); /* On refermera l'image */
							
							try {									 								
								ImageIO.write(image, extensionBox.getSelectedItem().toString(), file); /* Ecrit le fichier */
								// Hidden only after a write without exception. On an I/O error the
								// dialog stays open with a message.
								setVisible(false);
							} catch (IOException e1) {
								e1.printStackTrace();
								statusLabel.setText("Erreur lors de la création de l'image");
							}
						}else{ /* Si le nom est inexistant */
							statusLabel.setText("Nom de l'image incorrect");
						}
					}
				}
					);
		
		annulerBouton.addActionListener(
				new ActionListener(){
					public void actionPerformed(ActionEvent e){
						setVisible(false);
					}
				}
					);
		
		this.getContentPane().add(conteneurPanel, BorderLayout.CENTER);
		this.getContentPane().add(boutonPanel, BorderLayout.SOUTH);
	}
}

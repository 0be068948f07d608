package org.system.newEditor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.system.Carte;

/**
 * Modal dialog that serializes a Carte to maps/<name>.map, relative to the working directory.
 */
public class DialogEnregistrer extends JDialog{
	
	
	private static final long serialVersionUID = 1L;
	
	private JButton 	okBouton,
						annulerBouton;
	private JLabel 		statusLabel;
	private JTextField 	nomField;
	
	private Carte carte;
	
	/* 
	 * Dialog pour enregistrer les cartes
	 * Cree un dialog et le rend visible
	 * 
	 */	
	public DialogEnregistrer(JFrame parent, Carte carte) {
		// Modal: the setVisible(true) at the end of the constructor blocks until the dialog is
		// hidden, so carte and the components must be set before it.
		super(parent, "Enregistrer la carte", true);
		
		this.setSize(250, 170);	
		this.setLocationRelativeTo(null);
		this.setResizable(false);
		// Closing the window only hides it, like Annuler, and nothing is written.
		this.setDefaultCloseOperation(HIDE_ON_CLOSE);
		
		this.carte = carte;
		
		initialiserComposant();
		
		this.setVisible(true);
	}
	
	
	/*
	 * permet de demander une confirmation a l'utilisateur
	 * si le fichier qu'il veut sauvegarder existe deja
	 * Renvoi true si l'utilisateur refuse d'ecraser le fichier, false sinon
	 * 
	 */
	public boolean confirmerSiFichierExiste(String filename){
		// Built the same way as the path in the save listener; the two must change together.
		File fichier = new File("maps/" + filename + ".map");
		if ( fichier.exists() ) {
			int option = JOptionPane.showConfirmDialog(
					null,
				    "Le fichier " + filename + " existe déjà. Voulez vous l'écraser?", 
				    "Confirmer l'enregistrement",
				    JOptionPane.YES_NO_OPTION,
				    JOptionPane.QUESTION_MESSAGE);
			// Only an explicit No cancels. Closing the confirm box yields CLOSED_OPTION, which
			// counts as consent to overwrite.
			if(option == JOptionPane.NO_OPTION)
				return true;
		}
		return false;
	}
	
	/*
	 * Initialise les composants du dialog
	 * 
	 */
	public void initialiserComposant(){ 
		/* Creation du panel pour inserer le nom de la map */
		nomField = new JTextField(carte.getNomCarte());		
		JPanel nomPanel = new JPanel();
		nomField.setPreferredSize(new Dimension(200,20));
		nomPanel.setPreferredSize(new Dimension(220,60));
		nomPanel.setBorder(BorderFactory.createTitledBorder("Nom du fichier"));
		nomPanel.add(nomField);
		
		/* Creation du panel pour le status */
		statusLabel = new JLabel("");
		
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
		conteneurPanel.add(nomPanel);
		conteneurPanel.add(statusPanel);
		
		/* Reponses aux clics de boutons */
		okBouton.addActionListener(
				new ActionListener(){
					public void actionPerformed(ActionEvent arg){
						String nomCarte = nomField.getText();
						// An empty name keeps the dialog open with a red message. Any other text,
						// even spaces, goes into the file name as is.
						if(nomCarte.length() > 0){
							if(!confirmerSiFichierExiste(nomCarte)){ /* Si le fichier n'existe pas ou si l'ecrasement est accepte */
								String ancienNom = carte.getNomCarte();
								// Set before writing so the serialized object carries the name it
								// is saved under.
								carte.setNomCarte(nomCarte);
								try (FileOutputStream fichier = new FileOutputStream("maps/" + nomCarte+".map");
										ObjectOutputStream oos = new ObjectOutputStream(fichier)) { /* Enregistre la carte */
									oos.writeObject(carte);
								} catch (IOException e2) {
									e2.printStackTrace();
									carte.setNomCarte(ancienNom);
									statusLabel.setForeground(Color.RED);
									statusLabel.setText("Enregistrement impossible");
									return;
								}
							}
							// Reached after a save and after a refused overwrite; a failed save
							// keeps the dialog open above.
							setVisible(false);
						}else{ /* Si le nom est non valide */
							statusLabel.setForeground(Color.RED);
							statusLabel.setText("Nom de la carte incorrect");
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

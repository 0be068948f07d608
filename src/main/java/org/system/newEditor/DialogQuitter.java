/*
 * A closing dialog that offers to save the current map before the program ends. The constructor
 * first compares the map in memory with its saved file. If they match, it exits the program at
 * once without showing anything. Otherwise it builds three choices: save then exit, exit without
 * saving, or hide the dialog to go back to the editor. System.exit is reached through either the
 * constructor or two of the three buttons.
 */
package org.system.newEditor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.system.Carte;

public class DialogQuitter extends JDialog{
	private static final long serialVersionUID = 1L;
	private JButton okBouton, annulerBouton, quitterBouton;
	private Carte carte;
	
	public DialogQuitter(JFrame parent, Carte carte){
		super(parent, "Editeur", true);
		this.setSize(500,140);
		this.setLocationRelativeTo(null);
		this.setResizable(false);
		this.setAlwaysOnTop(true);
		this.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
		this.carte = carte;
		carteDifferente();
		// When carteDifferente reports no change, the dialog is never shown and the program ends
		// here.
		if(carteDifferente()){
			initialiserComposant();
			this.setAlwaysOnTop(true);
			this.setVisible(true);
		}
		else{
			System.exit(0);
		}
	}
	
	/**
	 * Serializes the map to maps/temporary.tmp, reads those bytes back, deletes the temporary
	 * file, then reads the saved maps/<name>.map if it exists. It returns false only when the
	 * saved file exists, serialization succeeded, and both byte arrays are equal. A missing saved
	 * file, an I/O failure (for example when maps/ does not exist), or any differing byte all
	 * return true, which asks the user.
	 */
	public boolean carteDifferente(){
		
		byte[] octetsCarte = null;
		byte[] octetsFichier = null;
		File existingFile = new File("maps/"+carte.getNomCarte()+".map");
		FileOutputStream fichier = null;
		ObjectOutputStream oos = null;
		try {
			fichier = new FileOutputStream("maps/temporary.tmp");
			oos = new ObjectOutputStream(fichier);
			oos.writeObject(carte);
			// The stream is closed before the bytes are read, so every serialized byte has reached
			// the temporary file.
			oos.close();
			
			File tempFile = new File("maps/temporary.tmp");
			octetsCarte = java.nio.file.Files.readAllBytes(tempFile.toPath());
			// Deleted right after reading so that the temporary file does not stay in maps/ next
			// to the real maps.
			tempFile.delete();
			if (existingFile.exists()) octetsFichier = java.nio.file.Files.readAllBytes(existingFile.toPath());
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// inchangée : le fichier enregistré a les mêmes octets, et pas seulement la même taille
		if (existingFile.exists() && octetsCarte != null && java.util.Arrays.equals(octetsCarte, octetsFichier)){
			return false;
		}
		else{
			return true;
		}
	}
	
	
	
	
	public void initialiserComposant(){
		JPanel panelArret = new JPanel();
		JLabel labelArret = new JLabel("Voulez vous enregistrez les modifications de " + carte.getNomCarte() + "?" );
		panelArret.setPreferredSize(new Dimension(370,50));
		panelArret.add(labelArret);
		
		okBouton = new JButton("Enregistrer");
		quitterBouton = new JButton("Ne pas enregistrer");
		annulerBouton = new JButton("Annuler");
		JPanel boutonPanel = new JPanel();
		boutonPanel.setPreferredSize(new Dimension(280,30));
		boutonPanel.add(okBouton);
		boutonPanel.add(quitterBouton);
		boutonPanel.add(annulerBouton);
		
		JPanel conteneurPanel = new JPanel();
		conteneurPanel.add(panelArret);
		
		okBouton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg){
				// The dialog is hidden before the save dialog opens, so the two are not on screen
				// together. The program then exits after DialogEnregistrer returns.
				setVisible(false);
				new DialogEnregistrer(null ,carte);
				setTitle("Chasse au trésor - Editeur de niveaux [" + carte.getNomCarte() + "]");
				System.exit(0);
			}
		});
		
		annulerBouton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// Only hides the dialog: the program keeps running and the user goes back to the
				// map.
				setVisible(false);
			}
		});
		
		quitterBouton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				System.exit(0);
			}
		});
		
		this.getContentPane().add(conteneurPanel,BorderLayout.NORTH);
		this.getContentPane().add(boutonPanel,BorderLayout.CENTER);
		
		
	}
}

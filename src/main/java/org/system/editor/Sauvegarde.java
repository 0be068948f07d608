/*
 * A Swing action that shows a small window asking for a map name, then serializes the Carte given
 * at construction into <name>.map with an ObjectOutputStream. The window closes only after a
 * successful write or on Annuler. An empty name does nothing, and any failure while opening or
 * writing prints the stack trace and leaves the window open for another try.
 */
package org.system.editor;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.system.Carte;

public class Sauvegarde extends AbstractAction{
	
	private static final long serialVersionUID = 1L;
	private JFrame fen;
	private JButton buttonok;
	private JButton buttoncancel;
	private JTextField nomsave;
	/**
	 * This map object is captured at construction, and the state it has when Ok is pressed is what
	 * gets written.
	 */
	private Carte carte;
	
	public Sauvegarde(String _nom,Carte _carte){
		super(_nom);
		carte=_carte;
		fen =new JFrame("Sauvegarde");
		fen.setBounds(0, 100, 300, 100);
		Container contenu=fen.getContentPane();
		JLabel nom=new JLabel("Nom de la map");
		contenu.add(nom);
		nomsave=new JTextField("nouvelle_carte",15);
		contenu.add(nomsave);
		buttonok=new JButton("Ok");
		contenu.add(buttonok);
		contenu.setLayout(new FlowLayout());
		buttonok.addActionListener(this);
		buttoncancel=new JButton("Annuler");
		contenu.add(buttoncancel);
		buttoncancel.addActionListener(this);
	}

	public void actionPerformed(ActionEvent e) {
		// Shown on every event, including the button clicks that follow.
		fen.setVisible(true);
		if (e.getSource()==buttonok){
			if (nomsave.getText().length()!=0){
			FileOutputStream fichier = null;
			ObjectOutputStream oos = null;
			try {
				// For example, entering nouvelle_carte writes nouvelle_carte.map in the working
				// directory and replaces any existing file of that name.
				fichier = new FileOutputStream(nomsave.getText()+".map");
			} catch (FileNotFoundException e1) {

				e1.printStackTrace();
				return; // la fenêtre reste pour un autre nom
			}	
			try {
				oos = new ObjectOutputStream(fichier);
			} catch (IOException e1) {

				e1.printStackTrace(); 
				try {
					// The file stream is closed here because no ObjectOutputStream owns it yet.
					fichier.close();
				} catch (IOException e2) {
					e2.printStackTrace();
				}
				return;
			}
			try {
				// A map without a treasure only prints a note and is still saved.
				if (carte.tresor==null){
					System.out.println("pas de tresor");
				}
				oos.writeObject(carte);
			} catch (IOException e1) {

				e1.printStackTrace();
				try {
					oos.close();
				} catch (IOException e2) {
					e2.printStackTrace();
				}
				return; // pas de message de réussite : la fenêtre reste ouverte
			}
			try {
				oos.close();
			} catch (IOException e1) {

				e1.printStackTrace();
			}
			System.out.println("Sauvegarde realisée!");
			fen.dispose();
			}
		}
		if (e.getSource()==buttoncancel){
			fen.dispose();
		}
	}

}

/*
 * Menu action that asks for a map name in a small window and loads name.map as a serialized Carte
 * into the editor. The same actionPerformed serves the menu trigger and the Ok and Annuler
 * buttons, because the action registers itself as their listener; every call first shows the
 * window. Deserialization goes through an ObjectInputStream whose resolveClass admits only the
 * class names accepted by classeAutorisee.
 */
package org.system.editor;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.system.Carte;

/**
 * Classe Charger
 * permet de charger une carte par l'intermediaire
 * d'une boite de dialogue qui demande son nom
 */
public class Charger extends AbstractAction {
	private static final long serialVersionUID = 1L;
	/**
	 * Built once and reused: dispose hides the window, and the next call's setVisible shows it
	 * again.
	 */
	private JFrame fen = new JFrame("Charger");
	private JButton buttonok, buttoncancel;
	private JTextField nomload;

	public Charger(String _nom) {
		super(_nom);
		fen.setBounds(0, 100, 300, 100);
		Container contenu = fen.getContentPane();
		JLabel nom = new JLabel("Nom de la map");
		contenu.add(nom);
		// Default name, so pressing Ok without typing loads nouvelle_carte.map.
		nomload = new JTextField("nouvelle_carte", 15);
		contenu.add(nomload);
		buttonok = new JButton("Ok");
		contenu.add(buttonok);
		contenu.setLayout(new FlowLayout());

		buttonok.addActionListener(this);

		buttoncancel = new JButton("Annuler");
		contenu.add(buttoncancel);

		buttoncancel.addActionListener(this);

	}

	public void actionPerformed(ActionEvent e) {
		// Runs on every call, so the menu action opens the window and button clicks leave it up.
		fen.setVisible(true);
		if (e.getSource() == buttonok) {
			// An empty name does nothing and leaves the window open.
			if (nomload.getText().length() != 0) {
				FileInputStream fichier = null;
				ObjectInputStream ois = null;
				try {
					// The name is resolved against the working directory with ".map" appended.
					fichier = new FileInputStream(nomload.getText() + ".map");
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
					return; // la fenêtre reste pour un autre nom
				}
				try {
					ois = new ObjectInputStream(fichier) {
						@Override
						protected Class<?> resolveClass(ObjectStreamClass desc)
								throws IOException, ClassNotFoundException {
							// Each class descriptor read from the stream is checked before it is
							// resolved; a refused one makes readObject fail with
							// InvalidClassException.
							if (!classeAutorisee(desc.getName())) {
								throw new InvalidClassException(desc.getName(),
										"classe non autorisee");
							}
							return super.resolveClass(desc);
						}
					};
				} catch (IOException e1) {
					// A stream that cannot be opened as an object stream closes the file and
					// leaves the window open for another name.
					e1.printStackTrace();
					try {
						fichier.close();
					} catch (IOException e2) {
						e2.printStackTrace();
					}
					return;
				}

				Carte charge;
				try {
					// Whether or not readObject succeeds, the code after this block closes the
					// stream and disposes the window.
					charge = (Carte) ois.readObject();
					if(charge.tresor ==null)
						System.out.println("Pas de tresor");
					System.out.println("Image:"+charge.getImage());
					// The editor switches to the loaded map and is repainted so it shows at once.
					JMenuBarFrame.setCarte(charge);
					JMenuBarFrame.getCarteEditor().repaint();
					
				} catch (IOException e1) {
					e1.printStackTrace();
				} catch (ClassNotFoundException e1) {
					e1.printStackTrace();
				}
				try {
					ois.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				System.out.println("Chargement realisé!");
				this.fen.dispose();

			}

		}
		if (e.getSource() == buttoncancel) {
			this.fen.dispose();
		}
	}

	/**
	 * classes acceptees dans un fichier de carte
	 */
	private static boolean classeAutorisee(String nom) {
		String type = nom;
		// Array names are reduced to their element type. "[I" leaves "I", a single character for a
		// primitive, which is accepted at once; "[[Lorg.system.Case;" becomes "org.system.Case"
		// and then meets the prefix test.
		if (type.startsWith("[")) {
			type = type.replaceFirst("^\\[+", "");
			if (type.length() == 1) {
				return true;
			}
			if (type.startsWith("L") && type.endsWith(";")) {
				type = type.substring(1, type.length() - 1);
			}
		}
		return type.startsWith("java.") || type.startsWith("javax.swing.")
				|| type.startsWith("javax.accessibility.")
				|| type.startsWith("org.system.")
				|| type.startsWith("org.zaldarel.");
	}

}

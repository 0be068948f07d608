/*
 * Lets the user export the edited map as a JPEG image. The action opens a small naming frame. Its
 * Ok and Annuler buttons send their events back to the same actionPerformed, which tells the cases
 * apart by event source. On Ok, the CarteEditor is painted into an image and written under
 * saveThemes.
 */
package org.system.editor;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class Exportjpeg extends AbstractAction{

	private static final long serialVersionUID = 8L;
	
	private JFrame fen;
	private CarteEditor carte;
	private JButton buttonok;
	private JButton buttoncancel;
	private JTextField nommap;
	
	public Exportjpeg(String _nom,CarteEditor _carteedit){
		super(_nom);
		carte = _carteedit;
		fen = new JFrame("Exportation d'image");
		fen.setBounds(0, 100, 300, 100);
		
		Container contenu = fen.getContentPane();
		
		JLabel nom = new JLabel("Nom du jpeg");
		contenu.add(nom);
		nommap = new JTextField("theme",15);
		contenu.add(nommap);
		
		buttonok = new JButton("Ok");
		contenu.add(buttonok);
		// FlowLayout needs no constraints, so the components added before this call are still
		// arranged by it.
		contenu.setLayout(new FlowLayout());
		buttonok.addActionListener(this);
		buttoncancel = new JButton("Annuler");
		contenu.add(buttoncancel);
		buttoncancel.addActionListener(this);
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// This runs for every event, including the button clicks; after Ok or Annuler the frame is
		// disposed within the same call.
		fen.setVisible(true);
		if(e.getSource() == buttonok){
			
			File file = new File("saveThemes/"+nommap.getText()+".jpeg");// Pour le fichier à enregistrer
			// The image is always 992 by 734 pixels, whatever the map's dimensions, so anything
			// the map paints outside that area is clipped.
			BufferedImage image = new BufferedImage(992,734,BufferedImage.TYPE_INT_RGB); // Création d'une nouvelle image
			Graphics2D g2= image.createGraphics(); // Création d'un contexte graphique 
			carte.paint(g2); // Dessin de la carte dans l'image
			
			g2.dispose();
			fen.dispose();
			try {
				// The frame is already disposed here, so a write failure is only printed to the
				// console.
				ImageIO.write(image,"jpeg", file);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		if(e.getSource() == buttoncancel){
			fen.dispose();
		}
	}

}

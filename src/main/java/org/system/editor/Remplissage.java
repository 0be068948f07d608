/*
 * A Swing action that opens a texture chooser window and, on Ok, fills the map with the chosen
 * texture. Only cells whose class name contains "Case" and whose isFranchissable() is true are
 * replaced, each by a new Case built from that texture name. Every replaced cell is recorded in a
 * single Commande_annuler, which is pushed with JMenuBarFrame.ajouterpile.
 */
package org.system.editor;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.system.Case;

public class Remplissage extends AbstractAction{
	
	
	private static final long serialVersionUID = 1L;
	
	private JFrame fen;
	private TexturePane remptext;
	private ButtonGroup decor;
	private JButton buttonok;
	private JButton buttonanul;
	
	public Remplissage(String _nom){
		super(_nom);
		
		fen=new JFrame("Choix d'une texture");
		fen.setSize(300, 300);
		Container contenu = fen.getContentPane();
		
		final Box boxlay = Box.createVerticalBox();
		contenu.add(boxlay);

		final JPanel texturepane=new JPanel();
		texturepane.setPreferredSize(new Dimension(200,200));
		Container texturecontenu=texturepane;
		texturecontenu.setLayout(new GridLayout(5,5));
		JScrollPane texturedefil = new JScrollPane(texturepane);
		boxlay.add(texturedefil);
		
		decor=new ButtonGroup();
		// TexturePane picks its texture set from the current map image when this action is built.
		// Grouping the buttons lets at most one be selected at a time.
		remptext=new TexturePane(texturecontenu);
		for (int i=0;i<remptext.texture.length;i++){
			decor.add(remptext.texture[i]);
		}
		
		Container buttoncontenu=new Container();
		buttoncontenu.setLayout(new FlowLayout());
		boxlay.add(buttoncontenu);
		buttonok=new JButton("Ok");
		buttonok.addActionListener(this);
		buttoncontenu.add(buttonok);
		buttonanul=new JButton("Annule");
		buttonanul.addActionListener(this);
		buttoncontenu.add(buttonanul);	
	}
	
	public void actionPerformed(ActionEvent e) {
		// The menu item and both buttons share this handler, so the window is shown on every
		// event, including Ok and Annule just before it is disposed.
		fen.setVisible(true);
		if (e.getSource()==buttonok){
			String nom = remptext.getTextureSelected();
			CarteEditor editor= JMenuBarFrame.getCarteEditor();
			
			Commande_annuler maCommande=new Commande_annuler();
			for (int i=0;i<editor.carte.getLargeur();i++){
				for (int j=0;j<editor.carte.getLongueur();j++){
					// For example, a franchissable Case becomes new Case(nom,true), while a Tresor
					// cell, whose class name lacks "Case", is left as it is.
					if (editor.carte.getCase(i,j).getClass().toString().contains("Case")){
						if (editor.carte.getCase(i,j).isFranchissable()){
							// The old cell is recorded before it is overwritten, so the undo entry
							// holds the previous content.
							maCommande.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(i,j),i,j));
							editor.carte.addCase(i,j,new Case(nom,true));	
						}
					}
				}
			}
			JMenuBarFrame.ajouterpile(maCommande);
			JMenuBarFrame.setCarte(editor.carte);
			
			fen.dispose();
		}
		if(e.getSource()==buttonanul){
			fen.dispose();
		}
	}

}

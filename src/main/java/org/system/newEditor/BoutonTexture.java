/*
 * Fixed 18×18 button that paints one Texture's image. When clicked, it stores that texture's name,
 * icon and source as the shared selection through PanneauTexture's static setters, then asks its
 * owning panel's PanneauAideBatiment to check the texture name.
 */
package org.system.newEditor;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import org.system.Case;
import org.system.Texture;

public class BoutonTexture extends JButton implements ActionListener{

	private static final long serialVersionUID = 1L;
	
	private Texture texture;
	private PanneauTexture panneau;

	public BoutonTexture(Texture texture, PanneauTexture panneau){
		this.setToolTipText(texture.getNom());
		this.setSize(18,18);
		this.setPreferredSize(new Dimension(18, 18));
		this.texture=texture;
		this.panneau=panneau;
		this.addActionListener(this);
	}
	
	public void paintComponent(Graphics g){
		// The image is drawn at (1,1) at Case.getTailleImage() pixels square, whatever the
		// button's 18-pixel size.
		g.drawImage(this.texture.getImage(), 1, 1, Case.getTailleImage(), Case.getTailleImage(), this);
	}

	public void actionPerformed(ActionEvent e) {
		PanneauTexture.setTextureSelectionnee(this.texture.getNom(), texture.getImageIcon());
		PanneauTexture.setTextureSourceSelectionnee(this.texture.getSource());
		// This runs after both static setters, so the selection is already updated when the name
		// is checked.
		this.panneau.getPanneauAideBatiment().checkImage(texture.getNom());
	}
	
}

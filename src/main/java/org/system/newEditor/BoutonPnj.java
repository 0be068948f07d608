/*
 * Button that shows one PNJ picture. Clicking it publishes that PNJ's name and icon through a
 * static setter on PanneauPnj, so the current choice is shared state there and is not held by the
 * button.
 */
package org.system.newEditor;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;

public class BoutonPnj extends JButton implements ActionListener {
	
	public BoutonPnj(String nomPnj) {
		this.nomPnj = nomPnj;
		this.setToolTipText(nomPnj);
		// Loads the icon from the classpath at /Graphics/Personnage/Monstre/<nomPnj>/im0.gif.
		// A missing resource makes construction fail.
		this.icone = new ImageIcon(getClass().getResource("/Graphics/Personnage/Monstre/"+nomPnj+"/im0.gif"));
		
		// The extra pixel leaves room for the image drawn at offset (1,1). For example, a 32×32
		// icon gives a 33×33 button.
		this.setSize(icone.getIconWidth()+1,icone.getIconHeight()+1);
		this.setPreferredSize(new Dimension(icone.getIconWidth()+1, icone.getIconHeight()+1));
		this.addActionListener(this);
	}
	
	@Override
	public void paintComponent(Graphics g) {
		// There is no call to super, so no button background or border is painted, only the icon.
		g.drawImage(this.icone.getImage(), 1, 1, icone.getIconWidth(), icone.getIconHeight(), this);
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		PanneauPnj.setPnjSelectionnee(this.nomPnj, this.icone);
	}
	
	private static final long serialVersionUID = 1L;
    private String nomPnj;
    private ImageIcon icone;
	
	
}

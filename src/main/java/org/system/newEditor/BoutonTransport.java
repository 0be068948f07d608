/*
 * Button that shows one transport picture. Clicking it hands its name, its index and its icon to
 * PanneauTransport's static setter, which makes it the shared current transport.
 */
package org.system.newEditor;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;

public class BoutonTransport extends JButton implements ActionListener {
	
	/**
	 * indice is stored without any check and passed along unchanged on each click.
	 */
	public BoutonTransport(String nomTransport,int indice) {
		this.nomTransport = nomTransport;
		this.setToolTipText(nomTransport);
		this.indice=indice;
		// Loads the icon from the classpath at /Graphics/Transport/<nomTransport>/im0.gif. A missing
		// resource makes construction fail.
		this.icone = new ImageIcon(getClass().getResource("/Graphics/Transport/"+nomTransport+"/im0.gif"));
		
		// The extra pixel on each side matches the image drawn at offset (1,1).
		this.setSize(icone.getIconWidth()+1,icone.getIconHeight()+1);
		this.setPreferredSize(new Dimension(icone.getIconWidth()+1, icone.getIconHeight()+1));
		this.addActionListener(this);
	}
	
	@Override
	public void paintComponent(Graphics g) {
		g.drawImage(this.icone.getImage(), 1, 1, icone.getIconWidth(), icone.getIconHeight(), this);
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		PanneauTransport.setTransportSelectionne(this.nomTransport,this.indice, this.icone);
	}
	
	private static final long serialVersionUID = 1L;
    private String nomTransport;
    private ImageIcon icone;
    /**
     * Because this field is public, other code can change the index that the next click sends.
     */
    public int indice;
	
	
}

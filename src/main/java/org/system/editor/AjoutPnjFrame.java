/*
 * Frame showing the buttons PnjPane creates in a scrollable two-by-three grid, with every button
 * in one ButtonGroup so only one choice is held at a time. Each click stores the button's action
 * command in the static nom. The static isPnjSelected asks the shared PnjPane, so other code can
 * read the choice without a reference to the frame.
 */
package org.system.editor;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class AjoutPnjFrame extends JFrame implements ActionListener {

	public AjoutPnjFrame() {
		super("Ajout Pnj");
		setSize(250, 200);
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		
		addWindowListener(
			new WindowAdapter() { 
				public void windowClosing(WindowEvent evt) { 
					// Closing only hides the frame, so its buttons and the current selection
					// survive.
					setVisible(false); 
				}
			}
		);
		
		Container contenu = getContentPane();

		Box boxlay = Box.createVerticalBox();  // Cree un contenair vertical
        contenu.add(boxlay);

        JLabel intitule = new JLabel("Personnage non joueur");
        boxlay.add(intitule);
		
        perso = new ButtonGroup();
        JPanel pnjpane = new JPanel();
        pnjpane.setPreferredSize(new Dimension(200, 100));
        Container pnjcontenu = pnjpane;
        pnjcontenu.setLayout(new GridLayout(2, 3));

        JScrollPane  pnjdefil = new JScrollPane(pnjpane);
        boxlay.add(pnjdefil);
        
        ajpnj = new PnjPane(pnjcontenu);
        
        for(int i = 0; i < PnjPane.pnj.length; i++)
        {
        	ajpnj.pnjb[i].addActionListener(this);
        	perso.add(ajpnj.pnjb[i]);
        }
        
	}
	
	/**
	 * Static, so each new frame replaces the pane that isPnjSelected reads. A frame must be built
	 * before that call.
	 */
	private static PnjPane ajpnj;
	private static ButtonGroup perso;
	private static final long serialVersionUID = 1L;
	
	public static String nom;
	
	public void actionPerformed(ActionEvent e) {
		nom = e.getActionCommand();
	}
	
	public static boolean isPnjSelected(){
		if(ajpnj.isPnjSelected())
			return true;
		return false;
	}
}

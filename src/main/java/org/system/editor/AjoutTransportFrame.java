/*
 * Frame listing the transport buttons TranspPane creates, in three families, inside a scrollable
 * two-by-three grid. Every button reports to this listener, which stores its action command in the
 * static nom. All three families share one ButtonGroup. The static query methods each ask the
 * shared TranspPane whether a button of one family is selected, so callers need no reference to
 * the frame.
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

public class AjoutTransportFrame extends JFrame implements ActionListener {

	public AjoutTransportFrame() {
		super("Ajout Transport");
		setSize(250, 200);
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		
		addWindowListener(
			new WindowAdapter() { 
				public void windowClosing(WindowEvent evt) { 
					// Closing only hides the frame, keeping its buttons and the current selection.
					setVisible(false); 
				}
			}
		);
		
		Container contenu = getContentPane();

		Box boxlay = Box.createVerticalBox();
        contenu.add(boxlay);

        JLabel intitule = new JLabel("Moyens de transport");
        boxlay.add(intitule);
		
        // One group spans all three families below, so picking a button in one family clears a
        // selection in the other two.
        perso = new ButtonGroup();
        JPanel transppane = new JPanel();
        transppane.setPreferredSize(new Dimension(200, 100));
        Container transpcontenu = transppane;
        transpcontenu.setLayout(new GridLayout(2, 3));

        JScrollPane  transpdefil = new JScrollPane(transppane);
        boxlay.add(transpdefil);
        
        ajtransp = new TranspPane(transpcontenu);
        
        for(int i = 0; i < TranspPane.transpAvion.length; i++) {
        	ajtransp.transpAvionb[i].addActionListener(this);
        	perso.add(ajtransp.transpAvionb[i]);
        }	
        
        for(int i = 0; i < TranspPane.transpBateau.length; i++) {
        	ajtransp.transpBateaub[i].addActionListener(this);
        	perso.add(ajtransp.transpBateaub[i]);
        }
        
        for(int i = 0; i < TranspPane.transpVoiture.length; i++) {
        	ajtransp.transpVoitureb[i].addActionListener(this);
        	perso.add(ajtransp.transpVoitureb[i]);
        }
        
	}
	
	/**
	 * Static, so each new frame replaces the pane the query methods read. A frame must be built
	 * before any of them is called.
	 */
	private static TranspPane ajtransp;
	private static ButtonGroup perso;
	private static final long serialVersionUID = 1L;
	
	public static String nom;
	
	public void actionPerformed(ActionEvent e) {
		nom = e.getActionCommand();
	}
	
	/**
	 * Each query delegates to the latest TranspPane for its own family.
	 */
	public static boolean isTransportAvionSelected(){
		if(ajtransp.isTranspAvionSelected())
			return true;
		return false;
	}
	
	public static boolean isTransportBateauSelected(){
		if(ajtransp.isTranspBateauSelected())
			return true;
		return false;
	}
	
	public static boolean isTransportVoitureSelected(){
		if(ajtransp.isTranspVoitureSelected())
			return true;
		return false;
	}
}

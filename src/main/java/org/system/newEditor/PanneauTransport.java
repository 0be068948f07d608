/*
 * Shows a non-modal dialog listing six transports, each with a button whose im0.gif icon is loaded
 * from the classpath under /Graphics/Transport/<name>/. The selection is kept in static state: a
 * label holding the name and icon, and indice, the position of the choice in listeTransport, which
 * also indexes the FranchAir, FranchMer and FranchSol flag arrays.
 */
package org.system.newEditor;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PanneauTransport extends JDialog{
	private static final long serialVersionUID = 1L;
	/**
	 * These four arrays run in parallel, with one position describing one transport in each:
	 * bateau at index 2 has FranchAir false, FranchMer true and FranchSol false.
	 */
	protected static final String[] listeTransport = {"ballon", "ballon2", "bateau", "gbateau", "charette", "voiture"};
	public static boolean[] FranchAir = {true, true, false, false, false, false};
	public static boolean[] FranchMer = {true, true, true, true, false, false};
	public static boolean[] FranchSol = {true, true, false, false, true, true};
	private static JLabel transportSelectionne;
	private static ImageIcon iconeTransportSelectionne;
	private BoutonTransport[] boutonTransport;
	public static int indice = 0;

	public PanneauTransport(JFrame parent) {
		
		super(parent, "Liste des transports", false);
		
		setSize(220, 200);
		setLocationRelativeTo(null);
		setResizable(false);
		setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
		
		// Each new dialog resets the shared label and index to the first transport.
		transportSelectionne = new JLabel(listeTransport[0]);
		indice = 0;
		// If the resource is missing, getResource returns null, which the ImageIcon constructor
		// does not accept.
		iconeTransportSelectionne = new ImageIcon(getClass().getResource("/Graphics/Transport/" + listeTransport[0] + "/im0.gif"));
		
		transportSelectionne.setIcon(iconeTransportSelectionne);
		
		JPanel conteneurPanel = new JPanel();
		JPanel statusPanel = new JPanel();
	
		JPanel transportPanel = new JPanel();
		
		transportPanel.setPreferredSize(new Dimension(210,100));
		transportPanel.setBorder(BorderFactory.createTitledBorder("Liste des transports"));
		
		boutonTransport = new BoutonTransport[listeTransport.length];
		
		for(int i = 0; i < listeTransport.length; i++){
			// Each button gets its name and its index, the same index used in listeTransport and
			// in the flag arrays.
			boutonTransport[i] = new BoutonTransport(listeTransport[i], i);
			boutonTransport[i].setIcon(new ImageIcon(getClass().getResource("/Graphics/Transport/" + listeTransport[i] + "/im0.gif")));
			transportPanel.add(boutonTransport[i]);
		}
		
		statusPanel.add(transportSelectionne);
		
		conteneurPanel.add(transportPanel);
		conteneurPanel.add(statusPanel);
		
		getContentPane().add(conteneurPanel, BorderLayout.CENTER);
	}
	
	/**
	 * i should be the index of nomTransport in listeTransport, since the Franch arrays are read with
	 * indice.
	 */
	public static void setTransportSelectionne(String nomTransport, int i, ImageIcon icone){
		transportSelectionne.setText(nomTransport);
		transportSelectionne.setIcon(icone);
		indice = i;
	}
	
	public static String getTransportSelectionne(){
		return transportSelectionne.getText();
	}
		
}

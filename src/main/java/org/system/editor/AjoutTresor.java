/*
 * Dialog that collects three key combinations for a Tresor, in rows labelled for locating,
 * revealing and opening it, and places the result at fixed coordinates. Each row has its own
 * Ajout/Suppr pair and four ComButtons. Its count of buttons in use is tracked separately. On Ok,
 * isCorrect checks every row. The rows are then copied into three arrays, and a Tresor, with the
 * selected TexturePane texture if there is one, is added to the map and stored as the editor map's
 * tresor.
 */
package org.system.editor;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

import org.system.Tresor;

public class AjoutTresor extends JDialog implements ActionListener {

	private static final long serialVersionUID = 72L;
	
	/**
	 * The constructor does not show the dialog; the caller must make it visible.
	 */
	public AjoutTresor(int _x, int _y) {

		setBounds(200, 200, 570, 300);
		addWindowListener(
			new WindowAdapter() {
				public void windowClosing(WindowEvent evt) {
					actif = false;
				}
			}
		);
		contenu = getContentPane();
		contenu.setLayout(new FlowLayout());

		touch = new ComButton[NB_Button];
		touch2 = new ComButton[NB_Button2];
		touch3 = new ComButton[NB_Button3];
		
		lab = new JLabel("Localise Tresor");
		contenu.add(lab);
		ajcombi = new JButton("Ajout ");
		ajcombi.addActionListener(this);
		contenu.add(ajcombi);
		supcombi = new JButton("Suppr");
		supcombi.addActionListener(this);
		contenu.add(supcombi);
		
		for (int i = 0; i < NB_Button; i++) {
			touch[i] = new ComButton();
			contenu.add(touch[i]);
			// In every row only the first two buttons start enabled, matching the initial counts
			// of 2.
			if (i > 1)
				touch[i].setEnabled(false);
		}
		
		lab2 = new JLabel("Rendre visible le Tresor");
		contenu.add(lab2);
		ajcombi2 = new JButton("Ajout ");
		ajcombi2.addActionListener(this);
		contenu.add(ajcombi2);
		supcombi2 = new JButton("Suppr");
		supcombi2.addActionListener(this);
		contenu.add(supcombi2);
		
		for (int i = 0; i < NB_Button2; i++) {
			touch2[i] = new ComButton();
			contenu.add(touch2[i]);
			if (i > 1)
				touch2[i].setEnabled(false);
		}
		
		lab3 = new JLabel("Ouvrir Tresor");
		contenu.add(lab3);
		ajcombi3 = new JButton("Ajout ");
		ajcombi3.addActionListener(this);
		contenu.add(ajcombi3);
		supcombi3 = new JButton("Suppr");
		supcombi3.addActionListener(this);
		contenu.add(supcombi3);
		
		for (int i = 0; i < NB_Button3; i++) {
			touch3[i] = new ComButton();
			contenu.add(touch3[i]);
			if (i > 1)
				touch3[i].setEnabled(false);
		}
		
		bok = new JButton("Ok");
		bok.addActionListener(this);
		contenu.add(bok);
		
		ajtex = new TexturePane(contenu);
		
		x = _x;
		y = _y;		
	}
	

	private static final int NB_Button = 4;
	private static final int NB_Button2 = 4;
	private static final int NB_Button3 = 4;

	/**
	 * Counts of leading buttons in use per row, each kept between 1 and 4 by its own Ajout/Suppr
	 * pair.
	 */
	private int NB_Button_courant = 2;
	private int NB_Button_courant2 = 2;
	private int NB_Button_courant3 = 2;
	
	private ComButton touch[];
	private ComButton touch2[];
	private ComButton touch3[];
	
	private int combi[];
	private int combi2[];
	private int combi3[];
	
	private Container contenu;
	private TexturePane ajtex;
	private JLabel lab;
	private JLabel lab2;
	private JLabel lab3;
	private JButton bok;
	
	private JButton ajcombi;
	private JButton supcombi;
	
	private JButton ajcombi2;
	private JButton supcombi2;
	
	private JButton ajcombi3;
	private JButton supcombi3;
	
	private int x, y;
	private String nomtexture = null;
	
	public void actionPerformed(ActionEvent e) {
		
		// Ok checks only the three key rows; no text field is involved here.
		if (e.getSource() == bok && isCorrect()) { // Tester le valable (pas 48, pas de doublon)
			// Each array is sized to its row's count. For example, counts 2, 3 and 1 give arrays
			// of length 2, 3 and 1, filled from the leading buttons of each row.
			combi = new int [NB_Button_courant];
			combi2 = new int [NB_Button_courant2];
			combi3 = new int [NB_Button_courant3];
			
			for (int i = 0; i < NB_Button_courant; i++)
			{	
				combi[i] = touch[i].getTouche();		
			}
			
			for (int i = 0; i < NB_Button_courant2; i++)
			{	
				combi2[i] = touch2[i].getTouche();		
			}
			
			for (int i = 0; i < NB_Button_courant3; i++)
			{	
				combi3[i] = touch3[i].getTouche();		
			}
			
			nomtexture = ajtex.getTextureSelected();
			Tresor tresor;
			// A selected texture name is passed as the first argument; otherwise the constructor
			// without a texture is used.
			if ( nomtexture != null) {
				tresor = new Tresor(nomtexture, combi, combi2, combi3, JMenuBarFrame.isItemAreVisible());
			}
			else {
				tresor = new Tresor(combi, combi2, combi3, JMenuBarFrame.isItemAreVisible());
			}
			JMenuBarFrame.addCasetoCarte(x, y, tresor);
			// The same Tresor is both added at (x, y) and kept as the editor map's tresor, so a
			// later confirmed dialog replaces that reference.
			JMenuBarFrame.getCarteEditor().carte.tresor = tresor;
			actif = false;
			dispose();
		}
		// The six handlers below are separate ifs, each matching one button. A count moves by one
		// within 1..4, and the button at the edge is enabled or disabled. For example, a row
		// already at 4 ignores Ajout.
		if ( e.getSource() == ajcombi && NB_Button_courant < NB_Button)		{
			NB_Button_courant++;
			System.out.println(NB_Button_courant);
			touch[NB_Button_courant-1].setEnabled(true);
		}
		if (e.getSource() == supcombi && NB_Button_courant > 1) {
			NB_Button_courant--;
			System.out.println(NB_Button_courant);
			touch[NB_Button_courant].setEnabled(false);
		}
		
		if ( e.getSource() == ajcombi2 && NB_Button_courant2 < NB_Button2)		{
			NB_Button_courant2++;
			System.out.println(NB_Button_courant2);
			touch2[NB_Button_courant2 - 1].setEnabled(true);
		}
		if (e.getSource() == supcombi2 && NB_Button_courant2 > 1) {
			NB_Button_courant2--;
			System.out.println(NB_Button_courant2);
			touch2[NB_Button_courant2].setEnabled(false);
		}
		
		if ( e.getSource() == ajcombi3 && NB_Button_courant3 < NB_Button3)		{
			NB_Button_courant3++;
			System.out.println(NB_Button_courant3);
			touch3[NB_Button_courant3 - 1].setEnabled(true);
		}
		if (e.getSource() == supcombi3 && NB_Button_courant3 > 1) {
			NB_Button_courant3--;
			System.out.println(NB_Button_courant3);
			touch3[NB_Button_courant3].setEnabled(false);
		}
	}
	
	/**
	 * Each row is checked on its own. VK_0 and repeats are rejected within a row, but the same key
	 * may appear in two different rows.
	 */
	public boolean isCorrect() {
		
		for (int i = 0; i < NB_Button_courant; i++)
		{	
			if (touch[i].getTouche() == KeyEvent.VK_0) {
				return false;
			}	
			for (int j  = i+1; j < NB_Button_courant; j++) {
				if (touch[i].getTouche() == touch[j].getTouche()) {
					return false;
				}
			}
		}
		
		for (int i = 0; i < NB_Button_courant2; i++)
		{	
			if (touch2[i].getTouche() == KeyEvent.VK_0) {
				return false;
			}	
			for (int j  = i+1; j < NB_Button_courant2; j++) {
				if (touch2[i].getTouche() == touch2[j].getTouche()) {
					return false;
				}
			}
		}
		
		for (int i = 0; i < NB_Button_courant3; i++)
		{	
			if (touch3[i].getTouche() == KeyEvent.VK_0) {
				return false;
			}	
			for (int j  = i+1; j < NB_Button_courant3; j++) {
				if (touch3[i].getTouche() == touch3[j].getTouche()) {
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Cleared on window closing and after a confirmed Ok; this class does not set it to true.
	 */
	public static boolean actif = false;
}

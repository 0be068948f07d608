/*
 * Dialog-backed action that collects a text and a key combination, then places an Indice at fixed
 * coordinates through JMenuBarFrame.addCasetoCarte. Either constructor builds and shows the dialog
 * at once, then hands its content pane to TexturePane for an optional texture choice.
 * actionPerformed branches on the event source. Ajout and Suppr grow or shrink the count of key
 * buttons in use. Ok validates with isCorrect and textIsCorrect, then builds the combination and
 * closes.
 */
package org.system.editor;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;

import org.system.Indice;

public class AjoutIndice extends AbstractAction {

	private static final long serialVersionUID = 72L;
	
	public AjoutIndice(String _nom, int _x, int _y) {
		super(_nom);
		
		diag = new JDialog();
		diag.setBounds(200, 200, 400, 300);
		diag.addWindowListener(
			new WindowAdapter() {
				public void windowClosing(WindowEvent evt) {
					actif = false;
				}
			}
		);
		contenu = diag.getContentPane();
		contenu.setLayout(new FlowLayout());
		
		indic = new JTextField("Tapez l'indice", 20);
		contenu.add(indic);
		
		touch = new ComButton[NB_Button];
		
		ajcombi = new JButton("Ajout ");
		ajcombi.addActionListener(this);
		contenu.add(ajcombi);
		supcombi = new JButton("Suppr");
		supcombi.addActionListener(this);
		contenu.add(supcombi);
		
		for (int i = 0; i < NB_Button; i++) {
			touch[i] = new ComButton();
			contenu.add(touch[i]);
			// Only the first two buttons start enabled, matching the default NB_Button_courant of
			// 2.
			if (i > 1)
				touch[i].setEnabled(false);
		}		
		
		bok = new JButton("Ok");
		bok.addActionListener(this);
		contenu.add(bok);
		
		ajtex = new TexturePane(contenu);
		
		x = _x;
		y = _y;
		
		diag.setVisible(true);
	}
	
	public AjoutIndice(int _x, int _y, String _indice, int []_combi) {
		
		diag = new JDialog();
		diag.setBounds(200, 200, 400, 300);
		diag.addWindowListener(
			new WindowAdapter() {
				public void windowClosing(WindowEvent evt) {
					actif = false;
				}
			}
		);
		contenu = diag.getContentPane();
		contenu.setLayout(new FlowLayout());
		
		indic = new JTextField(_indice, 20);
		contenu.add(indic);
		
		touch = new ComButton[NB_Button];
		
		ajcombi = new JButton("Ajout ");
		ajcombi.addActionListener(this);
		contenu.add(ajcombi);
		supcombi = new JButton("Suppr");
		supcombi.addActionListener(this);
		contenu.add(supcombi);
		
		// Clamped to 1..4. A three-key combination gives 3, a six-key one gives 4, and an empty
		// one still gives 1.
		NB_Button_courant = Math.min(Math.max(_combi.length, 1), NB_Button);
		for (int i = 0; i < NB_Button; i++) {
			touch[i] = new ComButton();
			// Buttons past the given combination keep no key and stay disabled, so Ajout can
			// re-enable them in order.
			if(i < _combi.length){
				touch[i].setTouche(_combi[i]);
			}
			contenu.add(touch[i]);
			if (i >= _combi.length)
				touch[i].setEnabled(false);
		}		
		
		bok = new JButton("Ok");
		bok.addActionListener(this);
		contenu.add(bok);
		
		ajtex = new TexturePane(contenu);
		
		x = _x;
		y = _y;
		
		diag.setVisible(true);
	}

	private static final int NB_Button = 4;
	/**
	 * Count of leading buttons in use, kept between 1 and NB_Button by the Ajout and Suppr
	 * handlers. Only these buttons are validated and copied into the combination.
	 */
	private int NB_Button_courant = 2;
	
	private ComButton touch[];
	private int combi[];
	
	private Container contenu;
	private TexturePane ajtex;
	private JTextField indic;
	private JButton bok;
	
	private JButton ajcombi;
	private JButton supcombi;
	
	private int x, y;
	private String nomtexture = null;
	
	public void actionPerformed(ActionEvent e) {
		
		if (e.getSource() == bok && indic.getText().length() != 0 && isCorrect() && textIsCorrect()) { // Tester le valable (pas 48, pas de doublon)
			combi = new int [NB_Button_courant];
			for (int i = 0; i < NB_Button_courant; i++)
			{	
				combi[i] = touch[i].getTouche();
			}
			nomtexture = ajtex.getTextureSelected();
			// With a selected texture, the Indice also gets the texture name as its first
			// argument. Otherwise the plain constructor is used.
			if ( nomtexture != null) {
				System.out.println("Texture sélectionnée");
				JMenuBarFrame.addCasetoCarte(
						x, y,
						new Indice(nomtexture, indic.getText(), combi, JMenuBarFrame.isItemAreVisible() )
				);
			}
			else
				JMenuBarFrame.addCasetoCarte(x, y, new Indice(indic.getText(), combi, JMenuBarFrame.isItemAreVisible()));
			actif = false;
			diag.dispose();
		}
		// Growing enables the newly counted button. From 2, one click gives 3 and enables
		// touch[2].
		if ( e.getSource() == ajcombi && NB_Button_courant < NB_Button)		{
			NB_Button_courant++;
			touch[NB_Button_courant-1].setEnabled(true);
		}
		// Shrinking disables the button at the new count, which was the last one in use, and the
		// count stops at 1.
		if (e.getSource() == supcombi && NB_Button_courant > 1) {
			NB_Button_courant--;
			touch[NB_Button_courant].setEnabled(false);
		}
	}
	
	/**
	 * Rejects VK_0, the key of a button not yet set, and any key repeated among the buttons in
	 * use.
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
		return true;
	}
	
	private JDialog diag;
	/**
	 * Cleared on window closing and after a confirmed Ok; this class does not set it to true.
	 */
	public static boolean actif = false;
	
	/**
	 * Rejects only the exact, case-sensitive text Incantation, and only when the map editor
	 * reports one already placed. Any other text passes.
	 */
	public boolean textIsCorrect() {
		if (indic.getText().equals("Incantation"))
			if(JMenuBarFrame.getCarteEditor().incantationIsPosed()) {
				return false;
			}
		return true;
	}
}

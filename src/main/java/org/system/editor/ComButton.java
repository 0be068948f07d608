package org.system.editor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;

/**
 * bouton de key bindings
 *
 */
public class ComButton extends JButton {

	private static final long serialVersionUID = 1L;

	/**
	 * permet de tagger que key bindings est clique
	 */
	public ComButton() {
		setLabel(KeyEvent.getKeyText(touche));
		addKeyListener(new KeyAdapter() {
			/**
			 * redefinition de keyPressed
			 * permet la saisi d'une touche clavier
			 */
			public void keyPressed(KeyEvent e) {
				touche = e.getKeyCode();
				setLabel(KeyEvent.getKeyText(touche));
			}

		});
	}

	public int getTouche() {
		return touche;
	}

	/**
	 * touche a entree
	 */
	private int touche = KeyEvent.VK_0;

	public void setTouche(int _touche) {
		if (touche != _touche) {
			touche = _touche;

		}
		setLabel(KeyEvent.getKeyText(touche));

	}

}

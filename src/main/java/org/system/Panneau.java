package org.system;

import javax.swing.JPanel;

/**
 * Panneau de la fenêtre d'achat (Fenetre).
 */
public class Panneau extends JPanel {
	private static final long serialVersionUID = 1L;
}

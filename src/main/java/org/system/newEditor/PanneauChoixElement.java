/*
 * Swing panel that holds a field for an array of radio buttons.
 */
package org.system.newEditor;

import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class PanneauChoixElement extends JPanel{
	
	private static final long serialVersionUID = 1L;
	
	private JRadioButton[] elements;

}

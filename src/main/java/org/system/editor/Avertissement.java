/*
 * Modal dialog owned by an OptionEditorPane, showing two fixed lines saying option.sav could not
 * be found. The constructor does not show it; once shown, setVisible(true) blocks until it closes.
 */
package org.system.editor;

import java.awt.Container;
import java.awt.FlowLayout;

import javax.swing.JDialog;
import javax.swing.JLabel;

class Avertissement extends JDialog {
	
	private static final long serialVersionUID = 1L;

	public Avertissement(OptionEditorPane proprio)
	{
		super(proprio, "Nouvelle Map", true);
		setBounds(500, 300, 650, 100);
		Container contenu = getContentPane();
		contenu.setLayout(new FlowLayout());

		contenu.add(new JLabel("Le fichier option.sav n'a pas peut etre trouver et a provoqué des erreurs veuillez reconfigurer vos option svp"));
		contenu.add(new JLabel("Si se message se réaffiche a nouveau a la prochaine ouverture du logiciel veuillez contacter le service technique"));	
	}
}

/*
 * Modal credits dialog: a read-only, transparent text pane with centered text, above one button
 * that hides the dialog. The constructor sizes and places the dialog but does not show it; callers
 * call setVisible(true). Closing only hides it, so the same instance can be shown again.
 */
package org.system.newEditor;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

public class DialogAPropos extends JDialog {
	public DialogAPropos(JFrame parent){	
		super(parent, "A propos de l'Editeur de niveaux",true);
	
		this.setSize(320,230);
		// Passing null centers the dialog on the screen, not over the parent frame.
		this.setLocationRelativeTo(null);
		this.setResizable(false);
		this.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
		
		initialiserComposant();
	}

	void initialiserComposant() {
		final JTextPane creditArea;
		MutableAttributeSet att;
		StyledDocument doc;
		
		creditArea = new JTextPane();
		creditArea.setEditable(false);
		// The pane is not opaque, so the dialog's own background shows behind the credits.
		creditArea.setOpaque(false);
		doc = creditArea.getStyledDocument();
		att = new SimpleAttributeSet();
		StyleConstants.setAlignment(att, StyleConstants.ALIGN_CENTER);
		// A zero-length range at offset 0 with replace=true gives the first paragraph centered
		// alignment before any text is inserted.
		doc.setParagraphAttributes(0, 0, att, true);
		
	
		String aProposText = "Editeur réalisé par un groupe d'étudiants du campus de Fouillole 2009-2010 :\n\n"
							+"Martin Alice\n"
							+"Durand Bruno\n"
							+"Petit Claire\n"
							+"Moreau David\n"
							+"Lefevre Elise";
		creditArea.setText(aProposText);
		
		// OK bouton
		okBouton = new JButton("I love you guys");
		JPanel boutonPanel= new JPanel();
		boutonPanel.add(okBouton);
		// The button hides the dialog instead of disposing it, which matches HIDE_ON_CLOSE.
		okBouton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				DialogAPropos.this.setVisible(false);	
			}
		});
		
		this.getContentPane().add(creditArea, BorderLayout.CENTER);
		this.getContentPane().add(boutonPanel, BorderLayout.SOUTH);
	}
	
	private static final long serialVersionUID = 1L;
	private JButton okBouton;
}

/*
 * Modal, scrollable help dialog listing the editor's keyboard and mouse shortcuts in styled text.
 * Setup runs in a fixed order: the document is fetched into the doc field, the named styles are
 * registered on it, and then the help text is appended piece by piece through addText, which looks
 * each style up by name. The Fermer button and the window's close box both only hide the dialog,
 * so it can be shown again without being rebuilt.
 */
package org.system.newEditor;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

public class DialogAide extends JDialog {
	public DialogAide(JFrame parent){	
		super(parent, "Aide",true);
	
		this.setSize(550,400);
		// null centers the dialog on the screen rather than over the parent frame.
		this.setLocationRelativeTo(null);
		this.setResizable(false);
		this.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
		
		initialiserComposant();
	}

	void initialiserComposant() {
		
		aideTextPane = new JTextPane();
		// The doc field must be set here, because addText writes to the field rather than to a
		// parameter.
		doc = aideTextPane.getStyledDocument();
		// The styles must be registered before ajouterTexteAide runs. Otherwise doc.getStyle would
		// find no style for the names that addText passes.
		addStylesToDocument(doc);
		
		okBouton = new JButton("Fermer");
		aideTextPane.setEditable(false);
		aideTextPane.setOpaque(true);
	
		ajouterTexteAide();
		
		// OK bouton
		
		JPanel boutonPanel= new JPanel();
		boutonPanel.add(okBouton);
		okBouton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				DialogAide.this.setVisible(false);	
			}
		});

		JScrollPane scroll = new JScrollPane(aideTextPane);
		// With horizontal scrolling off, long lines wrap to the pane's width. Each click on a
		// vertical arrow moves 10 pixels.
		scroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scroll.getVerticalScrollBar().setUnitIncrement(10);
		
		this.getContentPane().add(scroll, BorderLayout.CENTER);
		this.getContentPane().add(boutonPanel, BorderLayout.SOUTH);
	}
	
	/**
	 * Only these six style names are accepted. Any other name, including "icon", inserts nothing
	 * and raises no error. Text is inserted at doc.getLength(), so successive calls append in call
	 * order.
	 */
	private void addText(String style,String texte) throws BadLocationException{
		if (style.equals("regular") || style.equals("italic") || style.equals("bold")
				|| style.equals("titre") || style.equals("large") || style.equals("soustitre"))
		doc.insertString(doc.getLength(), texte, doc.getStyle(style));
	}
		
	/**
	 * Each shortcut line is a bold key followed by a regular description, and a trailing "\n\n"
	 * ends a group. If a BadLocationException occurs, the rest of the text is skipped after the
	 * stack trace is printed, and the dialog still opens with whatever was added so far.
	 */
	private void ajouterTexteAide(){
		try {
			
			//TITRE PRINCIPALE
			addText("titre","Aide de l'éditeur de niveaux\n\n");
			
			//PARTIE 1
			addText("soustitre","1) Raccourcis\n");
			
			addText("bold", "Ctrl + N : ");addText("regular", "Nouvelle carte\n");
			addText("bold", "Ctrl + O : ");addText("regular", "Ouvrir une carte\n");
			addText("bold", "Ctrl + S : ");addText("regular", "Enregistrer la carte\n");
			addText("bold", "Ctrl + Q : ");addText("regular", "Quitter l'éditeur\n");
			addText("bold", "Alt + Entrée : ");addText("regular", "Propriétés de la carte\n");
			addText("bold", "Ctrl + Z : ");addText("regular", "Annuler une modification\n");
			addText("bold", "Ctrl + Y : ");addText("regular", "Rétablir une modification\n\n");
			
			addText("bold", "Ctrl + R : ");addText("regular", "Remplir la carte\n");
			addText("bold", "Ctrl + V : ");addText("regular", "Voir les erreurs de la carte\n");
			addText("bold", "Ctrl + G : ");addText("regular", "Afficher la grille\n");
			addText("bold", "Ctrl + C : ");addText("regular", "Afficher le curseur\n\n");
			

			addText("bold", "Ctrl + F : ");addText("regular", "Affichage des cases non franchissables\n");
			addText("bold", "Ctrl + T : ");addText("regular", "Affichage du panneau des textures\n");
			addText("bold", "Ctrl + P : ");addText("regular", "Affichage du panneau des PNJ\n");
			addText("bold", "Ctrl + E : ");addText("regular", "Affichage des cases spéciales (Trésor...)\n\n");
			
			addText("bold", "Ctrl + Clic : ");addText("regular", "(Mode texture) sélectionne la texture de la case cliquée\n");
			addText("bold", "Ctrl + Clic (enfoncé) : ");addText("regular", "(Mode franchissabilité) les cases cliquées deviennent franchissable\n");
			addText("bold", "Alt + Clic (enfoncé) : ");addText("regular", "Selectionne plusieurs cases\n");
			addText("bold", "Ctrl + Touches directionnelles : ");addText("regular", "Déplace la sélection\n");
			
			addText("bold", "R : ");addText("regular", "Repositionne la carte en haut a gauche\n");
			addText("bold", "Touches directionnelles : ");addText("regular", "Déplacer la carte\n");
			
			
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
	}
	
	private void addStylesToDocument(StyledDocument doc) {
	    //Initialize some styles.
	    Style def = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);
	    
	    Style regular = doc.addStyle("regular", def);
	    Style s = doc.addStyle("italic", regular);
	    StyleConstants.setItalic(s, true);

	    s = doc.addStyle("bold", regular);
	    StyleConstants.setBold(s, true);

	    s = doc.addStyle("titre", regular);
	    StyleConstants.setBold(s, true);
	    StyleConstants.setFontSize(s, 16);

	    s = doc.addStyle("soustitre", regular);
	    StyleConstants.setBold(s, true);
	    StyleConstants.setFontSize(s, 14);
	    
	    s = doc.addStyle("large", regular);
	    StyleConstants.setFontSize(s, 16);
	    
	    s = doc.addStyle("icon", regular);
	    StyleConstants.setAlignment(s, StyleConstants.ALIGN_CENTER);
	    // The path is relative to the working directory, not a classpath resource as in the
	    // picture buttons.
	    ImageIcon iconeSelectionneur = new ImageIcon("Graphics/Editeur/selectionneur.png", "selectionneur");
	    StyleConstants.setIcon(s, iconeSelectionneur);
	    
	}
	
	private static final long serialVersionUID = 1L;
	private JButton okBouton;
	private JTextPane aideTextPane;
	private StyledDocument doc;
	
}

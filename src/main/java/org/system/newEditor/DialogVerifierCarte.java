/*
 * Builds a modal report of rule violations in a map. The constructor stores the map and calls
 * initialiserComposant, which runs verifierCarte once to fill a read-only text pane before laying
 * out the pane and the close button. verifierCarte first registers named text styles on the pane's
 * document through addStylesToDocument. It then counts treasure, key and incantation cells and
 * checks each team start, appending one line per problem and a closing total. Because the check
 * runs during construction, the report shows the map as it was when the dialog was created.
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
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

import org.system.Carte;
import org.system.Case;
import org.system.Clef;
import org.system.Incantation;
import org.system.Tresor;

public class DialogVerifierCarte extends JDialog
{
	private static final long serialVersionUID = 1L;
	private Carte carte;
	private JTextPane erreurTextPane;
	private JButton fermerBouton;

	public DialogVerifierCarte(JFrame parent, Carte carte)
	{
		// The dialog is modal, so a caller's setVisible(true) blocks until the dialog is hidden.
		super(parent, "Vérification des erreurs sur la carte", true);
		setSize(400, 300);
		setLocationRelativeTo(null);
		setResizable(false);
		setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);

		this.carte = carte;

		// Components are built here but the dialog is not shown; the caller must call setVisible
		// itself.
		initialiserComposant();
	}

	public void initialiserComposant()
	{
		erreurTextPane = new JTextPane();
		fermerBouton = new JButton("Fermer");

		// Only user typing is blocked; verifierCarte still writes to the document through
		// insertString.
		erreurTextPane.setEditable(false);
		erreurTextPane.setOpaque(true);

		try
		{
			// If an insertion throws BadLocationException, the stack trace is printed and the pane
			// keeps whatever text was written before the failure.
			verifierCarte();
		}
		catch (BadLocationException e)
		{
			e.printStackTrace();
		}

		JPanel boutonPanel = new JPanel();
		boutonPanel.add(fermerBouton);

		// ActionListener
		fermerBouton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evenement)
			{
				// Only hides the dialog; the report is never recomputed, so a fresh check needs a
				// new dialog.
				DialogVerifierCarte.this.setVisible(false);
			}
		});

		// Ajout au JDialog
		getContentPane().add(erreurTextPane, BorderLayout.CENTER);
		getContentPane().add(boutonPanel, BorderLayout.SOUTH);
	}

	/**
	 * Écrit dans le panneau ce qui, dans la carte, enfreint les règles de l'éditeur : un seul
	 * trésor (et il en faut un pour jouer), une seule clé, une seule incantation, des départs
	 * d'équipe dans la carte et sur une case franchissable.
	 */
	public void verifierCarte() throws BadLocationException
	{
		// The styles must be registered before the first insert so that getStyle can find "large",
		// "regular" and "bold" by name.
		StyledDocument doc = erreurTextPane.getStyledDocument();
		addStylesToDocument(doc);
		doc.insertString(doc.getLength(), "Vérification de " + carte.getNomCarte() + "\n\n", doc.getStyle("large"));

		int nombreTresor = 0, nombreClef = 0, nombreIncantation = 0;
		for (int i = 0; i < carte.getLargeur(); i++)
		{
			for (int j = 0; j < carte.getLongueur(); j++)
			{
				// The instanceof tests are tried in the order Tresor, Clef, Incantation, so each
				// cell is counted at most once, under the first type it matches.
				if (carte.getCase(i, j) instanceof Tresor)
					nombreTresor++;
				else if (carte.getCase(i, j) instanceof Clef)
					nombreClef++;
				else if (carte.getCase(i, j) instanceof Incantation)
					nombreIncantation++;
			}
		}

		// Each broken rule adds one, whatever the excess; three treasures and two keys give two
		// errors, not three.
		int nombreErreur = 0;
		if (nombreTresor == 0)
		{
			doc.insertString(doc.getLength(), "Aucun trésor : la partie ne peut pas être gagnée.\n", doc.getStyle("regular"));
			nombreErreur++;
		}
		// The two treasure checks exclude each other. No minimum is enforced for keys or
		// incantations, so zero of either passes.
		if (nombreTresor > 1)
		{
			doc.insertString(doc.getLength(), nombreTresor + " trésors : un seul est permis.\n", doc.getStyle("regular"));
			nombreErreur++;
		}
		if (nombreClef > 1)
		{
			doc.insertString(doc.getLength(), nombreClef + " clés : une seule est permise.\n", doc.getStyle("regular"));
			nombreErreur++;
		}
		if (nombreIncantation > 1)
		{
			doc.insertString(doc.getLength(), nombreIncantation + " incantations : une seule est permise.\n", doc.getStyle("regular"));
			nombreErreur++;
		}
		for (int i = 0; i < carte.getEquipeInfo().getNombreEquipe(); i++)
		{
			// A null cell is reported as lying outside the map, and the null test comes first so
			// that isFranchissable is never called on null.
			Case depart = carte.getCase(carte.getEquipeInfo().getDepart(i).x, carte.getEquipeInfo().getDepart(i).y);
			if (depart == null)
			{
				doc.insertString(doc.getLength(), "Le départ de l'équipe " + (i + 1) + " est hors de la carte.\n", doc.getStyle("regular"));
				nombreErreur++;
			}
			else if (!depart.isFranchissable())
			{
				doc.insertString(doc.getLength(), "Le départ de l'équipe " + (i + 1) + " est sur une case infranchissable.\n", doc.getStyle("regular"));
				nombreErreur++;
			}
		}

		// With errors, an extra line break separates the bold total from the list above it.
		if (nombreErreur == 0)
			doc.insertString(doc.getLength(), "Aucune erreur trouvée.", doc.getStyle("bold"));
		else
			doc.insertString(doc.getLength(), "\n" + nombreErreur + " erreur(s) trouvée(s).", doc.getStyle("bold"));
	}

	/**
	 * Every added style inherits from "regular", which is built on the default style. Only bold
	 * and italic or the font size change on top of it: 10 points for small and 16 for large.
	 */
	private void addStylesToDocument(StyledDocument doc)
	{
		// On récupère le style par défaut
		Style def = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);

		// Déclaration du style "regular"
		Style regular = doc.addStyle("regular", def);

		// Déclaration du style italique
		Style s = doc.addStyle("italic", regular);
		StyleConstants.setItalic(s, true);

		// Déclaration du style bold
		s = doc.addStyle("bold", regular);
		StyleConstants.setBold(s, true);


		// Déclaration du style small
		s = doc.addStyle("small", regular);
		StyleConstants.setFontSize(s, 10);

		// Déclaration du style large
		s = doc.addStyle("large", regular);
		StyleConstants.setFontSize(s, 16);
	}
}

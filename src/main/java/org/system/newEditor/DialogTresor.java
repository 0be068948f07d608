package org.system.newEditor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.system.Carte;
import org.system.Tresor;

/**
 * Modal dialog that asks for three key combinations (explorateur, sorcier, maître des clefs) and
 * turns the case at (caseX, caseY) of the map into a Tresor.
 */
public class DialogTresor extends JDialog
{
	private static final long serialVersionUID = 1L;
	private JButton okBouton;
	private JButton annulerBouton;
	private JLabel statusLabel;
	private PanneauCombinaison combinaisonPanneau1;
	private PanneauCombinaison combinaisonPanneau2;
	private PanneauCombinaison combinaisonPanneau3;
	private Carte carte;
	private int caseX;
	private int caseY;

	public DialogTresor(JFrame parent, Carte _carte, int _caseX, int _caseY, boolean modifier)
	{
		// The dialog is modal, so the setVisible(true) at the end of the constructor blocks until
		// the dialog is hidden. The title stays empty unless a treasure is being added.
		super(parent, "", true);
		setSize(400, 300);
		setLocationRelativeTo(null);
		setResizable(false);
		// Closing the window only hides it, the same as Annuler, and leaves the map unchanged.
		setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);

		carte = _carte;
		caseX = _caseX;
		caseY = _caseY;

		initialiserComposant(modifier);
		// This must come last. Because the dialog is modal, this call does not return until the
		// dialog is hidden, so every component has to exist before it.
		setVisible(true);
	}

	public void initialiserComposant(boolean modifier)
	{
		// Instanciation des panneaux avec le texte et le nombre de touches
		combinaisonPanneau1 = new PanneauCombinaison("Entrez la combinaison de touches pour l'explorateur :", 3, getWidth());
		// getWidth() is already 400 here because setSize runs before initialiserComposant.
		combinaisonPanneau2 = new PanneauCombinaison("Entrez la combinaison de touches pour le sorcier :", 3, getWidth());
		combinaisonPanneau3 = new PanneauCombinaison("Entrez la combinaison de touches pour le maître des clefs :", 3, getWidth());

		if (modifier)
		{
			// Si nous voulons modifier le trésor,
			okBouton = new JButton("Modifier");
			// In modification mode the case must already be a Tresor: the casts below throw
			// ClassCastException on any other Case.
			combinaisonPanneau1.setCombinaison(carte.getCase(caseX, caseY).getCombinaison());
			combinaisonPanneau2.setCombinaison(((Tresor) carte.getCase(caseX, caseY)).getCombinaison2());
			combinaisonPanneau3.setCombinaison(((Tresor) carte.getCase(caseX, caseY)).getCombinaison3());
		}
		else
		{
			// Si nous voulons ajouter le trésor,
			setTitle("Ajouter un trésor");
			okBouton = new JButton("Poser");
		}

		// On prépare le label et le JPanel de statut
		statusLabel = new JLabel("");
		statusLabel.setForeground(Color.RED);
		JPanel statusPanel = new JPanel();
		statusPanel.setPreferredSize(new Dimension(360, 30));
		statusPanel.add(statusLabel);

		// Le bouton annuler
		annulerBouton = new JButton("Annuler");

		// On place les différents panneaux dans un JPanel pour l'afficher sur la boite de dialogue
		JPanel boutonPanel = new JPanel();
		boutonPanel.add(okBouton);
		boutonPanel.add(annulerBouton);

		JPanel conteneurPanel = new JPanel();
		conteneurPanel.add(combinaisonPanneau1);
		conteneurPanel.add(combinaisonPanneau2);
		conteneurPanel.add(combinaisonPanneau3);
		conteneurPanel.add(statusPanel);

		// On ajoute les actionListeners sur les boutons
		annulerBouton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Si l'on clique sur annuler, on cache simplement la fenetre sans faire d'action
				DialogTresor.this.setVisible(false);
			}
		});

		okBouton.addActionListener(new ActionListener()
		{
			// The three panels are checked in order, and only the first one with no combination
			// (null) is reported. The map is changed only when all three are set.
			public void actionPerformed(ActionEvent e)
			{
				// Si l'on clique sur ok,
				if (combinaisonPanneau1.getCombinaison() == null)
				{
					statusLabel.setText("Veuillez entrer une combinaison pour l'explorateur");
				}
				else
					if (combinaisonPanneau2.getCombinaison() == null)
					{
						statusLabel.setText("Veuillez entrer une combinaison pour le sorcier");
					}
					else
						if(combinaisonPanneau3.getCombinaison() == null)
						{
							statusLabel.setText("Veuillez entrer une combinaison pour le maître des clefs");
						}
						else
						{
							// On remplace la case existante par un trésor construit à partir d'elle
							// et des trois combinaisons saisies, puis on le déclare comme trésor de la carte
							carte.getNiveau()[caseX][caseY] = new Tresor(carte.getCase(caseX, caseY), combinaisonPanneau1.getCombinaison(), combinaisonPanneau2.getCombinaison(), combinaisonPanneau3.getCombinaison());
							// The case is read back through getCase, so this call and the next act
							// on the Tresor just stored, not on the case it was built from.
							carte.getCase(caseX, caseY).setVisible(false);
							// A map holds a single treasure reference, so placing another one
							// makes this field point at the newest.
							carte.tresor = ((Tresor) carte.getCase(caseX, caseY));
							DialogTresor.this.setVisible(false);
						}
			}
		});

		// On ajoute les panneaux au JDialog
		getContentPane().add(conteneurPanel, BorderLayout.CENTER);
		getContentPane().add(boutonPanel, BorderLayout.SOUTH);
	}

	/**
	 * Expects at least three combo boxes, each with a selected item of at least one character;
	 * otherwise getSelectedItem().toString().charAt(0) throws. Returns the selected keys as
	 * character codes, in combo order, and returns null when none is counted. Example: "A", "B",
	 * "C" gives [65, 66, 67].
	 */
	public int[] obtenirCombinaison(JComboBox[] comboBox)
	{
		// On récupere le tableau d'entier à partir des trois combobox
		// Tout d'abord, on parcourt nos trois composants combobox
		// Tout en omettant bien entendu de regarder si le même élément du tableau
		// correspond à un autre.
		// En d'autres termes : si l'élément i correspond à l'élément j, on
		// sélectionne l'item 0 pour l'élément j.
		// Enfin, il suffit de créer un tableau avec une longueur correspondant
		// au nombre de combobox non vides

		int i;

		int j;
		//on parcourt les 3JComboBox jusqu'à les avoir tous traités, de 0 à 2
		for (i = 0; i < 3; i++)
		{
			// The pass with i = 0 resets any later combo that repeats rank 0, so the lower rank
			// keeps its key and the higher one falls back to item 0.
			for (j = 0; j < 3; j++)
			{
				// si le JCombobox de rang i est différent de celui de rang j et que leur
				// contenant comporte le même caractère,
				if (i != j && comboBox[i].getSelectedItem().toString().charAt(0) == comboBox[j].getSelectedItem().toString().charAt(0))
				{
					// on reset le JCombobox de rang j à l'item 0
					comboBox[j].setSelectedIndex(0);
				}
			}
		}

		// avec ces informations, on peut construire notre tableau combinaison contenant les trois touches éventuelles
		int longueurCombinaison = 0;
		for (i = 0; i < 3; i++)
		{
			if (comboBox[i].getSelectedItem().toString() != " ")
			{
				longueurCombinaison++;
			}
		}

		// No key selected at all gives null, which the ok button reports as a missing combination.
		if (longueurCombinaison == 0)
		{
			return null;
		}
		int[] combinaison = new int[longueurCombinaison];

		j = 0;
		for (i = 0; i < 3; i++)
		{
			if (comboBox[i].getSelectedItem().toString() != " ")
			{
				// The char is widened to its int code, not converted to a digit.
				combinaison[j] = comboBox[i].getSelectedItem().toString().charAt(0);
				j++;
			}
		}

		return combinaison;
	}
}

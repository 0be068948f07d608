/*
 * Runs the main editor window. On construction it loads each texture folder into static lists,
 * builds a 40 by 30 map painted with the grass texture for two teams, and places the map viewer in
 * a layout-free container above a status bar. Every menu item shares one listener that passes the
 * event source to actionMenu. actionMenu opens dialogs, toggles display options, switches edit
 * modes or runs undo and redo, then repaints the viewer. The current map lives in one field; after
 * construction it is replaced only through setCarte, which also retargets the viewer and rewrites
 * the title.
 */
package org.system.newEditor;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.system.Carte;
import org.system.Case;

public class FenetreEditeur extends JFrame implements WindowListener
{
	private static final long serialVersionUID = 1L;

	/**
	 * Static lists filled by chargerTexture and read by other classes through the static getters.
	 * They stay null until a window has been built, and each new window reloads them.
	 */
	private static ListeTexture listeTextureMontagneTerrain;
	private static ListeTexture listeTextureMontagneObstacle;
	private static ListeTexture listeTextureMontagneBatiment;

	private static ListeTexture listeTextureTropicalTerrain;
	private static ListeTexture listeTextureTropicalObstacle;
	private static ListeTexture listeTextureTropicalBatiment;

	private static ListeTexture listeTextureChateauTerrain;
	private static ListeTexture listeTextureChateauObstacle;

	private static ListeTexture listeTextureBasique;

	private AfficheurCarte afficheur;
	private Carte carte;

	private BarreMenu barreMenu;
	private BarreEtat barreEtat;

	private PanneauTexture panneauTexture;
	private PanneauPnj panneauPnj;
	private PanneauTransport panneauTransport;

	public FenetreEditeur()
	{

		// Textures must be loaded first, because remplirCarte looks up "herbe.png" in the mountain
		// terrain list.
		chargerTexture();

		//Carte de départ, couverte d'herbe, pour deux équipes
		carte = new Carte(40, 30);
		// If that name is missing, trouveByNom throws and remplirCarte only prints the trace, so
		// the cells keep whatever the Carte constructor put there.
		remplirCarte("herbe.png");
		carte.getEquipeInfo().setNombreEquipe(2);

		barreEtat = new BarreEtat();
		afficheur = new AfficheurCarte(carte, this);

		//L'afficheur se déplace lui-même dans son conteneur (setBounds), d'où l'absence de layout
		JPanel conteneur = new JPanel(null);
		// The viewer is sized from its own getLargeur and getHauteur, since the null layout would
		// otherwise give it no size.
		afficheur.setBounds(0, 0, afficheur.getLargeur(), afficheur.getHauteur());
		conteneur.add(afficheur);
		getContentPane().add(conteneur, BorderLayout.CENTER);
		getContentPane().add(barreEtat, BorderLayout.SOUTH);

		barreMenu = new BarreMenu();
		setJMenuBar(barreMenu);

		panneauTexture = new PanneauTexture(this);
		panneauPnj = new PanneauPnj(this);
		panneauTransport = new PanneauTransport(this);

		ActionListener ecouteur = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				actionMenu(e.getSource());
			}
		};
		// Walks the top-level items of every menu. JMenu.getItem returns null for entries that are
		// not menu items, such as separators, hence the null check.
		for (int i = 0; i < barreMenu.getMenuCount(); i++)
		{
			for (int j = 0; j < barreMenu.getMenu(i).getItemCount(); j++)
			{
				if (barreMenu.getMenu(i).getItem(j) != null)
					barreMenu.getMenu(i).getItem(j).addActionListener(ecouteur);
			}
		}

		//Les touches vont à l'afficheur, quel que soit le composant qui a le focus
		addKeyListener(afficheur);
		// Key events reach the viewer whether the frame or the viewer holds focus. setFocusable
		// lets the viewer take focus at all.
		afficheur.addKeyListener(afficheur);
		afficheur.setFocusable(true);

		addWindowListener(this);
		// Closing is left to windowClosing, which opens DialogQuitter instead of closing the frame
		// directly.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		setTitle("Chasse au trésor - Editeur de niveaux [" + carte.getNomCarte() + "]");
		setSize(800, 600);
		setLocationRelativeTo(null);
		setVisible(true);
	}

	/**
	 * Exécute l'élément de menu choisi.
	 */
	public void actionMenu(Object source)
	{
		// Sources are matched by identity against the menu's items. For Nouveau and Ouvrir, a null
		// map from the dialog leaves the current one in place because setCarte ignores null.
		if (source == barreMenu.getActionNouveau())
			setCarte(new DialogNouveau(this).getCarte());
		else if (source == barreMenu.getActionOuvrir())
			setCarte(new DialogOuvrir(this).getCarte());
		else if (source == barreMenu.getActionEnregistrer())
		{
			new DialogEnregistrer(this, carte);
			// The title is rebuilt after the save dialog returns so it shows the map name as it
			// stands then.
			setTitle("Chasse au trésor - Editeur de niveaux [" + carte.getNomCarte() + "]");
		}
		else if (source == barreMenu.getActionExporterImage())
			new DialogExporterImage(this, carte);
		else if (source == barreMenu.getActionProprieteCarte())
			new DialogProprieteCarte(this, carte);
		else if (source == barreMenu.getActionQuitter())
			new DialogQuitter(this, carte);
		else if (source == barreMenu.getActionAnnuler())
			annulerOuRetablir(AfficheurCarte.getListeAnnuler(), AfficheurCarte.getListeRetablir());
		else if (source == barreMenu.getActionRetablir())
			annulerOuRetablir(AfficheurCarte.getListeRetablir(), AfficheurCarte.getListeAnnuler());
		else if (source == barreMenu.getActionRemplirCarte())
			new DialogRemplirCarte(this, carte);
		else if (source == barreMenu.getActionVerifierCarte())
			new DialogVerifierCarte(this, carte).setVisible(true);
		else if (source == barreMenu.getActionAfficherGrille())
			afficheur.setAfficherGrille(barreMenu.getActionAfficherGrille().isSelected());
		else if (source == barreMenu.getActionAfficherCurseur())
			afficheur.setAfficherCurseur(barreMenu.getActionAfficherCurseur().isSelected());
		else if (source == barreMenu.getActionActiverModeAucun())
			changerMode(AfficheurCarte.MODE_AUCUN);
		else if (source == barreMenu.getActionActiverFranchissabilite())
			changerMode(AfficheurCarte.MODE_FRANCHISSABILITE);
		else if (source == barreMenu.getActionPanneauTexture())
			changerMode(AfficheurCarte.MODE_TEXTURE);
		else if (source == barreMenu.getActionPanneauPnj())
			changerMode(AfficheurCarte.MODE_PNJ);
		else if (source == barreMenu.getActionPanneauTransport())
			changerMode(AfficheurCarte.MODE_TRANSPORT);
		else if (source == barreMenu.getActionAfficherElement())
			changerMode(AfficheurCarte.MODE_ELEMENT);
		else if (source == barreMenu.getActionAPropos())
			new DialogAPropos(this).setVisible(true);
		else if (source == barreMenu.getActionAide())
			new DialogAide(this).setVisible(true);
		// Runs after every branch, including ones that change nothing and the case where no branch
		// matches.
		afficheur.repaint();
	}

	/**
	 * Change le mode de l'afficheur et n'affiche que le panneau de ce mode.
	 */
	public void changerMode(int mode)
	{
		// At most one panel stays visible. Modes without a panel, such as none, passability or
		// element, hide all three.
		afficheur.setMode(mode);
		panneauTexture.setVisible(mode == AfficheurCarte.MODE_TEXTURE);
		panneauPnj.setVisible(mode == AfficheurCarte.MODE_PNJ);
		panneauTransport.setVisible(mode == AfficheurCarte.MODE_TRANSPORT);
	}

	/**
	 * Remet les cases de la dernière sauvegarde de <code>depuis</code>, après avoir gardé leur
	 * état actuel dans <code>vers</code>.
	 */
	public void annulerOuRetablir(ListeSauvegardeCase depuis, ListeSauvegardeCase vers)
	{
		ArrayList<SauvegardeCase> derniere = depuis.derniereSauvegarde();
		// derniereSauvegarde returns null for an empty list, and then nothing is changed.
		if (derniere != null)
		{
			// The current cells at the saved positions are recorded in the opposite list first, so
			// the step can be reversed. Example: undoing a paint on (3, 4) stores the painted cell
			// in the redo list, then puts the older cell back from the undo list.
			ArrayList<SauvegardeCase> actuelles = new ArrayList<SauvegardeCase>();
			for (SauvegardeCase sauvegarde : derniere)
				actuelles.add(new SauvegardeCase(carte.getCase(sauvegarde.getX(), sauvegarde.getY()), sauvegarde.getX(), sauvegarde.getY()));
			vers.ajouterSauvegarde(actuelles);
			// restaurer writes the top entry into the map, so it must run before
			// supprimerDerniereSauvegarde removes that entry.
			depuis.restaurer(carte);
			depuis.supprimerDerniereSauvegarde();
		}
	}

	/**
	 * La fenêtre et son afficheur montrent la nouvelle carte ; null (dialogue annulé) ne change rien.
	 */
	public void setCarte(Carte nouvelle)
	{
		if (nouvelle != null)
		{
			carte = nouvelle;
			// The viewer is retargeted too, so that it draws the new map.
			afficheur.setCarte(carte);
			setTitle("Chasse au trésor - Editeur de niveaux [" + carte.getNomCarte() + "]");
		}
	}

	public Carte getCarte()
	{
		return carte;
	}

	public void chargerTexture()
	{
		// Each theme has its own try. A missing folder makes chargerDossier throw
		// NullPointerException, which is printed and skips only the rest of that theme. Example:
		// if montagne/obstacle is missing, montagne/batiment is not loaded, but the tropical
		// folders still are.
		listeTextureMontagneTerrain = new ListeTexture();
		listeTextureMontagneObstacle = new ListeTexture();
		listeTextureMontagneBatiment = new ListeTexture();
		try
		{
			listeTextureMontagneTerrain.chargerDossier("Graphics/Texture/montagne/terrain");
			listeTextureMontagneObstacle.chargerDossier("Graphics/Texture/montagne/obstacle");
			listeTextureMontagneBatiment.chargerDossier("Graphics/Texture/montagne/batiment");
		}
		catch (NullPointerException e)
		{
			e.printStackTrace();
		}

		listeTextureTropicalTerrain = new ListeTexture();
		listeTextureTropicalObstacle = new ListeTexture();
		listeTextureTropicalBatiment = new ListeTexture();
		try
		{
			listeTextureTropicalTerrain.chargerDossier("Graphics/Texture/tropical/terrain");
			listeTextureTropicalObstacle.chargerDossier("Graphics/Texture/tropical/obstacle");
			listeTextureTropicalBatiment.chargerDossier("Graphics/Texture/tropical/batiment");
		}
		catch (NullPointerException e)
		{
			e.printStackTrace();
		}

		listeTextureChateauTerrain = new ListeTexture();
		listeTextureChateauObstacle = new ListeTexture();
		try
		{
			listeTextureChateauTerrain.chargerDossier("Graphics/Texture/chateau/terrain");
			listeTextureChateauObstacle.chargerDossier("Graphics/Texture/chateau/obstacle");
		}
		catch (NullPointerException e)
		{
			e.printStackTrace();
		}

		// Gathers chosen terrain textures from the three themes into one list. A single try covers
		// every lookup, so the first name not found throws and every texture after it is left out.
		listeTextureBasique = new ListeTexture();
		try
		{
			listeTextureBasique.ajouterTexture(listeTextureMontagneTerrain.trouveByNom("herbe.png"));
			listeTextureBasique.ajouterTexture(listeTextureMontagneTerrain.trouveByNom("herbeHaute.png"));
			listeTextureBasique.ajouterTexture(listeTextureMontagneTerrain.trouveByNom("mer1.png"));
			listeTextureBasique.ajouterTexture(listeTextureMontagneTerrain.trouveByNom("sable1.png"));
			listeTextureBasique.ajouterTexture(listeTextureMontagneTerrain.trouveByNom("sentier1.png"));

			listeTextureBasique.ajouterTexture(listeTextureTropicalTerrain.trouveByNom("herbe.png"));
			listeTextureBasique.ajouterTexture(listeTextureTropicalTerrain.trouveByNom("mer.png"));
			listeTextureBasique.ajouterTexture(listeTextureTropicalTerrain.trouveByNom("sable0.png"));

			listeTextureBasique.ajouterTexture(listeTextureChateauTerrain.trouveByNom("herbe1.png"));
			listeTextureBasique.ajouterTexture(listeTextureChateauTerrain.trouveByNom("plancher1.png"));
			listeTextureBasique.ajouterTexture(listeTextureChateauTerrain.trouveByNom("sol2.png"));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void remplirCarte(String texture)
	{
		try
		{
			// trouveByNom throws rather than returning null when the name is absent, so a missing
			// texture reaches the catch and no cell is replaced.
			if (listeTextureMontagneTerrain.trouveByNom(texture) != null)
			{
				for (int i = 0; i < carte.getLargeur(); i++)
				{
					for (int j = 0; j < carte.getLongueur(); j++)
					{
						// Each cell gets its own Case, but all of them share the same Texture
						// object.
						carte.getNiveau()[i][j] = new Case(listeTextureMontagneTerrain.trouveByNom(texture), true, true, false);
						carte.getCase(i, j).setSourceImage(listeTextureMontagneTerrain.trouveByNom(texture).getSource());
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public AfficheurCarte getAfficheur()
	{
		return afficheur;
	}

	public static ListeTexture getListeTextureMontagneTerrain()
	{
		return listeTextureMontagneTerrain;
	}

	public static ListeTexture getListeTextureMontagneObstacle()
	{
		return listeTextureMontagneObstacle;
	}

	public static ListeTexture getListeTextureMontagneBatiment()
	{
		return listeTextureMontagneBatiment;
	}

	public static ListeTexture getListeTextureTropicalTerrain()
	{
		return listeTextureTropicalTerrain;
	}

	public static ListeTexture getListeTextureTropicalObstacle()
	{
		return listeTextureTropicalObstacle;
	}

	public static ListeTexture getListeTextureTropicalBatiment()
	{
		return listeTextureTropicalBatiment;
	}

	public static ListeTexture getListeTextureChateauTerrain()
	{
		return listeTextureChateauTerrain;
	}

	public static ListeTexture getListeTextureChateauObstacle()
	{
		return listeTextureChateauObstacle;
	}

	public void setBarreEtat(BarreEtat _barreEtat)
	{
		barreEtat = _barreEtat;
	}

	public BarreEtat getBarreEtat()
	{
		return barreEtat;
	}

	public static ListeTexture getListeTextureBasique()
	{
		return listeTextureBasique;
	}

	@Override
	public void windowActivated(WindowEvent evenement)
	{
	}

	@Override
	public void windowClosed(WindowEvent evenement)
	{
	}

	@Override
	public void windowClosing(WindowEvent evenement)
	{
		// Only opens DialogQuitter; this handler does nothing else to the frame.
		new DialogQuitter(this, carte);
	}

	@Override
	public void windowDeactivated(WindowEvent evenement)
	{
	}

	@Override
	public void windowDeiconified(WindowEvent evenement)
	{
	}

	@Override
	public void windowIconified(WindowEvent evenement)
	{
	}

	@Override
	public void windowOpened(WindowEvent evenement)
	{
	}

}

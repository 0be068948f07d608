package org.system.newEditor;

import java.awt.GraphicsConfiguration;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;

import org.system.Carte;
import org.system.Case;

/**
 * Main editor window. It is also its own WindowListener, so closing it goes through windowClosing.
 */
public class FenetreEditeur extends JFrame implements WindowListener
{
	private static final long serialVersionUID = 1L;

	/**
	 * The texture lists are static and shared by every editor window. Their getters return null
	 * until chargerTexture has run.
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
		super((GraphicsConfiguration) null);
		throw new Error("Unresolved compilation problem: \n\tThe method getEquipeInfo() is undefined for the type Carte\n");
	}

	/**
	 * Each theme is created before its try block, so its lists are never null, only possibly
	 * empty. Each theme has its own try, so a missing folder (NullPointerException from
	 * chargerDossier) stops only the rest of that theme's folders.
	 */
	public void chargerTexture()
	{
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

		// This must run after the theme lists are loaded, because it takes textures from them.
		// trouveByNom throws on an unknown name, so the first name that is missing skips every
		// texture after it.
		listeTextureBasique = new ListeTexture();
		try
		{
			listeTextureBasique.ajouterTexture(listeTextureMontagneTerrain.trouveByNom("herbe.png"));
			listeTextureBasique.ajouterTexture(listeTextureMontagneTerrain.trouveByNom("herbeHaute.png"));
			listeTextureBasique.ajouterTexture(listeTextureMontagneTerrain.trouveByNom("mer1.png"));
			listeTextureBasique.ajouterTexture(listeTextureMontagneTerrain.trouveByNom("sable1.png"));
			listeTextureBasique.ajouterTexture(listeTextureMontagneTerrain.trouveByNom("sentier1.png"));

			// The sources differ by folder, so this herbe.png is kept alongside the montagne one;
			// duplicates are detected by source, not by name.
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

	/**
	 * Fills the whole map with the named montagne terrain texture. trouveByNom throws instead of
	 * returning null, so an unknown name ends in the catch and leaves the map untouched.
	 */
	public void remplirCarte(String texture)
	{
		try
		{
			if (listeTextureMontagneTerrain.trouveByNom(texture) != null)
			{
				for (int i = 0; i < carte.getLargeur(); i++)
				{
					for (int j = 0; j < carte.getLongueur(); j++)
					{
						// Each cell gets its own Case object, so editing one cell later does not
						// affect the others.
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
		// Closing the window opens DialogQuitter with the current map instead of closing the
		// window directly.
		new DialogQuitter(null, carte);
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

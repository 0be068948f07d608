/*
 * Keeps an ordered list of textures, with no two textures sharing a source path. chargerDossier
 * scans one folder and passes each .jpg, .png or .gif file to ajouterTexture, which skips any
 * source already present. Lookups scan linearly: a lookup by source returns null when nothing
 * matches, while a lookup by name throws.
 */
package org.system.newEditor;

import java.io.File;
import java.util.ArrayList;

import org.system.Texture;

public class ListeTexture
{
	private ArrayList<Texture> liste;

	public ListeTexture()
	{
		liste = new ArrayList<Texture>();
	}

	public void ajouterTexture(String source)
	{
		// When the Texture constructor throws NullPointerException, the file is skipped without
		// any notice.
		if (!contient(source))
		{
			try
			{
				Texture texture = new Texture(source);
				liste.add(texture);
			}
			catch (NullPointerException e)
			{

			}
		}
	}

	public void ajouterTexture(Texture texture)
	{
		if (texture != null)
		{
			if (!contient(texture.getSource()))
			{
				liste.add(texture);
			}
		}
	}

	public boolean contient(String source)
	{
		for (int i = 0; i < liste.size(); i++)
		{
			if (liste.get(i).getSource().equals(source))
			{
				return true;
			}
		}
		return false;
	}

	public Texture trouveBySource(String source)
	{
		for (int i = 0; i < liste.size(); i++)
		{
			if (liste.get(i).getSource().equals(source))
			{
				return liste.get(i);
			}
		}
		return null;
	}

	/**
	 * Returns the first texture whose name matches. Unlike trouveBySource, an absent name throws
	 * an Exception.
	 */
	public Texture trouveByNom(String nom) throws Exception
	{
		for (int i = 0; i < liste.size(); i++)
		{
			if (liste.get(i).getNom().equals(nom))
			{
				return liste.get(i);
			}
		}
		throw new Exception("Texture non trouvée");
	}

	// lève une NullPointerException si le dossier n'existe pas
	public void chargerDossier(String dossier) throws NullPointerException
	{
		File repertoire = new File(dossier);

		// The slash is added after the File object is built, so it only affects the source paths:
		// "a/b" yields sources such as "a/b/x.png".
		if (!dossier.endsWith("/"))
			dossier += "/";

		if (repertoire.exists())
		{
			// Extensions are matched case-sensitively, so "X.PNG" is not loaded. Files are added
			// in the order that list returns them.
			String[] listeFichier = repertoire.list();
			for (int i = 0; i < listeFichier.length; i++)
			{
				if (listeFichier[i].endsWith(".jpg"))
				{
					ajouterTexture(dossier + listeFichier[i]);
				}
				else
					if (listeFichier[i].endsWith(".png"))
					{
						ajouterTexture(dossier + listeFichier[i]);
					}
					else
						if (listeFichier[i].endsWith(".gif"))
						{
							ajouterTexture(dossier + listeFichier[i]);
						}
			}
		}
		else
		{
			throw new NullPointerException("Dossier inexistant : " + dossier);
		}
	}

	public String toString()
	{
		return "ListeTexture[longueur:" + liste.size() + "]";
	}

	public Texture getTexture(int index)
	{
		return liste.get(index);
	}

	public int getLongueur()
	{
		return liste.size();
	}

	public ArrayList<Texture> getListe()
	{
		return liste;
	}
}

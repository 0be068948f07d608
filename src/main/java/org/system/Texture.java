package org.system;

import java.awt.Image;
import java.io.File;
import java.io.Serializable;

import javax.swing.ImageIcon;

/**
 * Representaton des textures
 */
public class Texture implements Serializable
{
	private static final long serialVersionUID = 1L;
	private String nom;
	private String source;
	private ImageIcon image;
	private int hauteur;
	private int largeur;

	/**
	 * Generataeur d'une image
	 *
	 * @param _source
	 */
	public Texture(String _source) throws NullPointerException
	{

		File fichier = new File(_source);
		// The existence check comes first, so a missing file never leaves a half-built texture.
		if (fichier.exists())
		{
			image = new ImageIcon(_source);
			source = _source;
			nom = fichier.getName();
			largeur = image.getIconWidth();
			hauteur = image.getIconHeight();
		}
		else
		{
			throw new NullPointerException("Fichier inexistant : " + _source);
		}
	}

	/*
	 * Redefinition de la methode toString
	 */
	@Override
	public String toString()
	{
		return "Texture[source:" + source + "][nom:" + nom + "][largeur:" + largeur + "][hauteur:" + hauteur
				+ "];";
	}

	/**
	 * Permet la modification de l'image
	 *
	 * @param _source
	 */
	public void setSource(String _source) throws NullPointerException
	{
		File fichier = new File(_source);
		if (fichier.exists())
		{
			image = new ImageIcon(_source);
			source = _source;
			nom = fichier.getName();
			largeur = image.getIconWidth();
			hauteur = image.getIconHeight();
		}
		else
		{
			throw new NullPointerException("Fichier inexistant : " + _source);
		}
	}

	/**
	 * Recupere le nom de l'image
	 *
	 * @return
	 */
	public String getNom()
	{
		return nom;
	}

	/**
	 * Recupere le chemin de l'image
	 *
	 * @return
	 */
	public String getSource()
	{
		return source;
	}

	/**
	 * Recupere l'image
	 *
	 * @return
	 */
	public ImageIcon getImageIcon()
	{
		return image;
	}

	/**
	 * Recupere l'image
	 *
	 * @return
	 */
	public Image getImage()
	{
		return image.getImage();
	}

	/**
	 * Recupere la hauteur de l'image
	 *
	 * @return
	 */
	public int getHauteur()
	{
		return hauteur;
	}

	/**
	 * Recupere la largeur de l'image
	 *
	 * @return
	 */
	public int getLargeur()
	{
		return largeur;
	}
}

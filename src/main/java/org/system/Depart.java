package org.system;

import java.awt.Graphics;
import java.awt.Toolkit;

import javax.swing.ImageIcon;

/**
 * Gestion du départ
 */
public class Depart extends Case
{
	/**
	 * Changing this value stops previously serialized Depart objects from being read back.
	 */
	private static final long serialVersionUID = 64L;
	/**
	 * L'image du départ
	 */
	private ImageIcon icone;
	/**
	 * Le message associé au départ
	 */
	private String message;
	/**
	 * Le type de personnage associé au départ
	 */
	private String TypePersonnage;
	/**
	 * L'équipe associée au départ
	 */
	private int equipe;
	
	/**
	 * Constructeur
	 * @param _message : le message associé au départ
	 * @param _TypePersonnage : le type de personnage associé au départ
	 * @param _equipe : l'équipe associée au départ
	 */
	public Depart(String _message, String _TypePersonnage, int _equipe)
	{
		super();
		this.message = _message;
		this.TypePersonnage = _TypePersonnage;
		this.equipe = _equipe;
		Toolkit tk = Toolkit.getDefaultToolkit();
		// ImageIcon waits for the Toolkit image to finish loading, so the icon has its final size
		// once the constructor returns.
		this.icone = new ImageIcon(tk.getImage(this.getClass().getResource("/Graphics/Item/depart.gif")));
	}

	/**
	 * Constructeur en portant le chemin de l'image de la case
	 * @param _image : le chemin vers l'image du terrain à poser en fond
	 * @param _message : le message associé au départ
	 * @param _TypePersonnage : le type de personnage associé au départ
	 * @param _equipe : l'équipe associée au départ
	 */
	public Depart(String _image, String _message, String _TypePersonnage, int _equipe)
	{
		super(_image,true);
		this.message = _message;
		this.TypePersonnage = _TypePersonnage;
		this.equipe = _equipe;
		Toolkit tk = Toolkit.getDefaultToolkit();
		// Same start icon as the other constructor; only the background passed to super differs.
		this.icone = new ImageIcon(tk.getImage(this.getClass().getResource("/Graphics/Item/depart.gif")));
	}

	/**
	 * Permet de dessiner le départ
	 * @param g : le canvas graphique où on peut dessiner
	 * @param _x : le X où poser la case dans le canvas
	 * @param _y : le Y où poser la case dans le canvas
	 */
	@Override
	public void paint(Graphics g,int _x,int _y)
	{
		// The background is painted first so the start icon is drawn over it.
		super.paint(g,_x,_y);
		if (this.icone != null)
		{
			// The icon keeps its natural size with its top-left corner at (_x, _y); passing this
			// lets the square be notified while the image loads.
			g.drawImage(this.icone.getImage(),_x, _y, this);
		}				
	}

	/**
	 * Permet de changer le message
	 * @param value : le nouveau message
	 */
	public void setMessage(String value)
	{
		this.message = value;
	}

	/**
	 * Permet d'obtenir le message
	 * @return Le message associé au départ
	 */
	public String getMessage()
	{
		return this.message;
	}

	/**
	 * Permet de changer le type de personnage
	 * @param value : le nouveau type de personnage associé au départ
	 */
	public void setTypePersonnage(String value)
	{
		this.TypePersonnage = value;
	}

	/**
	 * Permet d'obtenir le type de personnage
	 * @return Le type de personnage associé au départ
	 */
	public String getTypePersonnage()
	{
		return this.TypePersonnage;
	}

	/**
	 * Permet de changer l'équipe
	 * @param value : la nouvelle équipe associée au départ
	 */
	public void setEquipe(int value)
	{
		this.equipe = value;
	}

	/**
	 * Permet d'obtenir l'équipe
	 * @return L'équipe associée au départ
	 */
	public int getEquipe()
	{
		return this.equipe;
	}
}

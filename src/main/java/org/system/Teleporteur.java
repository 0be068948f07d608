/*
 * Teleport tile: draws its base Case image with the teleporter image on top. When a Personnage
 * activates it with the matching key combination, it moves the character to the stored arrival
 * point. The arrival point can be read or changed one coordinate at a time.
 */
package org.system;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Toolkit;

import javax.swing.ImageIcon;

import org.zaldarel.animed.ObjetDeplacable;
import org.zaldarel.animed.Personnage;

/**
 * Teleporteur
 */
public class Teleporteur extends Case
{

	private static final long serialVersionUID = 64L;
	/**
	 * Holds the Point passed to the constructor, not a copy, so setArriverX and setArriverY also
	 * change the caller's Point.
	 */
	private Point arriver;
	private ImageIcon imageTeleporteur;

	public Teleporteur(int[] _combi, Point _arriver, String _image)
	{
		super(true, true);
		this.combinaison = _combi;
		this.arriver = _arriver;
		this.setImage(_image);
		Toolkit tk = Toolkit.getDefaultToolkit();
		// Loads the image from the classpath, while the Case-based constructor below reads a PNG
		// by a path relative to the working directory.
		imageTeleporteur = new ImageIcon(tk.getImage(this.getClass().getResource(
				"/Graphics/Teleporteur/" + _image + ".gif")));

	}

	public Teleporteur(Case uneCase, int[] combinaison, Point arriver)
	{
		super(uneCase);
		this.visible = true;
		this.franchissable = true;
		this.combinaison = combinaison;
		this.arriver = arriver;
		this.imageTeleporteur = new ImageIcon("Graphics/Teleporteur/" + "teleporteur2" + ".png");

	}

	public Teleporteur(int[] _combi, Point _arriver)
	{
		super(true, true);
		this.combinaison = _combi;
		this.arriver = _arriver;
		this.setImage("teleporteur");
		Toolkit tk = Toolkit.getDefaultToolkit();
		imageTeleporteur = new ImageIcon(tk.getImage(this.getClass().getResource(
				"/Graphics/Teleporteur/" + "teleporteur" + ".gif")));
	}

	public void paint(Graphics g, int _x, int _y)
	{
		super.paint(g, _x, _y);
		// The overlay is drawn after the base tile so the teleporter appears on top.
		g.drawImage(imageTeleporteur.getImage(), _x, _y, this);
	}

	public void paint2(Graphics g, int _x, int _y)
	{
		super.paint(g, _x, _y);
		g.drawImage(imageTeleporteur.getImage(), _x, _y, this);
	}

	public int getArriverX()
	{
		return arriver.x;
	}

	public int getArriverY()
	{
		return arriver.y;
	}

	public void setArriverX(int _x)
	{
		if (arriver.x != _x)
		{
			arriver.x = _x;
		}
	}

	public void setArriverY(int _y)
	{
		if (arriver.y != _y)
		{
			arriver.y = _y;
		}
	}

	public boolean activer(ObjetDeplacable J, int[] _Combi)
	{
		// Both conditions are needed: a wrong combination or a non-Personnage leaves the mover
		// where it was and returns false. The coordinates are set as stored, with no conversion.
		if (J instanceof Personnage && super.CombinaisonEquals(_Combi, combinaison))
		{
			((Personnage) J).setX(getArriverX());
			((Personnage) J).setY(getArriverY());
			System.out.println("Vous etes teleporté");
			return true;
		}
		return false;
	}

}

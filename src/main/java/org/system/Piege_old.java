/*
 * Simpler trap tile: draws its base Case image and, when visible, the trap image on top.
 * Activating it blocks a Personnage's keys, and a matching combination on a later call unblocks
 * them. It keeps no record of which characters are held.
 */
package org.system;

import java.awt.Graphics;
import java.awt.Toolkit;

import javax.swing.ImageIcon;

import org.zaldarel.animed.ObjetDeplacable;
import org.zaldarel.animed.Personnage;

public class Piege_old extends Case
{

	private static final long serialVersionUID = 64L;

	private ImageIcon imagePiege;

	/**
	 * Uses the trap image resource for the combination given.
	 */
	public Piege_old(int[] _combinaison)
	{
		super(true, true);
		this.setImage("trou");
		this.combinaison = _combinaison;
		Toolkit tk = Toolkit.getDefaultToolkit();
		imagePiege = new ImageIcon(tk.getImage(this.getClass().getResource("/Graphics/Piege/" + "trou" + ".gif")));

	}

	public Piege_old(String _imagePiege, int[] _combinaison, boolean _visible)
	{
		if (true) throw new Error("Unresolved compilation problems: \n"
				+ "\timage cannot be resolved to a variable\n"
				+ "\timage cannot be resolved to a variable\n"
				+ "\tThe method Afficher() is undefined for the type Case\n"
				+ "\timage cannot be resolved to a variable\n");
	}

	public Piege_old(String _imagePiege, int[] _combinaison)
	{
		if (true) throw new Error("Unresolved compilation problems: \n"
				+ "\timage cannot be resolved to a variable\n"
				+ "\timage cannot be resolved to a variable\n"
				+ "\tThe method Afficher() is undefined for the type Case\n"
				+ "\timage cannot be resolved to a variable\n");
	}

	public void Afficher()
	{
		throw new Error("Unresolved compilation problems: \n"
				+ "\tThe method Afficher() is undefined for the type Case\n"
				+ "\timage cannot be resolved to a variable\n");
	}

	public void paint(Graphics g, int _x, int _y)
	{
		// The base tile is drawn first so the trap image lands over it, not under it.
		super.paint(g, _x, _y);
		if (isPiegeVisible())
		{
			g.drawImage(imagePiege.getImage(), _x, _y, this);
		}
	}

	public void setPiegeVisible(boolean value)
	{
		if (visible != value)
		{
			visible = value;
		}
	}

	public boolean isPiegeVisible()
	{
		return visible;
	}

	@Override
	public boolean activer(ObjetDeplacable J, int[] Combi)
	{
		// Any Personnage reveals the trap. If getPeuActiverPiege is true it is blocked and true is
		// returned. Otherwise only a matching combination unblocks it, and a wrong one returns
		// false.
		if (J instanceof Personnage)
		{
			this.setPiegeVisible(true);
			if (((Personnage) J).getPeuActiverPiege())
			{
				((Personnage) J).setPeuActiverPiege(false);
				((Personnage) J).bloquerTouche();
				return true;
			}
			else
			{
				if (CombinaisonEquals(Combi, combinaison))
				{
					((Personnage) J).setPeuActiverPiege(true);
					((Personnage) J).debloquerTouche();
					return true;
				}
				else
				{
					return false;
				}
			}
		}
		return false;
	}

}

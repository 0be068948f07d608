/*
 * Trap tile that blocks a Personnage's keys when stepped on and releases it once the right key
 * combination is given. Each caught Personnage is recorded in joueurs. A Piegeur stepping on the
 * trap reveals it and frees them all. Painting shows the earlier tile, the trap's own background
 * or the trap image, depending on visibility. The active flag turns off all triggering.
 */
package org.system;

import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.ImageIcon;

import org.sound.Son;
import org.sound.exceptions.SonException;
import org.zaldarel.animed.ObjetDeplacable;
import org.zaldarel.animed.Personnage;
import org.zaldarel.animed.Piegeur;

/** Dans cette classe : Les pieges
 */
public class Piege extends Case
{

	private static final long serialVersionUID = 64L;
	/**
	 * When false, activer returns false at once, whatever the caller or keys.
	 */
	private boolean active = true;

	public boolean isActive()
	{
		return active;
	}

	public void setActive(boolean active)
	{
		this.active = active;
	}

	private ImageIcon imagePiege; // Image du piege

	public int	x				= 0, y = 0;

	/**
	 * Tile that was here before the trap; a hidden trap draws it so the trap looks like the
	 * earlier tile.
	 */
	public Case casePrec = null;

	public Piege(int[] _combinaison)
	{
		this(null, "trou", _combinaison, true, 0, 0, null);
	}

	/**
	 * One static array shared by every trap built with the default combination, so changing its
	 * contents changes them all.
	 */
	public static int[] defaultComb = new int[] { KeyEvent.VK_SHIFT };

	/**
	 * Personnages currently held by this trap, each one added on capture and removed on release.
	 */
	public LinkedList<ObjetDeplacable> joueurs;

	public Piege(int _x, int _y, Case _casePrec)
	{
		// Reads _casePrec.nomImage, so _casePrec must not be null here.
		this(_casePrec.nomImage, "trou", defaultComb, true, _x, _y, _casePrec);
	}

	public Piege()
	{
		this(null, "trou", defaultComb, true, 0, 0, null);
	}

	public Piege(String case_fond, String _imagePiege, int[] _combinaison, boolean _visible, int x, int y, Case casePrec)
	{
		super(case_fond, true, _visible);
		this.combinaison = _combinaison;
		Toolkit tk = Toolkit.getDefaultToolkit();
		// Loads the trap image from the classpath under /Graphics/Piege/, by the name given.
		imagePiege = new ImageIcon(tk.getImage(this.getClass().getResource("/Graphics/Piege/" + _imagePiege + ".gif")));
		this.x = x;
		this.y = y;
		this.casePrec = casePrec;

		MessageAide = "Ceci est un piège";
		joueurs = new LinkedList<ObjetDeplacable>();
	}

	public Piege(boolean _visible, int _x, int _y, Case _casePrec)
	{
		this(null, "trou", defaultComb, _visible, _x, _y, _casePrec);
	}

	public Piege(String _imagePiege, int[] _combinaison, boolean _visible)
	{
		this(null, _imagePiege, _combinaison, _visible, 0, 0, null);
	}

	public void sound()
	{
		Son son;
		try
		{
			// The path is relative, so it is resolved against the working directory. A
			// SonException is printed and swallowed.
			son = new Son(new File("Sound/Decision2.wav"));
			son.jouer();
		}
		catch (SonException e)
		{
			e.printStackTrace();
		}
	}

	public Piege(String _imagePiege, int[] _combinaison)
	{

		this(null, _imagePiege, _combinaison, false, 0, 0, null);
	}

	public void paint(Graphics g, int _x, int _y)
	{
		// Hidden with a previous tile draws that tile; hidden without one draws this Case's own
		// image; visible draws the trap image. The underline is drawn in every case.
		if (!isPiegeVisible() && casePrec != null)
		{

			casePrec.paint(g, _x, _y);
		}
		else if (!isPiegeVisible() && imageCase != null)
		{
			super.paint(g, _x, _y);
		}
		else if (isPiegeVisible() && imagePiege != null)
		{
			g.drawImage(imagePiege.getImage(), _x, _y, this);
		}
		this.showUnderlined(g, _x, _y);
	}

	public void paint2(Graphics g, int _x, int _y)
	{
		if (!isPiegeVisible() && casePrec != null)
		{

			casePrec.paint(g, _x, _y);
		}
		else if (!isPiegeVisible() && imageCase != null)
		{
			super.paint(g, _x, _y);
		}
		else if (isPiegeVisible() && imagePiege != null)
		{
			g.drawImage(imagePiege.getImage(), _x, _y, this);
		}
		this.showUnderlined(g, _x, _y);
	}

	public void paint(Graphics g)
	{
		this.paint(g, x, y);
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

	public boolean activer(ObjetDeplacable J, int[] Combi)
	{
		if (!active)
		{
			return false;
		}
		if (J instanceof Personnage)
		{
			if (J instanceof Piegeur)
			{
				// A Piegeur reveals the trap only when its find does not already know it. It then
				// releases and unblocks every caught Personnage. It returns false, so it is never
				// held itself.
				if (!((Piegeur) J).find(this))
				{
					this.setPiegeVisible(true);
				}

				Iterator<ObjetDeplacable> iterator = joueurs.iterator();
				while (iterator.hasNext())
				{
					ObjetDeplacable d = iterator.next();
					if (d instanceof Personnage)
					{
						((Personnage) d).debloquerTouche();

						((Personnage) d).setPeuActiverPiege(true);
						iterator.remove();

					}
				}

				return false;
			}
			this.setPiegeVisible(true);
			// First contact: the Personnage is blocked and recorded. A later call with the same
			// Personnage goes to the combination check.
			if (((Personnage) J).getPeuActiverPiege())
			{
				((Personnage) J).setPeuActiverPiege(false);
				((Personnage) J).bloquerTouche();
				joueurs.add(J);

				return true;
			}
			else
			{
				// While held, only a combination equal to this trap's frees it; with defaultComb
				// that is the shift key alone.
				if (CombinaisonEquals(Combi, combinaison))
				{
					((Personnage) J).setPeuActiverPiege(true);
					((Personnage) J).debloquerTouche();
					joueurs.remove(J);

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

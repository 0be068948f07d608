/*
 * Collectible ruby: when a Personnage activates it, it plays a sound, calls collecter on the
 * character, prints the new count, and hides and deactivates itself. A single static Son is shared
 * by every Rubis.
 */
package org.system;

import java.awt.Graphics;
import java.awt.Toolkit;
import java.io.File;

import javax.swing.ImageIcon;

import org.sound.Son;
import org.sound.exceptions.SonException;
import org.zaldarel.animed.ObjetDeplacable;
import org.zaldarel.animed.Personnage;

/**
 * Dans cette classe :
 * La gestion des rubis
 */
public class Rubis extends Objet
{

	private static final long serialVersionUID = 64L;

	public boolean recup;
	private boolean active = true;

	public boolean isActive()
	{
		return active;
	}

	public void setActive(boolean active)
	{
		this.active = active;
	}

	/**
	 * Static, so every new Rubis replaces the shared sound. A failed load leaves it null, because
	 * the constructor resets it first.
	 */
	public static Son son;

	public Rubis(boolean _visible)
	{
		super("rubis", _visible);
		this.MessageAide = "Ceci est un rubis";
		Toolkit tk = Toolkit.getDefaultToolkit();
		image = new ImageIcon(tk.getImage(this.getClass().getResource("/Graphics/Rubis/" + "rubis" + ".gif")));
		son = null;

		try
		{
			son = new Son(new File("Sound/rubis.wav"));
		}
		catch (SonException e)
		{
			e.printStackTrace();
		}

	}

	public boolean activer(ObjetDeplacable J, int[] Comb)
	{
		// After one pickup active is false, so the ruby cannot be collected twice.
		if (!active)
		{
			return false;
		}
		if (J instanceof Personnage)
		{

			if (son != null)
			{
				son.jouer();

			}
			else
			{
				// The shared sound may be null after a failed load, so loading is tried again
				// here. Failing again only prints the stack trace, and collection still goes
				// ahead.
				System.out.println("Son null");
				try
				{
					son = new Son(new File("Sound/rubis.wav"));
					son.jouer();

				}
				catch (SonException e)
				{
					e.printStackTrace();
				}
			}

			((Personnage) J).collecter();
			// Hidden and deactivated together: paint draws nothing, and later calls return false.
			this.visible = false;
			System.out.println("Vous recupérez un Rubis");
			System.out.println("Vous avez " + ((Personnage) J).getRubis() + " Rubis");
			active = false;
			return true;
		}
		return false;
	}

	public void paint(Graphics g, int _x, int _y)

	{
		super.paint(g, _x, _y);
	}

}

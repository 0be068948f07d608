/*
 * Abstract base for map objects: holds visibility, an image name, a help message and an optional
 * ImageIcon, and draws the icon at a given pixel position. Subclasses set the image and define
 * activer.
 */
package org.system;

import java.awt.Graphics;

import javax.swing.ImageIcon;

import org.zaldarel.animed.ObjetDeplacable;

/** Dans cette classe : les differents objets existants
 */
public abstract class Objet implements ObjetI
{

	public boolean visible;
	public String nomImage;
	public String MessageAide;
	protected ImageIcon image;

	public Objet()
	{
		this(null, true);
	}

	public Objet(String nomImage, boolean visible)
	{
		this.visible = visible;
		this.nomImage = nomImage;
		this.MessageAide = null;
	}

	public void paint(Graphics g, int _x, int _y)
	{
		// Nothing is drawn until a subclass assigns image, or while visible is false.
		if (visible && image != null)
		{
			g.drawImage(image.getImage(), _x, _y, null);
		}
	}

	public abstract boolean activer(ObjetDeplacable J, int[] Combi);

}

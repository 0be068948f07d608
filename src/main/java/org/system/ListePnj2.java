/*
 * Same Pnj operations as ListePnj, but as a LinkedList subclass, so callers also get every
 * LinkedList method directly. Tile matching divides pixel coordinates by Case.getTailleImage().
 */
package org.system;

import java.awt.Graphics;
import java.util.Iterator;
import java.util.LinkedList;

import org.zaldarel.animed.Pnj;

public class ListePnj2 extends LinkedList<Pnj>
{

	private static final long serialVersionUID = 1L;

	public ListePnj2()
	{
		super();
	}

	public void paint(Graphics g)
	{
		for (Pnj p : this)
		{
			p.paint(g);
		}
	}

	public void removePnjWithThisXandY(int _x, int _y)
	{
		Iterator<Pnj> iterator = this.iterator();
		while (iterator.hasNext())
		{
			Pnj p = iterator.next();
			if (p.getX() / Case.getTailleImage() == _x && p.getY() / Case.getTailleImage() == _y)
			{
				// Iterator removal deletes every Pnj on the tile without a
				// ConcurrentModificationException.
				iterator.remove();
			}
		}
	}

	public boolean existPnjWithThisXandY(int _x, int _y)
	{
		for (Pnj p : this)
		{
			if (p.getX() / Case.getTailleImage() == _x && p.getY() / Case.getTailleImage() == _y)
			{
				return true;
			}
		}
		return false;
	}

	public void init()
	{
		for (Pnj P : this)
		{
			P.init();

		}
	}
}

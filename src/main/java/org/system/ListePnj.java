/*
 * Wraps a LinkedList of Pnj with index and object removal, painting, per-character init and
 * cleanup of dead entries. Lookups by tile compare each Pnj's pixel position, divided by
 * Case.getTailleImage(), with the given tile coordinates. The list is kept in a private field, so
 * callers reach it only through these methods or the returned ListIterator.
 */
package org.system;

import java.awt.Graphics;
import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;

import org.zaldarel.animed.Pnj;

public class ListePnj implements Serializable
{
	private static final long serialVersionUID = 1L;
	private LinkedList<Pnj> lpnj;

	public ListePnj()
	{
		super();
		lpnj = new LinkedList<Pnj>();
	}

	public void addPnj(Pnj j)
	{
		lpnj.add(j);
	}

	public Pnj getPnj(int i)
	{
		return lpnj.get(i);
	}

	public void removePnj(int indice)
	{
		lpnj.remove(indice);
	}

	/**
	 * Removes by object.
	 */
	public void remove(Pnj j)
	{
		lpnj.remove(j);
	}

	public void clearPnj()
	{
		lpnj.clear();
	}

	public int Nbelement()
	{
		return lpnj.size();
	}

	public void paint(Graphics g)
	{
		for (Pnj p : lpnj)
		{
			p.paint(g);
		}
	}

	/**
	 * Returns a raw iterator over the internal list itself, so add or remove calls through it
	 * change this ListePnj.
	 */
	public ListIterator getListIterator()
	{
		return lpnj.listIterator();
	}

	public void removePnjWithThisXandY(int _x, int _y)
	{
		Iterator<Pnj> iterator = lpnj.iterator();
		while (iterator.hasNext())
		{
			Pnj p = iterator.next();
			// Converts pixels to a tile index by integer division. With a tile size of 32, a Pnj
			// at x=70 gives 70/32=2 and matches _x=2; x=-10 gives 0, because Java division
			// truncates toward zero.
			if (p.getX() / Case.getTailleImage() == _x && p.getY() / Case.getTailleImage() == _y)
			{
				// Removing through the iterator is what allows deletion during the walk; calling
				// lpnj.remove here would throw ConcurrentModificationException. Every Pnj on that
				// tile is removed, not only the first.
				iterator.remove();
			}
		}
	}

	public boolean existPnjWithThisXandY(int _x, int _y)
	{
		for (Pnj p : lpnj)
		{
			if (p.getX() / Case.getTailleImage() == _x && p.getY() / Case.getTailleImage() == _y)
			{
				// Stops at the first Pnj on the tile, so an empty list returns false.
				return true;
			}
		}return false;
	}

	public void init()
	{
		for (Pnj P : lpnj)
		{
			P.init();

		}
	}

	public void removeMort()
	{
		Iterator<Pnj> iterator = lpnj.iterator();
		while (iterator.hasNext())
		{
			Pnj p = iterator.next();
			if (p.estMort())
			{
				// Drops each Pnj whose estMort() is true, so later paint and init calls skip them.
				iterator.remove();
			}
		}
	}
}

/*
 * Keeps the Transport objects as a LinkedList and adds tile-based lookups, paint and init passes,
 * and nearest-transport highlighting. A tile match means the pixel position divided by
 * Case.getTailleImage() equals the given tile coordinates. Each lookup returns the first match in
 * list order.
 */
package org.system;

import java.awt.Graphics;
import java.util.Iterator;
import java.util.LinkedList;

import org.zaldarel.animed.Transport;

public class ListeTransport extends LinkedList<Transport>
{
	private static final long serialVersionUID = 1L;

	public ListeTransport()
	{
		super();
	}

	public void paint(Graphics g)
	{
		for (Transport T : this)
		{
			T.paint(g);
		}
	}

	public void removeTransportWithThisXandY(int _x, int _y)
	{
		Iterator<Transport> iterator = this.iterator();
		while (iterator.hasNext())
		{
			Transport T = iterator.next();
			if (T.getX() / Case.getTailleImage() == _x && T.getY() / Case.getTailleImage() == _y)
			{
				iterator.remove();
			}
		}
	}

	public boolean existTransportWithThisXandY(int _x, int _y)
	{
		for (Transport T : this)
		{
			if (T.getX() / Case.getTailleImage() == _x && T.getY() / Case.getTailleImage() == _y)
			{
				return true;
			}
		}
		return false;
	}

	public Transport getTransportWithThisXandY(int _x, int _y)
	{
		for (Transport T : this)
		{
			if (T.getX() / Case.getTailleImage() == _x && T.getY() / Case.getTailleImage() == _y)
			{
				return T;
			}
		}
		return null;
	}

	public Transport getCloseTransport(int _x, int _y)
	{
		for (Transport T : this)
		{
			// Each transport visited is unhighlighted before its distance test. The loop returns
			// at the first one under 30, so transports after it keep whatever highlight they had.
			T.highlight(false);
			if (T.distance(_x, _y) < 30)
			{
				T.highlight(true);

				return T;
			}
		}
		return null;
	}

	public int getIndiceWithThisXandY(int _x, int _y)
	{
		for (int i = 0; i < this.size(); i++)
		{
			if (this.get(i).getX() / Case.getTailleImage() == _x && this.get(i).getY() / Case.getTailleImage() == _y)
			{
				// The first matching index is returned, and -1 when no transport is on the tile.
				return i;
			}
		}
		return -1;
	}

	public void init()
	{
		for (Transport t : this)
		{
			t.init();
		}
	}
}

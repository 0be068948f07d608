/*
 * Whirlpool trap that catches a Bateau and releases it on the right combination or after repeated
 * failed tries. A Personnage that enters it is moved to a fixed position and made visible. It
 * replaces Piege's activer, so joueurs and the active flag are not used.
 */
package org.system;

import org.zaldarel.animed.Bateau;
import org.zaldarel.animed.ObjetDeplacable;
import org.zaldarel.animed.Personnage;

/**
*Dans cette classe : Les tourbillons
*/

public class Tourbillon extends Piege
{
	/**
	 * Failed release attempts, counted across all boats and never reset.
	 */
	private int compteur = 0;

	public Tourbillon(int[] _combinaison, boolean _visible)
	{

		super("tourbillon", _combinaison, _visible);
	}

	@Override
	public boolean activer(ObjetDeplacable J, int[] Combi)
	{
		if (J instanceof Bateau)
		{

			if (((Bateau) J).getPeuActiverPiege())
			{
				((Bateau) J).setPeuActiverPiege(false);
				((Bateau) J).bloquerTouche();
				return true;
			}
			else
			{
				// Once five wrong combinations have been counted, any later call frees the boat.
				// Example: wrong keys on calls with compteur 0 to 4 bring it to 5, and the next
				// call releases the boat.
				if (compteur >= 5)
				{
					((Bateau) J).setPeuActiverPiege(true);
					((Bateau) J).debloquerTouche();
					return true;
				}
				else
				{
					if (CombinaisonEquals(Combi, combinaison))
					{
						((Bateau) J).setPeuActiverPiege(true);
						((Bateau) J).debloquerTouche();
						return true;
					}
					else
					{
						compteur++;
						return false;
					}
				}
			}

		}
		else if (J instanceof Personnage)
		{
			((Personnage) J).setX(300);
			((Personnage) J).setY(300);
			((Personnage) J).setVisible(true);
			return true;
		}
		return false;
	}
}

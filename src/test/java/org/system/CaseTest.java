/*
 * Checks Case.peutFranchir for a sea tile and a grass tile: the balloon crosses both, the boat
 * only the sea, and the explorer only the grass.
 */
package org.system;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;
import org.zaldarel.animed.Avion;
import org.zaldarel.animed.Bateau;
import org.zaldarel.animed.Explorateur;

class CaseTest {

	@Test
	void peutFranchirSelonLeTransport() {
		Case mer = new Case("mer", true);
		Case terre = new Case("herbe", true);
		Avion avion = new Avion(0, 0, "ballon");
		Bateau bateau = new Bateau(0, 0, "bateau");
		Explorateur explorateur = new Explorateur(0, 0);

		assertTrue(mer.peutFranchir(avion));
		assertTrue(terre.peutFranchir(avion));
		assertTrue(mer.peutFranchir(bateau));
		assertFalse(terre.peutFranchir(bateau));
		assertFalse(mer.peutFranchir(explorateur));
		assertTrue(terre.peutFranchir(explorateur));
	}
}

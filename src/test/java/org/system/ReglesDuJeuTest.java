package org.system;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;

import org.Partie;
import org.junit.jupiter.api.Test;
import org.zaldarel.animed.Explorateur;
import org.zaldarel.animed.Maitres_des_clefs;
import org.zaldarel.animed.Piegeur;
import org.zaldarel.animed.Pnj;

/** Les règles sur lesquelles repose la partie : combat, rubis, clef, indice, piège. */
class ReglesDuJeuTest {

	@Test
	void combatEtJoueurTombeRenvoyeAuDepart() {
		Partie partie = new Partie(0, "maps/carte022012.map");
		partie.load();
		Explorateur explorateur = (Explorateur) partie.getPersonnage(1, 0);
		Pnj monstre = partie.getCarte().listemonstre.getPnj(0);

		explorateur.initVie(10, 10, 7, 0);
		monstre.initVie(10, 10, 20, 4);
		assertFalse(combat.attaque(explorateur, monstre));
		assertEquals(7, monstre.getForce(), "7 d'attaque contre 4 de défense blessent de 3");

		explorateur.setX(monstre.getX() + 2);
		explorateur.setY(monstre.getY() + 2);
		new combat().gestionDesCombats(explorateur, partie, false);
		assertEquals(0, explorateur.getX());
		assertEquals(0, explorateur.getY());
		assertEquals(10, explorateur.getForce());
		assertEquals(5, monstre.getForce(), "blessé de 3, puis +1 pour sa victoire");
	}

	@Test
	void unRubisNeSeRamasseQuUneFois() {
		Case c = new Case();
		c.addObjet(new Rubis(true));
		Explorateur explorateur = new Explorateur(0, 0);
		c.activer(explorateur, null);
		c.activer(explorateur, null);
		assertEquals(1, explorateur.getRubis());
	}

	@Test
	void clefEtIndiceRepondentASeulementLeurCombinaison() {
		int[] bonne = { KeyEvent.VK_C };
		int[] mauvaise = { KeyEvent.VK_X };
		Clef clef = new Clef(new Case(), bonne);
		Maitres_des_clefs maitre = new Maitres_des_clefs(0, 0);
		assertFalse(clef.activer(new Explorateur(0, 0), bonne));
		assertFalse(clef.activer(maitre, mauvaise));
		assertFalse(clef.isVisible());
		assertFalse(clef.activer(maitre, bonne));
		assertTrue(clef.isVisible());
		assertTrue(clef.activer(maitre, bonne));
		assertTrue(clef.isPrise());

		Indice indice = new Indice(new Case(), "au nord", new int[] { KeyEvent.VK_I });
		indice.setIndiceVisible(false);
		assertFalse(indice.activer(maitre, mauvaise));
		assertTrue(indice.activer(maitre, new int[] { KeyEvent.VK_I }));
		assertTrue(indice.isIndiceVisible());
	}

	@Test
	void lePiegeRetientJusquAuPiegeur() {
		Piege piege = new Piege(false, 0, 0, new Case());
		Explorateur explorateur = new Explorateur(0, 0);
		explorateur.setX(16);
		assertTrue(piege.activer(explorateur, null));
		assertTrue(explorateur.estBloque());
		assertTrue(piege.isPiegeVisible());

		piege.activer(new Piegeur(0, 0), null);
		assertFalse(explorateur.estBloque());
	}
}

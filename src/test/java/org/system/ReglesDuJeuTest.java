/*
 * Exercises the core rules on small hand-built objects and one map file. It covers combat damage
 * and the return to the start, single pickup of a rubis, and key and clue combinations. It also
 * covers a trap released by a Piegeur, objects' initial states, movement limits on a 3 x 3 grid,
 * and monster images, levels and AI staying on the map.
 */
package org.system;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import org.Partie;
import org.junit.jupiter.api.Test;
import org.zaldarel.animed.Explorateur;
import org.zaldarel.animed.Maitres_des_clefs;
import org.zaldarel.animed.Piegeur;
import org.zaldarel.animed.Pnj;
import org.zaldarel.animed.Sorcier;
import org.zaldarel.animed.Transport;

/** Les règles sur lesquelles repose la partie : combat, rubis, clef, indice, piège. */
class ReglesDuJeuTest {

	@Test
	void combatEtJoueurTombeRenvoyeAuDepart() {
		// load reads maps/carte022012.map relative to the working directory; the explorer and the
		// first monster come from it.
		Partie partie = new Partie(0, "maps/carte022012.map");
		partie.load();
		Explorateur explorateur = (Explorateur) partie.getPersonnage(1, 0);
		Pnj monstre = partie.getCarte().listemonstre.getPnj(0);

		// Against the explorer's 7, the monster's 4 leaves 3 of damage, so the monster goes from
		// 10 to 7; attaque returns false here.
		explorateur.initVie(10, 10, 7, 0);
		monstre.initVie(10, 10, 20, 4);
		assertFalse(combat.attaque(explorateur, monstre));
		assertEquals(7, monstre.getForce(), "7 d'attaque contre 4 de défense blessent de 3");

		// Placing the explorer 2 pixels from the monster brings them into combat. The assertions
		// expect the explorer to be sent back to 0,0 with force 10, and the monster to end at 7 -
		// 3 + 1 = 5.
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
		// The same tile is activated twice; a second pickup would make the count 2.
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
		// An Explorateur cannot use the key, and neither can the master with the wrong keys. The
		// master's first right attempt only reveals the key and returns false; the second takes
		// it.
		assertFalse(clef.activer(new Explorateur(0, 0), bonne));
		assertFalse(clef.activer(maitre, mauvaise));
		assertFalse(clef.isVisible());
		assertFalse(clef.activer(maitre, bonne));
		assertTrue(clef.isVisible());
		assertTrue(clef.activer(maitre, bonne));
		assertTrue(clef.isPrise());

		Indice indice = new Indice(new Case(), "au nord", new int[] { KeyEvent.VK_I });
		// The clue is hidden first, so the final check shows that activating it with its keys
		// makes it visible.
		indice.setIndiceVisible(false);
		assertFalse(indice.activer(maitre, mauvaise));
		assertTrue(indice.activer(maitre, new int[] { KeyEvent.VK_I }));
		assertTrue(indice.isIndiceVisible());
	}

	@Test
	void lePiegeRetientJusquAuPiegeur() {
		Piege piege = new Piege(false, 0, 0, new Case());
		Explorateur explorateur = new Explorateur(0, 0);
		// The explorer stands at x = 16, not at the trap's 0,0, yet the activation still holds it.
		explorateur.setX(16);
		assertTrue(piege.activer(explorateur, null));
		assertTrue(explorateur.estBloque());
		assertTrue(piege.isPiegeVisible());

		// Activation by a Piegeur must release the explorer caught earlier.
		piege.activer(new Piegeur(0, 0), null);
		assertFalse(explorateur.estBloque());
	}

	@Test
	void lesObjetsGardentLEtatDemandeALaCreation() {
		int[] combinaison = { KeyEvent.VK_C };
		assertTrue(new Clef(combinaison).isClefVisible());
		assertFalse(new Clef(combinaison, false).isClefVisible());

		Tresor localise = new Tresor(combinaison, combinaison, combinaison, true);
		// The last constructor argument marks the treasure as already located, so a Sorcier's
		// activation returns true and shows it.
		assertTrue(localise.activer(new Sorcier(0, 0), null), "déjà localisé, le sorcier le rend visible");
		assertTrue(localise.isTresorVisible());

		// The null last argument matches how the editor places a transport; the combination set
		// afterwards must come back as the same array object.
		Transport transport = new Transport(0, 0, "charette", null); // comme le pose l'éditeur
		transport.setCombinaison(combinaison);
		assertSame(combinaison, transport.getCombinaison());

		// une carte de dix cases ou moins, et ses cases faites d'une texture, se dessinent
		Carte petite = new Carte(8, 6);
		// One textured tile is written at [2][3] of an 8 x 6 map and painted onto a 16 x 16 image;
		// the check is only that painting throws nothing.
		petite.getNiveau()[2][3] = new Case(new Texture("Graphics/Texture/herbe/herbe.jpg"), true, true, false);
		petite.getNiveau()[2][3].paint(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB).getGraphics(), 0, 0);
	}

	/** Une grille 3 x 3 d'herbe où la mer occupe les cases données. */
	private static Case[][] grille(int... merXY) {
		// Each pair in merXY gives the two indices of a sea tile, e.g. grille(2, 1) makes
		// cases[2][1] sea; an odd count would overrun at k + 1.
		Case[][] cases = new Case[3][3];
		for (int i = 0; i < 3; i++)
			for (int j = 0; j < 3; j++)
				cases[i][j] = new Case("herbe", true);
		for (int k = 0; k < merXY.length; k += 2)
			cases[merXY[k]][merXY[k + 1]] = new Case("mer", true);
		return cases;
	}

	@Test
	void unPersonnageNeSortNiDeLaCarteNiVersUneCaseInterdite() {
		Explorateur explorateur = new Explorateur(16, 16);
		// The sea at [2][1] lies beside the path, so moving up from 16,16 must still lower y.
		explorateur.deplacer(KeyEvent.VK_UP, grille(2, 1));
		assertTrue(explorateur.getY() < 16, "la mer de la colonne voisine ne gêne pas");

		explorateur = new Explorateur(16, 0);
		// At y = 0 moving up, and at x = 0 moving left, the position must stay on the map edge.
		explorateur.deplacer(KeyEvent.VK_UP, grille());
		assertEquals(0, explorateur.getY(), "bord haut de la carte");
		explorateur = new Explorateur(0, 16);
		explorateur.deplacer(KeyEvent.VK_LEFT, grille());
		assertEquals(0, explorateur.getX(), "bord gauche de la carte");

		explorateur = new Explorateur(16, 16);
		// The sea at [1][0] and then at [0][1] sits right next to 16,16, so neither move may shift
		// the explorer even one pixel.
		explorateur.deplacer(KeyEvent.VK_UP, grille(1, 0));
		explorateur.deplacer(KeyEvent.VK_LEFT, grille(0, 1));
		assertEquals(16, explorateur.getY(), "pas un pixel dans la mer au-dessus");
		assertEquals(16, explorateur.getX(), "pas un pixel dans la mer à gauche");
	}

	@Test
	void lesMonstresSuiventLeurNatureSansQuitterLaCarte() throws Exception {
		// Each of these three monster kinds is expected to load 8 images.
		assertEquals(8, new Pnj(0, 0, "bat").getNombreImage());
		assertEquals(8, new Pnj(0, 0, "mouton").getNombreImage());
		assertEquals(8, new Pnj(0, 0, "troll").getNombreImage());

		Pnj monstre = new Pnj(0, 0, "lapin");
		// Twenty addXp calls must stop at level 5.
		for (int i = 0; i < 20; i++)
			monstre.addXp();
		assertEquals(5, monstre.getNiveau(), "le dernier niveau");

		// An IA started with no monster must still be alive after the 2-second sleep.
		IA sansMonstre = new IA();
		sansMonstre.start();
		Carte carte = new Carte(12, 12);
		// The map is 12 * 16 = 192 pixels wide and the troll starts at x = 174, 18 pixels from the
		// right edge, so it must keep x + 16 <= 192 while its AI runs.
		Pnj troll = new Pnj(12 * 16 - 18, 80, "troll");
		troll.setIA(carte, 70, null);
		troll.intelart.start();
		Thread.sleep(2000);
		assertTrue(sansMonstre.isAlive(), "une IA sans monstre reste au repos");
		assertTrue(troll.getX() + 16 <= 12 * 16, "le troll reste sur la carte : x=" + troll.getX());
	}
}

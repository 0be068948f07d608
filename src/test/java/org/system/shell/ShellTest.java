/*
 * Runs Shell command strings against the server zone and a client zone, each built on a freshly
 * loaded map, and checks their effects on the zone's Carte and on character positions. Commands
 * are separated by " ; ", and each lists its arguments after the command word.
 */
package org.system.shell;

import static org.junit.jupiter.api.Assertions.*;

import org.Countdown;
import org.Partie;
import org.junit.jupiter.api.Test;
import org.system.Case;
import org.system.Indice;
import org.system.Tresor;
import org.system.editor.JInfoBar;
import org.system.game.client.JGameZoneClient;
import org.system.game.serveur.JGameZoneServeur;

/** Les commandes move, del et display sur la zone du serveur et sur celle d'un client. */
class ShellTest {

	private static Partie partie() {
		// The assertions rely on this map having a treasure at (5, 2) and a hidden clue at (2, 6).
		Partie partie = new Partie(0, "maps/carte022012.map");
		partie.load();
		return partie;
	}

	@Test
	void moveDelDisplaySurLaZoneDuServeur() {
		JGameZoneServeur zone = new JGameZoneServeur(partie());
		assertTrue(zone.getCarte().getCase(5, 2) instanceof Tresor);
		assertFalse(((Indice) zone.getCarte().getCase(2, 6)).isIndiceVisible());

		new Shell().executer("move 321 325 explorateur 1 ; del 5 2 ; display 2 6 ;", zone);

		assertEquals(321, zone.getEquipe(1).getPersonnage(0).getX());
		assertEquals(325, zone.getEquipe(1).getPersonnage(0).getY());
		assertEquals(0, zone.getEquipe(0).getPersonnage(0).getX(), "l'autre équipe ne bouge pas");
		// del leaves a plain Case, checked by exact class so no subclass passes.
		assertEquals(Case.class, zone.getCarte().getCase(5, 2).getClass());
		assertTrue(((Indice) zone.getCarte().getCase(2, 6)).isIndiceVisible());
	}

	@Test
	void lesMemesCommandesSurLaZoneDUnClient() throws Exception {
		Countdown.CompteaRebours(100);
		Partie partie = partie();
		// The client zone is built for the first character of team 1.
		JGameZoneClient zone = new JGameZoneClient(partie, partie.getPersonnage(1, 0), null, new JInfoBar(), false);

		new Shell().executer("move 40 50 DefaultSorcier 0 ; del 8 4 ;", zone);

		assertEquals(40, partie.getPersonnage(1, 1).getX());
		assertEquals(50, partie.getPersonnage(1, 1).getY());
		assertEquals(Case.class, zone.getCarte().getCase(8, 4).getClass());
	}
}

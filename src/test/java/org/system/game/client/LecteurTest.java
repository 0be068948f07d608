/*
 * Builds a player over a temporary folder holding three generated WAV files, then checks that
 * track navigation wraps around in both directions and that pause and resume flip the paused flag.
 */
package org.system.game.client;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.sound.SonTest;

class LecteurTest {

	@Test
	void suivantEtPrecedentFontLeTour(@TempDir Path dossier) throws Exception {
		for (String nom : new String[] { "a.wav", "b.wav", "c.wav" })
			SonTest.wav(dossier, nom, 5);
		Lecteur lecteur = new Lecteur(dossier.toFile());
		assertEquals(0, lecteur.getPisteCourante());
		lecteur.suivant();
		assertEquals(1, lecteur.getPisteCourante());
		lecteur.suivant();
		// Two more steps from track 1 reach 3, which wraps to 0; stepping back from 0 wraps to the
		// last track, 2.
		lecteur.suivant();
		assertEquals(0, lecteur.getPisteCourante());
		lecteur.precedent();
		assertEquals(2, lecteur.getPisteCourante());
		lecteur.pause();
		assertTrue(lecteur.isPaused());
		lecteur.reprise();
		assertFalse(lecteur.isPaused());
	}
}

/*
 * Tests that a missing file raises SonException and that the playing and paused flags follow
 * jouer, pause, reprise and stop. The audio comes from silent WAV files generated in a temporary
 * directory. One more test receives objects from org.testSon over a local socket.
 */
package org.sound;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Path;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.sound.exceptions.SonException;

public class SonTest {

	/** Ecrit un WAV muet de la durée donnée (8 kHz, 16 bits, mono). */
	public static File wav(Path dossier, String nom, double secondes) throws Exception {
		// 8000 Hz, 16-bit, mono, signed, little-endian: each frame is 2 bytes, so 5 seconds gives
		// 40000 frames and 80000 zero bytes.
		AudioFormat format = new AudioFormat(8000, 16, 1, true, false);
		int trames = (int) (8000 * secondes);
		AudioInputStream flux = new AudioInputStream(new ByteArrayInputStream(new byte[trames * 2]), format, trames);
		File f = dossier.resolve(nom).toFile();
		AudioSystem.write(flux, AudioFileFormat.Type.WAVE, f);
		return f;
	}

	@Test
	void fichierAbsentDonneSonException() {
		assertThrows(SonException.class, () -> new Son(new File("Sound/absent.wav")));
	}

	@Test
	void jouerPauseRepriseStop(@TempDir Path dossier) throws Exception {
		// Five seconds keeps the clip running through the state checks that follow, before a
		// natural end could clear the playing flag.
		Son son = new Son(wav(dossier, "long.wav", 5));
		assertFalse(son.estEntrainDeJouer());
		son.jouer();
		assertTrue(son.estEntrainDeJouer());
		son.pause();
		assertTrue(son.estEnPause());
		assertFalse(son.estEntrainDeJouer());
		son.reprise();
		assertFalse(son.estEnPause());
		assertTrue(son.estEntrainDeJouer());
		son.stop();
		assertFalse(son.estEntrainDeJouer());
		son.fermer();
	}

	/** org.testSon : deux fils écrivent des entiers au serveur du port 50000 de cette machine. */
	@Test
	void testSonEnvoieUnSeulFluxDObjets() throws Exception {
		// The server socket is opened before org.testSon.main runs, so its connection to port
		// 50000 finds a listener.
		try (ServerSocket serveur = new ServerSocket(50000)) {
			org.testSon.main(new String[0]);
			// A single ObjectInputStream reads the whole connection, so all 100 objects must
			// arrive as one object stream; each must equal the Integer 1 or 2.
			try (Socket socket = serveur.accept(); ObjectInputStream entree = new ObjectInputStream(socket.getInputStream())) {
				for (int i = 0; i < 100; i++) {
					Object recu = entree.readObject();
					assertTrue(recu.equals(1) || recu.equals(2), "reçu " + recu);
				}
			}
		}
	}
}

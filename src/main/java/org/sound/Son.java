package org.sound;

import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.UnsupportedAudioFileException;

import org.sound.exceptions.SonException;

/**
 * Un son lu dans un fichier WAV et joue par un Clip de javax.sound.
 * Seul le constructeur signale une erreur (SonException) : sans sortie audio,
 * les autres methodes l'affichent et le son reste muet.
 */
public class Son {

	private final AudioFormat format;
	private final byte[] donnees;
	private Clip clip;
	private boolean joue = false;
	private boolean enPause = false;
	/** vrai une fois qu'aucune sortie audio n'a pu être ouverte : on n'essaie plus */
	private boolean sansSortie = false;

	public Son(File fichier) throws SonException {
		try (AudioInputStream flux = AudioSystem.getAudioInputStream(fichier)) {
			format = flux.getFormat();
			donnees = flux.readAllBytes();
		} catch (UnsupportedAudioFileException | IOException e) {
			throw new SonException("Son illisible : " + fichier, e);
		}
	}

	/** Ouvre le Clip au premier besoin ; null si aucune sortie audio n'est disponible. */
	private Clip getClip() {
		if (clip == null && !sansSortie) {
			try {
				clip = AudioSystem.getClip();
				clip.addLineListener(e -> {
					// fin du son (et non une pause, ni un arret deja relance)
					if (e.getType() == LineEvent.Type.STOP && !enPause && !((Clip) e.getLine()).isRunning())
						joue = false;
				});
				clip.open(format, donnees, 0, donnees.length);
			} catch (Exception e) {
				System.out.println("Son : pas de sortie audio (" + e + ")");
				clip = null;
				sansSortie = true;
			}
		}
		return clip;
	}

	/** Joue le son depuis le debut. */
	public void jouer() {
		enPause = false;
		Clip c = getClip();
		if (c != null) {
			c.stop();
			c.setFramePosition(0);
			joue = true;
			c.start();
		}
	}

	public void pause() {
		if (joue && !enPause) {
			enPause = true;
			clip.stop();
		}
	}

	public void reprise() {
		if (enPause) {
			enPause = false;
			clip.start();
		}
	}

	public void stop() {
		enPause = false;
		joue = false;
		if (clip != null)
			clip.stop();
	}

	public void fermer() {
		stop();
		if (clip != null)
			clip.close();
		clip = null;
	}

	public boolean estEnPause() {
		return enPause;
	}

	public boolean estEntrainDeJouer() {
		return joue && !enPause;
	}
}

package org.system.game.client;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.sound.Son;
import org.sound.exceptions.SonException;

/**
 * Lecteur de musique du jeu : joue l'un après l'autre les fichiers .wav d'un dossier.
 */
public class Lecteur extends Thread {

	private final ArrayList<Son> pistes = new ArrayList<Son>();
	private int courante = 0;
	private boolean enPause = false;

	public Lecteur(File dossier) {
		File[] fichiers = dossier.listFiles((d, nom) -> nom.endsWith(".wav"));
		if (fichiers != null) {
			Arrays.sort(fichiers);
			for (File f : fichiers) {
				try {
					pistes.add(new Son(f));
				} catch (SonException e) {
					e.printStackTrace();
				}
			}
		}
		setDaemon(true);
	}

	/** Joue les pistes en boucle : à la fin d'une piste, passe à la suivante. */
	public void run() {
		if (pistes.isEmpty())
			return;
		pistes.get(courante).jouer();
		while (true) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				return;
			}
			synchronized (this) {
				if (!enPause && !pistes.get(courante).estEntrainDeJouer())
					suivant();
			}
		}
	}

	public synchronized void pause() {
		enPause = true;
		if (!pistes.isEmpty())
			pistes.get(courante).pause();
	}

	public synchronized void reprise() {
		enPause = false;
		if (!pistes.isEmpty())
			pistes.get(courante).reprise();
	}

	public boolean isPaused() {
		return enPause;
	}

	public synchronized void suivant() {
		changerPiste(1);
	}

	public synchronized void precedent() {
		changerPiste(pistes.size() - 1);
	}

	private void changerPiste(int pas) {
		if (pistes.isEmpty())
			return;
		pistes.get(courante).stop();
		courante = (courante + pas) % pistes.size();
		if (!enPause)
			pistes.get(courante).jouer();
	}

	/** Numéro de la piste en cours. */
	public int getPisteCourante() {
		return courante;
	}
}

/*
 * Drives the local game as a player would: it opens the connection window, types a map or
 * saved-game name, clicks Local, then sends key events straight to the game zone's listeners on
 * the event thread. The tests cover moving and lighting cells, switching characters with F1 to F3,
 * the ordered treasure opening and the win window, boarding a cart with B, rejected file names,
 * replaying a saved game, and losing when the countdown ends, including without the music files.
 */
package org.system.game.client;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;

import java.io.File;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.Countdown;
import org.Ecrans;
import org.Partie;
import org.StartClient;
import org.junit.jupiter.api.Test;
import org.system.Tresor;
import org.zaldarel.animed.Explorateur;
import org.zaldarel.animed.Maitres_des_clefs;
import org.zaldarel.animed.Personnage;
import org.zaldarel.animed.Sorcier;
import org.zaldarel.animed.Transport;

/** Le bouton Local de la fenêtre de connexion, puis le jeu au clavier. */
class PartieLocaleTest {

	private JGameZoneClient lancerLocal() throws Exception {
		return lancerLocal("carte022012.map");
	}

	/** Comme un joueur : le nom dans « Carte Chargée », puis Local. */
	private JGameZoneClient lancerLocal(String carte) throws Exception {
		Ecrans.surEdt(() -> new StartClient());
		StartClient connexion = Ecrans.fenetre(StartClient.class);
		Ecrans.surEdt(() -> {
			// The field is found by its starting text, the default map name, and replaced on the
			// event thread before Local is clicked.
			Ecrans.composant(connexion, JTextField.class, f -> f.getText().equals("carte022012.map")).setText(carte);
			Ecrans.bouton(connexion, "Local").doClick();
		});
		JGameFrame jeu = Ecrans.fenetre(JGameFrame.class);
		assertNotNull(jeu);
		return jeu.getZone();
	}

	/**
	 * Builds a synthetic key event and calls the zone's listener directly, so no keyboard focus is
	 * needed; relache chooses between a release and a press.
	 */
	static void touche(JGameZoneClient zone, int code, boolean relache) throws Exception {
		Ecrans.surEdt(() -> {
			KeyEvent e = new KeyEvent(zone, relache ? KeyEvent.KEY_RELEASED : KeyEvent.KEY_PRESSED,
					System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED);
			if (relache) zone.keyReleased(e); else zone.keyPressed(e);
		});
	}

	@Test
	void lesFlechesDeplacentLExplorateurEtEclairent() throws Exception {
		JGameZoneClient zone = lancerLocal();
		Personnage explorateur = zone.personnageDuClient;
		assertTrue(explorateur instanceof Explorateur);
		int x0 = explorateur.getX();
		// Cell (3,0) starts dark; four presses of the right arrow must move the explorer and light
		// it.
		assertTrue(zone.getCarte().getCase(3, 0).dark);
		for (int i = 0; i < 4; i++)
			touche(zone, KeyEvent.VK_RIGHT, false);
		assertTrue(explorateur.getX() > x0);
		assertFalse(zone.getCarte().getCase(3, 0).dark);
	}

	/** Place le personnage sur le trésor et relâche une touche : le trésor s'active. */
	private void surLeTresor(JGameZoneClient zone, Tresor tresor) throws Exception {
		// Scans every cell for the treasure object by identity and converts its indices to pixels
		// at 16 per cell, so cell (4,5) becomes (64,80).
		for (int i = 0; i < zone.getCarte().getLargeur(); i++)
			for (int j = 0; j < zone.getCarte().getLongueur(); j++)
				if (zone.getCarte().getCase(i, j) == tresor) {
					zone.personnageDuClient.setX(i * 16);
					zone.personnageDuClient.setY(j * 16);
				}
		touche(zone, KeyEvent.VK_A, true);
	}

	@Test
	void leTresorSOuvreDansLOrdreEtLaPartieEstGagnee() throws Exception {
		JGameZoneClient zone = lancerLocal();
		Tresor tresor = zone.getCarte().tresor;
		// F2 selects the wizard, whose visit alone reveals nothing; the treasure becomes visible
		// only after the explorer then the wizard have stood on it, and opens when the key master
		// follows.
		touche(zone, KeyEvent.VK_F2, false);
		assertTrue(zone.personnageDuClient instanceof Sorcier);
		surLeTresor(zone, tresor);
		assertFalse(tresor.isTresorVisible(), "le sorcier ne voit rien avant l'explorateur");

		touche(zone, KeyEvent.VK_F1, false);
		surLeTresor(zone, tresor);
		touche(zone, KeyEvent.VK_F2, false);
		surLeTresor(zone, tresor);
		assertTrue(tresor.isTresorVisible());
		touche(zone, KeyEvent.VK_F3, false);
		assertTrue(zone.personnageDuClient instanceof Maitres_des_clefs);
		surLeTresor(zone, tresor);
		assertTrue(tresor.isTresorOuvert());

		Window fin = Ecrans.fenetreAvecTexte("Vous avez Gagné! Mission Accomplie!!!");
		assertNotNull(fin);

		// The game window is taken before the click, because Prochaine Mission must close it and
		// bring back the connection window.
		Window jeu = SwingUtilities.getWindowAncestor(zone);
		Ecrans.surEdt(() -> Ecrans.bouton((Container) fin, "Prochaine Mission").doClick());
		assertFalse(jeu.isDisplayable(), "la partie finie est fermée");
		assertNotNull(Ecrans.fenetre(StartClient.class));
	}

	@Test
	void monterDansLeTransportPuisEnDescendre() throws Exception {
		JGameZoneClient zone = lancerLocal();
		Personnage explorateur = zone.personnageDuClient;
		// The cart nearest pixel (40,40) is fetched before the explorer is moved there; a press
		// then a release of B boards it, and the same pair later leaves it.
		Transport charette = zone.getCarte().getListeTransp().getCloseTransport(40, 40);
		explorateur.setX(40);
		explorateur.setY(40);
		touche(zone, KeyEvent.VK_B, false);
		touche(zone, KeyEvent.VK_B, true);
		assertSame(charette, explorateur.transport);

		int x0 = charette.getX();
		touche(zone, KeyEvent.VK_RIGHT, false);
		assertTrue(charette.getX() > x0, "le transport emporte le personnage");

		touche(zone, KeyEvent.VK_B, false);
		touche(zone, KeyEvent.VK_B, true);
		assertNull(explorateur.transport);
	}

	@Test
	void uneCarteIllisibleLaisseLaFenetreDeConnexion() throws Exception {
		Ecrans.surEdt(() -> new StartClient());
		StartClient connexion = Ecrans.fenetre(StartClient.class);
		JTextField champ = Ecrans.composant(connexion, JTextField.class, f -> f.getText().equals("carte022012.map"));
		// The wrong extension and the two missing files must each leave the connection window
		// showing for the next try; only the last, valid name opens the game.
		for (String nom : new String[] { "carte022012.txt", "absente.map", "absente.part", "carte022012.map" })
			Ecrans.surEdt(() -> {
				assertTrue(connexion.isShowing(), "on peut saisir un autre nom que " + champ.getText());
				champ.setText(nom);
				Ecrans.bouton(connexion, "Local").doClick();
			});
		assertNotNull(Ecrans.fenetre(JGameFrame.class));
		assertFalse(new Partie(0, "maps/absente.map").loadOld());
	}

	@Test
	void unePartieEnregistreeSeRejoue() throws Exception {
		Partie partie = new Partie(0, "maps/carte022012.map");
		partie.load();
		// The first character of team 1 is moved to x 100 and saved as a .part file that Local
		// must replay; the file is deleted even if the check fails.
		partie.getPersonnage(1, 0).setX(100);
		partie.save("maps/essai.part");
		try {
			JGameZoneClient zone = lancerLocal("essai.part");
			assertEquals(100, zone.personnageDuClient.getX());
		} finally {
			new File("maps/essai.part").delete();
		}
	}

	@Test
	void laFinDuCompteARebourFaitPerdre() throws Exception {
		lancerLocal();
		// A countdown of 1 must end in the failure window.
		Countdown.CompteaRebours(1);
		assertNotNull(Ecrans.fenetreAvecTexte("Le Temps est Terminé! Vous avez Echoué!"));
	}

	@Test
	void sansSesSonsLaPartieVaJusquAuBoutEtRecommence() throws Exception {
		Ecrans.surEdt(() -> { for (Window w : Window.getWindows()) w.dispose(); }); // sans les fins des autres tests
		// The block runs without the three listed music files; the failure window must still
		// appear, and Recommencer la Mission must close the zone and reopen the connection window.
		Ecrans.sansFichiers(() -> {
			JGameZoneClient zone = lancerLocal();
			Countdown.CompteaRebours(1);
			Window fin = Ecrans.fenetreAvecTexte("Le Temps est Terminé! Vous avez Echoué!");
			assertNotNull(fin);
			Ecrans.surEdt(() -> Ecrans.bouton((Container) fin, "Recommencer la Mission").doClick());
			assertFalse(zone.isDisplayable());
			assertNotNull(Ecrans.fenetre(StartClient.class));
		}, "Musique_NL2010/NL2010_zelda_intro.wav", "Musique_NL2010/NL2010_24_countdown.wav", "Musique_NL2010/NL2010_24_fin.wav");
	}
}

/*
 * Runs the server against a database on localhost and checks three cases: a known player logs in
 * and receives a game with two teams of three characters and their pseudos, a wrong password is
 * refused while the same server still accepts the right one, and a closed database connection
 * makes the identity check return false.
 */
package org.system.game.serveur;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.sql.Connection;

import org.Ecrans;
import org.Identifiant;
import org.Partie;
import org.StartClient;
import org.junit.jupiter.api.Test;
import org.system.game.client.JGameZoneClient;
import org.zaldarel.animed.Explorateur;
import org.zaldarel.animed.Maitres_des_clefs;
import org.zaldarel.animed.Sorcier;

/** Le serveur sur la base projetlicence (sql/demarrer-base.sh), hôte localhost. */
class PartieBaseTest {

	@Test
	void unJoueurDeLaBaseRecoitSaPartie() throws Exception {
		int port = PartieReseauTest.portLibre();
		PartieReseauTest.demarrerServeur(port, "localhost");
		JGameZoneClient zone = PartieReseauTest.rejoindre(new StartClient(), port, "Chloe", "chloe");

		Partie partie = StartClient.getPartie();
		// The map sent for this database game is 50 cells wide.
		assertEquals(50, zone.getCarte().getLargeur());
		assertEquals(3, partie.getEquipe(1).getPersonnages().length);
		assertEquals(3, partie.getEquipe(2).getPersonnages().length);
		assertTrue(partie.getPersonnage(1, 0) instanceof Explorateur);
		assertTrue(partie.getPersonnage(1, 1) instanceof Sorcier);
		assertTrue(partie.getPersonnage(2, 2) instanceof Maitres_des_clefs);
		assertEquals("Alice", partie.getPersonnage(1, 0).getPseudo());
		assertEquals("Felix", partie.getPersonnage(2, 2).getPseudo());
		assertEquals("Chloe", zone.personnageDuClient.getPseudo());
	}

	@Test
	void unMauvaisMotDePasseEstRefuseEtLeServeurContinue() throws Exception {
		int port = PartieReseauTest.portLibre();
		PartieReseauTest.demarrerServeur(port, "localhost");
		StartClient client = new StartClient();

		assertFalse(client.identification(new Identifiant("Alice", "faux"), PartieReseauTest.connecter(port)));
		JGameZoneClient zone = PartieReseauTest.rejoindre(client, port, "Alice", "alice");
		assertEquals("Alice", zone.personnageDuClient.getPseudo());
	}

	@Test
	void uneErreurDeLaBaseRefuseLeJoueurSansArreterLeServeur() throws Exception {
		Serveur serveur = new Serveur(PartieReseauTest.portLibre(), "localhost");
		Connection base = serveur.connexionBase();
		// Closing the connection before the check forces a database error inside
		// verifIdentifiants.
		base.close();
		Connexion joueur = new Connexion();
		// Any reply to the player goes into an in-memory buffer, so no socket is needed.
		joueur.sortie = new ObjectOutputStream(new ByteArrayOutputStream());
		try {
			// sansQuitter is the guard that, in PartieReseauTest, turns the client's exit into a
			// SecurityException; here the check must simply return false.
			Ecrans.sansQuitter(() -> assertFalse(serveur.verifIdentifiants(new Identifiant("Alice", "alice"), joueur, base)));
		} finally {
			// destroy runs even when the assertion fails, so the server is always released.
			serveur.destroy();
		}
	}
}

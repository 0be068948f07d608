/*
 * Starts the server through its own window without a database, with the host noone or with only a
 * port, then joins players through the client's own calls: identification, reading the game,
 * waiting for the start signal and building a network game zone. PartieBaseTest reuses these
 * helpers. Other tests feed the server directly, with hand-built serialized streams for the
 * end-of-game check and local socket pairs for the seat rules of Partie.
 */
package org.system.game.serveur;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CompletableFuture;

import org.Ecrans;
import org.Identifiant;
import org.Partie;
import org.StartClient;
import org.StartServeur;
import org.junit.jupiter.api.Test;
import org.system.editor.JInfoBar;
import org.system.game.client.JGameZoneClient;

/** Le serveur sans base (« noone ») et deux joueurs qui jouent par le code du client. */
class PartieReseauTest {

	/**
	 * Binds port 0 so the system picks a free port, then closes the socket at once so the server
	 * can bind that number.
	 */
	static int portLibre() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	/** Lance le serveur comme la fenêtre StartServeur : champs remplis, puis Start. */
	static StartServeur demarrerServeur(int port, String hote) throws Exception {
		Ecrans.surEdt(() -> StartServeur.main(new String[] { Integer.toString(port), hote }));
		StartServeur fenetre = Ecrans.fenetre(StartServeur.class);
		Ecrans.surEdt(() -> Ecrans.bouton(fenetre, "Start").doClick());
		return fenetre;
	}

	/**
	 * Retries every 100 ms because the server thread may not be listening yet; after the 102nd
	 * failed attempt the last IOException is rethrown.
	 */
	static Connexion connecter(int port) throws Exception {
		for (int essai = 0; ; essai++) {
			try {
				Socket socket = new Socket("127.0.0.1", port);
				socket.setSoTimeout(20000); // un serveur muet fait échouer le test au lieu de le bloquer
				return new Connexion(socket);
			} catch (java.io.IOException e) {
				if (essai > 100) throw e;
				Thread.sleep(100);
			}
		}
	}

	/** Un joueur : identification, partie reçue, attente du départ, puis sa zone de jeu réseau. */
	static JGameZoneClient rejoindre(StartClient client, int port, String pseudo) throws Exception {
		return rejoindre(client, port, pseudo, "Pass");
	}

	/**
	 * The calls follow the protocol order: identification must succeed before readPartie, the game
	 * is initialised, then Boolean messages are read until one is true, the start signal, each
	 * false being skipped.
	 */
	static JGameZoneClient rejoindre(StartClient client, int port, String pseudo, String pass) throws Exception {
		Connexion con = connecter(port);
		assertTrue(client.identification(new Identifiant(pseudo, pass), con));
		client.readPartie(con);
		Partie partie = StartClient.getPartie();
		partie.init();
		Boolean depart;
		do {
			depart = (Boolean) con.entree.readObject();
		} while (!depart);
		return new JGameZoneClient(partie, client.getPersonnage(), con, new JInfoBar(), false);
	}

	/** Les échanges que fait chaque affichage de la zone de jeu, dans un fil à part par joueur. */
	static Thread echanger(JGameZoneClient zone) {
		// The thread is a daemon so it never keeps the JVM alive, and it repeats exchange(1) until
		// interrupted.
		Thread fil = new Thread(() -> {
			while (!Thread.currentThread().isInterrupted())
				zone.exchange(1);
		});
		fil.setDaemon(true);
		fil.start();
		return fil;
	}

	@Test
	void deuxJoueursVoientLeursDeplacements() throws Exception {
		int port = portLibre();
		StartServeur fenetreServeur = demarrerServeur(port, "noone");
		StartClient client = new StartClient();

		// Both players share one StartClient and StartClient.getPartie is static, so vueDuJoueur2
		// is the game read by the second player to join.
		JGameZoneClient zone1 = rejoindre(client, port, "PseudoE0J0");
		echanger(zone1);
		JGameZoneClient zone2 = rejoindre(client, port, "PseudoE1J0");
		echanger(zone2);

		zone1.personnageDuClient.setX(200);
		zone1.personnageDuClient.setY(120);
		Partie vueDuJoueur2 = StartClient.getPartie();
		// Polls up to 100 rounds of 100 ms until the server has relayed player 1's new x.
		for (int essai = 0; essai < 100 && vueDuJoueur2.getPersonnageByPseudo("PseudoE0J0").getX() != 200; essai++)
			Thread.sleep(100);
		assertEquals(200, vueDuJoueur2.getPersonnageByPseudo("PseudoE0J0").getX());
		assertEquals(120, vueDuJoueur2.getPersonnageByPseudo("PseudoE0J0").getY());

		// le transport du joueur 1 passe par le serveur jusqu'au joueur 2
		zone1.personnageDuClient.transport = zone1.getCarte().getListeTransp().getCloseTransport(40, 40);
		for (int essai = 0; essai < 100 && vueDuJoueur2.getPersonnageByPseudo("PseudoE0J0").transport == null; essai++)
			Thread.sleep(100);
		assertNotNull(vueDuJoueur2.getPersonnageByPseudo("PseudoE0J0").transport);

		// Stop libère le port (le fil du serveur achève la fermeture en sortant d'accept)
		Ecrans.surEdt(() -> Ecrans.bouton(fenetreServeur, "Stop").doClick());
		// Rebinding the same port is retried up to 52 times at 100 ms, until the server has closed
		// its listening socket.
		for (int essai = 0; ; essai++) {
			try {
				new ServerSocket(port).close();
				break;
			} catch (java.net.BindException e) {
				if (essai > 50) throw e;
				Thread.sleep(100);
			}
		}
	}

	@Test
	void unPseudoInconnuEstCongedieEtLeServeurContinue() throws Exception {
		int port = portLibre();
		demarrerServeur(port, "noone");
		StartClient client = new StartClient();

		Connexion inconnu = connecter(port);
		// An unknown pseudo still passes identification; the refusal only shows when the game is
		// read.
		assertTrue(client.identification(new Identifiant("Inconnu", "Pass"), inconnu));
		// le client arrive dans sa branche « pas de partie trouvée », qui quitte avec 1
		Ecrans.sansQuitter(() -> {
			SecurityException sortie = assertThrows(SecurityException.class, () -> client.readPartie(inconnu));
			assertEquals("exit 1", sortie.getMessage());
		});

		// The server keeps accepting: a valid player then joins on the same port.
		JGameZoneClient zone = rejoindre(client, port, "PseudoE0J0");
		assertEquals("PseudoE0J0", zone.personnageDuClient.getPseudo());
	}

	@Test
	void unSeulArgumentDonneLePortDuServeurSansBase() throws Exception {
		int port = portLibre();
		Ecrans.surEdt(() -> StartServeur.main(new String[] { Integer.toString(port) }));
		StartServeur fenetre = Ecrans.fenetre(StartServeur.class);
		Ecrans.surEdt(() -> Ecrans.bouton(fenetre, "Start").doClick());
		JGameZoneClient zone = rejoindre(new StartClient(), port, "PseudoE0J0");
		assertEquals("PseudoE0J0", zone.personnageDuClient.getPseudo());
	}

	/** Un joueur dont le serveur va lire : trésor ouvert ou non, x, y, pas de transport. */
	private static Joueur joueur(Partie partie, String pseudo, boolean tresorOuvert) throws Exception {
		ByteArrayOutputStream octets = new ByteArrayOutputStream();
		try (ObjectOutputStream sortie = new ObjectOutputStream(octets)) {
			// The stream is fully written and closed before being wrapped for reading, and
			// connected is set to true so the server treats the player as present.
			sortie.writeObject(tresorOuvert);
			sortie.writeObject(10);
			sortie.writeObject(20);
			sortie.writeObject(false);
		}
		Connexion con = new Connexion();
		con.entree = new ObjectInputStream(new ByteArrayInputStream(octets.toByteArray()));
		con.connected = true;
		return new Joueur(partie.getPersonnageByPseudo(pseudo), con);
	}

	@Test
	void leTresorOuvertParUnJoueurFinitLaPartieMemeSiLeSuivantNeLeVoitPas() throws Exception {
		Partie partie = new Partie(0, "maps/carte022012.map");
		partie.load();
		JGameZoneServeur zone = new JGameZoneServeur(partie);
		// Only the first player reports the treasure open; fin must still be true, with team 2
		// recorded as the winner.
		zone.recupPositions(new Joueur[] { joueur(partie, "PseudoE1J0", true), joueur(partie, "PseudoE0J0", false) });
		assertTrue(zone.fin());
		assertEquals(2, zone.equipeGagnante);
	}

	/** Les deux bouts d'une connexion sur cette machine : [0] côté serveur, [1] côté client. */
	private static Connexion[] paire() throws Exception {
		try (ServerSocket ecoute = new ServerSocket(0)) {
			// The client end connects on the common pool while accept blocks on this thread; get
			// waits for it, and the listening socket is closed only after both ends exist.
			CompletableFuture<Connexion> client = CompletableFuture.supplyAsync(() -> {
				try {
					return new Connexion(new Socket("127.0.0.1", ecoute.getLocalPort()));
				} catch (java.io.IOException e) {
					throw new RuntimeException(e);
				}
			});
			Connexion serveur = new Connexion(ecoute.accept());
			return new Connexion[] { serveur, client.get() };
		}
	}

	@Test
	void lesPlacesVideesOuPerduesNEmpechentNiLeDepartNiLeRetour() throws Exception {
		Partie partie = new Partie(0, "maps/carte022012.map");
		// Four separate socket pairs: a player who stays, one who leaves, one who takes a freed
		// seat, and one whose pseudo has no seat.
		Connexion[] present = paire(), parti = paire(), revenu = paire(), etranger = paire();
		assertTrue(partie.addConnexion(present[0], "PseudoE0J0"));
		assertTrue(partie.addConnexion(parti[0], "PseudoE0J1"));
		assertFalse(partie.addConnexion(etranger[0], "Inconnu"));
		// A seat can be freed by pseudo, which succeeds here, while freeing by a connection that
		// holds no seat fails.
		assertTrue(partie.delConnexion("PseudoE0J2"));
		assertFalse(partie.delConnexion(etranger[0]), "cette connexion n'a pas de place");

		// The leaving player's socket is closed before start, which must still send TRUE to the
		// remaining player and mark the closed one as not connected.
		parti[0].getClient().close();
		partie.start();
		assertTrue(partie.started);
		assertEquals(Boolean.TRUE, present[1].entree.readObject());
		assertFalse(partie.getPersonnageConnexion("PseudoE0J1").connected);

		// After the start the freed seat can be taken again, and it then writes through the new
		// connection's output stream.
		assertTrue(partie.addConnexion(revenu[0], "PseudoE0J2"));
		assertSame(revenu[0].sortie, partie.getPersonnageConnexion("PseudoE0J2").sortie);
	}
}

package org.system.game.serveur;

import static org.junit.jupiter.api.Assertions.*;

import java.net.ServerSocket;
import java.net.Socket;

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

		JGameZoneClient zone1 = rejoindre(client, port, "PseudoE0J0");
		echanger(zone1);
		JGameZoneClient zone2 = rejoindre(client, port, "PseudoE1J0");
		echanger(zone2);

		zone1.personnageDuClient.setX(200);
		zone1.personnageDuClient.setY(120);
		Partie vueDuJoueur2 = StartClient.getPartie();
		for (int essai = 0; essai < 100 && vueDuJoueur2.getPersonnageByPseudo("PseudoE0J0").getX() != 200; essai++)
			Thread.sleep(100);
		assertEquals(200, vueDuJoueur2.getPersonnageByPseudo("PseudoE0J0").getX());
		assertEquals(120, vueDuJoueur2.getPersonnageByPseudo("PseudoE0J0").getY());

		// Stop libère le port (le fil du serveur achève la fermeture en sortant d'accept)
		Ecrans.surEdt(() -> Ecrans.bouton(fenetreServeur, "Stop").doClick());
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
		assertTrue(client.identification(new Identifiant("Inconnu", "Pass"), inconnu));
		// le client arrive dans sa branche « pas de partie trouvée », qui quitte avec 1
		System.setSecurityManager(new SecurityManager() {
			@Override public void checkPermission(java.security.Permission permission) {}
			@Override public void checkExit(int statut) { throw new SecurityException("exit " + statut); }
		});
		try {
			SecurityException sortie = assertThrows(SecurityException.class, () -> client.readPartie(inconnu));
			assertEquals("exit 1", sortie.getMessage());
		} finally {
			System.setSecurityManager(null);
		}

		JGameZoneClient zone = rejoindre(client, port, "PseudoE0J0");
		assertEquals("PseudoE0J0", zone.personnageDuClient.getPseudo());
	}
}

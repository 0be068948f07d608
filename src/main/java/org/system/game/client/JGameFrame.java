package org.system.game.client;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

import org.Partie;
import org.system.editor.JInfoBar;
import org.system.game.serveur.Connexion;
import org.zaldarel.animed.Personnage;

/**
 * Fenêtre du jeu : la zone de jeu dans un défilement et la barre d'information.
 */
public class JGameFrame extends JFrame {

	private static final long serialVersionUID = 1L;

	private JGameZoneClient zone;

	/**
	 * @param con connexion au serveur, null en local
	 * @param local vrai pour une partie locale
	 */
	public JGameFrame(Partie partie, Personnage perso, Connexion con, boolean local) {
		super("Chasse au Tresor");
		JInfoBar infoBar = new JInfoBar();
		zone = new JGameZoneClient(partie, perso, con, infoBar, local);

		JScrollPane defil = new JScrollPane(zone);
		zone.scrollH = defil.getHorizontalScrollBar();
		zone.scrollV = defil.getVerticalScrollBar();
		zone.scrollH.addAdjustmentListener(zone);
		zone.scrollV.addAdjustmentListener(zone);

		getContentPane().add(defil, BorderLayout.CENTER);
		getContentPane().add(infoBar, BorderLayout.SOUTH);

		JGameZoneClient.sound_player = new Lecteur(new File("Musique_NL2010"));
		JGameZoneClient.sound_player.start();

		// le clavier va à la zone de jeu une fois la fenêtre affichée
		addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				zone.requestFocusInWindow();
			}
		});
		setSize(800, 600);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

	public JGameZoneClient getZone() {
		return zone;
	}
}

/*
 * A Swing panel that draws one client's view of a game map and turns keyboard input into movement,
 * character and team switches, debug actions and music control. Each `paint` drives the game loop.
 * When connected, it first swaps positions with the server through `exchange`, then draws the map,
 * info bar and any combat. It calls `repaint` again until the treasure is opened or the countdown
 * ends, and then opens the end-of-mission window once. Keys that are not handled directly build up
 * in `combinaison` and are matched against cells and transports by the activation methods when a
 * key is released.
 */
package org.system.game.client;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.IOException;
import java.util.LinkedList;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

import org.CarteListe;
import org.Countdown;
import org.Partie;
import org.StartClient;
import org.sound.Son;
import org.sound.exceptions.SonException;
import org.zaldarel.animed.Avion;
import org.zaldarel.animed.Explorateur;
import org.zaldarel.animed.Maitres_des_clefs;
import org.zaldarel.animed.ObjetDeplacable;
import org.zaldarel.animed.Personnage;
import org.zaldarel.animed.Piegeur;
import org.zaldarel.animed.Pnj;
import org.zaldarel.animed.Sorcier;
import org.zaldarel.animed.Transport;
import org.system.Carte;
import org.system.Case;
import org.system.Equipe;
import org.system.ListeTransport;
import org.system.Rubis;
import org.system.Tresor;
import org.system.combat;
import org.system.editor.JInfoBar;
import org.system.game.serveur.Connexion;

/**
 * `scrollH`, `scrollV` and the static `sound_player` are never assigned here, so the owner must
 * set them before any key press or scroll event reaches `followPlayer` or the music keys.
 */
public class JGameZoneClient extends JPanel implements KeyListener, AdjustmentListener {
	/**
	 * Set once the end sequence has run, so later paints skip `MessageFin` instead of opening the
	 * end window again.
	 */
	boolean fin = false;
	public Personnage personnageDuClient; 
	private int numeroEquipe;
	private String commandes = "";
	combat zoneDeCombat;

	private static final long serialVersionUID = 1L;
	private Partie partie;
	private Connexion Con;
	private JFrame Windice;
	public static JInfoBar info;
	static short afficheCoordonnee = 0;
	public Son son_fin;

	public static Lecteur sound_player;
	private int moveSpeed;
	/**
	 * Order matters here: the info bar gets the mission label and countdown panel first, then the
	 * monsters get their stats and rubies are placed, and only then does a local game start
	 * through `partie.run`.
	 */
	public JGameZoneClient(Partie p, Personnage perso, Connexion _con, JInfoBar _info, boolean _local) {
		info = _info;
		local = _local;
		Con = _con;
		JLabel Mission = new JLabel("Mission n° " + StartClient.current_carte);
		Mission.setVisible(true);
		info.addSeparator();
		info.add(Mission);
		info.addSeparator();
		info.add(Countdown.CPanel);
		combinaison = new LinkedList<Integer>();
		partie = p;
		initMonstre();
		zoneDeCombat = new combat();
		// The panel is sized in pixels from the tile count; for example, a map 50 tiles wide with
		// 32-pixel tiles gives a preferred width of 1600.
		setPreferredSize(new Dimension(partie.getCarte().largeur * Case.getTailleImage(), partie.getCarte().longueur * Case.getTailleImage()));
		setDoubleBuffered(true);
		// The team number is looked up once from the starting character and is not updated when F1
		// to F5 switch `personnageDuClient`.
		numeroEquipe = partie.getPersonnageEquipe(perso.getPseudo());
		personnageDuClient = perso;

		// Keys reach `keyPressed` only while this panel has focus, which `isFocusTraversable`
		// allows.
		requestFocus();
		addKeyListener(this);
		// `addRubis` writes to fixed cells, so the first index of `niveau` must reach 48 and the
		// second must reach 34, or an `ArrayIndexOutOfBoundsException` is thrown.
		addRubis();

		if (_local) {
			partie.run(perso);
		}
		repaint();
	}

	/**
	 * Gives every monster on the map the same starting stats; in a networked game `exchange` later
	 * overwrites force and life on each frame.
	 */
	private void initMonstre() {
		for (int i = 0; i < partie.getCarte().listemonstre.Nbelement(); i++) {
			Pnj pnj = partie.getCarte().listemonstre.getPnj(i);
			pnj.setVie(10);
			pnj.setForce(10);
			pnj.setPointAttaque(17);
			pnj.setPointDefense(10);
		}
	}

	/**
	 * Adds a sheep at (50,50) and a hen at (100,100), then sets force, life, attack and defence to
	 * 1 for every monster in the list, including those already there.
	 */
	public void addMonstres() {
		partie.getCarte().listemonstre.addPnj(new Pnj(50, 50, "mouton"));
		partie.getCarte().listemonstre.addPnj(new Pnj(100, 100, "poule"));
		for(int i=0; i<partie.getCarte().listemonstre.Nbelement();i++){
			partie.getCarte().listemonstre.getPnj(i).force =1;
			partie.getCarte().listemonstre.getPnj(i).vie =1;
			partie.getCarte().listemonstre.getPnj(i).pointAttaque =1;
			partie.getCarte().listemonstre.getPnj(i).pointDefense =1;		}

	}
	private boolean local;

	/**
	 * Replaces the whole transport list with a new one holding a single aircraft whose activation
	 * combination is the M key alone.
	 */
	public void addTransports() {
		partie.getCarte().listetransp = new ListeTransport();
		Avion avion2 = new Avion(120, 50, "ballon2");
		int[] comb = { KeyEvent.VK_M };
		avion2.setCombinaison(comb);
		partie.getCarte().listetransp.add(avion2);
		System.out.println(avion2.getCombinaison());
	}

	/**
	 * Creates ten rubies and puts one on each of ten fixed cells, pairing list index k with the
	 * k-th cell.
	 */
	public void addRubis() {
		LinkedList<Rubis> rubis = new LinkedList<Rubis>();
		for (int i = 0; i < 10; i++) {
			rubis.add(new Rubis(true));
		}
		partie.getCarte().niveau[22][12].addObjet(rubis.get(0));
		partie.getCarte().niveau[5][28].addObjet(rubis.get(1));
		partie.getCarte().niveau[41][22].addObjet(rubis.get(2));
		partie.getCarte().niveau[32][34].addObjet(rubis.get(3));
		partie.getCarte().niveau[25][5].addObjet(rubis.get(4));
		partie.getCarte().niveau[30][9].addObjet(rubis.get(5));
		partie.getCarte().niveau[5][1].addObjet(rubis.get(6));
		partie.getCarte().niveau[13][11].addObjet(rubis.get(7));
		partie.getCarte().niveau[48][3].addObjet(rubis.get(8));
		partie.getCarte().niveau[47][33].addObjet(rubis.get(9));
	}

	/**
	 * Pixel coordinates are turned into tile indices by integer division; for example, x = 70 with
	 * 32-pixel tiles gives column 2.
	 */
	public void miseAjourInfoBar(int _x, int _y, Case c, ObjetDeplacable p) {
		info.miseAJourCase(_x / Case.getTailleImage(), _y / Case.getTailleImage(), personnageDuClient.getPseudo(), "", 0);
		info.miseAJourRubis(personnageDuClient.getRubis());
	}

	/**
	 * The game is over as soon as either the map's treasure is open or the countdown has finished.
	 */
	public boolean fin() {

		if ((!partie.getCarte().tresor.isTresorOuvert() && !Countdown.fini))
			return false;

		return true;
	}

	public void adjustmentValueChanged(AdjustmentEvent ae) {
		followPlayer();
	}

	public void paint(Graphics g) {
		// The exchange runs before drawing, so the frame shows the positions and monster data just
		// received from the server.
		if (Con != null && Con.connected)
			exchange(1);
		super.paint(g);
		miseAjourInfoBar(personnageDuClient.getX(), personnageDuClient.getY(), null, personnageDuClient);
		partie.paint(g, personnageDuClient);

		// Combat is resolved on this side only in a local game; in a networked game the combat
		// flag arrives through `exchange`.
		if (local) {
			zoneDeCombat.gestionDesCombats(personnageDuClient, partie, true);
		}

		if (personnageDuClient.combat == true) {
			zoneDeCombat.paint(g, personnageDuClient.getX(), personnageDuClient.getY());
		}
		// Calling `repaint` from inside `paint` keeps frames coming until `fin()` turns true.
		if (fin() == false)
			repaint();
		else if (fin != true) {
			fin = true;
			// Marks the countdown as finished so that `fin()` stays true from now on.
			Countdown.fini = true;

			// Any failure here is ignored, including a null `sound_player`, so the end window
			// still opens.
			try {
				sound_player.pause();
				if (Countdown.son_24.estEntrainDeJouer())
					Countdown.son_24.stop();
			} catch (Exception e) {
			}

			MessageFin();
			repaint();
		}
	}

	/**
	 * Moves to the next map index and wraps around; with three maps, index 2 goes back to 0.
	 */
	public void UpdateCarte() {
		if (StartClient.current_carte < (CarteListe.size()) - 1)
			StartClient.current_carte++;
		else
			StartClient.current_carte = 0;
	}

	/**
	 * The new `StartClient` is not kept, so any effect comes from its constructor, which can read
	 * the updated `current_carte`.
	 */
	public void RestartGame() {
		StartClient f = new StartClient();
	}

	/**
	 * Plays the ending sound and builds a window with a result title, a 2×2 grid of result labels
	 * and a row of buttons. The content panes of frames that are never shown serve as panels. The
	 * "next mission" button appears only after a win.
	 */
	public void MessageFin() {
		try {
			son_fin = new Son(new File("Musique_NL2010/NL2010_24_fin.wav"));
			// If loading fails, the error is only printed and `son_fin` stays null, which is why
			// the button handlers check it before stopping it.
			son_fin.jouer();
		} catch (SonException e1) {
			e1.printStackTrace();
		}

		System.out.println("Fin");
		final JFrame messageFin = new JFrame();
		messageFin.setBounds(300, 150, 800, 375);
		Container contenu = messageFin.getContentPane();
		contenu.setLayout(new BorderLayout());

		/*Titre*/
		JFrame north = new JFrame();
		Container containerNorth = north.getContentPane();
		contenu.add(containerNorth, BorderLayout.NORTH);
		containerNorth.setLayout(new FlowLayout());
		String text = null;

		// The title reports a win only when the treasure was opened; otherwise the countdown must
		// have run out.
		if (partie.getCarte().tresor.isTresorOuvert() == true)
			text = "Vous avez Gagné! Mission Accomplie!!!";
		else {
			text = "Le Temps est Terminé! Vous avez Echoué!";
		}
		JLabel labelGagne = new JLabel(text);
		labelGagne.setFont(new Font("SansSerif", Font.BOLD, 20));
		containerNorth.add(labelGagne);

		/*Panel*/
		JFrame center = new JFrame();
		Container containerCenter = center.getContentPane();
		contenu.add(containerCenter, BorderLayout.CENTER);
		// The grid fills row by row, so the two headings sit on the top row and the two
		// placeholder labels under them.
		containerCenter.setLayout(new GridLayout(2, 2));
		/*resultat du joueur*/
		JFrame center1 = new JFrame();
		Container containerCenter1 = center1.getContentPane();
		containerCenter.add(containerCenter1);
		containerCenter1.setLayout(new FlowLayout());
		containerCenter1.add(new JLabel("Votre resultat est: "));

		/*Autre Result*/
		JFrame center2 = new JFrame();
		Container containerCenter2 = center2.getContentPane();
		containerCenter.add(containerCenter2);
		containerCenter2.setLayout(new FlowLayout());
		containerCenter2.add(new JLabel("Les autres resultat sont: "));

		/*resultat1 du joueur*/
		JFrame center3 = new JFrame();
		Container containerCenter3 = center3.getContentPane();
		containerCenter.add(containerCenter3);
		containerCenter3.setLayout(new FlowLayout());
		containerCenter3.add(new JLabel("/*TODO : ajouter le nouveau resultat qu'on trouve dans la bd*/ "));

		/*resultat2 du joueur*/

		JFrame center4 = new JFrame();
		Container containerCenter4 = center4.getContentPane();
		containerCenter.add(containerCenter4);
		containerCenter4.setLayout(new FlowLayout());
		containerCenter4.add(new JLabel("/*TODO : ajouter le nouveau resultat qu'on trouve dans la bd*/ "));

		/*Footer*/
		JFrame south = new JFrame();
		Container containerSouth = south.getContentPane();
		contenu.add(containerSouth, BorderLayout.SOUTH);
		// `GridLayout` with a non-zero row count ignores the column count, so after a win the
		// three buttons lay out as one row of three.
		containerSouth.setLayout(new GridLayout(1, 2));
		/*BoutonRecommencer*/
		JButton buttonRestartGame = new JButton("Recommencer la Mission");
		buttonRestartGame.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Disposes the current game window before a new game is built.
				StartClient.getJeu().dispose();
				messageFin.dispose();
				if (son_fin != null)
					son_fin.stop();
				RestartGame();

			}
		});
		containerSouth.add(buttonRestartGame);

		/*Prochaine Mission*/
		JButton buttonNext = new JButton("Prochaine Mission");
		buttonNext.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				StartClient.getJeu().dispose();
				messageFin.dispose();
				// The map index is advanced before `RestartGame`, so the new game loads the
				// following mission.
				UpdateCarte();
				if (son_fin != null)
					son_fin.stop();
				RestartGame();

			}
		});
		if (partie.getCarte().tresor.isTresorOuvert() == true) {
			containerSouth.add(buttonNext);
		}
		/*BoutonQuitter*/
		JButton buttonQuit = new JButton("Quitter");
		buttonQuit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				System.exit(0);
			}
		});
		containerSouth.add(buttonQuit);

		messageFin.setVisible(true);
	}

	/**
	 * Forwards straight to `paint`, without the usual background clear.
	 */
	public void update(Graphics g) {
		paint(g);
	}

	/**
	 * The server must use the same order. The client sends the treasure flag, its x and y, and a
	 * flag for riding a transport; when that flag is set, it also sends the transport object and
	 * its x and y. It then reads a character count, and for each character a connection flag, the
	 * character, x, y, a transport flag and, when that flag is set, the transport. Last come the
	 * monster data array and a combat flag.
	 */
	public void exchange(int nb) {

		try {
			/*
			 * On Envoye nos données
			 */
			Con.sortie.writeObject(new Boolean(partie.getCarte().tresor.isTresorOuvert()));
			Con.sortie.writeObject(new Integer(personnageDuClient.getX()));
			Con.sortie.writeObject(new Integer(personnageDuClient.getY()));
			

			Con.sortie.writeObject(new Boolean((personnageDuClient.transport != null)));
			if (personnageDuClient.transport != null) {
				System.out.println("envoi transport");
				Con.sortie.writeObject(personnageDuClient.transport);
				Con.sortie.writeObject(new Integer(personnageDuClient.transport.getX()));
				Con.sortie.writeObject(new Integer(personnageDuClient.transport.getY()));
			}

			/*
			 * Puis on recoit ceux de 
			 * l'autre client (tout!)
			 */
			int nbPerso = (Integer) Con.entree.readObject();
			for (int i = 0; i < nbPerso; i++) {
				Boolean b = (Boolean) Con.entree.readObject();
				Personnage perso = (Personnage) Con.entree.readObject();
				perso.setConnected(b);
				int x = (Integer) Con.entree.readObject();
				int y = (Integer) Con.entree.readObject();
				perso.setX(x);
				perso.setY(y);

				if ((Boolean) Con.entree.readObject()) {
					perso.transport = (Transport) Con.entree.readObject();
					// A received transport is placed at its rider's coordinates, not at any
					// position of its own.
					perso.transport.setX(x);
					perso.transport.setY(y);
				}
				else
					perso.transport = null;
			}
			Integer[] PositionsMonstres;
			// The array holds six entries per monster: x, y, a value passed to
			// `changePositionOfPnj`, a flag that enables that call when it equals 1, force and
			// life. For example, monster 2 reads entries 12 to 17. The array needs at least six
			// entries per monster in the local list.
			PositionsMonstres = (Integer[]) Con.entree.readObject();

			Boolean comb = (Boolean) Con.entree.readObject();

			// The combat flag from the server plays the shared combat sound here, and it plays a
			// monster's own sound for any monster now dead.
			if (comb && combat.son != null) {
				System.out.println("Combat client");
				combat.son.jouer();
			}

			/*On met à jour la position des pnj */
			int n = 6;
			for(int i=0; i<partie.getCarte().listemonstre.Nbelement();i++){
				partie.getCarte().listemonstre.getPnj(i).setX(PositionsMonstres[n*i]);
				partie.getCarte().listemonstre.getPnj(i).setY(PositionsMonstres[1+n*i]);
				if (PositionsMonstres[3+n*i] == 1)
					partie.getCarte().listemonstre.getPnj(i).changePositionOfPnj(PositionsMonstres[2+n*i]);
				partie.getCarte().listemonstre.getPnj(i).force = PositionsMonstres[4+n*i];
				partie.getCarte().listemonstre.getPnj(i).vie = PositionsMonstres[5+n*i];

				if (partie.getCarte().listemonstre.getPnj(i).estMort() && comb)
					partie.getCarte().listemonstre.getPnj(i).sound();

			}


		} catch (IOException e) {
			System.out.println("IO Exception Exchange");
			Con.connected = false;
		} catch (ClassNotFoundException e) {
			System.out.println("ClassNotFound Exception positions");
		}

	}

	public void reinitialiseCommande() {
		commandes = "";
	}

	public String getCommandes() {
		return commandes;
	}

	public Equipe getEquipe(int numero) {
		return partie.getEquipe(numero);
	}

	public Equipe[] getEquipes() {
		return partie.getEquipes();
	}

	public Carte getCarte() {
		return partie.getCarte();
	}

	public int getNumero() {
		return numeroEquipe;
	}

	public boolean isFocusTraversable() {
		return true;
	}

	/**
	 * `moveSpeed` is set from these in `keyPressed`: holding Shift chooses `walkSpeed` (1),
	 * otherwise `runSpeed` (5).
	 */
	private final int pixelMove = 1;
	private int pixelMoveAvion = 2;
	private int pixelMoveVoiture = 1;
	private final int pixelIndulgence = 3;
	
	public int runSpeed = 5;
	public int walkSpeed = 1;
	/**
	 * True only for the four arrow keys.
	 */
	private boolean deplacement(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_RIGHT)
			return true;
		return false;
	}
	private boolean getShift(KeyEvent e) {
		// Tests the Shift bit of the event's modifier mask.
		if ((e.getModifiers() & InputEvent.SHIFT_MASK) != 0)
			return true;
		
		return false;
	}
	/**
	 * The tile under the character is the one holding the point 5 pixels right of and below its
	 * position; for example, x = 60 with 32-pixel tiles gives (65)/32 = column 2. The old tile is
	 * un-underlined before the move and the new one underlined after it. Then tiles within 3 of
	 * the character are revealed and its death is checked. Last, the tile is activated and the
	 * character boards or leaves a transport using the current combination.
	 */
	public void deplacementObjet(int touche) {
		partie.getCarte().getCase(((personnageDuClient.getX()+5) / Case.getTailleImage()), (personnageDuClient.getY()+5) / Case.getTailleImage()).underline(false);
		personnageDuClient.deplacer(touche, partie.getCarte().niveau);
		partie.getCarte().getCase(((personnageDuClient.getX()+5) / Case.getTailleImage()), (personnageDuClient.getY()+5) / Case.getTailleImage()).underline(true);
		partie.getCarte().unsetDark(3, personnageDuClient.getX(), personnageDuClient.getY());
		personnageDuClient.estMort();
		activation();
		if (personnageDuClient.transport == null)
			activationTransport();
		else
			desactivationTransport();
	}
	

	/**
	 * Holds the keys pressed that no branch of `keyPressed` handles. Every key release and every
	 * arrow move clears it, so a combination is the set of keys held down together before the
	 * first release.
	 */
	public LinkedList<Integer> combinaison = new LinkedList<Integer>();
	public JScrollBar scrollH, scrollV;
	public int equipeCourante = 0;
	public boolean aide;
	public void keyPressed(KeyEvent e) {
		//On vérifie que le personnage ne soit pas coincer
		if (deplacement(e) && !personnageDuClient.estBloque()) {
			if (getShift(e))
				moveSpeed = walkSpeed;
			else
				moveSpeed = runSpeed;
			deplacementObjet(e.getKeyCode());
			combinaison.clear();
		}

		else if (e.getKeyCode() == KeyEvent.VK_F1) {
			// F1 to F4 switch control to slot 0 to 3 of the current character's team; the team is
			// looked up from the current pseudo each time.
			int equipe = partie.getPersonnageEquipe(personnageDuClient.getPseudo());
			personnageDuClient = partie.getPersonnage(equipe, 0);
			System.out.println("Explorateur (" + personnageDuClient.getPseudo() + ") équipe:" + equipe);
		}
		else if (e.getKeyCode() == KeyEvent.VK_F2) {
			int equipe = partie.getPersonnageEquipe(personnageDuClient.getPseudo());
			personnageDuClient = partie.getPersonnage(equipe, 1);
		}
		else if (e.getKeyCode() == KeyEvent.VK_F3) {
			int equipe = partie.getPersonnageEquipe(personnageDuClient.getPseudo());
			personnageDuClient = partie.getPersonnage(equipe, 2);
			System.out.println("Maître de Clés (" + personnageDuClient.getPseudo() + ") équipe:" + equipe);
		}
		else if (e.getKeyCode() == KeyEvent.VK_F4) {
			int equipe = partie.getPersonnageEquipe(personnageDuClient.getPseudo());
			personnageDuClient = partie.getPersonnage(equipe, 3);
			System.out.println("Piégeur (" + personnageDuClient.getPseudo() + ") équipe:" + equipe);
		}
		else if (e.getKeyCode() == KeyEvent.VK_F5) {
			int equipe = partie.getPersonnageEquipe(personnageDuClient.getPseudo());
			// F5 sends team 2 to team 1 and any other team to team 2, keeping the same role by
			// matching the character's class to its slot.
			if (equipe == 2)
				equipe = 1;
			else
				equipe = 2;
			System.out.println("Nouvelle équipe:" + equipe);
			if (personnageDuClient instanceof Explorateur)
				personnageDuClient = partie.getPersonnage(equipe, 0);
			else if (personnageDuClient instanceof Sorcier)
				personnageDuClient = partie.getPersonnage(equipe, 1);
			else if (personnageDuClient instanceof Maitres_des_clefs)
				personnageDuClient = partie.getPersonnage(equipe, 2);
			else if (personnageDuClient instanceof Piegeur)
				personnageDuClient = partie.getPersonnage(equipe, 3);
			else
				System.out.println("Pb de changement d'équipe");
		}
		else if (e.getKeyCode() == KeyEvent.VK_F6) {
			// F6 removes the underline at the old position first, then teleports the character to
			// (20,20) and frees it from a trap.
			partie.getCarte().getCase(((personnageDuClient.getX()+5) / Case.getTailleImage()), (personnageDuClient.getY()+5) / Case.getTailleImage()).underline(false);
			personnageDuClient.setX(20);
			personnageDuClient.setY(20);
			personnageDuClient.setPieger(false);
			repaint();
		}
		else if (e.getKeyCode() == KeyEvent.VK_F7) {
			personnageDuClient.visibilite++;
			repaint();
		}
		else if (e.getKeyCode() == KeyEvent.VK_F8) {
			// Visibility never drops below 0, while F7 raises it with no upper bound.
			personnageDuClient.visibilite = Math.max(0, personnageDuClient.visibilite - 1);
			repaint();
		}
		else if (e.getKeyCode() == KeyEvent.VK_F9) {
			partie.getCarte().unsetDark(personnageDuClient.visibilite, personnageDuClient.getX(), personnageDuClient.getY());
			repaint();
		}
		else if (e.getKeyCode() == KeyEvent.VK_F11) {
			aide = !aide;
			repaint();
		}
		else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			// `showMessageDialog` blocks until dismissed, so `pause` is true and the music is
			// stopped only while the dialog is open.
			pause = !pause;
			if (pause == true)
				sound_player.pause();
			JOptionPane.showMessageDialog(null, "Jeu en Pause", "Mode Pause", JOptionPane.WARNING_MESSAGE);
			pause = !pause;
			if (pause == false)
				sound_player.reprise();

		}

		else if (e.getKeyCode() == KeyEvent.VK_M) {
			// M toggles the music and is therefore never added to the combination.
			if (sound_player.isPaused() != true)
				sound_player.pause();
			else
				sound_player.reprise();
		}
		else if (e.getKeyCode() == KeyEvent.VK_PAGE_UP)
			sound_player.precedent();

		else if (e.getKeyCode() == KeyEvent.VK_PAGE_DOWN)
			sound_player.suivant();

		else
			stockTouche(e.getKeyCode());

		followPlayer();
	}
	
	/**
	 * Scrolls so the character sits 100 pixels in from the top-left corner; for example, x = 500
	 * sets the horizontal bar to 400. `JScrollBar` clamps values below its minimum, such as those
	 * near the map's edge.
	 */
	public void followPlayer() {
		scrollH.setValue(personnageDuClient.getX() - 100);
		scrollV.setValue(personnageDuClient.getY() - 100);
	}
	
		public static boolean pause = false;
	private GestionDesSons gestion;

	/**
	 * Arrow keys and Shift do nothing on release. Any other key triggers cell and transport
	 * activation with the keys still held, before the combination is cleared. F9 also makes a
	 * trapper lay a trap, on top of the reveal that F9 did on press.
	 */
	public void keyReleased(KeyEvent e) {
		if (deplacement(e) || e.getKeyCode() == KeyEvent.VK_SHIFT)
			;
		else {
			activation();
			if (personnageDuClient.transport == null)
				activationTransport();
			else
				desactivationTransport();

			//Pose d'un piège par le piégeur
			if (personnageDuClient instanceof Piegeur) {
				if (e.getKeyCode() == KeyEvent.VK_F9) {
					System.out.println("Pose piege");
					((Piegeur) personnageDuClient).poserPiege(null, partie.getCarte().niveau);
					System.out.println("Piege posé");
				}
			}
		}
		combinaison.clear();
	}

	//On ne s'en sert pas
	public void keyTyped(KeyEvent e) {
	}

	private void stockTouche(int touche) {
		combinaison.add(touche);
	}

	/**
	 * Copies the held keys in press order into an array, or returns null when none are held; the
	 * activation calls receive that null as is.
	 */
	public int[] getCombinaison() {
		int[] combinaisonATest;
		if (combinaison.size() != 0) {
			combinaisonATest = new int[combinaison.size()];
			for (int i = 0; i < combinaison.size(); i++)
				combinaisonATest[i] = combinaison.get(i);

			return combinaisonATest;
		}

		return null;
	}

	/**
	 * Matches only when the cell defines a combination and accepts the keys currently held.
	 */
	private boolean isCombinaison(int _x, int _y) {
		if ((partie.getCarte().getCase(_x, _y).getCombinaison() != null) && (partie.getCarte().getCase(_x, _y).isCombinaison(getCombinaison())))
			return true;

		return false;
	}

	/**
	 * Passes the F11 help toggle to the tile under the character (same 5-pixel offset as a move),
	 * then repaints only when that tile reports an activation.
	 */
	private void activation() {
		partie.getCarte().getCase(((personnageDuClient.getX() + 5) / Case.getTailleImage()), (personnageDuClient.getY() + 5) / Case.getTailleImage()).setHelp(aide);
		if (partie.getCarte().getCase(((personnageDuClient.getX() + 5) / Case.getTailleImage()), (personnageDuClient.getY() + 5) / Case.getTailleImage()).activer(personnageDuClient, getCombinaison()))
			repaint();
	}

	/**
	 * Boards the transport that the transport list returns for the character's position, but only
	 * if the held keys activate it; the transport's highlight is then turned off.
	 */
	private void activationTransport() {
		if (personnageDuClient.transport == null) {
			Transport transport = partie.getCarte().listetransp.getCloseTransport(personnageDuClient.getX(), personnageDuClient.getY());
			if (transport != null && transport.activer(getCombinaison())) {
				personnageDuClient.setTransport(transport);
				transport.highlight(false);
				System.out.println("ON MONTE DANS LE TRANSPORT avec combi");
			}
		}
	}

	/**
	 * Uses the tile at the exact position, with no 5-pixel offset. Leaving is tried only where the
	 * character could cross that tile on foot, and it happens only when the transport accepts the
	 * held keys.
	 */
	private void desactivationTransport() {
		if (personnageDuClient.transport != null) {
			//Test si il peut descendre
			Case C1 = partie.getCarte().getCase((personnageDuClient.getX() / Case.getTailleImage()), (personnageDuClient.getY() / Case.getTailleImage()));
			if (!C1.peutFranchir(personnageDuClient))
				System.out.println("Impossible de descendre ici !");
			else
				{
				System.out.println("Cet endroit a l'air sympa pour descendre");
				if (personnageDuClient.transport.desactiver(getCombinaison()))
					personnageDuClient.setTransport(null);
				

				System.out.println("ON DESCEND DU TRANSPORT avec combi");
				

			}
		}
	}

	/**
	 * Leaves the transport through the character itself, with no combination or tile check.
	 */
	private void desactivationTransportWithoutCombi() {
		personnageDuClient.desactiverTransport();
		System.out.println("ON DESCEND DU TRANSPORT sans combi");
	}

	/**
	 * Scans columns, then rows, and builds the message from the first treasure cell found, listing
	 * key names for as many keys as its combination holds. Returns null when the map has no
	 * treasure.
	 */
	private String getTresorCombinaisonDevoiller() {
		for (int i = 0; i < partie.getCarte().largeur; i++) {
			for (int j = 0; j < partie.getCarte().longueur; j++) {
				if (partie.getCarte().niveau[i][j] instanceof Tresor) {
					String message = "Pour devoillé le tresor recite sa :";
					for (int k = 0; k < partie.getCarte().niveau[i][j].getCombinaison().length; k++)
						message = message.concat("  " + KeyEvent.getKeyText(((Tresor) partie.getCarte().niveau[i][j]).getTouche(k)));
					return message;
				}
			}
		}
		return null;
	}

	/**
	 * Same scan as above, but the key count comes from the treasure's second combination.
	 */
	private String getTresorCombinaisonOuvrir() {
		for (int i = 0; i < partie.getCarte().largeur; i++) {
			for (int j = 0; j < partie.getCarte().longueur; j++) {
				if (partie.getCarte().niveau[i][j] instanceof Tresor) {
					String message = "Pour ouvrir le tresor tourne la clef comme sa :";
					for (int k = 0; k < ((Tresor) partie.getCarte().niveau[i][j]).getCombinaison2().length; k++)
						message = message.concat("  " + KeyEvent.getKeyText(((Tresor) partie.getCarte().niveau[i][j]).getTouche(k)));
					return message;
				}
			}
		}
		return null;
	}

	/**
	 * Loads two clips into slots 0 (`succes`) and 1 (`secret`). A load failure is only printed and
	 * leaves the remaining slots null.
	 */
	private class GestionDesSons {

		Son[] listeSon = new Son[2];
		final static short succes = 0;
		final static short secret = 1;

		public GestionDesSons() {
			try {
				listeSon[succes] = new Son(new File("Sound/Success2.wav"));
				listeSon[secret] = new Son(new File("Sound/secret.wav"));
			} catch (SonException e) {
				e.printStackTrace();
			}
		}
	}

	public void setPixelMoveVoiture(int pixelMoveVoiture) {
		this.pixelMoveVoiture = pixelMoveVoiture;
	}

	public int getPixelMoveVoiture() {
		return pixelMoveVoiture;
	}
}

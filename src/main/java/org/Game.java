/*
 * Builds the main menu window with five transparent text buttons at fixed positions and a black
 * background, and starts an intro sound at the end of construction. actionPerformed matches the
 * event source against each button. The game and editor buttons close the sound and open their own
 * window, the info button opens a system information window, and the site button launches a shell
 * command. Whichever button is pressed, the menu window is disposed at the end.
 */
package org;

import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.Properties;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.sound.Son;
import org.sound.exceptions.SonException;
import org.system.newEditor.FenetreEditeur;

//Classe du Menu Principal
class Game extends JFrame implements ActionListener {
	private static final long serialVersionUID = 1L;
	// dimension de la Fenetre
	public static final int Default_Width = 660;
	public static final int Default_Height = 500;

	private JButton bgame, bedit, exit, binfo, bsite;

	private Son theme;

	private ImageIcon image_parchemin;
	private Image Image_Parchemin;
	private ImageIcon image_pirate;
	private Image Image_Pirate;


	/**
	 * Read during field initialisation, which runs after the JFrame constructor has created the
	 * content pane.
	 */
	Container contenu = getContentPane();

	public Game() {
		super("Chasse au Tresor ");
		setSize(Default_Width, Default_Height);
		contenu.setLayout(new FlowLayout());
		// On a JFrame this call goes to the content pane and replaces the FlowLayout just set, so
		// the buttons keep the bounds given below.
		setLayout(null);
		setDefaultCloseOperation(EXIT_ON_CLOSE);

		image_parchemin = new ImageIcon("bande_annonce.gif");
		Image_Parchemin = image_parchemin.getImage();

		image_pirate = new ImageIcon("pirate.jpg");
		Image_Pirate = image_pirate.getImage();

		repaint();

		contenu.setBackground(Color.BLACK);
		bgame = new JButton("StartGame");
		bgame.addActionListener(this);

		bedit = new JButton("StartEditor");
		bedit.addActionListener(this);

		binfo = new JButton("Info Systeme");
		binfo.addActionListener(this);

		bsite = new JButton("Visiter Site Web");
		bsite.addActionListener(this);

		exit = new JButton("Exit");
		exit.addActionListener(this);
		// Fond transparent
		bgame.setForeground(Color.LIGHT_GRAY);
		bgame.setFocusPainted(false);
		bgame.setBorderPainted(false);
		bgame.setContentAreaFilled(false);

		bedit.setForeground(Color.LIGHT_GRAY);
		bedit.setFocusPainted(false);
		bedit.setBorderPainted(false);
		bedit.setContentAreaFilled(false);
		
		binfo.setForeground(Color.LIGHT_GRAY);
		binfo.setFocusPainted(false);
		binfo.setBorderPainted(false);
		binfo.setContentAreaFilled(false);

		bsite.setForeground(Color.LIGHT_GRAY);
		bsite.setFocusPainted(false);
		bsite.setBorderPainted(false);
		bsite.setContentAreaFilled(false);
		
		exit.setForeground(Color.LIGHT_GRAY);
		exit.setFocusPainted(false);
		exit.setBorderPainted(false);
		exit.setContentAreaFilled(false);

		// Placement
		bgame.setBounds(250, 220, 140, 20);
		bedit.setBounds(250, 240, 140, 20);
		binfo.setBounds(250, 260, 140, 20);
		bsite.setBounds(250, 280, 140, 20);
		exit.setBounds(250, 300, 140, 20);
		// Ajout de bouton
		contenu.add(bgame);
		contenu.add(bedit);
		contenu.add(binfo);
		contenu.add(bsite);
		contenu.add(exit);


		// If the sound cannot be opened, theme stays null, which is why every later call to fermer
		// checks it first.
		try {
			theme = new Son(new File("Muzik/Intro.wav"));
			theme.jouer();
		} catch (SonException e) {
			e.printStackTrace();
		}
	}


	public void actionPerformed(ActionEvent e) {

		if (e.getSource() == bgame) {
			if (theme != null) theme.fermer();
			this.setDefaultCloseOperation(EXIT_ON_CLOSE);
			this.dispose();
			new StartClient();

		}

		if (e.getSource() == bedit) {
			new FenetreEditeur();
			if (theme != null) theme.fermer();
			this.dispose();

		}

		if (e.getSource() == binfo) {
			JFrame fen = new JFrame("Information systeme");
			fen.setSize(300, 150);
			Container contenu = fen.getContentPane();
			Box boxlay = Box.createVerticalBox();
			contenu.add(boxlay);

			boxlay.add(new JLabel(" Systeme D'exploitation : "
					+ System.getProperty("os.name")));
			boxlay.add(new JLabel(" Systeme version : "
					+ System.getProperty("os.version")));
			boxlay.add(new JLabel(" Nombre de Processeur: "
					+ Runtime.getRuntime().availableProcessors()));

			GraphicsEnvironment environment = GraphicsEnvironment
					.getLocalGraphicsEnvironment();
			GraphicsDevice device = environment.getDefaultScreenDevice();

			// Dividing bytes by 1048576 gives whole megabytes, so 268435456 shows 256; a small
			// negative value such as -1, which means the amount is unknown, shows 0 through
			// integer division.
			boxlay.add(new JLabel(" Memoire Graphique disponible : "
					+ device.getAvailableAcceleratedMemory() / 1048576 + "mb"));
			fen.setVisible(true);
			// The intro sound stops when the info window opens.
			if (theme != null) theme.fermer();

		}

		if (e.getSource() == bsite) {
			Properties sys = System.getProperties();
			String os = sys.getProperty("os.name");
			Runtime r = Runtime.getRuntime();

			try {
				// operating System so NT/2000/XP
				if (os.endsWith("NT") || os.endsWith("2000") || os.endsWith("XP")) {
					r.exec("cmd /c start http://clubic.com");

				} else {
					r.exec("start http://clubic.com");
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}

		if (e.getSource() == exit) {
			if (theme != null) theme.fermer();
		}

		// Reached after every branch, so the menu closes whichever button was pressed, including
		// the info and site buttons.
		this.dispose();

	}

}

/*
 * A Swing login window that gathers a server address, port, pseudo, password and map file name,
 * then starts either a networked game or a local one. On "Connexion" it opens a socket wrapped in
 * a Connexion and sends an Identifiant. If the server accepts it, readPartie reads an Integer, a
 * Partie and a Personnage, in that order. It then waits on Booleans until one is true, and opens a
 * JGameFrame that keeps the connection. On "Local" it loads a .part or .map file from maps/ and
 * opens a JGameFrame with no connection. The static partie and jeu fields are shared through
 * static accessors.
 */
package org;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.Socket;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.sound.Son;
import org.sound.exceptions.SonException;
import org.zaldarel.animed.Personnage;
import org.zaldarel.animed.Pnj;
import org.system.Boutique;
import org.system.Equipe;
import org.system.ListePnj;
import org.system.game.client.JGameFrame;
import org.system.game.serveur.Connexion;

public class StartClient extends JFrame implements ActionListener
{

	private static final long serialVersionUID = 1L;

	public static CarteListe CarteList = new CarteListe();
	public static int current_carte = 0;


	/**
	 * With exactly four arguments they prefill address, port, pseudo and password in that order;
	 * any other count falls back to the static defaults through the no-argument constructor.
	 */
	public static void main(String args[])
	{
		if(args.length==4)
		{
			new StartClient(args[0],args[1],args[2],args[3]);
		}
		else
		{
			new StartClient();
		}
	}

	public Son son_intro;
	/**
	 * The arguments only prefill the text fields; actionPerformed reads the fields again when a
	 * button is clicked.
	 */
	public StartClient(String AdServeur,String PortServeur, String Pseudo, String Pass)
	{
		super("Personnage");

		Countdown.CompteaRebours(10000);
		
		// If building the Son throws, son_intro stays null, which actionPerformed checks before
		// stopping it.
		try 
		{
			son_intro =  new Son(new File("Musique_NL2010/NL2010_zelda_intro.wav"));
			son_intro.jouer();
		} 
		catch (SonException e1) 
		{
			e1.printStackTrace();
		}


		this.setBounds(300,300,300,370);
		JPanel pan = new JPanel();

		Container contenu = pan;
		pan.setBackground(Color.WHITE);

		Box boxlay = Box.createVerticalBox();
		contenu.add(boxlay);
		this.add(pan);

		//adresse du serveur
		lAdresse = new JLabel("Adresse du serveur");
		boxlay.add(lAdresse);
		jAdresse = new JTextField(AdServeur,12);
		boxlay.add(jAdresse);


		//port du serveur
		lPort = new JLabel("Port d'écoute du serveur");
		boxlay.add(lPort);
		jPort = new JTextField(PortServeur,12);
		boxlay.add(jPort);

		//pseudo du joueur
		lPseudo = new JLabel("Votre Pseudo");
		boxlay.add(lPseudo);
		jPseudo = new JTextField(Pseudo,12);
		boxlay.add(jPseudo);

		//Password du joueur
		lPass = new JLabel("Votre Mot de Passe");
		boxlay.add(lPass);
		jPass = new JTextField(Pass,12);
		boxlay.add(jPass);

		//Bouton pour valider l'ensemble
		bok = new JButton("Connexion");
		bok.addActionListener(this);
		boxlay.add(bok);

		blocal = new JButton("Local");
		blocal.addActionListener(this);

		boxlay.add(blocal);
		
		JLabel carteLabel = new JLabel();
		carteLabel.setText("Carte Chargée : ");
		boxlay.add(carteLabel);
		
		// The default name ends in "map", so the Local button takes the .map branch and also
		// writes a .part copy.
		partieField = new JTextField("carte022012.map");
		boxlay.add(partieField);
		
		//Affichage de la fenêtre
		setVisible(true);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		// stat is added to pan beside the box, not inside it; dispInfo and the error paths append
		// to its text.
		stat = new JLabel();
		stat.setText("Attente de saisie des infos");
		pan.add(stat);
		boxlay.add(Countdown.CPanel);

	}

	public StartClient()
	{
		// Static initializers run before any constructor, so these defaults are set even though
		// they are declared further down.
		this(adresseServeur, Port, Pseudo, Pass);
	}

	/**
	 * These statics hold the last values typed in, because actionPerformed copies the fields back
	 * into them on Connexion.
	 */
	private static String adresseServeur ="127.0.0.1"; //127.0.0.1 est localhost. Changer l'IP en fonction du serveur
	private static String Port ="45679";
	private static String Pseudo ="PseudoE0J0";	
	private static String Pass = "Pass";

	private static JGameFrame jeu;
	/**
	 * Set only by readPartie on the network path; the local path keeps its Partie in a local
	 * variable.
	 */
	private static Partie partie;
	private Personnage personnage;

	/**
	 * Envoie une dentification sous la forme identifiant pseudo/mot de passe au serveur
	 * Attend une reponse du serveur lui indiquant si l'identification est correcte ou non
	 * @param Id Identifiant identifiant regroupant pseudo et mot de passe
	 * @param con Connexion connexion existant entre le client et le serveur
	 * @return vrai si le serveur accepte l'identification
	 */
	public boolean identification(Identifiant Id, Connexion con)
	{
		try 
		{
			// The Identifiant goes out as one serialized object and the reply is read as a
			// Boolean; any IO or class failure gives false, just like a rejection.
			System.out.print("C: identification ...");

			con.sortie.writeObject( Id);
			return (Boolean)con.entree.readObject();
		}
		catch (IOException e) 
		{ 
			System.out.println("IO failed");
			return false;
		} 
		catch (ClassNotFoundException e) 
		{         
			System.out.println("Class failed");
			return false;
		}
	}

	/**
	 * Recoie un personnage du serveur
	 * @param Con 
	 * @return personnage
	 */
	public Personnage readPersonnage(Connexion Con)
	{
		// On either exception J stays null and "done" is still printed, so the caller receives
		// null.
		Personnage J = null;
		try 
		{
			System.out.print("C: download player ... ");
			J = (Personnage) Con.entree.readObject();
		} 
		catch (IOException e) 
		{ 
			System.out.println("IO Exception"); 
		} 
		catch (ClassNotFoundException e) 
		{ 
			System.out.println("ClasseNotFound Exception"); 
		}
		
		System.out.println("done");
		return J;
	}

	/**
	 * Recoie une equipe du serveur
	 * @param Con 
	 * @return equipe
	 */
	public Equipe readEquipe(Connexion Con)
	{
		Equipe E = null;
		try 
		{
			// On success the method returns from inside the try; "done" and null are reached only
			// after an exception.
			System.out.print("C: download team ... ");
			E = (Equipe) Con.entree.readObject();
			return E;
		} 
		catch (IOException e) { System.out.println("IO Exception"); } 
		catch (ClassNotFoundException e) { System.out.println("ClasseNotFound Exception"); }
		System.out.println("done");
		return null;
	}

    /**
     * lecture 1 entier sur le flux de connexion en attribut 
     * @param Con Flux de connexion connexion entre le serveur et le client
     * @return entier l'entier réceptionné
     */
	public int readInt(Connexion Con)
	{
		Integer I = null;
		try
		{
			I = (Integer) Con.entree.readObject();
		}
		catch (IOException e) { System.out.println("IO Exception"); }
		catch (ClassNotFoundException e) { System.out.println("ClasseNotFound Exception"); }
		return I;
	}

	public void dispInfo(String s)
	{
		// Forces a synchronous repaint, so the message shows while actionPerformed is still
		// blocked on network reads on the event thread.
		stat.setText(stat.getText() + "\n" + s);
		update(getGraphics());
	}


	/**
	 * Recoie la partie du serveur
	 * @param Con
	 */
	public void readPartie(Connexion Con) throws IOException
	{
		try
		{
			// The server must write in this order: an Integer, which is only logged, then the
			// Partie, then the Personnage.
			Integer I= (Integer) Con.entree.readObject();
			System.out.println("Read interger " + I);

			//Recoit un partie complete.
			partie = (Partie) Con.entree.readObject();
			if (partie != null) 
			{
				System.out.println("Partie non nulle");
				if(partie.getCarte()== null)
				{
					System.out.println("Carte Null");
				}
				System.out.println("Map:" + partie.getCarte().getLongueur() + "x" + partie.getCarte().getLargeur());
			}
			else
			{
				System.out.println("C:pas de partie trouvée");
				// With no Partie received, the whole process exits with status 1.
				System.exit(1);  
			}

			//Recoit son personnage
			this.personnage = (Personnage) Con.entree.readObject();
			if(this.personnage == null) System.out.println("perso nll");
			this.personnage.afficher();
			System.out.println("J:" + personnage.getPseudo());

		}
		catch(IOException e) { System.out.println("Erreur IO 1"); throw e;}
		catch(ClassNotFoundException e) { System.out.println("Erreur classe"); }
	}

	JLabel stat;

	@Override
	public void actionPerformed(ActionEvent e) 
	{
		System.out.println("action");

		// Either button stops the intro music before its own action.
		if(e.getSource()== bok || e.getSource() == blocal)
		{
			//Coupure du son
			if(son_intro!=null) son_intro.stop();
			System.out.println("Coupure son");

		}

		if(e.getSource()== bok) // si connection au serveur
		{
			Pseudo= jPseudo.getText();
			Pass= jPass.getText();
			adresseServeur= jAdresse.getText();
			Port= jPort.getText();

			try
			{
				// All four fields must be non-empty; otherwise a small "un champ vide" window
				// opens and no connection is tried.
				if(Pass.length() != 0 && Pseudo.length() != 0 && Port.length() != 0 && adresseServeur.length() != 0 )
				{
					System.out.println("C: tentative de connexion vers :" +adresseServeur+ ":" +Port+ "/" +Pseudo );              
					Socket socket = new Socket(adresseServeur, Integer.parseInt(Port));//connection au serveur
					Connexion Con = new Connexion(socket);

					System.out.println("C : connexion effectuée" + " vers : "+ socket.getInetAddress() + 
							" port : " + socket.getPort() + "Input:" +Con.entree.toString());//debug

					Identifiant Id = new Identifiant(Pseudo, Pass);

					// identification, readPartie and the wait loop all read from the same
					// Connexion, so their reads must follow the server's write order.
					if(identification(Id, Con))
					{
						System.out.println("Id ok");
						dispInfo("Personnage identifiï¿½ ...");
						dispInfo("Download data ...");

						//Reception et affichages des informations de jeu
						readPartie(Con);
						System.out.println("NbMonstres:" + partie.getCarte().listemonstre.Nbelement());
						partie.init();

						//Attente des autres personnages
						Boolean ok;
						// The server sends false while other players are missing, and each false
						// appends "Waiting ..."; true ends the loop.
						do
						{
							ok = (Boolean) Con.entree.readObject();
							if(ok== false)
							{
								System.out.println("C: waiting");
								dispInfo("Waiting ...");
							}
						}
						while(ok != true);
                        
						dispInfo("Game start ...");
						System.out.println("C: game start");



						//lancement du jeu en mode réseaux
						this.dispose();

						partie.getCarte().initDark();
						jeu = new JGameFrame(partie, personnage ,Con, false);
						jeu.setVisible(true);
					}
					else
					{
						System.out.println("Personnage non identifiï¿½");
						stat.setText(stat.getText() + "\nPb d'identification" );
					}
				}
				else
				{
					JFrame alerte = new JFrame("Alerte");
					alerte.setBounds(300,150,150,50);
					Container contenu = alerte.getContentPane();
					contenu.add(new JLabel("un champ vide"));
					alerte.setVisible(true);
				}
			}
			catch (IOException ex) {
				System.err.println(ex);
				stat.setText(stat.getText() + "\nPb de connexion" );
			} catch (ClassNotFoundException ex) {
				System.err.println(ex);
				stat.setText(stat.getText() + "\nPb rï¿½ception" );
			}

		} 
		else if(e.getSource()==blocal)
		{
			//Lancement du jeu en local
			dispInfo("Local Game start ...");
			System.out.println("C: local game start");

			Partie p = null;
			
			// save is always true, so every successful .map load also writes a .part file.
			boolean save= true;
			
			String nom = partieField.getText();
			//Chargement du bon type de map ou de partie en fonction du nom du fichier
			System.out.println(nom.substring(nom.length()-4,nom.length()));
			if(nom.substring(nom.length()-4,nom.length()).equals("part")){
				System.out.println("Load partie from maps/" + partieField.getText());
				p=Partie.load("maps/"+partieField.getText());
				if(p != null) p.init();
			}
			else if(nom.substring(nom.length()-3,nom.length()).equals("map")){
				System.out.println("Load carte from maps/" + partieField.getText());
				// Partie.load on the new object reports success as a boolean; false discards p so
				// the failure check below handles it.
				p= new Partie(0 ,"maps/"+partieField.getText());
				if(!p.load()) p = null;
				else {
					System.out.println("Init partie");
					p.init();
					//sauvegarde de la partie chargée au format .part
					if(save){
						// The whole initialized Partie is serialized; any exception is only logged
						// and the game still starts.
						java.io.ObjectOutputStream out = null;
						try {
							out = new java.io.ObjectOutputStream(new java.io.FileOutputStream("maps/"+nom.substring(0,nom.length()-3)+"part"));
							out.writeObject(p);
							out.close();
						} catch (Exception ex) {
							System.out.println("Erreur save partie");
							ex.printStackTrace();
						}
					}
				}
			}
			else System.out.println("Format inconnu");

			//Carte non chargée : la fenêtre reste pour saisir un autre nom
			if(p == null)
			{
				stat.setText(stat.getText() + "\nPb de chargement" );
				return;
			}
			this.dispose();

			p.getCarte().initDark();
			p.getCarte().findTresor();

			// Every team gets initVie(20,20,20,20) before the local game starts.
			for(Equipe equ : p.equipes)
			{
				equ.initVie(20,20,20,20);
			}
			// A null Connexion and true select local mode; the player is the Personnage returned
			// by getPersonnage(1, 0).
			jeu = new JGameFrame(p,p.getPersonnage(1, 0), null, true);
			jeu.setVisible(true);

		}



	}
	
	public void addBoutique(Partie p)
	{
		 Boutique b = new  Boutique();
		 
		 // The map's niveau array must accept index 40 in its first dimension and 20 in its
		 // second.
		 p.getCarte().niveau[40][20] = b;
		 
		
	}
	
	public void addMonstre(Partie p)
	{
		// A new ListePnj replaces any existing monster list, so earlier monsters are dropped
		// before these seven are added.
		p.getCarte().listemonstre =  new ListePnj();
		
		p.getCarte().listemonstre.addPnj(new Pnj(50,50,"mouton"));
		p.getCarte().listemonstre.addPnj(new Pnj(150,50,"poule"));
		p.getCarte().listemonstre.addPnj(new Pnj(50,150,"troll"));
		p.getCarte().listemonstre.addPnj(new Pnj(15,15,"plante"));
		p.getCarte().listemonstre.addPnj(new Pnj(0,50,"boule"));
		p.getCarte().listemonstre.addPnj(new Pnj(50,0,"bat"));
		p.getCarte().listemonstre.addPnj(new Pnj(20,20,"lapin"));
		
		
		
	}

	/** La partie reçue par readPartie. */
	public static Partie getPartie() {
		return partie;
	}

	/** Le personnage du joueur, reçu par readPartie. */
	public Personnage getPersonnage() {
		return personnage;
	}

	/**
	 * Lets other code replace the shared game frame that getJeu returns.
	 */
	public static void setJeu(JGameFrame jeu) {
		StartClient.jeu = jeu;
	}

	public static JGameFrame getJeu() {
		return jeu;
	}

	private JTextField jAdresse;
	private JLabel lAdresse;

	private JTextField jPort;
	private JLabel lPort;

	private JTextField jPseudo;
	private JLabel lPseudo;
	
	private JTextField jPass;
	private JLabel lPass;

	private JButton bok;
	private JButton blocal;


	private JTextField partieField;


}

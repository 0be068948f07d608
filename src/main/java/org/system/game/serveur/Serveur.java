/*
 * Accepts game clients on its own thread, started by the constructor. Unless hostSGBD is "noone"
 * it connects to a PostgreSQL database and checks logins there; otherwise every login passes and
 * one Partie is loaded from a map file. For each accepted socket it reads an Identifiant, checks
 * it, finds the player's Partie and sends it, then starts the game, joins it or tells the client
 * to wait. Clients are handled one after another on this thread.
 */
package org.system.game.serveur;

import java.io.IOException;
import java.io.ObjectInputFilter;
import java.net.ServerSocket;
import java.net.Socket;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.Identifiant;
import org.Init;
import org.ListeParties;
import org.Partie;

public class Serveur extends Thread {
	
	/**
	 * Static, so every Serveur instance shares the port given to the last constructor.
	 */
	protected static int PORT;
	protected static final int nombrePosteMax = 2;
	protected Connexion[] hosts;
	protected JGameZoneServeur partie;
	protected ServerSocket SocketEcoute;
	public String hostSGBD;
	// classes qu'un client peut envoyer : identifiant, positions et transport
	private static final ObjectInputFilter FILTRE_CLIENT = ObjectInputFilter.Config.createFilter(
			"org.Identifiant;org.zaldarel.animed.*;javax.swing.ImageIcon;java.awt.*;java.lang.*;!*");
	
	public Serveur(int Port,String hostSGBD)
	{
		this.PORT = Port;
		this.hostSGBD=hostSGBD;
		// start comes last so run sees PORT and hostSGBD already set.
		this.start();
		

	}

	
	
	public Identifiant lectureIdentifiants(Connexion con){
		
		
		try{
			// Set before the first readObject, as ObjectInputStream requires; the filter then
			// governs every later read on this stream.
			con.entree.setObjectInputFilter(FILTRE_CLIENT);
			Identifiant Id=(Identifiant)con.entree.readObject();
			return Id;
		}catch(IOException e){
			// Returns null on a read or class failure; run then closes the socket.
			System.out.println("Serveur:Echec reception Id");
			return null;
		}catch(ClassNotFoundException e){System.out.println("Serveur:Class Not Found");return null;}
			
	}
	
	public boolean verifIdentifiants(Identifiant Id,Connexion conClient,Connection conBd){
	
		// Without a database every Identifiant is accepted and true is sent to the client.
		if(conBd==null)
		{	
			try{
				Boolean res=new Boolean(true);
				conClient.sortie.writeObject(res);
				return true;
			}
			catch(IOException e){System.out.println("Echec envoie Id");return false;}
			
		}
		// la requête (et son résultat) est fermée sur tous les chemins, erreur SQL comprise
		try (PreparedStatement st = conBd.prepareStatement("select * from joueur where pseudo=? and pass=?",
					ResultSet.TYPE_SCROLL_SENSITIVE,
					ResultSet.CONCUR_READ_ONLY))
		{	
			st.setString(1, Id.getPseudo());
			st.setString(2, Id.getPass());

			ResultSet rs = st.executeQuery();
			// The scrollable result set allows moving to the last row, whose number is the row
			// count; with no rows getRow gives 0. Only exactly one match sends and returns true.
			rs.last();
			int nbrow = rs.getRow();
			Boolean res=new Boolean(nbrow==1);
			conClient.sortie.writeObject(res);
			return res;
		}
		catch (SQLException se) 
		{
			System.out.println("Couldn't connect: ");
			se.printStackTrace();
			return false;
		}
		catch(IOException e){System.out.println("Echec envoie Id");return false;}
		
		
	}
	
	/**
	 * Loads the PostgreSQL driver and connects to database projetlicence on hostSGBD; a failure at
	 * either step ends the JVM, so a caller only receives a live connection.
	 */
	public Connection connexionBase(){
		
		String url;
		String username = "svr_apache";
		String password = "DB_PASSWORD_PLACEHOLDER";
		Connection db ;
		url = "jdbc:postgresql://"+this.hostSGBD+"/projetlicence";
		
		System.out.print("Chargement des drivers ...");
		
		try {
			Class.forName("org.postgresql.Driver");
			System.out.println("Download complete");
		}
			catch(ClassNotFoundException cnfe) {
			System.err.println("Couldn't find driver class:exit");
			cnfe.printStackTrace();
			System.exit(1);
		}
		try {
			System.out.println("Connexion vers la base ...");
			db = DriverManager.getConnection(url, username, password);
			System.out.println("Affichage des infos sur la base ...");							
			DatabaseMetaData dbmd = db.getMetaData();
			System.out.println( "Connection to " + dbmd.getDatabaseProductName()+ " " +
			dbmd.getDatabaseProductVersion() + " successful.\n");
			return db;
		}
		catch(SQLException se) 
		{
			System.out.println("Couldn't connect:exit");
			se.printStackTrace();
			System.exit(1);
			return null;
		}
	
	}

	public void run()  {

	System.out.println("Entrez dans le thread");
	Connection db=null;
	
	// The value "noone" turns the database off and leaves db null.
	if(!this.hostSGBD.equals("noone"))db=this.connexionBase();
		
	ListeParties Parties= new ListeParties(db);
	if(db==null)
		{
		// Without a database one Partie numbered 0 is built and loaded here once; with a database
		// the matching Partie is reloaded at each login instead.
		Parties.add(new Partie(0,"maps/carte022012.map"));
		Parties.get(0).load();
		}
	
	try {
		SocketEcoute = new ServerSocket(this.PORT);
	}
			
	catch (IOException e) {
		System.err.println(e.getMessage());
		System.exit(1);
	}
	System.out.println("Serveur en ecoute sur le port :" + this.PORT);
	
	Partie p=null;
	
	// destroy closes this socket; accept then throws, the IOException is caught, and this test
	// ends the thread.
	while(!SocketEcoute.isClosed())
	{
		try {
				System.out.println("S:attente d'une connexion");
				Socket client = SocketEcoute.accept();
				Connexion Con=new Connexion(client);
				Identifiant Id=lectureIdentifiants(Con);
				if(Id!=null){
					if(verifIdentifiants(Id,Con,db)){
						
						System.out.println("S: joueur identifié:"+Id.getPseudo());
						System.out.println("S: mise à jour de la liste des parties");
						if(db!=null)Parties.update();
						p=Parties.find(Id.getPseudo());
						if(p==null){System.out.println("S: pseudo introuvable dans les parties");
									// Sends 0 and null where envoiPartie sends 3 and the Partie,
									// then disconnects.
									Con.sortie.writeObject(new Integer(0));
									Con.sortie.writeObject(null);
									Con.deconnexion();
						}
						else{
							Init.initPerso(p);
							System.out.println("S:pseudo trouvé dans une partie");
							if(db!=null)p.load();
							System.out.println("Partie lancée:");
							p.afficher();
							envoiPartie(p,Con,Id.getPseudo());
							
							
							if(p.started)System.out.println("Partie started");
							System.out.print("S:Envoi statut partie ...");
							// Not started and ready: the connection is added, a JGameZoneServeur
							// is started and the Partie runs with its first character, with no
							// status Boolean sent. Started and ready: true is sent and the
							// connection added. Not ready: false is sent and the connection is not
							// stored.
							if(p.started==false&&p.isReady()){
								System.out.println("Démarrage");
								if(p.addConnexion(Con,Id.getPseudo()))	System.out.println("S:Ajout connexion ok");
												     
								JGameZoneServeur S=new JGameZoneServeur(p);	
								S.start();		
				       			p.run(p.getPersonnageList()[0]);
				       	
				       			
							}
							else if(p.isReady()==true)
							{Con.sortie.writeObject(new Boolean(true));System.out.println("Démarrage ... ");p.addConnexion(Con,Id.getPseudo());}
							else {
								Con.sortie.writeObject(new Boolean(false));System.out.println("Attente ... ");
								}
			         			
						}
					}
					else {System.out.println("S: joueur non identifé");Con.deconnexion();}
				}
				else {System.out.println("S: pb lecture identifiant");client.close();}
			
			
			
		}
		catch (IOException e) {
			System.out.println("S:IO Exception");
		}
	}
	}






	/**
	 * Ferme la socket d'écoute : le port est libéré et le thread se termine.
	 */
	public void destroy() {
		try {
			if(SocketEcoute!=null)SocketEcoute.close();
		}
		catch(IOException e){System.out.println("S:IO Exception");}
	}

	/**
	 * Writes Integer 3, the Partie, then the player's own Personnage; on an IOException the
	 * connection is marked down and its streams closed, and done is printed in either case.
	 */
	public void envoiPartie(Partie p,Connexion Con,String pseudo) {
		System.out.print("Envoi de la partie à "+pseudo+"...");
		try{
			if(p==null)System.out.println("p null");
			if(Con==null)System.out.println("Con null");
			if(Con.sortie==null)System.out.println("S null");
			Con.sortie.writeObject(new Integer(3));
			System.out.println("Envoi 3");
			Con.sortie.writeObject(p);
			System.out.print("Partie ok ...");
			Con.sortie.writeObject(p.getPersonnageByPseudo(pseudo));
			System.out.println("Vie:"+p.getPersonnageByPseudo(pseudo).vie);
			
			System.out.print("Pseudo ok ...");
			System.out.println("S:X="+p.getPersonnageByPseudo(pseudo).getX());
			System.out.println("S:Y="+p.getPersonnageByPseudo(pseudo).getY());
		}catch(IOException e){
			Con.connected=false;
			try{
				Con.entree.close();
				Con.sortie.close();
			}
			catch(IOException e1){}
			
			
			System.out.println("IOException envoi partie");
			
		}
		
		
		
		System.out.println("done");
		
	}

}

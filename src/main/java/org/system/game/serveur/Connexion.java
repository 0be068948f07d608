/*
 * Wraps one client socket with a pair of object streams and a connected flag; connect opens both
 * and raises the flag, setConnexion copies another wrapper's socket and streams, deconnexion
 * closes the streams and lowers the flag.
 */
package org.system.game.serveur;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.Socket;

public class Connexion {
	
	protected Socket client;
	public ObjectInputStream entree;
	public ObjectOutputStream sortie;
	protected InetAddress adresse;
	public Boolean connected=false;

public InetAddress getAdresse(){
	return this.adresse;
}

public Connexion(){}
/**
 * References are shared, not reopened, so both wrappers then use the same socket and streams.
 */
public void setConnexion(Connexion con){
	this.adresse=con.adresse;
	this.client=con.client;
	this.entree=con.entree;
	this.sortie=con.sortie;
	// en dernier : la boucle de jeu du serveur lit les flux dès que connected est vrai
	this.connected=con.connected;
}
public Socket getClient(){
	return this.client;
}

public void deconnexion() throws IOException{
	this.entree.close();
	this.sortie.close();
	this.connected=false;
}

public void connect(Socket client_soc){
	this.client=client_soc;
	try{
		// Output is built first because the ObjectInputStream constructor blocks until it reads
		// the header the peer's ObjectOutputStream writes; two ends opening input first would wait
		// forever.
		this.sortie = new ObjectOutputStream(this.client.getOutputStream());
		this.entree = new ObjectInputStream(this.client.getInputStream());
		this.adresse=this.client.getInetAddress();
		this.connected=true;
	}
	catch(IOException e){
		// On failure the socket is closed and connected is not set.
		try{this.client.close();}catch (IOException e1){}
		System.err.println(e.getMessage());
		return;
	}
	System.out.println("Connexion depuis "+this.adresse.toString());
}

	public Connexion(Socket client_soc){
		this.connect(client_soc);
	}
	
}

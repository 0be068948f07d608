package org;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.LinkedList;

public class ListeParties extends LinkedList<Partie> {

	public java.sql.Connection con;
	
	public ListeParties(Connection con){
		super();
		this.con=con;
	}
	
	/**
	 * Linear scan; the first Partie with that number wins.
	 */
	public Partie find( int num ){
		//Renvoie la Partie dont le numero est "num", null sinon
		for ( Partie p : this ){
			if ( p.getPartieId()==num ) return p;
		}
		return null;
	}
	
	public Partie find( String pseudo ){
		//Renvoie la Partie dont un personnage a pour pseudo 'pseudo', null sinon
		for ( Partie p : this ){
			if ( p.getPersonnageByPseudo(pseudo)!=null ){
				return p;
			}
		}
		return null;
	}
	
	public void afficher(){
		for (Partie p:this){
			p.afficher();
		}
	}
	
	/**
	 * Each num row refreshes the matching Partie or appends a new one. Parties missing from the
	 * table are kept. On SQLException, rows read so far stay and the error is only printed. A
	 * repeated num updates the Partie added for its first row.
	 */
	public void update(){
		// Récupère les partie depuis la Base de donnée
		//ON NE VERIFIE PAS LA CONNEXION S'IL Y'A UN PROBLEME
		int numPartie;
		Partie P;
		try (Statement st1 = con.createStatement();
				ResultSet rs1 = st1.executeQuery("SELECT num FROM partiejoueur")) {
			while (rs1.next()) {
				numPartie=rs1.getInt(1);
				P=find(numPartie);
				if ( P!=null ){
					P.update();
				} else {
					add(new Partie(numPartie,con));
				}
			}
		} catch (SQLException e) {
			System.out.println("Serveur : erreur update liste partie");
		}
		System.out.println("FIn update partie");
	}
	
	public void load(){
		for (Partie p : this){
			p.load();
		}
	}
	
	public void load( String partieName ){
		Partie p = Partie.load( partieName );
		// The connection is set up before the Partie joins the list.
		p.initConnexion();
		add(p);
		
	}
	
	
	
}

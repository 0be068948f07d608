/*
 * Runs the server side of one Partie on its own thread. Each round, holding the Partie's lock, it
 * reads every connected player's state, runs a combat check per player, then sends each player the
 * other players' states, the monster data and that player's combat flag. Rounds repeat until a
 * client reports the treasure opened, then the players' streams are closed. The order and types of
 * objects read and written here form the protocol a client must follow step by step.
 */
package org.system.game.serveur;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;

import org.Partie;
import org.zaldarel.animed.Personnage;
import org.zaldarel.animed.Transport;
import org.system.Carte;
import org.system.Equipe;
import org.system.IA;
import org.system.combat;

public class JGameZoneServeur extends Thread {
		   
		
		   public Partie partie;
		   /**
		    * Set by recupPositions when a client reports the treasure opened; fin returns it and
		    * ends the run loop.
		    */
		   public Boolean tresorOuvert=false;
		   /**
		    * Team of the player whose client reported the treasure, looked up by that player's
		    * pseudo.
		    */
		   public int equipeGagnante=0;
	
		   private String nomCarte="carte_u4.map";
		   
		   
		   private Equipe[] equipes;
		  
		   /**
		    * Starts the Partie at once; an IOException from that start is ignored.
		    */
		   public JGameZoneServeur(Partie partie)
		   {
			   this.nomCarte="carte_u4.map";
				this.partie=partie;
				this.equipes=partie.getEquipes();
				try {
					this.partie.start();
				} catch (IOException e) {}
		   }
		   
		   public boolean fin(){
			   return tresorOuvert;
		   }
		  
		   /**
		    * Reads each connected player's message in a fixed order: Boolean treasure flag,
		    * Integer x, Integer y, Boolean transport flag, then, only when that flag is true, a
		    * Transport and its Integer x and y; otherwise the transport is cleared. An IOException
		    * marks that player disconnected so later rounds skip it.
		    */
		   public void recupPositions(Joueur joueurs[]){
			   	for (int i=0;i<joueurs.length;i++){
			   		
			   		try{
			   			Connexion c=joueurs[i].con;
			   			if(c==null)System.out.println("S:c null");
				   	if(c.connected){
					    
				   		// The rest of the message is still read after a true flag, and the current
				   		// round still finishes before the loop stops.
				   		if((Boolean)c.entree.readObject()){ this.tresorOuvert=true; this.equipeGagnante=this.partie.getPersonnageEquipe(joueurs[i].perso.getPseudo());}
					    joueurs[i].perso.setX((Integer)c.entree.readObject());
					    joueurs[i].perso.setY((Integer)c.entree.readObject());
					    if((Boolean) c.entree.readObject()){
			 				 joueurs[i].perso.transport=(Transport)c.entree.readObject();
			 				 joueurs[i].perso.transport.setX((Integer)c.entree.readObject());
			 				 joueurs[i].perso.transport.setY((Integer)c.entree.readObject());
			 			 }else{joueurs[i].perso.transport=null;}	
				    				   	}
 				    }
			   		catch(IOException e){System.out.println("Pb de communication avec le joueur, il est marqué non connecté");joueurs[i].con.connected=false;}
			    	catch(ClassNotFoundException e){System.out.println("S:ClassNotFound Exception : recup positions"); }

			   	}
		   }
		   
		   /**
		    * For each connected recipient writes the number of other players, then per other
		    * player: connected Boolean, Personnage, Integer x, Integer y, transport Boolean and,
		    * only if true, the Transport. With three players each recipient gets 2, then two
		    * records of five or six objects; disconnected players are still described, with a
		    * false flag.
		    */
		   public void envoiPositions(Joueur joueurs[]){
			   
			   
			   for (int i=0;i<joueurs.length;i++){
				   	try{
				   	Connexion c=joueurs[i].con;
				   	if(c.connected){
				   	
				    c.sortie.writeObject(new Integer(joueurs.length-1));
				   	for(int j=0;j<joueurs.length;j++){
				   		
				    		// Skips the recipient by reference, matching the count of
				    		// joueurs.length-1 written above.
				    		if(joueurs[i]!=joueurs[j]){
				    		
				    			c.sortie.writeObject(new Boolean(joueurs[j].con.connected));
				    			c.sortie.writeObject(joueurs[j].perso);
				    			c.sortie.writeObject(new Integer(joueurs[j].perso.getX()));
				    			c.sortie.writeObject(new Integer(joueurs[j].perso.getY()));
				    			c.sortie.writeObject(new Boolean(joueurs[j].perso.transport!=null));
				    			if(joueurs[j].perso.transport!=null)
				    			 c.sortie.writeObject(joueurs[j].perso.transport);
				    			
				    		}
				    	}
				   	}
				   }
				   	catch(IOException e){System.out.println("Pb de communication avec le joueur, il est marqué non connecté");joueurs[i].con.connected=false;
				   	}
			   }
		   }
		
		   public void envoiPositionsMonstres(Joueur joueurs[], boolean comb[]){
			  
			   // per monster: x, y, direction, bouger, force, vie
			   int n=6;
			   // Six slots per monster, so monster k fills indices 6k to 6k+5; with 3 monsters the
			   // array holds 18 entries and monster 1 uses 6 to 11.
			   Integer PositionsMonstres[]= new Integer[this.partie.getCarte().listemonstre.Nbelement()*n];
			   
			  for(int i=0;i<this.partie.getCarte().listemonstre.Nbelement();i++)
					   {
					 	  PositionsMonstres[i*n]=this.partie.getCarte().listemonstre.getPnj(i).getX();
					 	  PositionsMonstres[i*n+1]=this.partie.getCarte().listemonstre.getPnj(i).getY();
					 	  PositionsMonstres[i*n+2]=this.partie.getCarte().listemonstre.getPnj(i).intelart.direction;
					 	  PositionsMonstres[i*n+3]=this.partie.getCarte().listemonstre.getPnj(i).intelart.bouger;
					 	  PositionsMonstres[i*n+4]=this.partie.getCarte().listemonstre.getPnj(i).force;
					 	  PositionsMonstres[i*n+5]=this.partie.getCarte().listemonstre.getPnj(i).vie;
					  }	   
			
			  		for(int i=0;i<joueurs.length;i++){
			  			try{
			  				if (joueurs[i].con.connected){
			  					// Every connected player gets the same array, then its own flag
			  					// from comb, which needs an entry per player.
			  					joueurs[i].con.sortie.writeObject(PositionsMonstres);
			  					joueurs[i].con.sortie.writeObject(new Boolean(comb[i]));
			  				}
			  			}catch(IOException e){System.out.println("Erreur envoi monstre");joueurs[i].con.connected=false;}
				
			  		}
			  
		   }
		   
		   /**
		    * Four-slot variant with no combat flag: x and y come from the map's monsters,
		    * direction and bouger from intelart at the same index, so intelart needs at least one
		    * entry per monster.
		    */
		   public void envoiPositionsMonstres2(Joueur joueurs[],IA[] intelart){
			  
			   
			  
			   Integer PositionsMonstres[]= new Integer[this.partie.getCarte().listemonstre.Nbelement()*4];
			   
			  for(int i=0;i<this.partie.getCarte().listemonstre.Nbelement();i++)
	  
					   {
					 	  PositionsMonstres[i*4]=this.partie.getCarte().listemonstre.getPnj(i).getX();
					 	  PositionsMonstres[i*4+1]=this.partie.getCarte().listemonstre.getPnj(i).getY();
					 	  PositionsMonstres[i*4+2]=intelart[i].direction;
					 	  PositionsMonstres[i*4+3]=intelart[i].bouger;
					  }	   
			
		
		  		for(int i=0;i<joueurs.length;i++){
		  			try{
		  				if (joueurs[i].con.connected){
		  					joueurs[i].con.sortie.writeObject(PositionsMonstres);
		  					
		  				}
		  			}catch(IOException e){System.out.println("Erreur envoi monstre");joueurs[i].con.connected=false;}
			
		  		}
		  
	   }
		   
		   public void run()  {
			   System.out.println("NbMonstre:"+this.partie.getCarte().listemonstre.Nbelement());
			   int nbEnv=0;
			   Personnage persos[]=this.partie.getPersonnageList();
			   Connexion connexions[]=this.partie.getConnexion();
			  
			   Joueur joueurs[]= new Joueur[persos.length];
			   // Pairs characters and connections by index, so getConnexion must return at least
			   // as many entries as getPersonnageList.
			   for(int i=0;i<joueurs.length;i++){joueurs[i]=new Joueur(persos[i],connexions[i]);}
			   
			   System.out.println("S:joueurs length="+joueurs.length);
			   if(this.partie.getCarte()==null)System.out.println("S:Pb lecture Carte");
			   
			    combat zoneDeCombat= new combat();
			  
					  while (!this.fin()) {
						  
						 nbEnv++;
						 // Locking the Partie keeps each read, combat and send round from
						 // interleaving with other code synchronized on the same Partie.
						 synchronized(this.partie){
						  try {
							// Any exception in a round is printed as one line and the loop goes on
							// to the next round.
							recupPositions(joueurs);
							boolean comb[]= new boolean[joueurs.length];
							for(int i=0;i<joueurs.length;i++){
								
								// Absent characters and disconnected players keep false and get no
								// combat check.
								comb[i]=false;
								if(joueurs[i].perso!=null&&joueurs[i].con.connected){
									comb[i]=zoneDeCombat.gestionDesCombats(joueurs[i].perso,this.partie,false);
						    } 
							
						    }
							envoiPositions(joueurs);
						    envoiPositionsMonstres(joueurs, comb);
							
						   
						}catch (Exception e) {System.out.println("Exception");}
						}
					  }
					 
					 System.out.println("S:Tresor Ouvert");
					
					 
					 		// Closes streams player by player; an IOException ends this loop,
					 		// leaving later players' streams open.
					 		try{
								int i=0;
					 		while(i<joueurs.length){
					 			
						 		joueurs[i].con.entree.close();
								joueurs[i].con.sortie.close();
								i++;
							}
							
							}
						 		catch(IOException e){
						 			System.out.println("IO Exception positions");
						 		}
					 
					  
		   }
		
		   
		   public Equipe[] getEquipes(){
				return equipes;
			}
			
			public Equipe getEquipe(int _numero){ 
				return equipes[_numero];
			}
			public void AfficherEquipes(){
				System.out.println("Affichage Equipe");
				for(int i=0; i<2;i++){
					for (int j=0;j<3;j++){
						equipes[i].AfficherEquipe();
					}
				}
			}

			public Carte getCarte() {
				return this.partie.getCarte();
			}

			/**
			 * Formats " x y nom team ;"; for team 1 with a character at (4, 7) it gives " 4 7 ",
			 * the name, then " 1 ;".
			 */
			public String getPositionOfPersonnage(int numeroEquipe,int personnage) {
				return " "+equipes[numeroEquipe].getPersonnage(personnage).getX()+" "+equipes[numeroEquipe].getPersonnage(personnage).getY()+" "+equipes[numeroEquipe].getPersonnage(personnage).getNomObjet()+" "+numeroEquipe+" ;";
			}
		    
		    /**
		     * Deserializes a Carte from the file named by nomCarte and hands it to the Partie;
		     * each failing step is printed and the next one still runs.
		     */
		    private void chargerCarte(){
		    	System.out.print("Chargement carte ... ");
		    	FileInputStream fichier = null;
		    	ObjectInputStream ois = null;
		        
		        try {
					fichier = new FileInputStream(this.nomCarte);
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
				}
		        
		        try {
					ois  = new ObjectInputStream(fichier);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
		        
		        try {
					Carte charge = (Carte) ois.readObject();
					this.partie.setCarte(charge);
				} catch (IOException e1) {
					System.out.println("IO Exception 1");
					e1.printStackTrace();
				} catch (ClassNotFoundException e1) {
					e1.printStackTrace();
				}
				
				try {
					ois.close();
				} catch (IOException e1) {
					System.out.println("IO Exception 2");
					e1.printStackTrace();
				}
				
				System.out.println("OK");
		    }

		  
}

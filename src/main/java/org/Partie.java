/*
 * Holds one game: two teams of characters, a map read from a serialized file, and one connection
 * slot per character for networked players. A game is built in one of two ways: with two default
 * teams of four characters named from their team and slot, or from database rows that set the
 * name, the map and six players split into teams of three. Characters are looked up by pseudo as a
 * team number, 1 or 2, plus an index within that team. That pair ties each character to its slot
 * in connexionEquipe1 or connexionEquipe2, and the connection methods work through it. The
 * instance load() reads the map and places the characters, and paint draws them. save and the
 * static load write and read the whole game with Java serialization, so the transient connection
 * arrays come back null until initConnexion() runs.
 */
package org;

import java.awt.Graphics;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.zaldarel.animed.Explorateur;
import org.zaldarel.animed.Maitres_des_clefs;
import org.zaldarel.animed.Personnage;
import org.zaldarel.animed.Sorcier;
import org.system.Carte;
import org.system.Case;
import org.system.Equipe;
import org.system.game.serveur.Connexion;

/**
 *
 * @param partieId Id de la partie
 * @param partieNom Nom de la partie
 * @param partieCarte Nom du fichier contenant la carte
 *
 */
public class Partie implements Serializable{

    /**
     * Set by either constructor and shown by toString and afficher.
     */
    private int partieId;
    private String partieNom;
    /**
     * The default file name is relative to the working directory. Either constructor replaces it,
     * the second with the map column of the Chasse row.
     */
    private String partieCarte="carte.map";
    /**
     * Both constructors create exactly two teams. Index 0 is team number 1 and index 1 is team
     * number 2 in every lookup taking a team number.
     */
    Equipe[] equipes;
    /**
     * Slot i belongs to character i of team 1. A null slot means delConnexion cleared it. Being
     * transient, the array is not written by save.
     */
    private transient Connexion[] connexionEquipe1;
    private transient Connexion[] connexionEquipe2;
    /**
     * Null until load, loadOld or setCarte sets it, and init, paint and run all dereference it.
     */
    private Carte carte;
    /**
     * This field is serialized, so a game read back through the static load keeps the value it had
     * when saved.
     */
    private boolean loaded = false;
    /**
     * Set false by both constructors and true by start().
     */
    public boolean started;
    
    /**
     * Needs carte already set, so load or setCarte must come first. The map is initialised before
     * the teams.
     */
    public void init() {
        carte.init();
        for(Equipe e:equipes) e.init();
    }
    /**
     * Charge la carte liée à la partie
     * @return Valeur renseignant si la carte est bien chargée
     */
    public boolean load(){
            // Runs only once per instance: after a successful read, later calls only print the
            // current size and return true. A failed read returns false and leaves loaded false.
            if(!loaded)
            {

            System.out.print("Chargement de la carte '" + partieCarte+"'... ");
            try (FileInputStream fichier = new FileInputStream(partieCarte);
                    ObjectInputStream ois = new ObjectInputStream(fichier)) {
                    carte = (Carte) ois.readObject();
                    // A map without a treasure is still accepted; only a notice is printed.
                    if(carte.tresor == null)
                        System.out.print(" ... Pas de tresor ...");
            } catch(FileNotFoundException e1) {
                    e1.printStackTrace();
                    System.out.println("Fichier introuvable ... ");
                    // Each failure returns before loaded is set, so a later call tries the read
                    // again.
                    return false;
            } catch(IOException e1) {
                    e1.printStackTrace();
                    System.out.println("Erreur de lecture ... ");
                    return false;
            } catch(ClassNotFoundException e1) {
                    e1.printStackTrace();
                    return false;
            }

            System.out.println("done");
            // Each team's characters start on the team's departure tile, converted to pixels at 16
            // per tile; departX = 3 gives x = 48.
            for(int i=0;i<equipes.length;i++)
            {
               System.out.println("GetX Equipe:"+equipes[i].departX*Case.getTailleImage());
                 System.out.println("GetY Equipe:"+equipes[i].departY*Case.getTailleImage());
                 // Every character of a team gets the same start position, so teammates begin
                 // stacked on one tile.
                 for(int j=0;j<equipes[i].Personnages.length;j++)
                 {
                     equipes[i].getPersonnage(j).setX(equipes[i].departX*Case.getTailleImage());
                     equipes[i].getPersonnage(j).setY(equipes[i].departY*Case.getTailleImage());

                 }
            }
            loaded = true;
            System.out.println("Carte chargée "+carte.getLongueur()+"x"+carte.getLargeur());
            }
            else
                System.out.println("Carte déjà chargée "+carte.getLongueur()+"x"+carte.getLargeur());
            // In the else branch loaded is already true, so a repeated call returns true without
            // rereading.
            return loaded;
    }
    /**
     * Same map reading as load(), but characters are not moved to their departure tiles. A
     * failed read returns false and leaves loaded false.
     */
    public boolean loadOld(){
            if(!loaded)
            {

            System.out.print("Chargement de la carte '" + partieCarte+"'... ");
            try (FileInputStream fichier = new FileInputStream(partieCarte);
                    ObjectInputStream ois = new ObjectInputStream(fichier)) {
                    carte = (Carte) ois.readObject();
                    if(carte.tresor == null)
                        System.out.println("Pas de tresor");
            } catch(FileNotFoundException e1) {
                    e1.printStackTrace();
                    System.out.println("Fichier introuvable ... ");
                    return false;
            } catch(IOException e1) {
                    e1.printStackTrace();
                    System.out.println("Erreur de lecture ... ");
                    return false;
            } catch(ClassNotFoundException e1) {
                    e1.printStackTrace();
                    return false;
            }

            System.out.println("done");

            // Unlike load(), characters keep whatever coordinates they already had.
            loaded = true;
            System.out.println("Carte chargée "+carte.getLongueur()+"x"+carte.getLargeur());
            }
            else
                System.out.println("Carte déjà chargée "+carte.getLongueur()+"x"+carte.getLargeur());
            return loaded;
    }
    public void paint(Graphics g, Personnage perso)
    {
        // The map is drawn around the given character's pixel position with its visibilite, then
        // every team is painted over it. Drawing the teams afterwards keeps them on top of the
        // tiles.
        carte.paint(g,perso.getX(),perso.getY(),perso.visibilite);
        paintEquipe(g);
    }
    /**
     * Affiche les équipes
     * @param g 
     */
   public void paintEquipe(Graphics g)
    {
       for(Equipe e:equipes)
       {
           e.paint(g);
       }
    }
    /**
     * Returns the held map itself, so changes made by the caller affect this game.
     */
    public Carte getCarte()
    {
        return this.carte;
    }
    /**
     * Does not touch loaded, so a later load() with loaded still false replaces this map with the
     * file's.
     */
    public void setCarte(Carte c)
    {
        this.carte=c;
    }
    	/**
	 * Constructeur
	 * @param id Id de la partie
	 * @param partieCarte nom de la carte
	 */
	public Partie(int id, String partieCarte)
	{
		//On Inisialise les données
		this.partieCarte=partieCarte;
		// After this constructor the two teams hold four characters each and all eight connection
		// slots hold new Connexion objects.
		partieId=id;
		defaultEquipe();
		started=false;
	}
	/**
	 * Also resets every connection slot through initConnexion, dropping any recorded connection.
	 * Pseudos use 0-based indexes: the third character of the second team becomes "PseudoE1J2".
	 */
	public void defaultEquipe()
	{
		equipes=new Equipe[2];
		equipes[0]=new Equipe(true,4);
		equipes[1]=new Equipe(true,4);
		initConnexion();
		for(int i=0;i<equipes.length;i++)
		{
			for(int j=0;j<equipes[i].Personnages.length;j++)
			{   equipes[i].Personnages[j].setPseudo("PseudoE"+i+"J"+j);
			}
		}
	}
	
	/**
	 * Slot arrays are sized from the current teams, so this must run after equipes is set. Each
	 * slot starts non-null.
	 */
	public void initConnexion()
	{
		connexionEquipe1=new Connexion[equipes[0].Personnages.length];
		connexionEquipe2=new Connexion[equipes[1].Personnages.length];
		for(int i=0;i<connexionEquipe1.length;i++)
		{	connexionEquipe1[i]=new Connexion();}
		for(int i=0;i<connexionEquipe2.length;i++)
		{	connexionEquipe2[i]=new Connexion();}
	}
	
	/**
	 * Builds two teams of three, then overwrites slots 0 to 2 of each team with characters read
	 * from the database.
	 */
	public Partie(int id, Connection db)
	{	
		equipes=new Equipe[2];
		equipes[0]=new Equipe(false,3);
		equipes[1]=new Equipe(false,3);
		partieId=id;
                started=false;
                connexionEquipe1=new Connexion[equipes[0].Personnages.length];
                connexionEquipe2=new Connexion[equipes[1].Personnages.length];
                for(int i=0;i<connexionEquipe1.length;i++)
                {	connexionEquipe1[i]=new Connexion();}
                for(int i=0;i<connexionEquipe2.length;i++)
                {	connexionEquipe2[i]=new Connexion();}
		  try
		  {
			  Statement st1 = db.createStatement();
			  // Only the first row whose Num equals id is used.
			  ResultSet rs1 = st1.executeQuery("SELECT * FROM partiejoueur WHERE Num = "+id);
			  rs1.next();
			  
			  Statement st2 = db.createStatement();
			  // Column 2 of the partiejoueur row is the Num of a Chasse row; that row's columns 2
			  // and 3 give the game name and the map file name.
			  ResultSet rs2 = st2.executeQuery("SELECT * FROM Chasse WHERE Num = "+rs1.getInt(2));
			  rs2.next();

                          partieNom=rs2.getString(2).trim();
                          partieCarte=rs2.getString(3).trim();

                          Statement stp1 = db.createStatement();
			  // Columns 3 to 8 of partiejoueur hold six joueur Ident values. The first three fill
			  // team 1 and the last three team 2, each as Explorateur, Sorcier, then
			  // Maitres_des_clefs, named from column 2 of joueur.
			  ResultSet rsp1 = stp1.executeQuery("SELECT * FROM joueur WHERE Ident = "+rs1.getInt(3));
			  rsp1.next();
			  equipes[0].setPersonnage(0,new Explorateur(rsp1.getString(2).trim()));
                          
                          Statement stp2 = db.createStatement();
			  ResultSet rsp2 = stp2.executeQuery("SELECT * FROM joueur WHERE Ident = "+rs1.getInt(4));
			  rsp2.next();
			  equipes[0].setPersonnage(1,new Sorcier(rsp2.getString(2).trim()));
                          
                          Statement stp3 = db.createStatement();
			  ResultSet rsp3 = stp3.executeQuery("SELECT * FROM joueur WHERE Ident = "+rs1.getInt(5));
			  rsp3.next();
			  equipes[0].setPersonnage(2,new Maitres_des_clefs(rsp3.getString(2).trim()));
                          
                          Statement stp4 = db.createStatement();
			  ResultSet rsp4 = stp4.executeQuery("SELECT * FROM joueur WHERE Ident = "+rs1.getInt(6));
			  rsp4.next();
			  equipes[1].setPersonnage(0,new Explorateur(rsp4.getString(2).trim()));
                          
                          Statement stp5 = db.createStatement();
			  ResultSet rsp5 = stp5.executeQuery("SELECT * FROM joueur WHERE Ident = "+rs1.getInt(7));
			  rsp5.next();
			  equipes[1].setPersonnage(1,new Sorcier(rsp5.getString(2).trim()));
                          
                          Statement stp6 = db.createStatement();
			  ResultSet rsp6 = stp6.executeQuery("SELECT * FROM joueur WHERE Ident = "+rs1.getInt(8));
			  rsp6.next();
			  equipes[1].setPersonnage(2,new Maitres_des_clefs(rsp6.getString(2).trim()));
		  }
		  catch(SQLException e)
		  {
			  // Only the message is printed. The object keeps whatever was filled before the
			  // failure; if the Chasse query fails, partieCarte stays "carte.map".
			  System.out.println(e.getMessage());
		  }
	}
	
	
        public void update()
        {
        }
	
        public void afficher()
        {
            // Reads characters 0 to 2 of each team, the three-per-team layout built by the
            // database constructor.
            System.out.println("Partie: Num:"+partieId+",Nom:"+partieNom+",Carte:"+partieCarte+","+equipes[0].getPersonnage(0).getNomObjet()+":"+equipes[0].getPersonnage(0).getPseudo()+","+equipes[0].getPersonnage(1).getNomObjet()+":"+equipes[0].getPersonnage(1).getPseudo()+","+equipes[0].getPersonnage(2).getNomObjet()+":"+equipes[0].getPersonnage(2).getPseudo()+","+equipes[1].getPersonnage(0).getNomObjet()+":"+equipes[1].getPersonnage(0).getPseudo()+","+equipes[1].getPersonnage(1).getNomObjet()+":"+equipes[1].getPersonnage(1).getPseudo()+","+equipes[1].getPersonnage(2).getNomObjet()+":"+equipes[1].getPersonnage(2).getPseudo());
        }
	
	/**
	 * Retourne l'id
	 * @return Id de la partie
	 */
	public int getPartieId()
	{
		return partieId;
	}
	
	/**
	 * Retourne le nom de la partie
	 * @return Nom de la partie
	 */
	public String getPartieNom()
	{
		return partieNom;
	}
	
	/**
	 * Retourne le Nom de la carte consernée
	 * @return Nom de la carte
	 */
	public String getPartieCarte()
	{
		return partieCarte;
	}
        
        /**
         * Renvoi si le personnage est dans la liste des joueurs
         */
        public boolean isPersonnageListed(String j)
        {	Personnage[] js=this.getPersonnageList();
                // Matching is exact and case-sensitive through equals, across both teams.
                for(int i=0;i<js.length;i++)
                {	if(js[i].getPseudo().equals(j)){	return true;}	}
                return false;
        }
        public Personnage[] getPersonnageList()
	{
		// Team 1 comes first. With two teams of four, team 2's second character sits at index 5.
		Personnage[] Personnages=new Personnage[ equipes[0].Personnages.length+equipes[1].Personnages.length];
                int i=0;
                for(int j=0;j<equipes[0].Personnages.length;j++)
                {
                    Personnages[i++]=equipes[0].getPersonnage(j);
                }
                for(int j=0;j<equipes[1].Personnages.length;j++)
                {
                    Personnages[i++]=equipes[1].getPersonnage(j);
                }
                return Personnages;
	}
        public Equipe[] getEquipes()
        {
                return equipes;
        }
        public Equipe getEquipe(int equipe)
        {
            // Team numbers are 1-based. Any value other than 1 or 2 gives null.
            if(equipe==1){return equipes[0];}
            else if(equipe==2){ return equipes[1];}
            else {return null;}
            
        }
        public Personnage getPersonnage(int equipe,int numPersonnage)
        {
            // Returns null for a team number other than 1 or 2, or an index at or past that team's
            // size.
            if(equipe==1 && numPersonnage<equipes[0].Personnages.length)
            {return equipes[0].getPersonnage(numPersonnage);}
            else if(equipe==2 && numPersonnage<equipes[1].Personnages.length){ return equipes[1].getPersonnage(numPersonnage);}
            else {return null;}
            
        }
        
        public Personnage getPersonnageByPseudo(String j)
        {	Personnage[] Personnages=getPersonnageList();
                // The first match wins and team 1 is searched first, so a pseudo used in both
                // teams resolves to team 1.
                for(int i=0;i<Personnages.length;i++)
                {	if(Personnages[i].getPseudo().equals(j))
                        {   return Personnages[i];
                        }
                }
                return null;
        }
        public int getPersonnageEquipe(String j)
        {	for(int i=0;i<equipes[0].Personnages.length;i++)
                {	if(equipes[0].getPersonnage(i).getPseudo().equals(j))
                        {   return 1;
                        }
                }
                for(int i=0;i<equipes[1].Personnages.length;i++)
                {	if(equipes[1].getPersonnage(i).getPseudo().equals(j))
                        {   return 2;
                        }
                }
                return -1;
        }
        public int getPersonnageNumero(String j)
        {	for(int i=0;i<equipes[0].Personnages.length;i++)
                {	if(equipes[0].getPersonnage(i).getPseudo().equals(j))
                        {   return i;
                        }
                }
                for(int i=0;i<equipes[1].Personnages.length;i++)
                {	if(equipes[1].getPersonnage(i).getPseudo().equals(j))
                        {   return i;
                        }
                }
                return -1;
        }
        /**
         * Refused for an unknown pseudo, when this connection already occupies any slot, or when
         * the character's own slot is already marked connected. A slot emptied by delConnexion is
         * made again.
         */
        public boolean addConnexion(Connexion con,String j)
        {	int e=getPersonnageEquipe(j);
                int n=getPersonnageNumero(j);
                Connexion place=this.getPersonnageConnexion(j);
                // e being -1 also covers n, since both come from the same search. A slot counts as
                // free when it is null or its connected flag is false.
                if(e!=-1 && !this.isConnexion(con) && (place==null || !place.connected))
                {
                                if(place==null){place=new Connexion();this.getEquipeConnexion(e)[n]=place;}
                                // The slot object is kept and filled through setConnexion; con
                                // itself is not stored in the array.
                                place.setConnexion(con);
                                return true;
                }
                return false;
        }
        public Connexion[] getConnexion()
        {	int i=0;
                Connexion[] connexion=new Connexion[connexionEquipe1.length+connexionEquipe2.length];
        	for(int j=0;j<connexionEquipe1.length;j++){	connexion[i++]=connexionEquipe1[j];}
                for(int j=0;j<connexionEquipe2.length;j++){	connexion[i++]=connexionEquipe2[j];}
        	return connexion;
        }
        public Connexion[] getEquipeConnexion(int equipe)
        {
            // Returns the live array, so writes through it change this game's slots; addConnexion
            // relies on that to refill a cleared slot.
            if(equipe==1){ return connexionEquipe1;}
            else if(equipe==2){return connexionEquipe2;}
            else{return null;}
        }
        public boolean delConnexion(Connexion con)
        {	Personnage p=this.getConnexionPersonnage(con);
                return p!=null && this.delConnexion(p.getPseudo());
        }
        public boolean delConnexion(String j)
        {	if(this.getPersonnageConnexion(j)!=null)
                {
                    int e=getPersonnageEquipe(j);
                    int n=getPersonnageNumero(j);
                    if(e==1){connexionEquipe1[n]=null;}
                    else if(e==2){connexionEquipe2[n]=null;}
                    return true;
                }
        else {return false;}
        }
        public boolean isConnexion(Connexion con)
        {	Connexion[] cs=this.getConnexion();
                for(int i=0;i<cs.length;i++)
        	{	if(cs[i]!=null && cs[i].getAdresse()==con.getAdresse() && cs[i].getClient()==con.getClient()){	return true;} }
        	return false;
        }
        public Connexion getPersonnageConnexion(String j)
        {	int e=getPersonnageEquipe(j);
                int n=getPersonnageNumero(j);
                if(e==1){return connexionEquipe1[n];}
                else if(e==2){return connexionEquipe2[n];}
                else{return null;}
        }
        public Personnage getConnexionPersonnage(Connexion con)
        {	for(int i=0;i<connexionEquipe1.length;i++)
                {	if(connexionEquipe1[i]!=null && connexionEquipe1[i].getAdresse()==con.getAdresse() && connexionEquipe1[i].getClient()==con.getClient())
                    {	return equipes[0].getPersonnage(i);}
                }
                for(int i=0;i<connexionEquipe2.length;i++)
                {	if(connexionEquipe2[i]!=null && connexionEquipe2[i].getAdresse()==con.getAdresse() && connexionEquipe2[i].getClient()==con.getClient())
                    {	return equipes[1].getPersonnage(i);}
                }
                return null;
        }
        public int getNbConnected()
        {
                // Counts non-null slots without checking the connected flag. Right after
                // initConnexion the count equals the number of characters.
                int nb=0;
                for(Connexion c:this.getConnexion())
                {
                    if(c!=null)
                    {
                        nb++;
                    }
                }
                return nb;
        }
        /**
         * Sends Boolean true to every connected client. A client that can't be reached is marked
         * not connected, as the game loop does, and the game starts for the others.
         */
        public void start() throws IOException
        {
                // Null slots and slots not marked connected are skipped. Setting connected to
                // false on a failed write changes the game's own slot, since the array shares slot
                // objects.
                for(Connexion c:this.getConnexion())
                {
                    if(c!=null && c.connected)
                    {
                        System.out.println("S:Envoi d'un démarrage");
                        try{c.sortie.writeObject(new Boolean(true));}
                        catch(IOException e){System.out.println("S:Pb de communication avec le joueur, il est marqué non connecté");c.connected=false;}
                    }
                }
                // Set even when no client was reached.
                started=true;
        }
        
        public boolean isReady()
        {
                return true;
        }
	/**
	 * Sort le nom de la partie
	 * @return Le nom de la partie, nom carte et nom du joueur
	 */
	@Override
	public String toString()
	{
		// A game built with id 3 by the first constructor gives
		// "Id:3-Nom:null-Carte:carte.map-J1[0]=PseudoE0J0-..." J1 and J2 name the teams, and the
		// bracketed index is 0-based.
		String S="Id:"+partieId+"-Nom:"+partieNom+"-Carte:"+partieCarte;
                for(int i=0;i<equipes[0].Personnages.length;i++)
                {    S=S+"-J1["+i+"]="+equipes[0].getPersonnage(i).getPseudo();}
                for(int i=0;i<equipes[1].Personnages.length;i++)
                {	S=S+"-J2["+i+"]="+equipes[1].getPersonnage(i).getPseudo();}
		return S;
	}
        /**
         * Lance les personnages non joueurs dans des threads
         */
        public void run(Personnage personnage)
        {
            // Every monster on the map gets the same target character, the map and 70 through
            // setIA, and its intelart is started right after.
            for(int i = 0; i<getCarte().listemonstre.Nbelement();i++)
            {
                getCarte().listemonstre.getPnj(i).setIA(getCarte(),70,personnage);
                getCarte().listemonstre.getPnj(i).intelart.start();
            }
        }
        public void save(String Name)
        {
            // Writes this game and everything it reaches. The transient connection arrays are left
            // out. Any failure is only printed.
            try (FileOutputStream fichierO = new FileOutputStream(Name);
                    ObjectOutputStream Ooos = new ObjectOutputStream (fichierO)) {
                    Ooos.writeObject (this);

            } catch (Exception ex) {
                    ex.printStackTrace();
                    System.out.println("Erreur sauvegarde partie");
            }
        }
        /**
         * A static reader distinct from the instance load(): it returns null on any failure. On
         * success the connection arrays are null until initConnexion() runs.
         */
        public static Partie load(String Name)
        {
            Partie p=null;
            try (FileInputStream fichier = new FileInputStream(Name);
                    ObjectInputStream in = new ObjectInputStream(fichier)) {
                    p = (Partie) in.readObject();
            } catch (Exception ex) {
                    ex.printStackTrace();
                    System.out.println("Erreur lecture partie");
            }
            return p;
        }
}

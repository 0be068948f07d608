package org.zaldarel.animed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.io.Serializable;
import java.util.LinkedList;

import javax.swing.ImageIcon;

import org.system.Case;
import org.system.ObjetI;

/**
 * Player character. While a transport is active, it takes over movement, damage and the stat
 * reads.
 */
public class Personnage extends ObjetDeplacable implements Serializable {

	private static final long serialVersionUID = 1L;



	private boolean visible; /*permet de savoir si l'on peut voir le personnage*/
	public Transport transport;	/** Transport actuellement activé. Si null, non activé */
	protected String pseudo;	
	public LinkedList<ObjetI> objects;
	
	protected Boolean connected;
	protected ImageIcon imDisconnected;
	
	/**
	 * Méthode d'ajout d'un objet à la liste des objets du personnage.
	 * Si l'objet est un moyen de Transport, il est activé. 
	 * @param obj
	 */
	public void addObject(ObjetI obj)
	{
		// A transport replaces the active one and is not put in the object list.
		if ( obj instanceof Transport )
			transport = (Transport) obj;
		else
			objects.add(obj);
	}
	
	public Personnage( int _x, int _y, String _image, String _pseudo ) { 
		// Always 8 frames. The character moves only on ground, by 3 pixel steps per key press.
		super(_x, _y, _image, 8); 
		pseudo=_pseudo; 
		objects = new LinkedList<ObjetI>();
		transport = null;
		visible = true;
		
		connected = true;

		Toolkit tk;
		String url;
		tk = Toolkit.getDefaultToolkit();
		url = "/Graphics/ObjetDeplacable/disconnected.gif";
		imDisconnected = new ImageIcon(tk.getImage(this.getClass().getResource(url)));
		
		this.setFranchiAir(false);
		this.setFranchiSol(true);
		this.setFranchiMer(false);
		
		moveSpeed = 3;
	}
	
	public Personnage( int _x, int _y, String _image ) { this(_x, _y, _image, "NoName");  }
	public Personnage( String _image ) { this(0, 0, _image, "NoName"); } 
	public Personnage( String _image, String _pseudo ) {this (0, 0, _image, _pseudo); }
	public Personnage() { this(0, 0, "DefaultPlayer", "NoName"); }

	public void setConnected(Boolean b) { connected = b; }

	public String getPseudo() { return pseudo; }
	
	public void afficher() { System.out.println(pseudo + nomObjetD); }
	public void setPseudo(String pseudo) { this.pseudo = pseudo; }

	public void paint(Graphics g){
		if ( visible == true ) {
			// connected is a Boolean, so a null value set through setConnected throws
			// NullPointerException here.
			if ( connected == true ){
				// With a transport active, only the transport is drawn, without the stat labels.
				if (transport != null) {	transport.paint(g); } 
				else if (imageObjetDIC[indiceImageActuel] != null) {
					g.drawImage(imageObjetDIC[indiceImageActuel].getImage(),super.getX(), super.getY(),null);
					
					//force
					g.setColor(Color.blue);
					// Force is drawn in blue top right, health in red bottom left, attack in white
					// bottom right, defence in black top left.
					g.drawString(String.valueOf(force),super.getX()+10, super.getY());
					
					//pv
					g.setColor(Color.red);
					g.drawString(String.valueOf(vie),super.getX()-10, super.getY()+30);
					
					//pa
					g.setColor(Color.white);
					g.drawString(String.valueOf(pointAttaque),super.getX()+10, super.getY()+30);
					
					//pd
					g.setColor(Color.black);
					g.drawString(String.valueOf(pointDefense),super.getX()-10, super.getY());
					
				}
			} else { g.drawImage( imDisconnected.getImage(),super.getX(), super.getY(),null); }
		}
	}
	

	
	public void update(Graphics g) { paint(g); }
	
	public boolean getVisible() { return visible; }
	public void setVisible(boolean visible) {this.visible = visible; } 
	
	public boolean useTransport() { if ( transport != null ) return true; else return false; }
	public void setTransport( Transport transport ) { this.transport = transport; }
	
	/** Vitesse de déplacement à pied */
	private final int walkSpeed = 3;
	/** Vitesse de déplacement lors de la course */
	private final int runSpeed = 6;
	
	/**
	 * Vehicule toujours attaché par le déplacable.
	 * true si le transport est désactivé.
	 */
	public boolean desactiverTransport() { transport = null; return true; }
	
	/**
	 * Essai de désactivation du transport.
	 * Vehicule toujours attaché par le déplacable.
	 * Vérifie que ObjetI transport existe bien et qu'il a été activé.
	 * Il doit accepter la désactivation.
	 * @param Comb2 Position de la case où on essai de le désactiver. 
	 * @return Vrai si réussi, faux sinon.
	 */
	public boolean desactiverTransport(int[] Comb2) {
		// The transport is dropped only when it accepts the given cell.
		if ( (transport != null) & (Comb2!=null) ) {
			if ( transport.desactiver(Comb2) ) {
				System.out.println("Désactivation transport");
				transport = null;
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Essai d'activation du transport.
	 * Vehicule toujours attaché par le déplacable.
	 * Vérifie que ObjetI transport existe bien.
	 * Il doit accepter l'activation.
	 * @param Comb2 Position de la case où on essai de l'activer. 
	 * @return Vrai si réussi, faux sinon.
	 */
	public boolean activerTransport(Transport transport, int[] Comb2) {
		// The argument becomes the active transport only if it accepts activation, and its
		// highlight is switched off.
		if ( (transport != null) & (Comb2!=null) ) {
			if ( transport.activer(Comb2) ) {
				System.out.println("Activation transport");
				this.transport = transport;
				transport.highlight(false);
				return true;
			}
		}
		return false;
	}
	
	
	/**
	 * Méthode de déplacement du personnage.
	 * Si le personnage possède un moyen de transport activé, c'est ce transport qui est déplacé.
	 * Si aucun moyen de transport n'est activé, la méthode de déplacement normal est appelé.
	 * Paramètres déterminant le déplacement.
	 */
	public void deplacer(int touche, Case[][] cases) {
		if ( (transport != null) ) {
			transport.deplacer(touche, cases);
			// The character follows the transport. setX/setY also update its frame and bouge.
			setX(transport.getX());
			setY(transport.getY());
		} else super.deplacer(touche, cases);
	}
	
	/**
	 * Méthode de baisse de force.
	 * Si le personnage possède un moyen de transport activé, c'est ce transport qui est blessé.
	 * Si aucun moyen de transport n'est activé, la méthode de blessure normal est appelée.
	 * @param force.
	 */
	public void blesser(int force) { 
		// All damage goes to the transport, and the character's own force is untouched.
		if ( (transport != null) ) transport.blesser(force);
		else this.force = this.force - force; 
	}
	
	/**
	 * Méthode d'obtention de la force.
	 * Si le personnage possède un moyen de transport activé, c'est la plus grande force entre le transport et le personnage qui est renvoyée.
	 * Si aucun moyen de transport n'est activé, la méthode d'obtention de la forcé normale est appelée.
	 * @return Renvoi la force.
	 */
	public int getForce() {		
		// The stronger of the two values counts, whichever owns it.
		if ( (transport != null) ) return Math.max(transport.getForce(), super.getForce());
		else return super.getForce();
	}
	
	/**
	 * Méthode d'obtention des points de défense.
	 * Si le personnage possède un moyen de transport activé, le maximum des pdf du transport et du personnage est renvoyé.
	 * Si aucun moyen de transport n'est activé, la méthode d'obtention des pdf normal est appelée.
	 * @return Renvoi la défense du personnage.
	 */
	public int getPointDefense() {	
		if ( (transport != null) ) return Math.max(transport.getPointDefense(), super.getPointDefense());
		else return super.getPointDefense();
	}
	
	/**
	 * Méthode d'obtention des points d'attaque.
	 * Si le personnage possède un moyen de transport activé, le maximum des pa du transport et du personnage est renvoyé.
	 * Si aucun moyen de transport n'est activé, la méthode d'obtention des pa normal est appelée.
	 * @return Renvoi l'attaque du personnage.
	 */
	public int getPointAttaque() {	
		if ( (transport != null) ) return Math.max(transport.getPointAttaque(), super.getPointAttaque());
		else return super.getPointAttaque();
	}
	
}

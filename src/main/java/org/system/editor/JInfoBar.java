package org.system.editor;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.JToolBar;

/**
 * Barre d'information situé en bas de l'éditeur de niveaux
 */
public class JInfoBar extends JToolBar{
	
	private static final long serialVersionUID = 8L;
	JLabel theme;
	JLabel comb1;
	JLabel comb2;
	public JProgressBar music;
	JLabel Mission;
	JButton rubis;
	JButton icase;
	JButton icaseX;
	JButton icaseY;
	JButton icaseType;
	JButton icaseEquipe;
	JButton[] icombi1;
	JButton[] icombi2;
	JTextField mess;
	public String message;
	
	/**
	 * Creation de la barre d'information situé en bas de l'éditeur de niveaux
	 */
	public JInfoBar(){
		
		setPreferredSize(new Dimension(1024, 60));
		
		icase = new JButton("Type");
		icase.setIcon(new ImageIcon("Herbes.jpg"));
		
		add(icase);
		
		rubis = new JButton("0");
		add(rubis);
		
		icaseX = new JButton("X");
		
		add(icaseX);
		
		icaseY = new JButton("Y");
		
		add(icaseY);
		
		icaseType = new JButton("Type Joueur");
		
		add(icaseType);
	
		music = new JProgressBar();
		add(music);
		// The progress bar starts hidden and is public so other code can show and drive it.
		music.setVisible(false);
	    addSeparator();
	    
	    icaseEquipe = new JButton("Equipe");
	   
	    add(icaseEquipe);
	    
	    mess = new JTextField("vide",10);
	    
	    add(mess);
	    
	    comb1 = new JLabel("Combinaison 1");
	    comb1.setVisible(false);
	   
	    add(comb1);
	    
	    // Each combination row has exactly six slots; every combination passed to miseAJourCase
	    // must hold at most six key codes, or the loops index past these arrays.
	    icombi1 = new JButton[6];
	    icombi2 = new JButton[6];
	    for(int i=0;i<6;i++){
	    	icombi1[i]= new JButton();
	    	icombi1[i].setVisible(false);
	    	add(icombi1[i]);
	    }
	    comb2 = new JLabel("Combinaison2");
	    comb2.setVisible(false);
	    add(comb2);
	    for(int i=0;i<6;i++){
	    	icombi2[i]= new JButton();
		    icombi2[i].setVisible(false);
		    add(icombi2[i]);
	    }
	    
	    
	}
	/**
	 * Mise à jour de la barre d'information concernant les cases indice.
	 * @param _x : position en x
	 * @param _y : position en y
	 * @param _message : message de l'indice
	 * @param _combi : code de la combinaison d'action associée à l'indice
	 */
	public void miseAJourCase(int _x,int _y,String _message,int[] _combi){
		// Hides the slots beyond this combination's length and the whole second row first, so keys
		// from the previously shown case do not linger.
		reinitialiseComb(_combi.length);
		reinitialiseDepart(false);
		for(int i=0;i<_combi.length;i++){
			icombi1[i].setVisible(true);
			// getKeyText turns a key code into a readable name, e.g. KeyEvent.VK_A gives "A".
			icombi1[i].setLabel(KeyEvent.getKeyText(_combi[i]));
		}
		icase.setLabel("Indice");
		icaseX.setLabel(String.valueOf(_x));
		icaseY.setLabel(String.valueOf(_y));
		// The message is kept in the public field as well as shown in the text field.
		message = _message;
		mess.setVisible(true);
		mess.setText(message);
		
		this.repaint();
	}
	/**
	 * Mise à jour de la description dans la barre d'information correspondant à une case normal du decor
	 * @param _x : position en x
	 * @param _y : position en y
	 */
	public void miseAJourCase(int _x,int _y){
		// A plain case has no combination, so both rows and their labels are hidden.
		reinitialiseComb();
		reinitialiseDepart(false);
		icase.setLabel("Case");
		icaseX.setLabel(String.valueOf(_x));
		icaseY.setLabel(String.valueOf(_y));
		mess.setVisible(false);
		this.repaint();
		
	}
	/**
	 * Mise à jour de la barre d'information concernant les cases clefs.
	 * @param _x : position en x
	 * @param _y : position en y
	 * @param _combi : code de la combinaison d'action permettant de récuperer de la case clef
	 */
	public void miseAJourCase(int _x,int _y,int[] _combi){
		reinitialiseComb(_combi.length);
		reinitialiseDepart(false);
		for(int i=0;i<_combi.length;i++){
			icombi1[i].setVisible(true);
			icombi1[i].setLabel(KeyEvent.getKeyText(_combi[i]));
		}
		icase.setLabel("Clef");
		icaseX.setLabel(String.valueOf(_x));
		icaseY.setLabel(String.valueOf(_y));
		mess.setVisible(false);
		this.repaint();
		
	}
	/**
	 * Mise à jour de la barre d'information concernant les cases trésor.
	 * @param _x : position en x
	 * @param _y : position en y
	 * @param _combi : première combinaison d'action du trésor
	 * @param _combi2 : code de la combinaison d'action permettant de déverouiller le trésor
	 */
	public void miseAJourCase(int _x,int _y,int[] _combi,int[] _combi2){
		reinitialiseComb(_combi.length,_combi2.length);
		reinitialiseDepart(false);
		for(int i=0;i<_combi.length;i++){
			icombi1[i].setVisible(true);
			icombi1[i].setLabel(KeyEvent.getKeyText(_combi[i]));
		}
		for(int i=0;i<_combi2.length;i++){
			icombi2[i].setVisible(true);
			icombi2[i].setLabel(KeyEvent.getKeyText(_combi2[i]));
		}
		icase.setLabel("Tresor");
		icaseX.setLabel(String.valueOf(_x));
		icaseY.setLabel(String.valueOf(_y));
		mess.setVisible(false);
		this.repaint();
		
	}
	/**
	 * Mise à jour de la barre d'information concernant les coordonnés de case depart
	 * @param _x : position en x
	 * @param _y : position en y
	 * @param _message : message de la case depart
	 * @param _type : type du personnage occupant la position de depart
	 * @param _equipe : equipe du personnage
	 */
	public void miseAJourCase(int _x,int _y,String _message,String _type,int _equipe){
		reinitialiseComb();
		// Only a start case shows the character type and team buttons; every other update hides
		// them.
		reinitialiseDepart(true);
		icase.setLabel("Depart");
		icaseX.setLabel(String.valueOf(_x));
		icaseY.setLabel(String.valueOf(_y));
		icaseType.setLabel(_type);
		icaseEquipe.setLabel(String.valueOf(_equipe));
		message = _message;
		mess.setVisible(true);
		mess.setText(message);
		this.repaint();
	}
	
	/**
	 * Rend invisible les bouttons concernant les combinaison d'actions
	 */
	public void reinitialiseComb(){
		comb1.setVisible(false);
		comb2.setVisible(false);
		for(int i=0;i<6;i++){
			icombi1[i].setVisible(false);
			icombi2[i].setVisible(false);
		}
	}
	/**
	 * Rend invisible les bouttons concernant les combinaison d'actions à partir du nombre de bouttons
	 * @param _nbbutton : nombre de bouttons
	 */
	public void reinitialiseComb(int _nbbutton){
		// Example with 3: the first loop hides slots 3 to 5 of both rows, and the second hides
		// slots 0 to 2 of row 2, so row 2 ends fully hidden. Row 1 slots below the count are left
		// for the caller to show.
		comb1.setVisible(true);
		for(int i=_nbbutton;i<6;i++){
			icombi1[i].setVisible(false);
			icombi2[i].setVisible(false);
		}
		comb2.setVisible(false);
		for(int i=0;i<_nbbutton;i++){
			icombi2[i].setVisible(false);
		}
	}
	/**
	 * Rend invisible les bouttons concernant les combinaison d'actions à partir du nombre de bouttons
	 * @param _nbbutton1 : nombre de bouttons combinaison 1
	 * @param _nbbutton2 : nombre de bouttons combinaison 2
	 */
	public void reinitialiseComb(int _nbbutton1,int _nbbutton2){
		// Both rows and their labels are shown; slots below each count are left for the caller to
		// make visible and label.
		comb1.setVisible(true);
		comb2.setVisible(true);
		for(int i=_nbbutton1;i<6;i++){
			icombi1[i].setVisible(false);
		}
		for(int i=_nbbutton2;i<6;i++){
			icombi2[i].setVisible(false);
		}
		
	}
	/**
	 * Rend visibles ou invisibles les boutons concernant les description du character depart
	 * @param value : visibilité des boutons
	 */
	public void reinitialiseDepart(boolean value){
		icaseType.setVisible(value);
		icaseEquipe.setVisible(value);
	}
	
	public void miseAJourRubis(int _rubis){
		rubis.setText(String.valueOf(_rubis));
	}
}

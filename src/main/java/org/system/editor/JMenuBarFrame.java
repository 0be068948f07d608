package org.system.editor;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.Stack;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

import org.system.Carte;
import org.system.Case;
import org.system.Clef;
import org.system.Depart;
import org.system.Indice;
import org.system.Tresor;

/**
 * Fenetre principale de l'Editeur de niveaux, comporte la barre des menus,
 * et la carte (representé par la classe CarteEditor).
 *	Remarque : cette classe implemente ActionListener, pour faire des actions liés au menu.
 */
public class JMenuBarFrame extends JFrame implements ActionListener, ItemListener{
	
	private static final long serialVersionUID = 576L;

	/**
	 * Lance l'editeur de niveaux
	 */
	public static void main(String[] args) {
		new JMenuBarFrame().setVisible(true);
	}

	/**
	 * creer une fenetre contenant une barre de menus
	 */
	public JMenuBarFrame() {
		
		super("Chasse aux Tresor - Editeur de Niveau");
		// Created first because the window size and every menu label below are read from it.
		oep = new OptionEditorPane(this);
		setBounds(300, 5, oep.getWidt(), oep.getHeigh());
		
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		System.out.println("Ok");
		Container contenu = getContentPane ();
		// Opens on a 62 by 46 forest map, the same size and image the new-map dialog treats as its
		// default.
		carteedit =  new CarteEditor(62,46,"Graphics/Themes/foret.jpeg");
			
		JScrollPane defil = new JScrollPane(carteedit);
		contenu.add(defil);
		
		// Undo commands arrive through ajouterpile, so the stack must exist before any command is
		// recorded.
		pile = new Stack<Commande_annuler>();
		
		// The element palette starts with the current map's image; ReMakeAjoutElement replaces it
		// when a new map is made.
		ajte = new AjoutElementFrame(carteedit.carte.getImage());
		ajpnj = new AjoutPnjFrame();
		ajtransp = new AjoutTransportFrame();
		
		info = new JInfoBar();
		contenu.add(info,BorderLayout.SOUTH);
		
		//Ajout de la Barre des Menu
		barmenu = new JMenuBar();
		setJMenuBar(barmenu);
		// Labels come from langueActuel by index; indices up to 21 are read, so the array needs at
		// least 22 entries.
		menufile = new JMenu(oep.langueActuel[OptionEditorPane.FILE]);
		menufile.setMnemonic('F');
		barmenu.add(menufile);
		menuedit = new JMenu(oep.langueActuel[OptionEditorPane.EDIT]);
		menuedit.setMnemonic('E');
		barmenu.add(menuedit);
		menuview = new JMenu(oep.langueActuel[OptionEditorPane.VIEW]);
		menuview.setMnemonic('A');
		barmenu.add(menuview);
		menuhelp = new JMenu("?");
		menuhelp.setMnemonic('H');
		barmenu.add(menuhelp);
		
		//SousMenu des Items de la banedit, permettant de poser des elements sur la map
		menupose = new JMenu(oep.langueActuel[OptionEditorPane.PASTE]);
		menupose.setToolTipText("Poser des élement de decor ou de jeu");
		menuedit.add(menupose);
		menuposeitem = new JMenuItem(oep.langueActuel[OptionEditorPane.PASTE_ELEMENT]);
		menuposeitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P,InputEvent.CTRL_MASK));
		menuposeitem.setToolTipText("Poser des élement de decor ou de jeu");
		menuposeitem.addActionListener(this);
		menupose.add(menuposeitem);
		menuposepnj = new JMenuItem(oep.langueActuel[OptionEditorPane.PASTE_PNJ]);
		menuposepnj.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_J,InputEvent.CTRL_MASK));
		menuposepnj.setToolTipText("Poser des Personnage Non Personnage");
		menuposepnj.addActionListener(this);
		menupose.add(menuposepnj);
		menuposetransp = new JMenuItem(oep.langueActuel[OptionEditorPane.PASTE_TRANS]);
		menuposetransp.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T,InputEvent.CTRL_MASK));
		menuposetransp.setToolTipText("Poser des moyens de transport");
		menuposetransp.addActionListener(this);
		menupose.add(menuposetransp);
		
		Remplissage menuremp = new Remplissage(oep.langueActuel[OptionEditorPane.FILLING]);
		menuedit.add(menuremp).setToolTipText("Remplir la carte avec une meme texture");
		
		menuoption = new JMenuItem(oep.langueActuel[OptionEditorPane.OPTION]);
		menuoption.setToolTipText("Regler les option");
		menuoption.addActionListener(this);
		menuedit.add(menuoption);
		
		menuanul = new JMenuItem(oep.langueActuel[OptionEditorPane.CANCEL]);
		menuanul.setToolTipText("Annuler la derniere commande");
		menuanul.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z,InputEvent.CTRL_MASK));
		menuanul.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				// An empty stack makes undo do nothing; popped commands are gone, so each is
				// undone at most once and there is no redo.
				if(!pile.isEmpty()){
				Commande_annuler command = pile.pop();
				command.Annuler();}
			}
		});
		menuedit.add(menuanul);
		menunew = new JMenuItem(oep.langueActuel[OptionEditorPane.NEW]);
		menunew.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N,InputEvent.CTRL_MASK));
		menunew.setToolTipText("Permet d'éditer une nouvelle Carte");
		menunew.addActionListener(this);
		menufile.add(menunew);
		
		Charger load = new Charger(oep.langueActuel[OptionEditorPane.LOAD]);
		menufile.add(load).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L,InputEvent.CTRL_MASK));
		
		menufile.addSeparator();
		
		// Save and export keep the references passed here; setCarte and ReinitialiseMap call
		// methods on carteedit.carte and never reassign the field, so these references keep
		// pointing at the edited map.
		Sauvegarde save = new Sauvegarde(oep.langueActuel[OptionEditorPane.SAVE],carteedit.carte);
		menufile.add(save).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,InputEvent.CTRL_MASK));
		
		Exportjpeg expo = new Exportjpeg(oep.langueActuel[OptionEditorPane.EXPORT],carteedit);
		menufile.add(expo).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E,InputEvent.CTRL_MASK));
		
		menufile.addSeparator();
		
		menuquit = new JMenuItem(oep.langueActuel[OptionEditorPane.EXIT]);
		menuquit.setToolTipText("Quiter le programme");
		menuquit.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				ajte.dispose();
				ajpnj.dispose();
				ajtransp.dispose();
				oep.dispose();
				dispose();
			}
		});
		menufile.add(menuquit);
		
		// Initial check states mirror the startup view: info bar shown, grid hidden, game elements
		// shown, matching itemarevisible.
		affichbarinfo = new JCheckBoxMenuItem(oep.langueActuel[OptionEditorPane.VIEW_INFO],true);
		affichbarinfo.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I,InputEvent.CTRL_MASK));
		affichbarinfo.setToolTipText("Affiche la Barre d'information en bas de la fenètre");
		affichbarinfo.addItemListener(this);
		menuview.add(affichbarinfo);
		affichgrille = new JCheckBoxMenuItem(oep.langueActuel[OptionEditorPane.VIEW_GRILLE],false);
		affichgrille.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G,InputEvent.CTRL_MASK));
		affichgrille.setToolTipText("Affiche le cadrillage");
		affichgrille.addItemListener(this);
		menuview.add(affichgrille);
		affichelement = new JCheckBoxMenuItem(oep.langueActuel[OptionEditorPane.VIEW_ELEMENT],true);
		affichelement.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A,InputEvent.CTRL_MASK));
		affichelement.setToolTipText("Afficher les élement de jeu");
		affichelement.addItemListener(this);
		menuview.add(affichelement);
		menuaide = new JMenuItem(oep.langueActuel[OptionEditorPane.HELP]);
		menuaide.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1,0));
		menuaide.setToolTipText("Afficher l'aide");
	}
	
	@Override
	public void actionPerformed(ActionEvent e){
		
		Object source = e.getSource();
		if(source == menunew){
			// Confirmation is asked only when that option is on; on yes, the palette windows are
			// hidden before the modal dialog opens.
			if(oep.confirmIsSelected()){
				int reponse = JOptionPane.showConfirmDialog(this,"Cette action suprimera la map en cour et tous les donnés non sauvegardé seront perdu; voulez vous continué ?","Nouvelle Carte",JOptionPane.YES_NO_OPTION);
				
				if(reponse == JOptionPane.YES_OPTION){
					ajte.setVisible(false);
					ajpnj.setVisible(false);
					ajtransp.setVisible(false);
					DialogFrame df = new DialogFrame(this);
				
					df.setVisible(true);
				}
			}
			else{
				DialogFrame df = new DialogFrame(this);
				
				df.setVisible(true);
			}
		}
		if(source == menuposeitem){
			ajte.setVisible(true);
		}
		if(source == menuposepnj){
			ajpnj.setVisible(true);
		}
		if(source == menuposetransp){
			ajtransp.setVisible(true);
		}
		if(source == menuoption){
			oep.setVisible(true);
		}
	}
	
	/**
	 * Starting values only; itemStateChanged overwrites both with the current size.
	 */
	private int height=821;
	private int width =1004;
	/**
	 * Most state is static and set by the constructor, so the static helpers below assume one
	 * editor window has already been built; before that they dereference null.
	 */
	private static Stack<Commande_annuler> pile;
	private JMenuBar barmenu;
	private JMenu menufile;
	private JMenu menuedit;
	private JMenu menupose;
	private JMenu menuview;
	private JMenu menuhelp;
	private JMenuItem menunew;
	private JMenuItem menuquit;
	private JMenuItem menuposeitem;
	private JMenuItem menuposepnj;
	private JMenuItem menuposetransp;
	private JMenuItem menuoption;
	private JMenuItem menuanul;
	private JMenuItem menuaide;
	private static OptionEditorPane oep;
	private static CarteEditor carteedit;
	private static boolean itemarevisible=true;
	private static AjoutElementFrame ajte;
	private static AjoutPnjFrame ajpnj;
	private static AjoutTransportFrame ajtransp;
	public static JCheckBoxMenuItem affichbarinfo;
	public static JCheckBoxMenuItem affichgrille;
	public static JCheckBoxMenuItem affichelement;
	private static JInfoBar info;
	
	/**
	 * Methode static permettant d'ajouter une commande a la pile de commande
	 * @param o
	 */
	public static void ajouterpile(Commande_annuler o){
		pile.push(o);
	}
	/**
	 * Methode static permettant de verifier si la pile est vide
	 * @return retourne vrai si vide sinon faux
	 */
	public static boolean estvide(){
		return pile.isEmpty();
	}
	/**
	 * methode static qui retourne l'etat de visiblité des elements de jeu de la carte.
	 * @return
	 */
	public static boolean isItemAreVisible(){
		return itemarevisible;
	}
	/**
	 * methode static permettant de changer l'etat de la visibilité des elements de jeu.
	 * @param value etat de visibilité des elements de jeu
	 */
	public static void setItemAreVisible(boolean value){
		itemarevisible = value;
	}
	
	/**
	 * Methode static permettant de remplacer la carte editable.
	 * @param newcarte
	 */
	public static void setCarte(Carte newcarte){
		carteedit.carte.updateMap(newcarte);
		carteedit.revalidate();
		carteedit.repaint();
	}
	
	/**
	 * Methode static permettant de recuperer une reference de la carteEditor
	 * @return
	 */
	public static  CarteEditor getCarteEditor(){
		return carteedit;
	}
	
	/**
	 * Methode permettant de recuperé une case de la carte a partir de ca position
	 * @param _x
	 * @param _y
	 * @return
	 */
	public static Case getCasefromCarte(int _x,int _y){
		return carteedit.carte.getCase(_x, _y);
	}
	
	/**
	 * Methode permettant d'effacer la carte et de la redimentionner sont decor est changé apartir d'une image
	 * @param _lon : largeur en nombre de case de la carte
	 * @param _lar : hauteur en nombre de case de la carte
	 * @param _image : nom de l'image 
	 */
	public static void ReinitialiseMap(int _lon,int _lar,String _image){
		carteedit.carte.reinitialiserMap(_lon, _lar, _image);
		carteedit.revalidate();
		carteedit.repaint();
	}
	/**
	 * Methode permettant d'effacer la carte à partir de son nouvelles dimentions
	 * @param _lon : largeur en nombre de case de la carte
	 * @param _lar : hauteur en nombre de case de la carte
	 */
	public static void ReinitialiseMap(int _lon,int _lar){
		carteedit.carte.reinitialiserMap(_lon, _lar);
	}
	/**
	 * Methode permettant d'ajouter une case a une position donné ecrasant la case present
	 * @param _i : position x de la case dans la matrice de case de la carte
	 * @param _j : position y de la case dans la matrice de case de la carte
	 * @param _case : une case a inseré dans la carte
	 */
	public static void addCasetoCarte(int _i,int _j,Case _case){
		// Repaints right away so the new case shows without waiting for another paint.
		carteedit.carte.addCase(_i, _j, _case);
		carteedit.repaint();
	}
	/**
	 * Verifie si la fenetre AjoutElement est visible
	 */
	public static boolean isAjoutElement(){
		if(ajte.isVisible()){
			return true;
		}else{
			return false;
		}
	}
	/**
	 * Creer une nouvelle fenetre d'AjoutElement quand l'utilisateur ouvre une nouvelle carte ayant un autre theme
	 * @param _nomthemes : chemin vers l'image du theme
	 */
	public static void ReMakeAjoutElement(String _nomthemes){
		// The old palette is disposed before its replacement is built. The argument is the theme
		// path without extension, e.g. "Graphics/Themes/plage".
		ajte.dispose();
		ajte = new AjoutElementFrame(_nomthemes);
	}
	
	/**
	 * Verifie si la fenetre AjoutPnj est visible
	 */
	public static boolean isAjoutPnj(){
		if(ajpnj.isVisible()){
			return true;
		}else
			return false;
	}
	/**
	 * Verifie si la fenetre AjoutTransport est visible
	 */
	public static boolean isAjoutTransport(){
		if(ajtransp.isVisible()){
			return true;
		}else
			return false;
	}
	/**
	 * Methode static permettant la mise a jour de la barre d'info bas de l'editeur dependament de la nature de la case passé en paramètre
	 */
	public static void miseAjourInfoBar(int _x,int _y,Case c){
		// Each special kind gets its own display, a treasure showing both combinations; any other
		// case gets only its coordinates.
		if(c instanceof Indice){
			info.miseAJourCase(_x, _y,((Indice) c).getMessage(),c.getCombinaison());
		}else{
			if(c instanceof Clef){
			info.miseAJourCase(_x, _y, c.getCombinaison());
			}else{
				if(c instanceof Tresor){
				info.miseAJourCase(_x, _y, c.getCombinaison(),((Tresor) c).getCombinaison2());
				}else{
					if(c instanceof Depart){
					info.miseAJourCase(_x, _y, ((Depart) c).getMessage(),((Depart) c).getTypePersonnage(),((Depart) c).getEquipe());
					}
					else{
						info.miseAJourCase(_x, _y);
					}
				}
			}
		}
	}
	public static String getLangage(){
		return oep.getLangage();
	}
	public OptionEditorPane getOptionEditorPanel(){
		return oep;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		Object source = e.getSource();
		if(source == affichbarinfo){
			if(affichbarinfo.isSelected()){
				width = getWidth();
				// Grows or shrinks by 25 pixels from the current size, so showing and then hiding
				// the bar returns to the same height.
				height = getHeight() + 25;
				setSize(width,height);
				info.setVisible(true);
			}else{
				width = getWidth();
				height = getHeight() - 25;
				setSize(width,height);
				info.setVisible(false);
			}
			
		}
		if(source == affichgrille){
			if(affichgrille.isSelected()){
				carteedit.setGrille(true);
			}else{
				carteedit.setGrille(false);
			}
		}
		if(source == affichelement){
			// Toggles the static flag instead of reading the checkbox, so the two agree only while
			// the flag changes through this listener.
			if(itemarevisible){
				carteedit.setElementVisible(false);
				itemarevisible = false;
			}
			else{
				carteedit.setElementVisible(true);
				itemarevisible = true;
			}
		}
		
	}
}

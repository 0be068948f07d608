/*
 * The editor's palette window, where one item at a time is chosen to put on the map. One
 * ButtonGroup covers the five element buttons, every texture button from TexturePane and every
 * obstacle button from ObstaclePane. Picking in one panel therefore clears a pick in another. All
 * these buttons report to actionPerformed, which keeps the last action command in the static nom.
 * The buttons, panes and group are static, so every new frame replaces them, and the static query
 * methods need a frame built first.
 */
package org.system.editor;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

/**
 * <i>Fenêtre qui permet d'intervenir sur la Map</i>
 * <br><i>On peut choisir le decor ou l'élement qu'on veut poser sur la Map</i>
 * 
 */
public class AjoutElementFrame extends JFrame implements ActionListener {

private static final long serialVersionUID = 4096L;

/**
 * Public static, so they can be read without an instance; each new frame overwrites them.
 */
public static JRadioButton indiss;
public static JRadioButton treso;
public static JRadioButton clef;
public static JRadioButton depar;
public static JRadioButton gomm;

private static TexturePane ajtex; 
private static ObstaclePane ajobs; 

private static ButtonGroup decor;

/**
 * Last action command received; null until a button is clicked.
 */
public static String nom;


public  AjoutElementFrame(String themes) {
	super("Ajout Element");
	this.setSize(250,800);

	this.setCursor(Cursor.HAND_CURSOR);			// décoration de la fenetre principale
	// Closing only hides the frame, so its buttons and the current selection survive and it can be
	// shown again.
	this.addWindowListener(new WindowAdapter(){
		public void windowClosing(WindowEvent evt){
			AjoutElementFrame.this.setVisible(false);
		}
	});
	
	Container contenu = getContentPane();
	Box boxlay = Box.createVerticalBox();
	contenu.add(boxlay);
	JLabel intitule=new JLabel("Element Jeu");
	boxlay.add(intitule);
	
	JPanel elementpane = new JPanel();
	elementpane.setPreferredSize(new Dimension(200,55));
	Container Elementcontenu = elementpane;
	JScrollPane elementdefil = new JScrollPane(elementpane);
	boxlay.add(elementdefil);
	
	// One group for all three panels, so at most one element, texture or obstacle is selected.
	decor = new ButtonGroup();
	indiss = new JRadioButton("Indice");
	indiss.addActionListener( this );
	indiss.setIcon(new ImageIcon (getClass().getResource("/Graphics/Item/carte.gif")));
    Elementcontenu.add(indiss);
	decor.add(indiss);
	treso = new JRadioButton("Tresor");
	treso.addActionListener( this );
	treso.setIcon(new ImageIcon (getClass().getResource("/Graphics/Tresor/tresor3.jpg")));
	Elementcontenu.add(treso);
	decor.add(treso);
	clef = new JRadioButton("Clef");
	clef.addActionListener( this );
	clef.setIcon(new ImageIcon (getClass().getResource("/Graphics/Cle/cle.gif")));
	Elementcontenu.add(clef);
	decor.add(clef);
	depar = new JRadioButton("Depart");
	depar.addActionListener( this );
	depar.setIcon(new ImageIcon(getClass().getResource("/Graphics/Item/depart.gif")));
	Elementcontenu.add(depar);
	decor.add(depar);
	gomm = new JRadioButton("Gomme");
	gomm.addActionListener( this );
	gomm.setIcon(new ImageIcon(getClass().getResource("/Graphics/Item/depart.gif")));
	Elementcontenu.add(gomm);
	decor.add(gomm);
	
	intitule=new JLabel("Texture Jeu");
	boxlay.add(intitule);
	
	JPanel texturepane = new JPanel();						// création du panneau des textures
	texturepane.setPreferredSize(new Dimension(200,170));
	Container texturecontenu = texturepane;
	texturecontenu.setLayout(new GridLayout(10,3));
	JScrollPane texturedefil = new JScrollPane(texturepane);
	boxlay.add(texturedefil);
	
	ajtex = new TexturePane(texturecontenu);
	// Each texture button gets this frame as listener and joins the shared group, so choosing a
	// texture also updates nom.
	for(int i=0; i<ajtex.texture.length;i++)
	{
		ajtex.texture[i].addActionListener(this);
		decor.add(ajtex.texture[i]);
	}
	intitule=new JLabel("Obstacle Jeu");
	boxlay.add(intitule);
	
	JPanel obstaclepane = new JPanel();
	obstaclepane.setPreferredSize(new Dimension(200,300));
	Container obstaclecontenu = obstaclepane;
	obstaclecontenu.setLayout(new GridLayout(16,3));
	JScrollPane obstacledefil = new JScrollPane(obstaclepane);
	boxlay.add(obstacledefil);
	
	ajobs = new ObstaclePane(obstaclecontenu);
	for(int i=0; i<ajobs.obstacle.length;i++)
	{
		ajobs.obstacle[i].addActionListener(this);
		decor.add(ajobs.obstacle[i]);
	}
	}

	/**
	 * Permet de savoir si une texture a été choisi
	 * 
	 * @return <b>true</b> si la texture à été choisi sinon <b>false</b>
	 */

	public static boolean isTexturSeleted(){
		// Reads the static pane, so calling this before any frame is constructed throws a
		// NullPointerException.
		if(ajtex.isTextureSelected()) return true;
		return false;
	}
	
	/**
	 * Permet de savoir si un Obstacle a été choisi
	 * 
	 * @return <b>true</b> si l'Obstacle à été choisi sinon <b>false</b>
	 */

	public static boolean isObstaclSeleted(){
		if(ajobs.isObstacleSelected()) return true;
		return false;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) { // Si action on lui donne l'action pour pouvoir la récuperer
		// For a button with no explicit action command this is its text, e.g. "Tresor" or "Gomme".
		nom=e.getActionCommand();
	}
}

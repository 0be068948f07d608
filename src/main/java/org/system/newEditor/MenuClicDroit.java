package org.system.newEditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import org.system.Carte;
import org.system.Case;

/**
 * Right-click menu for one map cell. Its items are chosen once, at construction, from what the map
 * holds at that moment.
 */
public class MenuClicDroit extends JPopupMenu{

	private static final long serialVersionUID = 1L;
	
	private Carte carte;
	
	private int x,y;
	
	//-------------JMenuItem-------------
	private JMenuItem actionPoserTresor = new JMenuItem("Poser le trésor");
	private JMenuItem actionModifierTresor = new JMenuItem("Modifier le trésor");
	private JMenuItem actionSupprimerTresor = new JMenuItem("Supprimer le trésor");
	private JMenuItem actionPoserClef = new JMenuItem("Poser la clé");
	private JMenuItem actionModifierClef = new JMenuItem("Modifier la clé");
	private JMenuItem actionSupprimerClef = new JMenuItem("Supprimer la clé");
	private JMenuItem actionPoserIncantation = new JMenuItem("Poser l'incantation");
	private JMenuItem actionModifierIncantation = new JMenuItem("Modifier l'incantation");
	private JMenuItem actionSupprimerIncantation = new JMenuItem("Supprimer l'incantation");
	private JMenuItem actionAjouterIndice = new JMenuItem("Poser un indice");
	private JMenuItem actionModifierIndice = new JMenuItem("Modifier cet indice");
	private JMenuItem actionSupprimerIndice = new JMenuItem("Supprimer cet indice");
	private JMenuItem actionAjouterTeleporteur = new JMenuItem("Poser un téléporteur");
	private JMenuItem actionModifierTeleporteur = new JMenuItem("Modifier ce téléporteur");
	private JMenuItem actionSupprimerTeleporteur = new JMenuItem("Supprimer ce téléporteur");
	
	private JMenu menuPnj;

	/**
	 * x and y are pixel coordinates. Every action divides them by 16 to get the cell index, so
	 * x=50 gives column 3.
	 */
	public MenuClicDroit(JPanel parent, Carte carte, int x, int y){
		
		this.carte = carte;
		this.x = x;
		this.y = y;
		
		// Every item gets a listener, even the ones that are never added. Only those picked by
		// initialiserComposant appear in the menu.
		initialiserEcouteur();
		initialiserComposant();
	}
	
	public void initialiserEcouteur(){
		// The last dialog argument is false when placing an element and true in the matching
		// modify actions.
		actionPoserTresor.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				//On créé notre popup qui va demander le nom du trésor
				//de quel type de trésor et sa localisation
				new DialogTresor(null, carte, x/Case.getTailleImage(), y/Case.getTailleImage(), false);
			}
		});
		
		actionModifierTresor.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				// on créé notre popup qui va demander les nouvelles infos du trésor
				new DialogTresor(null, carte, x/Case.getTailleImage(), y/Case.getTailleImage(), true);
			}
		});
		
		actionSupprimerTresor.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				//On remplace le trésor par la case parente
				carte.getNiveau()[x/Case.getTailleImage()][y/Case.getTailleImage()] = new Case(carte.getCase(x/Case.getTailleImage(), y/Case.getTailleImage()));
				carte.tresor = null;
			}
		});

		actionAjouterIndice.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				//On créé notre popup qui va demander le nom et l'aide de l'indice
				new DialogIndice(null, carte, x/Case.getTailleImage(), y/Case.getTailleImage(), false);
			}	
		});
		
		actionModifierIndice.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				// on créé notre popup qui va demander les nouvelles info de l'indice
				new DialogIndice(null, carte, x/Case.getTailleImage(), y/Case.getTailleImage(), true);
			}
		});
		
		actionSupprimerIndice.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				carte.getNiveau()[x/Case.getTailleImage()][y/Case.getTailleImage()] = new Case(carte.getCase(x/Case.getTailleImage(), y/Case.getTailleImage()));
			}
		});
		
		actionPoserClef.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				//On créé notre popup qui va demander le nom de la clé et son identifiant
				new DialogClef(null, carte, x/Case.getTailleImage(), y/Case.getTailleImage(), false);
			}	
		});
		
		actionModifierClef.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				// on créé notre popup qui va demander les nouvelles info de la clé
				new DialogClef(null, carte, x/Case.getTailleImage(), y/Case.getTailleImage(), true);
			}
		});
		
		actionSupprimerClef.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				carte.getNiveau()[x/Case.getTailleImage()][y/Case.getTailleImage()] = new Case(carte.getCase(x/Case.getTailleImage(), y/Case.getTailleImage()));
			}
		});
		
		actionPoserIncantation.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				//On créé notre popup qui va demander le nom de l'incantation
				new DialogIncantation(null, carte, x/Case.getTailleImage(), y/Case.getTailleImage(), false);
			}	
		});
		
		actionModifierIncantation.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				// on créé notre popup qui va demander les nouvelles info de l'incantation
				new DialogIncantation(null, carte, x/Case.getTailleImage(), y/Case.getTailleImage(), true);
			}
		});
		
		actionSupprimerIncantation.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				carte.getNiveau()[x/Case.getTailleImage()][y/Case.getTailleImage()] = new Case(carte.getCase(x/Case.getTailleImage(), y/Case.getTailleImage()));
			}
		});

		
		actionAjouterTeleporteur.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				//On créé notre popup qui va demander les infos du téléporteur
				new DialogTeleporteur(null, carte, x/Case.getTailleImage(), y/Case.getTailleImage(), false);
			}	
		});
		
		actionModifierTeleporteur.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				// on créé notre popup qui va demander les nouvelles info du teleporteur
				new DialogTeleporteur(null, carte, x/Case.getTailleImage(), y/Case.getTailleImage(), true);
			}
		});
		
		actionSupprimerTeleporteur.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				carte.getNiveau()[x/Case.getTailleImage()][y/Case.getTailleImage()] = new Case(carte.getCase(x/Case.getTailleImage(), y/Case.getTailleImage()));
			}
		});
	}
	
	/**
	 * Scans the whole map first, so the unique elements are known before the items for the clicked
	 * cell are chosen.
	 */
	public void initialiserComposant(){
		
		//Indicateurs servant à savoir si une instance d'un objet existe déjà
		//Par exemple, il ne peut y avoir qu'un seul trésor dans une carte
		boolean tresorDejaPose = false;
		boolean clefDejaPose = false;
		boolean incantationDejaPose = false;
		
		for (int i = 0; i < carte.getLargeur(); i++) {
			for (int j = 0; j < carte.getLongueur(); j++) {
				// Matching is on the exact runtime class name, so a renamed, moved or subclassed
				// element class no longer matches.
				if (carte.getCase(i, j).getClass().getName().equals("org.system.Tresor")){
					tresorDejaPose = true;
				}else if(carte.getCase(i, j).getClass().getName().equals("org.system.Clef")){
					clefDejaPose = true;
				}else if (carte.getCase(i, j).getClass().getName().equals("org.system.Incantation")){
					incantationDejaPose = true;
				}
			}
		}

		// A cell holding one of these five classes only offers modify and delete. The else-if
		// order decides which test is tried first.
		if (carte.getCase(x/Case.getTailleImage(), y/Case.getTailleImage()).getClass().getName().equals("org.system.Tresor")){
			this.add(actionModifierTresor);
			this.add(actionSupprimerTresor);
		}
		else if(carte.getCase(x/Case.getTailleImage(), y/Case.getTailleImage()).getClass().getName().equals("org.system.Indice")){
			this.add(actionModifierIndice);
			this.add(actionSupprimerIndice);
		}
		else if (carte.getCase(x/Case.getTailleImage(), y/Case.getTailleImage()).getClass().getName().equals("org.system.Clef")){
			this.add(actionModifierClef);
			this.add(actionSupprimerClef);
		}
		
		else if (carte.getCase(x/Case.getTailleImage(), y/Case.getTailleImage()).getClass().getName().equals("org.system.Incantation")){
			this.add(actionModifierIncantation);
			this.add(actionSupprimerIncantation);
		}
		
		else if (carte.getCase(x/Case.getTailleImage(), y/Case.getTailleImage()).getClass().getName().equals("org.system.Teleporteur")){
			this.add(actionModifierTeleporteur);
			this.add(actionSupprimerTeleporteur);
		}
		
		else{
			
			// Indice and teleporteur have no uniqueness flag, so they are offered on every cell
			// that matches none of the classes above.
			if(!tresorDejaPose){
				//on ajoute l'action après avoir vérifié qu'aucun trésor n'a été posé dans la carte
				this.add(actionPoserTresor);
			}
			if(!clefDejaPose){
				this.add(actionPoserClef);
			}
			if(!incantationDejaPose){
				this.add(actionPoserIncantation);
			}	
			this.add(actionAjouterIndice);
			this.add(actionAjouterTeleporteur);
		}
	}
	
	/**
	 * The submenu and its separator are created on the first call only, so they appear once, below
	 * the other items. Later calls only append.
	 */
	public void ajouterAction(JMenuItem action){
		if (menuPnj==null){
			menuPnj = new JMenu("Supprimer pnj");
			this.addSeparator();
			this.add(menuPnj);
		}
		menuPnj.add(action);
	}
}

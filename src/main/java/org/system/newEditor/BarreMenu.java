/*
 * Builds the editor's menu bar: five menus (Fichier, Edition, Affichage, Mode, ?) holding items,
 * keyboard accelerators and, in Mode, a single-choice group of radio items. The bar attaches no
 * listeners of its own. Each of the twenty items is kept in a private field and handed out through
 * a getter, so other code wires the actions. All building happens in the constructor, so every
 * item exists and is placed once the bar is created.
 */
package org.system.newEditor;

import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;

public class BarreMenu extends JMenuBar {
	/**
	 * All components are created first and placed afterwards. The order of the add calls sets the
	 * order of the items inside each menu and the left-to-right order of the menus on the bar.
	 */
	public BarreMenu() {
		
		menuFichier              = new JMenu("Fichier");
		menuEdition              = new JMenu("Edition");
		menuAffichage            = new JMenu("Affichage");
		menuMode                 = new JMenu("Mode");
		menuAide                 = new JMenu("?");
		actionNouveau            = new JMenuItem("Nouveau");
		actionOuvrir             = new JMenuItem("Ouvrir");
		actionEnregistrer        = new JMenuItem("Enregistrer");
		actionExporterImage      = new JMenuItem("Exporter l'image");
		actionProprieteCarte     = new JMenuItem("Propriétés de la carte");
		actionQuitter            = new JMenuItem("Quitter");
		actionAnnuler            = new JMenuItem("Annuler");
		actionRetablir           = new JMenuItem("Rétablir");
		actionRemplirCarte       = new JMenuItem("Remplir la carte");
		actionVerifierCarte      = new JMenuItem("Vérifier la carte");
		// Check box items keep their own on/off state independently of each other, so listeners
		// can read isSelected to know whether the grid or the cursor is shown.
		actionAfficherGrille     = new JCheckBoxMenuItem("Grille");
		actionAfficherCurseur    = new JCheckBoxMenuItem("Curseur");
		// These six radio items only become mutually exclusive once they are put into modeGroup
		// below.
		actionActiverModeAucun   = new JRadioButtonMenuItem("Aucun mode");
		actionActiverFranchissabilite = new JRadioButtonMenuItem("Franchissabilité");
		actionPanneauTexture    = new JRadioButtonMenuItem("Textures");
		actionPanneauPnj     = new JRadioButtonMenuItem("Pnj");
		actionPanneauTransport   = new JRadioButtonMenuItem("Transport");
		actionAfficherElement    = new JRadioButtonMenuItem("Eléments");
		// A ButtonGroup is not a component and is never added to a menu. It only keeps at most one
		// of its members selected at a time.
		modeGroup                = new ButtonGroup();
		actionAPropos            = new JMenuItem("A propos");
		actionAide               = new JMenuItem("Aide");
		
		// An accelerator fires the item's action without opening its menu.
		menuFichier.add(actionNouveau);actionNouveau.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.CTRL_DOWN_MASK));
		menuFichier.add(actionOuvrir);actionOuvrir.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_DOWN_MASK));
		menuFichier.add(actionEnregistrer);actionEnregistrer.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_DOWN_MASK));
		// Separators split Fichier into four blocks: new/open/save, image export, map properties,
		// and quit.
		menuFichier.addSeparator();
		// Exporting the image has no accelerator and can only be reached through the menu.
		menuFichier.add(actionExporterImage);
		menuFichier.addSeparator();
		// Map properties use Alt+Enter, the only shortcut here built on ALT_DOWN_MASK instead of
		// CTRL_DOWN_MASK.
		menuFichier.add(actionProprieteCarte);actionProprieteCarte.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, KeyEvent.ALT_DOWN_MASK));
		menuFichier.addSeparator();
		menuFichier.add(actionQuitter);actionQuitter.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, KeyEvent.CTRL_DOWN_MASK));
		menuEdition.add(actionAnnuler);actionAnnuler.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, KeyEvent.CTRL_DOWN_MASK));
		menuEdition.add(actionRetablir);actionRetablir.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y, KeyEvent.CTRL_DOWN_MASK));
		menuEdition.addSeparator();
		menuEdition.add(actionRemplirCarte);actionRemplirCarte.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_DOWN_MASK));
		// Ctrl+V is bound to checking the map and Ctrl+C (two lines below) to the cursor toggle,
		// so neither combination is used for copy or paste by this bar.
		menuEdition.add(actionVerifierCarte);actionVerifierCarte.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_DOWN_MASK));
		menuAffichage.add(actionAfficherGrille);actionAfficherGrille.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G, KeyEvent.CTRL_DOWN_MASK));
		menuAffichage.add(actionAfficherCurseur);actionAfficherCurseur.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_DOWN_MASK));
		// All six radio items go into the group before "Aucun mode" is selected. The group then
		// tracks that selection, and choosing any other mode later clears it.
		modeGroup.add(actionActiverModeAucun);
		modeGroup.add(actionActiverFranchissabilite);
		modeGroup.add(actionPanneauTexture);
		modeGroup.add(actionPanneauPnj);
		modeGroup.add(actionPanneauTransport);
		modeGroup.add(actionAfficherElement);
		// The editor starts with no mode active. This is the only radio item selected at start,
		// and it has no accelerator.
		menuMode.add(actionActiverModeAucun);actionActiverModeAucun.setSelected(true);
		menuMode.add(actionActiverFranchissabilite);actionActiverFranchissabilite.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_DOWN_MASK));
		menuMode.add(actionPanneauTexture);actionPanneauTexture.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_DOWN_MASK));
		menuMode.add(actionPanneauPnj);actionPanneauPnj.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_DOWN_MASK));
		// Transport is the one mode with no keyboard shortcut.
		menuMode.add(actionPanneauTransport);
		menuMode.add(actionAfficherElement);actionAfficherElement.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyEvent.CTRL_DOWN_MASK));
		menuAide.add(actionAPropos);
		menuAide.add(actionAide);

		// Menus appear on the bar from left to right in this order, with the "?" help menu last.
		add(menuFichier);
		add(menuEdition);
		add(menuAffichage);
		add(menuMode);
		add(menuAide);
	}
	
	private static final long serialVersionUID = 1L;
	
	private JMenu menuFichier;
	private JMenu menuEdition;
	private JMenu menuAffichage;
	private JMenu menuMode;
	private JMenu menuAide;
	private JMenuItem actionNouveau;
	private JMenuItem actionOuvrir;
	private JMenuItem actionEnregistrer;
	private JMenuItem actionExporterImage;
	private JMenuItem actionProprieteCarte;
	private JMenuItem actionQuitter;
	private JMenuItem actionAnnuler;
	private JMenuItem actionRetablir;
	private JMenuItem actionRemplirCarte;
	private JMenuItem actionVerifierCarte;
	private JCheckBoxMenuItem actionAfficherGrille;
	private JCheckBoxMenuItem actionAfficherCurseur;
	private JRadioButtonMenuItem actionActiverModeAucun;
	private JRadioButtonMenuItem actionActiverFranchissabilite;
	private JRadioButtonMenuItem actionPanneauTexture;
	private JRadioButtonMenuItem actionPanneauPnj;
	private JRadioButtonMenuItem actionPanneauTransport;
	private JRadioButtonMenuItem actionAfficherElement;
	/**
	 * The group has no getter, so outside code learns the current mode by asking each radio item
	 * whether it is selected.
	 */
	private ButtonGroup modeGroup;
	private JMenuItem actionAPropos;
	private JMenuItem actionAide;
	
	
	
	
	
	
	/**
	 * Each getter returns the same instance that sits in the menu. A listener added to it responds
	 * both to clicks and to its accelerator.
	 */
	public JMenuItem getActionNouveau() {
		return actionNouveau;
	}
	public JRadioButtonMenuItem getActionPanneauTexture() {
		return actionPanneauTexture;
	}
	public JMenuItem getActionQuitter() {
		return actionQuitter;
	}
	public JCheckBoxMenuItem getActionAfficherGrille() {
		return actionAfficherGrille;
	}
	public JRadioButtonMenuItem getActionActiverFranchissabilite() {
		return actionActiverFranchissabilite;
	}
	public JRadioButtonMenuItem getActionPanneauPnj() {
		return actionPanneauPnj;
	}
	public JMenuItem getActionEnregistrer() {
		return actionEnregistrer;
	}
	public JMenuItem getActionOuvrir() {
		return actionOuvrir;
	}
	public JCheckBoxMenuItem getActionAfficherCurseur() {
		return actionAfficherCurseur;
	}
	public JRadioButtonMenuItem getActionActiverModeAucun() {
		return actionActiverModeAucun;
	}
	public JRadioButtonMenuItem getActionAfficherElement() {
		return actionAfficherElement;
	}
	public JMenuItem getActionAPropos() {
		return actionAPropos;
	}
	public JMenuItem getActionExporterImage() {
		return actionExporterImage;
	}
	public JMenuItem getActionProprieteCarte() {
		return actionProprieteCarte;
	}
	public JMenuItem getActionAnnuler() {
		return actionAnnuler;
	}
	public JMenuItem getActionVerifierCarte() {
		return actionVerifierCarte;
	}
	public JRadioButtonMenuItem getActionPanneauTransport() {
		return actionPanneauTransport;
	}
	public JMenuItem getActionRetablir() {
		return actionRetablir;
	}
	public JMenuItem getActionRemplirCarte() {
		return actionRemplirCarte;
	}
	public JMenuItem getActionAide() {
		return actionAide;
	}
	

}

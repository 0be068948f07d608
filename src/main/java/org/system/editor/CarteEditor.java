/*
 * Swing panel that draws a Carte and turns mouse input into edits of it. Pixel coordinates become
 * cell indices by dividing by Case.getTailleImage(). Depending on the mode set in JMenuBarFrame
 * and the tool chosen in the Ajout*Frame panels, a click replaces a cell, opens a placement
 * dialog, or adds a Pnj or transport at pixel coordinates. Before a cell changes, an Ajout
 * snapshot of its old content is saved: a click pushes it as its own undo entry, while a drag
 * gathers snapshots in maCommande until mouseReleased pushes them as one entry. The scans over
 * carte.niveau decide whether a single-instance element may still be placed.
 */
package org.system.editor;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.zaldarel.animed.Avion;
import org.zaldarel.animed.Bateau;
import org.zaldarel.animed.Pnj;
import org.zaldarel.animed.Transport;
import org.zaldarel.animed.Voiture;
import org.system.Carte;
import org.system.Case;
import org.system.Clef;
import org.system.Depart;
import org.system.Indice;
import org.system.Tresor;

public class CarteEditor extends JPanel implements MouseListener,
		MouseMotionListener {

	/**
	 * Map edited and drawn by this panel; its largeur and longueur, counted in cells, bound every
	 * click check and every grid scan below.
	 */
	public Carte carte;
	private static final long serialVersionUID = 585L;

	/**
	 * Constucteur carte Editor 
	 * permet d'associer une image a un objet carte
	 * @param _largeur
	 * @param _longueur
	 * @param _nomimage
	 */
	public CarteEditor(int _largeur, int _longueur, String _nomimage) {
		carte = new Carte(_largeur, _longueur, _nomimage);
		// The panel is its own listener, so every mouse handler below works on this instance's
		// carte.
		addMouseListener(this);
		addMouseMotionListener(this);
		
		//une commande
		maCommande = new Commande_annuler();
	}

	/**
	 * Construit un carte editeur en l'absence
	 * d'image
	 * @param _largeur
	 * @param _longueur
	 */
	public CarteEditor(int _largeur, int _longueur) {
		this(_largeur, _longueur, null);
	}

	/**
	 * grille de la map
	 */
	private boolean grille = false;

	/**
	 * une commande
	 */
	private transient Commande_annuler maCommande;

	/**
	 * affiche la grille du jeu 
	 */
	public void setGrille(boolean etat) {
		grille = etat;
		// Repainting here makes the grid appear or vanish at once instead of at the next unrelated
		// redraw.
		this.repaint();
	}

	
	/**
	 * La taille de la carte, pour que le defilement la parcoure toute
	 */
	@Override
	public Dimension getPreferredSize() {
		// Example with 32-pixel tiles: a 20 by 15 map asks for 640 by 480 pixels, so an enclosing
		// scroll pane can reach every cell.
		return new Dimension(carte.largeur * Case.getTailleImage(), carte.longueur * Case.getTailleImage());
	}

	/**
	 * redéfinition d'affichage d'image
	 */
	@Override
	public void paint(Graphics g)  {
		
	
		// The map is drawn first so the grid lines land on top of it.
		carte.paint_editor(g);		
		System.out.println("Paint carte editor");
		if (grille == true) {

			// Column i's vertical line and row j's horizontal line each run across the full width
			// or height of the background image.
			for (int i = 0; i < carte.largeur; i++) {
				for (int j = 0; j < carte.longueur; j++) {
					g.drawLine(i * Case.getTailleImage(), 0,
							i * Case.getTailleImage(), carte.imageFond.getImage()
									.getHeight(this));
					g.drawLine(0, j * Case.getTailleImage(),
							carte.imageFond.getImage().getWidth(this), j
									* Case.getTailleImage());

				}
			}

		}
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// A NullPointerException anywhere below is caught by the empty handler at the end: the
		// rest of this click is skipped, but edits already made stay.
		try {
			// Left button only, and the cell must lie inside the map; the single & evaluates every
			// term. Example with 32-pixel tiles: a click at (70, 40) targets cell (2, 1).
			if ((e.getModifiers() & InputEvent.BUTTON1_MASK) != 0
					& e.getX() / Case.getTailleImage() >= 0 & e.getY() / Case.getTailleImage() >= 0
					& e.getX() / Case.getTailleImage() < carte.largeur
					& e.getY() / Case.getTailleImage() < carte.longueur) {
				if (JMenuBarFrame.isAjoutElement() == true) {
					// Snapshot of the cell before any change below, pushed as its own undo entry
					// so undoing this click puts the old content back.
					JMenuBarFrame.ajouterpile(
							new Commande_annuler(
									new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(e.getX()
											/ Case.getTailleImage(), e.getY()
											/ Case.getTailleImage()), e.getX()
											/ Case.getTailleImage(), e.getY()
											/ Case.getTailleImage())));
					// The static actif flag is set before the dialog opens, so further clicks do
					// not open a second indice dialog while one is showing.
					if (AjoutElementFrame.indiss.isSelected() == true
							&& AjoutIndice.actif == false) {
						AjoutIndice.actif = true;
						new AjoutIndice("Ajout", e.getX()
								/ Case.getTailleImage(),
								e.getY() / Case.getTailleImage());
					}
					if (AjoutElementFrame.treso.isSelected() == true) {

						// Only one treasure per map: the dialog opens only while the grid holds no
						// Tresor.
						if (tresorIsPosed() == false) {
							if (AjoutTresor.actif == false) {
								AjoutTresor.actif = true;
								AjoutTresor at = new AjoutTresor(e.getX()
										/ Case.getTailleImage(),
										e.getY() / Case.getTailleImage());
								at.setVisible(true);
							}
						} else {
							System.out.println("Tresor deja posé");
						}

					}
					if (AjoutElementFrame.clef.isSelected() == true) {
						// clefIsPosed is true only when exactly two keys are on the map, so the
						// key dialog opens while fewer are placed.
						if (clefIsPosed() == false) {
							if (AjoutClef.actif == false) {
								AjoutClef ac = new AjoutClef(e.getX()
										/ Case.getTailleImage(),
										e.getY() / Case.getTailleImage());
								AjoutClef.actif = true;
								ac.setVisible(true);
							}
						}else{
							System.out.println("Clef deja posé");
						}
					}
					if (AjoutElementFrame.depar.isSelected() == true
							&& AjoutDepart.actif == false) {
						AjoutDepart.actif = true;
						new AjoutDepart("Ajout", e.getX()
								/ Case.getTailleImage(),
								e.getY() / Case.getTailleImage());
					}
					// The eraser replaces the cell with a default Case.
					if (AjoutElementFrame.gomm.isSelected() == true) {
						carte.addCase(e.getX() / Case.getTailleImage(),
								e.getY() / Case.getTailleImage(), new Case());
						
					}
					// Textures are built with true as the second Case argument, obstacles below
					// with false.
					if (AjoutElementFrame.isTexturSeleted()) {
						carte.addCase(e.getX() / Case.getTailleImage(),
								e.getY() / Case.getTailleImage(), new Case(
										AjoutElementFrame.nom, true));
						// These two tree names occupy a 2x2 block: the cells right of, below and
						// diagonally below-right of the clicked one are made non-crossable.
						// Example: a click on cell (4, 7) also blocks (5, 7), (4, 8) and (5, 8).
						if(AjoutElementFrame.nom.contentEquals("arbreFruit")
								||AjoutElementFrame.nom.contentEquals("abreMort")){
							carte.getCase(e.getX()/ Case.getTailleImage()+1,e.getY()/Case.getTailleImage()).setFranchissable(false);
							carte.getCase(e.getX()/ Case.getTailleImage(),e.getY()/Case.getTailleImage()+1).setFranchissable(false);
							carte.getCase(e.getX()/ Case.getTailleImage()+1,e.getY()/Case.getTailleImage()+1).setFranchissable(false);
						}
					}

					if (AjoutElementFrame.isObstaclSeleted()) {
						carte.addCase(e.getX() / Case.getTailleImage(),
								e.getY() / Case.getTailleImage(), new Case(
										AjoutElementFrame.nom, false));
					}
					this.repaint();
					
				}
				

				// Characters are placed at pixel coordinates, not cells; the first Pnj only serves
				// the footprint test, and a new one is stored.
				if (JMenuBarFrame.isAjoutPnj() == true) {
					System.out.println("Ajout PNJ");
					if (AjoutPnjFrame.isPnjSelected()) {
						System.out.println("PNJ selected:"+AjoutPnjFrame.nom);
						Pnj pnj = new Pnj(e.getX(), e.getY(),
								AjoutPnjFrame.nom);
						System.out.println("Ok1");
						if (isPnjPosable(e.getX(), e.getY(), pnj)) {
							System.out.println("Ok2");
							carte.listemonstre.addPnj(new Pnj(e.getX(), e
									.getY(), AjoutPnjFrame.nom));
						}
					this.repaint();
					}

				}
				// Only the first selected transport kind in this chain is placed, each passing the
				// same footprint test as characters.
				if (JMenuBarFrame.isAjoutTransport() == true) {
					if (AjoutTransportFrame.isTransportAvionSelected()) {
						if (isTransportPosable(e.getX(), e.getY(),
								new Avion(e.getX(), e.getY(),
										AjoutTransportFrame.nom))) {
							carte.listetransp.add(new Avion(e.getX(), e
									.getY(), AjoutTransportFrame.nom));
							System.out.println("transportAvion posé");
						}

					} else if (AjoutTransportFrame.isTransportBateauSelected()) {
						if (isTransportPosable(e.getX(), e.getY(),
								new Bateau(e.getX(), e.getY(),
										AjoutTransportFrame.nom))) {
							carte.listetransp.add(new Bateau(e.getX(), e
									.getY(), AjoutTransportFrame.nom));
							System.out.println("transportBateau posé");
						}
					} else if (AjoutTransportFrame.isTransportVoitureSelected()) {
						if (isTransportPosable(e.getX(), e.getY(),
								new Voiture(e.getX(), e.getY(),
										AjoutTransportFrame.nom))) {
							carte.listetransp.add(new Voiture(e.getX(), e
									.getY(), AjoutTransportFrame.nom));
							System.out.println("transportVoiture posé");
						}
					}
					this.repaint();
				}
			}
			
			// The right button only prints the visibility of the clicked cell; the popup menu
			// itself is opened in mouseReleased.
			if ((e.getModifiers() & InputEvent.BUTTON3_MASK) != 0) {
				System.out.println(carte.getCase(e.getX()/ Case.getTailleImage(),e.getY()/Case.getTailleImage()).isVisible());
				this.repaint();
			}
		}catch(NullPointerException e1)
		{
			
		}

	}

	@Override
	public void mouseEntered(MouseEvent e) {
		// rien

	}

	@Override
	public void mouseExited(MouseEvent e) {
		// rien

	}

	@Override
	public void mousePressed(MouseEvent e) {
		// rien

	}

	@Override
	public void mouseReleased(MouseEvent e) {
		// A drag stroke becomes one undo entry: the gathered snapshots are pushed together and a
		// fresh batch begins. A release after a plain click finds the batch empty and pushes
		// nothing.
		if (maCommande.estvide() == false) {
			JMenuBarFrame.ajouterpile(maCommande);
			maCommande = new Commande_annuler();
		}
		// Le menu s'ouvre au clic droit : isPopupTrigger n'est vrai au relachement que sous Windows
		if(e.isPopupTrigger() || SwingUtilities.isRightMouseButton(e)){
		// The popup receives the cell under the pointer, while show positions it at the pixel
		// coordinates.
		JMenuPopUp aide = new JMenuPopUp( e.getX()/ Case.getTailleImage(), e.getY() / Case.getTailleImage());
		aide.show(e.getComponent(), e.getX(), e.getY());
		}
		

	}

	@Override
	public void mouseDragged(MouseEvent e) {
		try{
		// Same left-button and in-map cell test as mouseClicked.
		if ((e.getModifiers() & InputEvent.BUTTON1_MASK) != 0
				& e.getX() / Case.getTailleImage() >= 0 & e.getY() / Case.getTailleImage() >= 0
				& e.getX() / Case.getTailleImage() < carte.largeur
				& e.getY() / Case.getTailleImage() < carte.longueur) {
			if (JMenuBarFrame.isAjoutElement() == true) {
				// The snapshot is taken before painting. ajouter drops a second snapshot of a cell
				// already in the batch, so dragging back over a painted cell still keeps its
				// original content for undo.
				maCommande
						.ajouter(new Ajout(JMenuBarFrame.getCarteEditor().carte.getCase(e.getX()
								/ Case.getTailleImage(), e.getY()
								/ Case.getTailleImage()), e.getX()
								/ Case.getTailleImage(), e.getY()
								/ Case.getTailleImage()));
				// Only textures and the eraser paint along a drag; every other tool acts on clicks
				// alone.
				if (AjoutElementFrame.isTexturSeleted()) {
					carte.addCase(e.getX() / Case.getTailleImage(),
							e.getY() / Case.getTailleImage(), new Case(
									AjoutElementFrame.nom, true));
				}
				if (AjoutElementFrame.gomm.isSelected() == true) {
					carte.addCase(e.getX() / Case.getTailleImage(),
							e.getY() / Case.getTailleImage(), new Case());
					
				}
				
				this.repaint();
			}
		}
		}catch(NullPointerException e1)
		{
			
		}
		

	}

	@Override
	public void mouseMoved(MouseEvent e) {
		try{
		// Sends the hovered cell and its content to the info bar; an
		// ArrayIndexOutOfBoundsException from niveau is swallowed and the bar keeps its last
		// value.
		if (e.getX() / Case.getTailleImage() < carte.largeur
				& e.getY() / Case.getTailleImage() < carte.longueur) {

			JMenuBarFrame
					.miseAjourInfoBar(e.getX()/ Case.getTailleImage(),e.getY()/ Case.getTailleImage(),
							carte.niveau[e.getX()/ Case.getTailleImage()][e.getY()/ Case.getTailleImage()]);

		}
		}catch(ArrayIndexOutOfBoundsException e1)
		{
			
		}
	}

	/**
	 * Permet de voir s'il y a deja un tresor pose
	 */
	public boolean tresorIsPosed() {
		// Returns as soon as the first Tresor is found; the whole grid is scanned only when there
		// is none.
		for (int i = 0; i < carte.largeur; i++) {
			for (int j = 0; j < carte.longueur; j++) {
				if (carte.niveau[i][j] instanceof Tresor)
					return true;
			}
		}
		return false;
	}

	/**
	 * Permet de voir s'il y'a deja une clef posee
	 */
	public boolean clefIsPosed() {
		
		// Counts keys across the whole grid. Example: one Clef gives false, two give true.
		int nb_cle =0;
		for (int i = 0; i < carte.largeur; i++) {
			for (int j = 0; j < carte.longueur; j++) {
				if (carte.niveau[i][j] instanceof Clef){
					nb_cle++;
				}
			}
		}
		if(nb_cle == 2)
			return true;
		return false;
	}

	/**
	 * Permet de voir si l'incantation est deja posee
	 */
	public boolean incantationIsPosed() {
		for (int i = 0; i < carte.largeur; i++) {
			for (int j = 0; j < carte.longueur; j++) {
				if (carte.niveau[i][j] instanceof Indice) {
					// An incantation is an Indice whose message is exactly "Incantation".
					if ((((Indice) carte.niveau[i][j])
							.getMessage().equals("Incantation")))
						return true;
				}
			}
		}
		
		return false;
	}

	/**
	 * permet de voir si le personnage joueur est deja pose
	 * @param _nomPlayer
	 * @param _numeroequipe
	 */
	public boolean departpersonnageIsPosed(String _nomPlayer,
			int _numeroequipe) {
		for (int i = 0; i < carte.largeur; i++) {
			for (int j = 0; j < carte.longueur; j++) {
				if (carte.niveau[i][j] instanceof Depart) {
					// A start matches when both the character type and the team number agree;
					// Objects.equals lets a null type match a null name.
					if (java.util.Objects.equals(((Depart) carte.niveau[i][j]).getTypePersonnage(), _nomPlayer)
							& (((Depart) carte.niveau[i][j]).getEquipe() == _numeroequipe))
						return true;
				}
			}
		}
		return false;
	}

	/**
	 * Permet de definir la visibilite des elements d'une carte
	 * @param value
	 */
	public void setElementVisible(boolean value) {
		// Only Indice, Tresor and Clef cells change; other cells are left as they are, and a
		// single repaint afterwards shows the result.
		for (int i = 0; i < carte.largeur; i++) {
			for (int j = 0; j < carte.longueur; j++) {
				if (carte.niveau[i][j] instanceof Indice) {
					((Indice) carte.niveau[i][j])
							.setIndiceVisible(value);
				}
				if (carte.niveau[i][j] instanceof Tresor) {
					((Tresor) carte.niveau[i][j])
							.setTresorVisible(value);
				}
				if (carte.niveau[i][j] instanceof Clef) {
					((Clef) carte.niveau[i][j]).setClefVisible(value);
				}
			}
		}
		this.repaint();
	}

	/**
	 * permet de voir d'un PNj ou d'un transport peux etre poser
	 * @param _x
	 * @param _y
	 * @param j
	 */
	private boolean isPnjPosable(int _x, int _y, Pnj j) {
		// The four corners of the sprite's box, found by adding its current image width and height
		// to the point, must all fall on crossable cells. Example with 32-pixel tiles and a 32x32
		// image at (40, 10): cells (1, 0), (2, 0), (1, 1) and (2, 1) are tested.
		if (carte.getCase(_x / Case.getTailleImage(),
				_y / Case.getTailleImage()).isFranchissable()
				&& carte.getCase(
						(_x + j.getImageActuel().getWidth(this))
								/ Case.getTailleImage(),
						(_y) / Case.getTailleImage()).isFranchissable()
				&& carte.getCase(
						(_x)
								/ Case.getTailleImage(),
						(_y + j.getImageActuel().getHeight(this))
								/ Case.getTailleImage()).isFranchissable()
				&& carte.getCase(
						(_x + j.getImageActuel().getWidth(this))
								/ Case.getTailleImage(),
						(_y + j.getImageActuel().getHeight(this))
								/ Case.getTailleImage()).isFranchissable()) {
			return true;
		} else {
			return false;
		}
	}
	private boolean isTransportPosable(int _x, int _y, Transport j) {
		// Same four-corner test as isPnjPosable, measured on the transport's current image.
		if (carte.getCase(_x / Case.getTailleImage(),
				_y / Case.getTailleImage()).isFranchissable()
				&& carte.getCase(
						(_x + j.getImageActuel().getWidth(this))
								/ Case.getTailleImage(),
						(_y) / Case.getTailleImage()).isFranchissable()
				&& carte.getCase(
						(_x)
								/ Case.getTailleImage(),
						(_y + j.getImageActuel().getHeight(this))
								/ Case.getTailleImage()).isFranchissable()
				&& carte.getCase(
						(_x + j.getImageActuel().getWidth(this))
								/ Case.getTailleImage(),
						(_y + j.getImageActuel().getHeight(this))
								/ Case.getTailleImage()).isFranchissable()) {
			return true;
		} else {
			return false;
		}
	}

}

package org.system.newEditor;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import org.zaldarel.animed.Pnj;
import org.zaldarel.animed.Transport;
import org.system.Carte;
import org.system.Case;

/**
 * Panneau Swing sur lequel la carte est dessinée.
 * 
 * @see ListeSauvegardeCase
 * @see SelectionneurMultiple
 * @see ActionDeplacerPnj
 */
public class AfficheurCarte extends JPanel implements KeyListener, MouseListener, MouseMotionListener
{
	private static final long serialVersionUID = 1L;

	/**
	 * Le curseur peux sélectionner plusieurs cases d'un coup.
	 */
	public static final int MODE_AUCUN = 0;
	/**
	 * Permet de poser des textures sur la carte.
	 */
	public static final int MODE_TEXTURE = 1;
	/**
	 * Permet de rajouter des <code>Pnj</code> par un simple clic sur la carte.
	 */
	public static final int MODE_PNJ = 2;
	/**
	 * Permet de dessiner la matrice de franchissabilité de la carte sur la carte afin de la modifier d'un simple clic.
	 */
	public static final int MODE_FRANCHISSABILITE = 3;
	/**
	 * Permet de dessiner les coffres, clefs, et autres objets sur la carte.
	 */
	public static final int MODE_ELEMENT = 4;
	/**
	 * Permet d'ajouter moyens de transport à un endroit précis d'une carte
	 */
	public static final int MODE_TRANSPORT = 5;

	public AfficheurCarte(Carte carte, FenetreEditeur fenetre)
	{
		setFenetre(fenetre);
		setDoubleBuffered(true);

		this.x = 0;
		this.y = 0;
		this.caseX = 0;
		this.caseY = 0;

		this.carte = carte;
		// Each case is 16 pixels square. A map with getLargeur() of 30 gives largeur 480 pixels.
		this.hauteur = carte.getLongueur()*Case.getTailleImage();
		this.largeur = carte.getLargeur()*Case.getTailleImage();

		this.mode = MODE_AUCUN;

		afficherGrille = false;
		afficherCurseur = false;

		curseur = new ImageIcon("Graphics/Editeur/curseur.png");
		clef = new ImageIcon("Graphics/Editeur/clef.png");
		coffre = new ImageIcon("Graphics/Editeur/coffre.png");

		selectionneur = new SelectionneurMultiple(this);
		// ActionDeplacerPnj registers its own mouse listeners on this panel, so Pnj dragging runs
		// next to the handlers below.
		deplacementPnj = new ActionDeplacerPnj(carte.getListe(), this);

		// These lists are static, so building another AfficheurCarte replaces the undo and redo
		// history for every instance.
		listeAnnuler = new ListeSauvegardeCase();
		listeRetablir = new ListeSauvegardeCase();
		
		addMouseListener(this);
		addMouseMotionListener(this);
	}

	/**
	 * Dessine la carte.
	 */
	@Override
	public void paintComponent(Graphics g)
	{
		// Applies the x and y offset changed by translater and moveTo, and the size derived from
		// the map, on each repaint.
		setBounds(x, y, largeur, hauteur);

		g.setColor(Color.WHITE);
		g.fillRect(0, 0, getWidth(), getHeight());

		// Paint order matters: map first, then overlays, then the selection, with the cursor image
		// last so it is on top.
		carte.paint_editor(g);

		afficherGrille(g);
		afficherFranchissabilite(g);
		afficherElement(g);

		selectionneur.afficherSelection(g);
		afficherCurseur(g);
	}

	/**
	 * 
	 * Affiche la grille des cases sur la carte.
	 * 
	 * @param g
	 * 			Le <code>Graphics</code> utilisé pour l'affichage.
	 */
	public void afficherGrille(Graphics g)
	{
		if(afficherGrille)
		{
			g.setColor(Color.GRAY);
			// Starting at 1 skips the outer edges, so only inner separators are drawn.
			for(int i = 1; i < carte.getLargeur(); i++)
				g.drawLine((i*Case.getTailleImage()), 0, (i*Case.getTailleImage()), carte.getLongueur()*Case.getTailleImage());

			for(int i = 1; i < carte.getLongueur(); i++)
				g.drawLine(0, (i*Case.getTailleImage()), (carte.getLargeur()*Case.getTailleImage()), (i*Case.getTailleImage()));
		}
	}

	/**
	 * 
	 * Affiche la matrice de franchissabilité de la carte.
	 * 
	 * @param g
	 * 			Le <code>Graphics</code> utilisé pour l'affichage.
	 */
	public void afficherFranchissabilite(Graphics g)
	{
		if(mode == AfficheurCarte.MODE_FRANCHISSABILITE)
		{
			g.setColor(Color.RED);
			for(int i = 0; i < carte.getLargeur(); i++)
			{
				for(int j = 0; j < carte.getLongueur(); j++)
				{
					// A 15x15 drawRect covers 16 pixels, so the frame fits exactly inside one
					// case.
					if(!(carte.getCase(i, j).isFranchissable()))
						g.drawRect(i*Case.getTailleImage(), j*Case.getTailleImage(), 15, 15);
				}
			}
		}
	}

	/**
	 * 
	 * Dessine la matrice contenant les différents élément indépendants des cases.
	 * 
	 * @param g
	 * 			Le <code>Graphics</code> utilisé pour l'affichage.
	 */
	public void afficherElement(Graphics g)
	{
		g.setColor(Color.RED);
		if(mode == MODE_ELEMENT)
		{
			for(int i = 0; i < carte.getLargeur(); i++)
			{
				for(int j = 0; j < carte.getLongueur(); j++)
				{
					// The chest is found by identity with carte.tresor. The other kinds are
					// matched by exact class name, so subclasses do not match. Incantation shares
					// the key icon.
					if(carte.getCase(i, j) == carte.tresor)
						g.drawImage(coffre.getImage(), i*Case.getTailleImage(), j*Case.getTailleImage(), this);
					else if(carte.getCase(i, j).getClass().getName().equals("org.system.Indice"))
					{
						g.drawRect(i*Case.getTailleImage(), j*Case.getTailleImage(), 15, 15);
						g.drawString("I", i*Case.getTailleImage()+6, j*Case.getTailleImage()+12);
					}
					else if(carte.getCase(i, j).getClass().getName().equals("org.system.Clef"))
						g.drawImage(clef.getImage(), i*Case.getTailleImage(), j*Case.getTailleImage(), this);
					else if(carte.getCase(i, j).getClass().getName().equals("org.system.Incantation"))
						g.drawImage(clef.getImage(), i*Case.getTailleImage(), j*Case.getTailleImage(), this);
					else if(carte.getCase(i, j).getClass().getName().equals("org.system.Teleporteur"))
					{
						g.drawRect(i*Case.getTailleImage(), j*Case.getTailleImage(), 15, 15);
						g.drawString("T", i*Case.getTailleImage()+4, j*Case.getTailleImage()+12);
					}
				}
			}
		}
	}

	/**
	 * 
	 * Affiche une image en guise curseur à l'emplacement de la souris.
	 * 
	 * @param g
	 * 			Le <code>Graphics</code> utilisé pour l'affichage.
	 */
	public void afficherCurseur(Graphics g)
	{
		// caseX and caseY are case indices, hence the factor 16 to get pixels.
		if(afficherCurseur)
			g.drawImage(curseur.getImage(), caseX*Case.getTailleImage(), caseY*Case.getTailleImage(), null);
	}

	/**
	 * 
	 * Translate le <code>JPanel</code> selon un vecteur (x=vx,y=vy). La translation est annulée sur un axe si le
	 * panneau devait se retrouver entièrement avant la coordonnée 0 sur cet axe.
	 * 
	 * @param vx
	 * 			Le déplacement sur l'axe des abscisses.
	 * @param vy
	 * 			Le déplacement sur l'axe des ordonnées.
	 */
	public void translater(int vx, int vy)
	{
		// A move on an axis is refused if the panel would end fully at or before 0. Width 480 at x
		// = -464 with vx = -16 gives 0, so x is kept.
		if(x+vx+getWidth() > 0)
			x += vx;
		if(y+vy+getHeight() > 0)
			y += vy;
		repaint();
	}

	/**
	 * 
	 * Déplace le <code>JPanel</code> à une coordonnée (x=x , y=y).
	 * 
	 * @param x
	 * 			Coordonnée sur l'axe des abscisses.
	 * @param y
	 * 			Coordonnée sur l'axe des ordonnées.
	 */
	public void moveTo(int x, int y)
	{
		this.x = x;
		this.y = y;
		repaint();
	}

	//DEBUT KEY LISTENER
	public void keyPressed(KeyEvent e)
	{
		switch(e.getKeyCode())
		{
		//Appliquer changement bloc
		case KeyEvent.VK_ENTER:
			// Each selection entry holds a target position and the case to put there. The current
			// case is saved before being overwritten, and the whole batch becomes one undo entry.
			// A new change clears the redo list.
			ArrayList<SauvegardeCase> tmpListe;
			tmpListe = new ArrayList<SauvegardeCase>();
			for(int i = 0; i < selectionneur.getListe().size(); i++)
			{
				tmpListe.add(new SauvegardeCase(
						carte.getCase(selectionneur.getListe().get(i).getX(), selectionneur.getListe().get(i).getY()),selectionneur.getListe().get(i).getX(),selectionneur.getListe().get(i).getY()));
				carte.getNiveau()[selectionneur.getListe().get(i).getX()][selectionneur.getListe().get(i).getY()] = selectionneur.getListe().get(i).getCase();
			}
			AfficheurCarte.getListeAnnuler().ajouterSauvegarde(tmpListe);
			AfficheurCarte.getListeRetablir().getListeCase().clear();
			fenetre.getBarreEtat().resetAide();
			break;
			//Déplacement fenêtre ou translation bloc
		case KeyEvent.VK_LEFT:
			// Without Ctrl, the arrows scroll the view by one case. With Ctrl, they move the
			// selected block by one case. The selection corners follow only when the move
			// succeeded and a rectangle exists.
			if(!e.isControlDown())
				translater(-Case.getTailleImage(),0);
			else if(ListeSauvegardeCase.translater(selectionneur.getListe(), carte, -1, 0) && selectionneur.getP1() != null)
			{
				selectionneur.getP1().x-=Case.getTailleImage();
				selectionneur.getP2().x-=Case.getTailleImage();
			}
			break;
		case KeyEvent.VK_UP:
			if(!e.isControlDown())
				translater(0,-Case.getTailleImage());
			else if(ListeSauvegardeCase.translater(selectionneur.getListe(), carte, 0, -1) && selectionneur.getP1() != null)
			{
				selectionneur.getP1().y-=Case.getTailleImage();
				selectionneur.getP2().y-=Case.getTailleImage();
			}
			break;
		case KeyEvent.VK_RIGHT:
			if(!e.isControlDown())
				translater(Case.getTailleImage(),0);
			else if(ListeSauvegardeCase.translater(selectionneur.getListe(), carte, 1, 0) && selectionneur.getP1() != null)
			{
				selectionneur.getP1().x+=Case.getTailleImage();
				selectionneur.getP2().x+=Case.getTailleImage();
			}
			break;
		case KeyEvent.VK_DOWN:
			if(!e.isControlDown())
				translater(0,Case.getTailleImage());
			else if(ListeSauvegardeCase.translater(selectionneur.getListe(), carte, 0, 1) && selectionneur.getP1() != null)
			{
				selectionneur.getP1().y+=Case.getTailleImage();
				selectionneur.getP2().y+=Case.getTailleImage();
			}
			break;
		// R puts the panel back at the origin.
		case KeyEvent.VK_R:
			moveTo(0, 0);
			break;
		}
		repaint();
	}

	public void keyReleased(KeyEvent e){}

	public void keyTyped(KeyEvent e){}
	//FIN KEY LISTENER


	//DEBUT MOUSE LISTENER
	public void mouseClicked(MouseEvent e){}

	public void mouseEntered(MouseEvent e){}

	public void mouseExited(MouseEvent e){}

	public void mousePressed(MouseEvent e)
	{
		// Right click is handled before any mode. One delete button is added for each Pnj under
		// the cursor, so there can be several.
		if(e.getButton() == MouseEvent.BUTTON3)
		{
			//Clic droit : menu contextuel, avec suppression des Pnj se trouvant sous le curseur
			MenuClicDroit menu = new MenuClicDroit(this,carte,e.getX(),e.getY());
			for(int i = 0; i < carte.getListe().Nbelement(); i++)
			{
				if(e.getX() >= carte.getListe().getPnj(i).getX() && e.getY() >= carte.getListe().getPnj(i).getY()
						&& e.getX() <= carte.getListe().getPnj(i).getX()+carte.getListe().getPnj(i).getImageActuelWidth()
						&& e.getY() <= carte.getListe().getPnj(i).getY()+carte.getListe().getPnj(i).getImageActuelHeigth())
				{
					menu.ajouterAction(new BoutonSupprimerPnj(carte.getListe().getPnj(i),carte.getListe()));
				}
			}
			menu.show(this, e.getX(), e.getY());
		}
		//ajout de texture
		else if(mode == MODE_TEXTURE)
		{
			// The case used here is the one last set by mouseMoved or mouseDragged, not one
			// computed from this event.
			if(e.isControlDown())//récupération de la texture de la case
			{
				PanneauTexture.setIconeTextureSelectionnee(carte.getCase(caseX, caseY).getImageIcon());
				PanneauTexture.setTextureSourceSelectionnee(carte.getCase(caseX, caseY).getSourceImage());
				PanneauTexture.setTextureSelectionnee(carte.getCase(caseX, caseY).getNomImage(),carte.getCase(caseX, caseY).getImageIcon());
			}
			else if(!e.isAltDown())
			{
				// An undo entry is only saved when the texture source changes, so painting the
				// same texture again adds nothing. The redo list is cleared on every paint.
				if(!PanneauTexture.getTextureSourceSelectionnee().equals(carte.getCase(caseX, caseY).getSourceImage()))
				{
					listeAnnuler.ajouterSauvegarde(new SauvegardeCase(carte.getCase(caseX, caseY),caseX,caseY));
				}
				carte.getCase(caseX, caseY).setImageIcon(PanneauTexture.getIconeTextureSelectionnee(), PanneauTexture.getTextureSelectionnee(),PanneauTexture.getTextureSourceSelectionnee());
				AfficheurCarte.getListeRetablir().getListeCase().clear();
			}
		}
		//ajout franchissabilité
		else if(mode == MODE_FRANCHISSABILITE)
		{
			// A press toggles the case. A drag instead forces a value (Ctrl for passable), so
			// sweeping over cases does not flip them back and forth.
			if(carte.getNiveau()[caseX][caseY].isFranchissable())
				carte.getNiveau()[caseX][caseY].setFranchissable(false);
			else carte.getNiveau()[caseX][caseY].setFranchissable(true);
		}
		//ajout de Pnj
		else if(mode == MODE_PNJ)
		{
			// The Pnj is placed at the click's pixel position, not snapped to a case.
			Pnj pnj = new Pnj(e.getX(), e.getY(), PanneauPnj.getPnjSelectionnee());
			pnj.initVie(1, 1, 1, 1);
			carte.getListe().addPnj(pnj);
		}
		//ajout de Transports
		else if(mode == MODE_TRANSPORT)
		{
			System.out.println("Tr:"+PanneauTransport.getTransportSelectionne());
			Transport transport = new Transport(e.getX(),e.getY(),PanneauTransport.getTransportSelectionne(),null);
			int[] combi = {KeyEvent.VK_M};
			transport.setCombinaison(combi);
			// The crossing flags are read at the current PanneauTransport.indice.
			transport.setFranchiAir(PanneauTransport.FranchAir[PanneauTransport.indice]);
			transport.setFranchiMer(PanneauTransport.FranchMer[PanneauTransport.indice]);
			transport.setFranchiSol(PanneauTransport.FranchSol[PanneauTransport.indice]);
			
			carte.getListeTransp().add(transport);
			
			System.out.println(""+PanneauTransport.getTransportSelectionne());
		}
		repaint();
	}

	public void mouseReleased(MouseEvent e){}
	//FIN MOUSE LISTENER


	//DEBUT MOUSE MOTION LISTENER
	public void mouseDragged(MouseEvent e)
	{
		// The bounds check keeps the case indices inside the panel. x = 37 gives case 2.
		if(clicValide(e))
		{
			caseX = e.getX()/Case.getTailleImage();
			caseY = e.getY()/Case.getTailleImage();

			if(mode == MODE_TEXTURE && !e.isAltDown())
			{
				if(!PanneauTexture.getTextureSourceSelectionnee().equals(carte.getCase(caseX, caseY).getSourceImage()))
				{
					listeAnnuler.ajouterSauvegarde(new SauvegardeCase(carte.getCase(caseX, caseY),caseX,caseY));
				}
				carte.getCase(caseX, caseY).setImageIcon(PanneauTexture.getIconeTextureSelectionnee(), PanneauTexture.getTextureSelectionnee(),PanneauTexture.getTextureSourceSelectionnee());
				AfficheurCarte.getListeRetablir().getListeCase().clear();
			}
			else if(mode == MODE_FRANCHISSABILITE)
			{
				if(e.isControlDown())
					carte.getNiveau()[caseX][caseY].setFranchissable(true);
				else carte.getNiveau()[caseX][caseY].setFranchissable(false);
			}
			repaint();
		}
	}

	public void mouseMoved(MouseEvent e)
	{
		if(clicValide(e))
		{
			caseX = e.getX()/Case.getTailleImage();
			caseY = e.getY()/Case.getTailleImage();
			fenetre.getBarreEtat().setCoordonnee(caseX, caseY);
			repaint();
		}
	}
	//FIN MOUSE MOTION LISTENER

	/**
	 * 
	 * Renvoie <code>true</code> si la poisition du curseur se trouve sur le <code>JPanel</code>, sinon, elle renvoie
	 * <code>false</code>.
	 * 
	 * @param e
	 * 			Le <code>MouseEvent</code> pour récupérer la position du curseur
	 * @return
	 * 			<code>true</code> si la poisition du curseur se trouve sur le <code>JPanel</code>, sinon, elle renvoie
	 * 			<code>false</code>.
	 */
	public boolean clicValide(MouseEvent e)
	{
		if(e.getX() >= 0 && e.getY() >= 0 && e.getX() < getWidth() && e.getY() < getHeight())
			return true;
		else return false;
	}

	/**
	 * These override the component position getters and return the offset kept in x and y.
	 */
	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public void setLargeur(int largeur)
	{
		this.largeur = largeur;
	}

	public int getLargeur()
	{
		return largeur;
	}

	public void setHauteur(int hauteur)
	{
		this.hauteur = hauteur;
	}

	public int getHauteur()
	{
		return hauteur;
	}

	public void setCarte(Carte carte)
	{
		// The selection is reset before the map changes. A new ActionDeplacerPnj is built because
		// the previous one holds the old map's Pnj list; the previous one stops listening.
		selectionneur.reset();
		removeMouseListener(deplacementPnj);
		removeMouseMotionListener(deplacementPnj);
		this.carte = carte;
		hauteur = carte.getLongueur()*Case.getTailleImage();
		largeur = carte.getLargeur()*Case.getTailleImage();
		deplacementPnj = new ActionDeplacerPnj(carte.getListe(), this);
		//une nouvelle carte part d'un historique vide
		listeAnnuler = new ListeSauvegardeCase();
		listeRetablir = new ListeSauvegardeCase();
		repaint();
	}

	public Carte getCarte()
	{
		return carte;
	}

	public void setMode(int mode)
	{
		this.mode = mode;
	}

	public int getMode()
	{
		return mode;
	}

	public void setAfficherGrille(boolean afficherGrille)
	{
		this.afficherGrille = afficherGrille;
	}

	public boolean getAfficherGrille()
	{
		return afficherGrille;
	}

	public void setAfficherCurseur(boolean afficherCurseur)
	{
		this.afficherCurseur = afficherCurseur;
	}

	public boolean getAfficherCurseur()
	{
		return afficherCurseur;
	}

	public SelectionneurMultiple getSelectionneur()
	{
		return selectionneur;
	}

	public static ListeSauvegardeCase getListeAnnuler()
	{
		return listeAnnuler;
	}

	public static ListeSauvegardeCase getListeRetablir()
	{
		return listeRetablir;
	}

	public void setFenetre(FenetreEditeur fenetre)
	{
		this.fenetre = fenetre;
	}

	public FenetreEditeur getFenetre()
	{
		return fenetre;
	}

	public void setDeplacementPnj(ActionDeplacerPnj deplacementPnj)
	{
		this.deplacementPnj = deplacementPnj;
	}

	public ActionDeplacerPnj getDeplacementPnj()
	{
		return deplacementPnj;
	}

	private FenetreEditeur fenetre;

	//Listes annulation et rétablissement
	private static ListeSauvegardeCase listeAnnuler;
	private static ListeSauvegardeCase listeRetablir;

	//Bloc de sélection multiple.
	private SelectionneurMultiple selectionneur;

	//Action de déplacer les pnj.
	private ActionDeplacerPnj deplacementPnj;

	//Booléens d'affichage.
	private boolean afficherGrille;
	private boolean afficherCurseur;

	private int mode;
	private int largeur;
	private int hauteur;
	private int x;
	private int y;
	private int caseX;
	private int caseY;

	private ImageIcon curseur;
	private ImageIcon clef;
	private ImageIcon coffre;

	private Carte carte;
}

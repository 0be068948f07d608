package org.system.newEditor;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;

import org.system.Case;

/**
 * Rectangle selection made with an Alt-drag over the map. p1 and p2 are pixel positions snapped to
 * the 16 px grid.
 */
public class SelectionneurMultiple implements MouseListener, MouseMotionListener {

	private Point p1;
	private Point p2;
	private ArrayList<SauvegardeCase> liste;
	private AfficheurCarte afficheur;
	
	private int ecartX;
	private int ecartY;
	
	/**
	 * Becomes true only on mouse release, once the cases have been copied into liste.
	 */
	private boolean hasSelection; 
	
	/**
	 * 
	 * @param afficheur L'afficheur rattache au selectionneur
	 */
	public SelectionneurMultiple(AfficheurCarte afficheur){
		this.afficheur = afficheur;
		this.hasSelection = false;
		p1 = null;
		p2 = null;
		liste = new ArrayList<SauvegardeCase>();
		
		afficheur.addMouseListener(this);
		afficheur.addMouseMotionListener(this);
	}
	
	/**
	 * Reinitialise le selectionneur
	 */
	public void reset(){
		p1 = null;
		p2 = null;
		liste = new ArrayList<SauvegardeCase>();
		hasSelection = false;
		
		afficheur.repaint();
	}
	
	/**
	 * Dessine la zone de la selection si on a selectionne des cases ou seulement la zone de definition
	 * @param g Le graphics dans lequel doit etre dessinee la selection
	 */
	public void afficherSelection(Graphics g){
		
		if(p1 != null){
			
			if(hasSelection){
				
				g.setColor(Color.BLUE);
				
				// Draws the copied cases at their stored positions, which may differ from where
				// they were taken after a move.
				for(int i = 0; i < liste.size(); i++){
					g.drawImage(liste.get(i).getCase().getImageIcon().getImage(), liste.get(i).getX()*Case.getTailleImage(), liste.get(i).getY()*Case.getTailleImage(), null);
				}
			}
			
			else{
				g.setColor(Color.RED);
			}
			
			// Adding 15 reaches the far edge of the last 16 px cell. The four branches cover the
			// four drag directions.
			if(p1.x <= p2.x && p1.y <= p2.y){
				g.drawLine(p1.x, p1.y, p2.x + 15, p1.y);
				g.drawLine(p1.x, p1.y, p1.x, p2.y + 15);
				
				g.drawLine(p1.x, p2.y + 15, p2.x + 15, p2.y + 15);
				g.drawLine(p2.x + 15, p1.y, p2.x + 15, p2.y + 15);
			}
			
			else if(p1.x >= p2.x && p1.y >= p2.y){
				g.drawLine(p2.x, p2.y, p1.x + 15, p2.y);
				g.drawLine(p2.x, p2.y, p2.x, p1.y + 15);
				
				g.drawLine(p2.x, p1.y + 15, p1.x + 15, p1.y + 15);
				g.drawLine(p1.x + 15, p2.y, p1.x + 15, p1.y + 15);
			}
			
			else if(p1.x <= p2.x && p1.y >= p2.y){
				g.drawLine(p1.x, p2.y, p2.x + 15, p2.y);
				g.drawLine(p1.x, p2.y, p1.x, p1.y + 15);
				
				g.drawLine(p1.x, p1.y + 15, p2.x + 15, p1.y + 15);
				g.drawLine(p2.x + 15, p2.y, p2.x + 15, p1.y + 15);
			}
			
			else if(p1.x >= p2.x && p1.y <= p2.y){
				g.drawLine(p2.x, p1.y, p1.x + 15, p1.y);
				g.drawLine(p2.x, p1.y, p2.x, p2.y + 15);
				
				g.drawLine(p2.x, p2.y + 15, p1.x + 15, p2.y + 15);
				g.drawLine(p1.x + 15, p1.y, p1.x + 15, p2.y + 15);
			}
			
		}
	}

	/**
	 * Retourne un boolean signifiant si le clic est valide ou pas selon si on se trouve dans la zone ou pas
	 * @param e L'evenement dont on veut savoir la validite
	 * @return Vrai si le clic se trouve dans la zone, faux sinon
	 */
	public boolean clicValide(MouseEvent e) {
		if(e.getX() >= 0 && e.getY() >= 0 && e.getX() < afficheur.getWidth() && e.getY() < afficheur.getHeight()) {
			return true;
		}
		else{
			return false;
		}
	}
	
	public void mousePressed(MouseEvent e) {
		// Pressing again while a selection exists drops it before a new one is started.
		if(hasSelection){
			afficheur.getFenetre().getBarreEtat().resetAide();
			reset();
		}
	}

	public void mouseReleased(MouseEvent e) {
		if(p1 != null){
			Point pMin = new Point();
			Point pMax = new Point();
			
			// Puts the rectangle in order: p1 becomes top-left and p2 bottom-right. A drag from
			// (48,80) to (16,32) gives p1 (16,32), p2 (48,80), ecartX 2, ecartY 3, which is 12
			// cases.
			pMin.x = (Math.min(p1.x, p2.x)/Case.getTailleImage())*Case.getTailleImage();
			pMin.y = (Math.min(p1.y, p2.y)/Case.getTailleImage())*Case.getTailleImage();
			pMax.x = (Math.max(p1.x, p2.x)/Case.getTailleImage())*Case.getTailleImage();
			pMax.y = (Math.max(p1.y, p2.y)/Case.getTailleImage())*Case.getTailleImage();
			
			p1 = pMin;
			p2 = pMax;
			
			ecartX = p2.x/Case.getTailleImage() - p1.x/Case.getTailleImage();
			ecartY = p2.y/Case.getTailleImage() - p1.y/Case.getTailleImage();
			
			for(int i = p1.x/Case.getTailleImage(); i <= p1.x/Case.getTailleImage() + ecartX; i++){
				for(int j = p1.y/Case.getTailleImage(); j <= p1.y/Case.getTailleImage() + ecartY; j++){
					liste.add(new SauvegardeCase(afficheur.getCarte().getCase(i, j), i, j));
				}
			}
			
			hasSelection = true;
			afficheur.getFenetre().getBarreEtat().setAide("Déplacez la sélection avec les touches directionnelles et posez la avec la touche Entrée");
			afficheur.repaint();
		}
	}

	public void mouseClicked(MouseEvent e) {
		// A plain click, with no drag, clears any selection or partial zone.
		reset();
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mouseDragged(MouseEvent e) {
		// La zone n'est definie que si la touche Alt est enfoncee
		if(e.isAltDown()){
			// The first Alt-drag event sets both points. Later events move only p2, and only while
			// the pointer stays inside the map view.
			if(p2 != null){
				if(clicValide(e)) {
					p2.x = (e.getX()/Case.getTailleImage())*Case.getTailleImage();
					p2.y = (e.getY()/Case.getTailleImage())*Case.getTailleImage();
				}
			}
			else if(p1 == null){
				p1 = new Point((e.getX()/Case.getTailleImage())*Case.getTailleImage(), (e.getY()/Case.getTailleImage())*Case.getTailleImage());
				p2 = new Point((e.getX()/Case.getTailleImage())*Case.getTailleImage(), (e.getY()/Case.getTailleImage())*Case.getTailleImage());
			}
		}
		
	}

	public void mouseMoved(MouseEvent e) {
	}

	/**
	 * Definit le premier point de la zone
	 * @param p1 Les coordonnees du premier point
	 */
	public void setP1(Point p1) {
		this.p1 = p1;
	}

	/**
	 * 
	 * @return Les coordonnees du premier point
	 */
	public Point getP1() {
		return p1;
	}

	/**
	 * Definit le second point de la zone
	 * @param p2 Les coordonnees du second point
	 */
	public void setP2(Point p2) {
		this.p2 = p2;
	}

	/**
	 * 
	 * @return Les coordonnees du second point
	 */
	public Point getP2() {
		return p2;
	}

	/**
	 * 
	 * @return La liste des cases selectionnees avec leurs parametres
	 */
	public ArrayList<SauvegardeCase> getListe() {
		return liste;
	}

	/**
	 * 
	 * @return L'ecart en cases entre la premiere et la derniere colonne de la selection
	 */
	public int getEcartX() {
		return ecartX;
	}

	/**
	 * 
	 * @return L'ecart en cases entre la premiere et la derniere ligne de la selection
	 */
	public int getEcartY() {
		return ecartY;
	}

	/**
	 * 
	 * @return Vrai si on a selectionne des cases, faux sinon
	 */
	public boolean hasSelection() {
		return hasSelection;
	}
	
}

package org.system.newEditor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

/**
 * Panneau Swing qui se place en bas de l'éditeur de carte et qui donne quelques informations utiles à
 * l'utilisateur.
 * 
 * @see FenetreEditeur
 * @see Editeur
 */
public class BarreEtat extends JPanel
{
	private static final long serialVersionUID = 1L;
	
	public BarreEtat()
	{
		setDoubleBuffered(true);
		// Only the 21-pixel height matters here. getWidth() is still 0 in the constructor, so the
		// width is left to the layout.
		setPreferredSize(new Dimension(getWidth(), 21));
	}
	
	/**
	 * Dessine la barre d'état.
	 */
	@Override
	public void paintComponent(Graphics g)
	{
		Graphics2D g2d = (Graphics2D) g;
		// Vertical gradient from light gray at the top to white at the bottom, followed by two
		// separator lines on the top edge.
		GradientPaint gp = new GradientPaint(0.0F, 0.0F, new Color(220,220,220), 0.0F, getHeight(), new Color(255,255,255), false);
		g2d.setPaint(gp);
		g2d.fillRect(0, 0, getWidth(), getHeight());

		g.setColor(new Color(204, 204, 204));
		g.drawLine(0, 0, getWidth(), 0);
		g.setColor(new Color(238, 238, 238));
		g.drawLine(0, 1, getWidth(), 1);
		
		g.setColor(new Color(51, 51, 51));
		// The positions are fixed: each number starts 5 pixels after its bracket, with about 16
		// pixels before the closing bracket, so wider values run over it.
		g.drawString("[", 4, 14);
		g.drawString(Integer.toString(caseX), 9, 15);
		g.drawString("]", 25, 14);
		
		g.drawString("[", 30, 14);
		g.drawString(Integer.toString(caseY), 35, 15);
		g.drawString("]", 51, 14);
		
		g.drawString(aide, 60, 15);
	}
	
	/**
	 * Fixe l'abscisse de la case se trouvant sous le curseur de la souris.
	 * 
	 * @param caseX
	 * 			L'abscisse.
	 */
	public void setCaseX(int caseX)
	{
		// Unlike setCoordonnee, this does not repaint. The value shows at the next repaint.
		this.caseX = caseX;
	}
	
	/**
	 * 
	 * Renvoie l'abscisse de la case se trouvant sous le curseur de la souris.
	 * 
	 * @return
	 * 			L'abscisse.
	 */
	public int getCaseX()
	{
		return caseX;
	}
	
	/**
	 * 
	 * Fixe les coordonnées de la case se trouvant sous le curseur de la souris.
	 * 
	 * @param caseX
	 * 			L'abscisse.
	 * @param caseY
	 * 			L'ordonnée.
	 */
	public void setCoordonnee(int caseX, int caseY)
	{
		this.caseX = caseX;
		this.caseY = caseY;
		repaint();
	}
	
	/**
	 * Fixe l'ordonnée de la case se trouvant sous le curseur de la souris.
	 * 
	 * @param caseY
	 * 			L'ordonnée.
	 */
	public void setCaseY(int caseY)
	{
		this.caseY = caseY;
	}
	
	/**
	 * 
	 * Renvoie l'ordonnée de la case se trouvant sous le curseur de la souris.
	 * 
	 * @return
	 * 			L'ordonnée.
	 */
	public int getCaseY()
	{
		return caseY;
	}
	
	/**
	 * 
	 * Appose un message dans la barre d'état.
	 * 
	 * @param aide
	 * 			Le message ajouté.
	 */
	public void setAide(String aide)
	{
		this.aide = aide;
		repaint();
	}
	
	/**
	 * 
	 * Renvoie le message inscrit dans la barre d'état.
	 * 
	 * @return
	 * 			Le message.
	 */
	public String getAide()
	{
		return this.aide;
	}
	
	/**
	 * Supprime le message de la barre d'état.
	 */
	public void resetAide()
	{
		this.aide = "";
		repaint();
	}
	
	private int caseX;
	private int caseY;
	/**
	 * Starts empty so no help text is drawn. resetAide restores this state.
	 */
	private String aide = "";
}

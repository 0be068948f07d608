package org.system;

import java.awt.GraphicsConfiguration;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.zaldarel.animed.ObjetDeplacable;

import org.system.Panneau;

/**
 * Fenêtre d'achat d'un objet ; la classe n'a pas pu être compilée, chaque appel lève une erreur
 */
public class Fenetre extends JFrame implements ActionListener, WindowListener{
	private Panneau pan; private JButton bouton,bouton2,bouton3,bouton4;
	private JPanel container;
	private JLabel label,label5,label4,label6,label3;
	public ObjetDeplacable yes;
	public String achat;
	
		/**
		 * Constructeur : lève une erreur avant même la création de la fenêtre
		 * @param objet : l'objet associé à la fenêtre
		 */
		public Fenetre(ObjetDeplacable objet){
			// The helper throws before JFrame's constructor runs, so no Fenetre is ever created
			// and no field is assigned.
			super(echecCompilation());
		}

		// Lève l'erreur de compilation pendant l'appel au constructeur parent
		private static GraphicsConfiguration echecCompilation()
		{
			// Error is not an Exception, so a catch (Exception) around new Fenetre does not stop
			// it.
			throw new Error("Unresolved compilation problems: \n\tThe import org.system.Panneau cannot be resolved\n\tPanneau cannot be resolved to a type\n\tPanneau cannot be resolved to a type\n\tPanneau cannot be resolved to a type\n");
		}
		
		/**
		 * Every listener method throws Error instead of returning, so none of them can be used as
		 * a normal event handler.
		 */
		public void actionPerformed(ActionEvent e)
		{
			  throw new Error("Unresolved compilation problem: \n");
				
		}
		public void windowActivated(WindowEvent e) {
			throw new Error("Unresolved compilation problem: \n");
		}
		  
		  public void windowClosed(WindowEvent e) {
			throw new Error("Unresolved compilation problem: \n");
		  }
		  
		  public void windowClosing(WindowEvent e) {
			throw new Error("Unresolved compilation problem: \n");
		  }
		  
		  public void windowDeactivated(WindowEvent e) {
			throw new Error("Unresolved compilation problem: \n");
		  }
		  
		  public void windowDeiconified(WindowEvent e) {
			throw new Error("Unresolved compilation problem: \n");
		  }
		  
		  public void windowIconified(WindowEvent e) {
			throw new Error("Unresolved compilation problem: \n");
		  }
		  
		  public void windowOpened(WindowEvent e) {
			throw new Error("Unresolved compilation problem: \n");
		  }
		
}

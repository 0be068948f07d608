/*
 * A modal dialog that places a teleporter on the cell (caseX, caseY) or edits one already there.
 * In edit mode it fills in the current key combination and the arrival cell. The arrival is stored
 * in pixels and shown in cells. On OK it checks that a combination was entered and that the
 * arrival is a different cell inside the map. It then replaces the cell in the level grid with a
 * new Teleporteur built from the old cell. The constructor blocks in setVisible(true) until the
 * dialog is hidden.
 */
package org.system.newEditor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.system.Carte;
import org.system.Case;
import org.system.Teleporteur;

public class DialogTeleporteur extends JDialog{
	private static final long serialVersionUID = 1L;
	private JButton okBouton,annulerBouton;
	private JLabel statusLabel;
	private PanneauCombinaison combinaisonPanneau;
	private JTextField arriveeX,arriveeY;
	private Carte carte;
	/**
	 * Grid coordinates, in cells, of the cell that becomes or already is the teleporter.
	 */
	private int caseX,caseY;
	
	
	public DialogTeleporteur(JFrame parent, Carte carte, int caseX, int caseY, boolean modifier){
		super(parent, "", true);
		this.setSize(400,210);
		this.setLocationRelativeTo(null);
		this.setResizable(false);
		this.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
		this.carte = carte;
		this.caseX = caseX;
		this.caseY = caseY;
		initialiserComposant(modifier);
		this.setVisible(true);
	}
	
	public void initialiserComposant(boolean modifier){
		combinaisonPanneau = new PanneauCombinaison("Entrez la combinaison de touches pour activer le téléporteur :",3,this.getWidth());
		arriveeX = new JTextField();
		arriveeY = new JTextField();
		if(modifier){
			okBouton = new JButton("Modifier un téléporteur");
			// Edit mode assumes the cell is already a Teleporteur, because of the casts on the
			// next lines.
			combinaisonPanneau.setCombinaison(carte.getCase(caseX,caseY).getCombinaison());
			// The stored arrival is in pixels and is divided by the tile size to give a cell
			// index. With a tile size of 32, a stored X of 96 shows as 3.
			arriveeX.setText(""+((Teleporteur)carte.getCase(caseX, caseY)).getArriverX()/Case.getTailleImage());
			arriveeY.setText(""+((Teleporteur)carte.getCase(caseX, caseY)).getArriverY()/Case.getTailleImage());
		}
		else{
			this.setTitle("Créer un téléporteur");
			okBouton = new JButton("Poser");
		}
		arriveeX.setPreferredSize(new Dimension(50,25));
		arriveeY.setPreferredSize(new Dimension(50,25));
		JPanel arriveePanel = new JPanel();
		arriveePanel.setPreferredSize(new Dimension(360,35));
		arriveePanel.add(new JLabel("Case d'arrivée"));
		arriveePanel.add(new JLabel(" X : "));
		arriveePanel.add(arriveeX);
		arriveePanel.add(new JLabel(" Y : "));
		arriveePanel.add(arriveeY);
		
		statusLabel = new JLabel("");
		statusLabel.setForeground(Color.RED);
		JPanel statusPanel = new JPanel();
		statusPanel.setPreferredSize(new Dimension(360,30));
		statusPanel.add(statusLabel);
		
		annulerBouton = new JButton("Annuler");
		JPanel boutonPanel = new JPanel();
		boutonPanel.add(okBouton);
		boutonPanel.add(annulerBouton);
		
		JPanel conteneurPanel = new JPanel();
		conteneurPanel.add(arriveePanel);
		conteneurPanel.add(combinaisonPanneau);
		conteneurPanel.add(statusPanel);
		
		annulerBouton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				setVisible(false);
			}
		});
		okBouton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0){
				// A null combination means the user has not entered one yet, so no parsing is
				// attempted.
				if(combinaisonPanneau.getCombinaison() != null){
					try{
						// No trim is done here, so input with spaces such as " 3" throws
						// NumberFormatException and shows "Coordonnées invalides".
						int aX = Integer.parseInt(arriveeX.getText());
						int aY = Integer.parseInt(arriveeY.getText());
						// Valid X values run from 0 to width minus 1, and valid Y values from 0 to
						// length minus 1. The same axes are used in the other dialogs' loops.
						if(aX>=0 && aY>=0 && aX<carte.getLargeur() && aY<carte.getLongueur()){
							// Compares cell objects by reference, so a teleporter cannot send the
							// player to its own cell.
							if(carte.getCase(caseX, caseY) != carte.getCase(aX, aY)){
								// The new Teleporteur replaces the array entry directly, built
								// from the existing cell. The arrival is converted back to pixels:
								// cell 3 with a tile size of 32 gives 96.
								carte.getNiveau()[caseX][caseY] = new Teleporteur(carte.getCase(caseX,caseY), combinaisonPanneau.getCombinaison(), new Point(aX*Case.getTailleImage(),aY*Case.getTailleImage()));
								setVisible(false);
							}
							else{
								statusLabel.setText("Coordonnées invalides (pointe vers lui même)");
							}
						}
						else{
							statusLabel.setText("Coordonnées invalides");
						}	
					}
					catch(java.lang.NumberFormatException e){
						statusLabel.setText("Coordonnées invalides");
					}
				}
				else{
					statusLabel.setText("Veuillez entrer une combinaison activer le téléporteur");
				}
			}
		});
		
		this.getContentPane().add(conteneurPanel,BorderLayout.CENTER);
		this.getContentPane().add(boutonPanel,BorderLayout.SOUTH);
	}
}

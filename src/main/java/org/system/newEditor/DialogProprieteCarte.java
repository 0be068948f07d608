/*
 * A modal dialog that edits the starting cell of each team on a map. It shows one row per team,
 * with X and Y fields filled from the map's team info. The OK button checks every row first and
 * writes the new starts only when all of them parse and fall on the map. The constructor blocks in
 * setVisible(true) until OK or Annuler hides the dialog.
 */
package org.system.newEditor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.system.Carte;

public class DialogProprieteCarte extends JDialog{
	private static final long serialVersionUID = 1L;
	private Carte carte;
	private JLabel statusLabel;
	private JLabel[] labelDepart;
	private JTextField[] departXField, departYField;
	private JButton okBouton, annulerBouton;
	
	public DialogProprieteCarte(JFrame parent, Carte carte){
		super(parent, "Propriétés de la carte", true);
		// The height grows by 30 pixels per team: 4 teams give 130 + 120 = 250.
		this.setSize(300, 130 + 30*carte.getEquipeInfo().getNombreEquipe());
		this.setLocationRelativeTo(null);
		this.setResizable(false);
		this.setDefaultCloseOperation(HIDE_ON_CLOSE);
		this.carte = carte;
		initialiserComposant();
		this.setVisible(true);
	}
	
	/**
	 * Une ligne par équipe : X et Y de son départ, en cases.
	 */
	public void initialiserComposant(){
		int nombreEquipe = carte.getEquipeInfo().getNombreEquipe();
		labelDepart = new JLabel[nombreEquipe];
		departXField = new JTextField[nombreEquipe];
		departYField = new JTextField[nombreEquipe];
		
		// The grid has one row per team and three columns: label, X field, Y field. It is filled
		// row by row in the loop below.
		JPanel departPanel = new JPanel(new GridLayout(nombreEquipe, 3));
		departPanel.setBorder(BorderFactory.createTitledBorder("Départ des équipes (X, Y)"));
		for(int i=0;i<nombreEquipe;i++){
			labelDepart[i] = new JLabel("Equipe " + (i+1));
			departXField[i] = new JTextField(Integer.toString(carte.getEquipeInfo().getDepart(i).x), 4);
			departYField[i] = new JTextField(Integer.toString(carte.getEquipeInfo().getDepart(i).y), 4);
			departPanel.add(labelDepart[i]);
			departPanel.add(departXField[i]);
			departPanel.add(departYField[i]);
		}
		
		statusLabel = new JLabel("");
		statusLabel.setForeground(Color.RED);
		
		okBouton = new JButton("OK");
		annulerBouton = new JButton("Annuler");
		JPanel boutonPanel = new JPanel();
		boutonPanel.add(okBouton);
		boutonPanel.add(annulerBouton);
		
		JPanel conteneurPanel = new JPanel(new BorderLayout());
		conteneurPanel.add(departPanel, BorderLayout.CENTER);
		conteneurPanel.add(statusLabel, BorderLayout.SOUTH);
		
		okBouton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg){
				// The team count comes from the field arrays, so it always matches the rows that
				// were built.
				int nombreEquipe = departXField.length;
				int[] x = new int[nombreEquipe], y = new int[nombreEquipe];
				for(int i=0;i<nombreEquipe;i++){
					try{
						// trim() lets values with surrounding spaces, such as " 12 ", parse as 12.
						x[i] = Integer.parseInt(departXField[i].getText().trim());
						y[i] = Integer.parseInt(departYField[i].getText().trim());
					}
					catch(NumberFormatException e){
						statusLabel.setText("Equipe " + (i+1) + " : entrez des nombres entiers");
						return;
					}
					// A null from getCase is taken to mean the coordinates are outside the map.
					// This check rejects the entry before anything is changed.
					if(carte.getCase(x[i], y[i]) == null){
						statusLabel.setText("Equipe " + (i+1) + " : le départ est hors de la carte");
						return;
					}
				}
				//Tous les départs sont valides : on les garde
				for(int i=0;i<nombreEquipe;i++){
					carte.getEquipeInfo().setDepart(i, x[i], y[i]);
				}
				setVisible(false);
			}
		});
		annulerBouton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				setVisible(false);
			}
		});
		
		this.getContentPane().add(conteneurPanel,BorderLayout.CENTER);
		this.getContentPane().add(boutonPanel,BorderLayout.SOUTH);
	}
}

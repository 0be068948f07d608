/*
 * Collects a map name, width, height, team count and base texture in a modal dialog, and builds a
 * new Carte from them when OK is pressed. The constructor calls setVisible(true) last, and since
 * the dialog is modal it returns only once the dialog is hidden, so a caller reads getCarte()
 * right after construction. The map stays null on cancel, on closing the window, or while the
 * input fails validation; otherwise every case holds the chosen texture.
 */
package org.system.newEditor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.system.Carte;
import org.system.Case;
import org.system.Texture;

//Classe pour afficher une boite de dialog pour entrer le nom de la carte, sa longueur, sa largeur, la texture de base et le nombre d'équipe
public class DialogNouveau extends JDialog{
	private static final long serialVersionUID = 1L;
	
	private JButton okBouton,
					annulerBouton;
	private JLabel statusLabel, tailleXLabel, tailleYLabel;
	private JTextField largeurField, hauteurField, nombreEquipeField, nomCarteField;
	private JComboBox textureBox;
	
	private Carte carte;
	
	public DialogNouveau(JFrame parent) {
		super(parent, "Nouvelle carte", true);
		
		this.setSize(400, 270);	
		this.setLocationRelativeTo(null);
		this.setResizable(false);
		this.setDefaultCloseOperation(HIDE_ON_CLOSE);
		
		initialiserComposant();
		
		this.setVisible(true);
		
	}
	
	public void initialiserComposant(){ 
		int i;
		
		// Starts with no map, so getCarte answers null until an OK click gets through validation.
		carte = null;
		
		nomCarteField = new JTextField("Sans titre", 15);
		JPanel nomPanel = new JPanel();
		nomPanel.setPreferredSize(new Dimension(370,55));
		nomPanel.setBorder(BorderFactory.createTitledBorder("Nom de la carte"));
		nomPanel.add(nomCarteField);
		
		tailleXLabel = new JLabel("Largeur :");
		largeurField = new JTextField("40", 4);
		tailleYLabel = new JLabel("Hauteur :");
		hauteurField = new JTextField("30", 4);
		JPanel taillePanel = new JPanel();
		taillePanel.setPreferredSize(new Dimension(180,80));
		taillePanel.setBorder(BorderFactory.createTitledBorder("Taille (cases)"));
		taillePanel.add(tailleXLabel);
		taillePanel.add(largeurField);
		taillePanel.add(tailleYLabel);
		taillePanel.add(hauteurField);
		
		nombreEquipeField = new JTextField("2", 3);
		JPanel equipePanel = new JPanel();
		equipePanel.setPreferredSize(new Dimension(90,55));
		equipePanel.setBorder(BorderFactory.createTitledBorder("Equipes"));
		equipePanel.add(nombreEquipeField);
		
		textureBox = new JComboBox();
		// Icons are added in the order of the basic texture list, so the selected combo index
		// picks the matching Texture from that same list when OK builds the map.
		for(i=0;i<FenetreEditeur.getListeTextureBasique().getLongueur();i++){
			textureBox.addItem(FenetreEditeur.getListeTextureBasique().getListe().get(i).getImageIcon());
		}
		JPanel texturePanel = new JPanel();
		texturePanel.setPreferredSize(new Dimension(90,55));
		texturePanel.setBorder(BorderFactory.createTitledBorder("Texture"));
		texturePanel.add(textureBox);
		
		statusLabel = new JLabel("");
		statusLabel.setForeground(Color.RED);
		
		okBouton = new JButton("OK");
		annulerBouton = new JButton("Annuler");
		JPanel boutonPanel = new JPanel();
		boutonPanel.add(okBouton);
		boutonPanel.add(annulerBouton);
		
		JPanel conteneurPanel = new JPanel();
		conteneurPanel.add(nomPanel);
		conteneurPanel.add(taillePanel);
		conteneurPanel.add(equipePanel);
		conteneurPanel.add(texturePanel);
		conteneurPanel.add(statusLabel);
		
		okBouton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg){
				int largeur, hauteur, nombreEquipe;
				// Each field is trimmed before parsing, so " 40 " gives 40, while "40.5" or an
				// empty field throws and leaves the map untouched.
				try{
					largeur = Integer.parseInt(largeurField.getText().trim());
					hauteur = Integer.parseInt(hauteurField.getText().trim());
					nombreEquipe = Integer.parseInt(nombreEquipeField.getText().trim());
				}
				catch(NumberFormatException e){
					statusLabel.setText("Entrez des nombres entiers");
					return;
				}
				// The name is checked after the numbers, so when both are wrong only the number
				// message shows; only an empty name is refused.
				if(nomCarteField.getText().length() == 0){
					statusLabel.setText("Veuillez entrer un nom de carte");
					return;
				}
				carte = new Carte(largeur, hauteur);
				carte.setNomCarte(nomCarteField.getText());
				carte.getEquipeInfo().setNombreEquipe(nombreEquipe);
				//Chaque case reçoit la texture de base, visible et franchissable
				Texture texture = FenetreEditeur.getListeTextureBasique().getListe().get(textureBox.getSelectedIndex());
				// The outer index runs over the width and the inner over the height, so the
				// default 40 by 30 fills 1200 cases, each a new Case sharing the one chosen
				// Texture.
				for(int i=0;i<largeur;i++){
					for(int j=0;j<hauteur;j++){
						carte.getNiveau()[i][j] = new Case(texture, true, true, false);
					}
				}
				setVisible(false);
			}
		});
		annulerBouton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// Clearing the map here makes getCarte report a cancel as null.
				carte = null;
				setVisible(false);
			}
		});
		
		this.getContentPane().add(conteneurPanel,BorderLayout.CENTER);
		this.getContentPane().add(boutonPanel,BorderLayout.SOUTH);
	}
	
	public Carte getCarte(){
		return carte;
	}
}

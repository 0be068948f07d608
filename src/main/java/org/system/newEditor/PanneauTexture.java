/*
 * Shows a non-modal palette dialog from which the map editor's current texture is chosen and
 * painted onto a selected block of cells. Textures come from the static lists held by
 * FenetreEditeur and are grouped into Montagne, Tropical and Chateau tabs, with one button per
 * texture and each button given a reference to this dialog. The chosen texture's name, icon and
 * source live in static fields shared by every instance, so the static setters change them and the
 * fill button reads them. Filling reads the area from the displayed map's SelectionneurMultiple,
 * records the old cells in the undo list, clears the redo list and then resets the selection.
 */
package org.system.newEditor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import org.system.Case;

public class PanneauTexture extends JDialog{
	private static final long serialVersionUID = 1L;
	private JTabbedPane onglet;
	/**
	 * Kept apart from the name and icon: setTextureSelectionnee does not touch it, so callers must
	 * also set it through setTextureSourceSelectionnee.
	 */
	private static String textureSourceSelectionnee;
	/**
	 * Both the displayed name and the only stored copy of the selected texture name, read back by
	 * getTextureSelectionnee; it stays null until initialiserComposant runs.
	 */
	private static JLabel textureSelectionnee;
	private static ImageIcon iconeTextureSelectionnee;
	private FenetreEditeur parent;
	
	/**
	 * Built in initialiserComposant and shown beside the tab scroll pane inside the center panel.
	 */
	private PanneauAideBatiment panneauAideBatiment;

	/**
	 * Construction du panneau et des composants qui le composent
	 * @param parent La fenetre parente
	 */
	public PanneauTexture(FenetreEditeur parent) {
		
		// Non-modal, so the editor window stays usable while the palette is open.
		super(parent, "Liste des textures", false);
		
		this.parent = parent;
		
		setSize(260, 520);
		setLocationRelativeTo(null);
		setResizable(false);
		// Hiding rather than disposing keeps the components and the static selection alive between
		// openings.
		setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
		
		initialiserComposant();
	}
	
	void initialiserComposant(){
		onglet = new JTabbedPane();
		JPanel panelStatus = new JPanel();
		
		try{
			// Starts with herbe.png from the mountain terrain list as the selection, and each step
			// repeats the lookup by name.
			textureSelectionnee = new JLabel(FenetreEditeur.getListeTextureMontagneTerrain().trouveByNom("herbe.png").getNom());
			setIconeTextureSelectionnee(FenetreEditeur.getListeTextureMontagneTerrain().trouveByNom("herbe.png").getImageIcon());
			setTextureSourceSelectionnee(FenetreEditeur.getListeTextureMontagneTerrain().trouveByNom("herbe.png").getSource());
			setTextureSelectionnee("herbe.png", FenetreEditeur.getListeTextureMontagneTerrain().trouveByNom("herbe.png").getImageIcon());
		}
		catch (Exception e){
			e.printStackTrace();
		}
	
		panelStatus.add(textureSelectionnee);
		
		JButton boutonRemplirSelection = new JButton("Remplir la sélection");
		boutonRemplirSelection.addActionListener(new ActionListener(){

			// Paints every cell of the current selection with the selected texture and records the
			// change as a single undo step.
			public void actionPerformed(ActionEvent event) {
				ArrayList<SauvegardeCase> tmpListe = new ArrayList<SauvegardeCase>();
				if(parent.getAfficheur().getSelectionneur().hasSelection()){
					// Cell indices come from the pixel corner p1 divided by the cell size, and
					// both upper bounds are inclusive: with a size of 32, p1 at (64, 96), ecartX 2
					// and ecartY 0, columns 2 to 4 of row 3 are filled, three cells in all.
					for(int i = parent.getAfficheur().getSelectionneur().getP1().x/Case.getTailleImage(); i <= parent.getAfficheur().getSelectionneur().getP1().x/Case.getTailleImage() + parent.getAfficheur().getSelectionneur().getEcartX(); i++){
						for(int j = parent.getAfficheur().getSelectionneur().getP1().y/Case.getTailleImage(); j <= parent.getAfficheur().getSelectionneur().getP1().y/Case.getTailleImage() + parent.getAfficheur().getSelectionneur().getEcartY(); j++){
							// The copy is taken before setImageIcon so that the undo entry holds
							// the cell as it was, not the new texture.
							tmpListe.add(new SauvegardeCase(parent.getAfficheur().getCarte().getCase(i, j), i, j));
							parent.getAfficheur().getCarte().getCase(i, j).setImageIcon(getIconeTextureSelectionnee(), getTextureSelectionnee(), getTextureSourceSelectionnee());
						}
					}
				}
				
				//Sans sélection rien n'a changé : l'historique reste
				if (tmpListe.isEmpty()) return;
				//On sauvegarde le changement effecte
				AfficheurCarte.getListeAnnuler().ajouterSauvegarde(tmpListe);
				//On supprime les modifications disponibles pour retablir
				AfficheurCarte.getListeRetablir().getListeCase().clear();
				
				// Clearing the selection after the fill means a second click changes nothing and
				// adds no undo entry until a new area is chosen.
				parent.getAfficheur().getSelectionneur().reset();
			}
			
		});
	
		JPanel panelMontagne = new JPanel();
		JPanel panelMontagneTerrain = new JPanel();
		JPanel panelMontagneObstacle = new JPanel();
		JPanel panelMontagneBatiment = new JPanel();
		
		panelMontagne.setPreferredSize(new Dimension(230, 400));
	
		panelMontagneTerrain.setPreferredSize(new Dimension(220,150));
		panelMontagneTerrain.setBorder(BorderFactory.createTitledBorder("Terrain"));
		
		panelMontagneObstacle.setPreferredSize(new Dimension(220,152));
		panelMontagneObstacle.setBorder(BorderFactory.createTitledBorder("Obstacles"));
	
		panelMontagneBatiment.setPreferredSize(new Dimension(220,62));
		panelMontagneBatiment.setBorder(BorderFactory.createTitledBorder("Bâtiments"));
	
		// Each category gets one BoutonTexture per texture in its list, in list order, showing
		// that texture's icon; the same pattern repeats for every panel below.
		BoutonTexture[] boutonMontagneTerrain = new BoutonTexture[FenetreEditeur.getListeTextureMontagneTerrain().getLongueur()];
		int i = 0;
		for(i = 0; i < FenetreEditeur.getListeTextureMontagneTerrain().getLongueur(); i++){
			boutonMontagneTerrain[i] = new BoutonTexture(FenetreEditeur.getListeTextureMontagneTerrain().getTexture(i), this);
			boutonMontagneTerrain[i].setIcon(FenetreEditeur.getListeTextureMontagneTerrain().getTexture(i).getImageIcon());
			panelMontagneTerrain.add(boutonMontagneTerrain[i]);
		}
	
		BoutonTexture[] boutonMontagneObstacle = new BoutonTexture[FenetreEditeur.getListeTextureMontagneObstacle().getLongueur()];
		for(i = 0; i < FenetreEditeur.getListeTextureMontagneObstacle().getLongueur(); i++){
			boutonMontagneObstacle[i] = new BoutonTexture(FenetreEditeur.getListeTextureMontagneObstacle().getTexture(i), this);
			boutonMontagneObstacle[i].setIcon(FenetreEditeur.getListeTextureMontagneObstacle().getTexture(i).getImageIcon());
			panelMontagneObstacle.add(boutonMontagneObstacle[i]);
		}
	
		BoutonTexture[] boutonMontagneBatiment = new BoutonTexture[FenetreEditeur.getListeTextureMontagneBatiment().getLongueur()];
		for(i = 0; i < FenetreEditeur.getListeTextureMontagneBatiment().getLongueur(); i++){
			boutonMontagneBatiment[i] = new BoutonTexture(FenetreEditeur.getListeTextureMontagneBatiment().getTexture(i), this);
			boutonMontagneBatiment[i].setIcon(FenetreEditeur.getListeTextureMontagneBatiment().getTexture(i).getImageIcon());
			panelMontagneBatiment.add(boutonMontagneBatiment[i]);
		}
	
		panelMontagne.add(panelMontagneTerrain);
		panelMontagne.add(panelMontagneObstacle);
		panelMontagne.add(panelMontagneBatiment);
	
		
		JPanel panelTropical = new JPanel();
		JPanel panelTropicalTerrain = new JPanel();
		JPanel panelTropicalObstacle = new JPanel();
		JPanel panelTropicalBatiment = new JPanel();
		panelTropical.setPreferredSize(new Dimension(230, 400));
		
		panelTropicalTerrain.setPreferredSize(new Dimension(220,130));
		panelTropicalTerrain.setBorder(BorderFactory.createTitledBorder("Terrain"));
		
		panelTropicalObstacle.setPreferredSize(new Dimension(220,83));
		panelTropicalObstacle.setBorder(BorderFactory.createTitledBorder("Obstacles"));
		
		panelTropicalBatiment.setPreferredSize(new Dimension(220,107));
		panelTropicalBatiment.setBorder(BorderFactory.createTitledBorder("Bâtiments"));
		
		BoutonTexture[] boutonTropicalTerrain = new BoutonTexture[FenetreEditeur.getListeTextureTropicalTerrain().getLongueur()];
		for(i = 0; i < FenetreEditeur.getListeTextureTropicalTerrain().getLongueur(); i++){
			boutonTropicalTerrain[i] = new BoutonTexture(FenetreEditeur.getListeTextureTropicalTerrain().getTexture(i), this);
			boutonTropicalTerrain[i].setIcon(FenetreEditeur.getListeTextureTropicalTerrain().getTexture(i).getImageIcon());
			panelTropicalTerrain.add(boutonTropicalTerrain[i]);
		}
		
		BoutonTexture[] boutonTropicalObstacle = new BoutonTexture[FenetreEditeur.getListeTextureTropicalObstacle().getLongueur()];
		for(i = 0; i < FenetreEditeur.getListeTextureTropicalObstacle().getLongueur(); i++){
			boutonTropicalObstacle[i] = new BoutonTexture(FenetreEditeur.getListeTextureTropicalObstacle().getTexture(i), this);
			boutonTropicalObstacle[i].setIcon(FenetreEditeur.getListeTextureTropicalObstacle().getTexture(i).getImageIcon());
			panelTropicalObstacle.add(boutonTropicalObstacle[i]);
		}
		
		BoutonTexture[] boutonTropicalBatiment = new BoutonTexture[FenetreEditeur.getListeTextureTropicalBatiment().getLongueur()];
		for(i = 0; i < FenetreEditeur.getListeTextureTropicalBatiment().getLongueur(); i++){
			boutonTropicalBatiment[i] = new BoutonTexture(FenetreEditeur.getListeTextureTropicalBatiment().getTexture(i), this);
			boutonTropicalBatiment[i].setIcon(FenetreEditeur.getListeTextureTropicalBatiment().getTexture(i).getImageIcon());
			panelTropicalBatiment.add(boutonTropicalBatiment[i]);
		}
		
		panelTropical.add(panelTropicalTerrain);
		panelTropical.add(panelTropicalObstacle);
		panelTropical.add(panelTropicalBatiment);
		
		JPanel panelChateau = new JPanel();
		JPanel panelChateauTerrain = new JPanel();
		JPanel panelChateauObstacle = new JPanel();
		panelChateau.setPreferredSize(new Dimension(230, 400));
		
		panelChateauTerrain.setPreferredSize(new Dimension(220,100));
		panelChateauTerrain.setBorder(BorderFactory.createTitledBorder("Terrain"));
		
		panelChateauObstacle.setPreferredSize(new Dimension(220,100));
		panelChateauObstacle.setBorder(BorderFactory.createTitledBorder("Obstacles"));
		
		BoutonTexture[] boutonChateauTerrain = new BoutonTexture[FenetreEditeur.getListeTextureChateauTerrain().getLongueur()];
		for(i = 0; i < FenetreEditeur.getListeTextureChateauTerrain().getLongueur(); i++){
			boutonChateauTerrain[i] = new BoutonTexture(FenetreEditeur.getListeTextureChateauTerrain().getTexture(i), this);
			boutonChateauTerrain[i].setIcon(FenetreEditeur.getListeTextureChateauTerrain().getTexture(i).getImageIcon());
			panelChateauTerrain.add(boutonChateauTerrain[i]);
		}
		
		BoutonTexture[] boutonChateauObstacle = new BoutonTexture[FenetreEditeur.getListeTextureChateauObstacle().getLongueur()];
		for(i = 0; i < FenetreEditeur.getListeTextureChateauObstacle().getLongueur(); i++){
			boutonChateauObstacle[i] = new BoutonTexture(FenetreEditeur.getListeTextureChateauObstacle().getTexture(i), this);
			boutonChateauObstacle[i].setIcon(FenetreEditeur.getListeTextureChateauObstacle().getTexture(i).getImageIcon());
			panelChateauObstacle.add(boutonChateauObstacle[i]);
		}
	
		panelChateau.add(panelChateauTerrain);
		panelChateau.add(panelChateauObstacle);
		
		
		// Created after the tabs and placed into center below; a later setPanneauAideBatiment
		// replaces the field but not the panel on screen.
		panneauAideBatiment = new PanneauAideBatiment(this);
		
		JPanel center = new JPanel();
		onglet.add("Montagne", panelMontagne);
		onglet.add("Tropical", panelTropical);
		onglet.add("Chateau", panelChateau);
		JScrollPane scroll = new JScrollPane(onglet);
		// Only vertical scrolling is allowed, and each arrow step moves 10 pixels.
		scroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scroll.getVerticalScrollBar().setUnitIncrement(10);
		center.add(scroll);
		center.add(panneauAideBatiment);
	
		// The selected texture label sits at the top, the fill button at the bottom, and the tabs
		// with the help panel in the middle.
		getContentPane().add(panelStatus, BorderLayout.NORTH);
		getContentPane().add(boutonRemplirSelection, BorderLayout.SOUTH);
		getContentPane().add(center, BorderLayout.CENTER);
		
	}
	
	/**
	 * 
	 * @param nomTexture Le nom de la texture dans le JLabel
	 * @param icone L'Icone de la texture qui sera affichee sur le JLabel 
	 */
	public static void setTextureSelectionnee(String nomTexture, ImageIcon icone){
		// Updates the label's text and icon and the icon field together but leaves the source
		// untouched; it needs initialiserComposant to have created the label first.
		textureSelectionnee.setText(nomTexture);
		textureSelectionnee.setIcon(icone);
		iconeTextureSelectionnee = icone;
	}
	
	/**
	 * 
	 * @return Le nom de la texture selectionnee
	 */
	
	public static String getTextureSelectionnee(){
		// The name is read back from the label text, since no separate field holds it.
		return textureSelectionnee.getText();
	}

	/**
	 * Sets only the icon field; the label keeps its previous icon until setTextureSelectionnee is
	 * called.
	 */
	public static void setIconeTextureSelectionnee(ImageIcon iconeTextureSelectionnee) {
		PanneauTexture.iconeTextureSelectionnee = iconeTextureSelectionnee;
	}

	public static ImageIcon getIconeTextureSelectionnee() {
		return iconeTextureSelectionnee;
	}

	public static void setTextureSourceSelectionnee(
			String textureSourceSelectionnee) {
		PanneauTexture.textureSourceSelectionnee = textureSourceSelectionnee;
	}

	public static String getTextureSourceSelectionnee() {
		return textureSourceSelectionnee;
	}

	public void setPanneauAideBatiment(PanneauAideBatiment panneauAideBatiment) {
		this.panneauAideBatiment = panneauAideBatiment;
	}

	public PanneauAideBatiment getPanneauAideBatiment() {
		return panneauAideBatiment;
	}
	
}

package org.system.newEditor;

import java.awt.Dimension;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Hidden until the pointed texture has a help image with the same file name.
 */
public class PanneauAideBatiment extends JPanel{
	
	private static final long serialVersionUID = 1L;

	private String[] listeBatiment = null;
	
	private PanneauTexture panneauTexture;
	
	private JLabel imageAide;

	public PanneauAideBatiment(PanneauTexture panneauTexture){
		
		setVisible(false);
		
		this.panneauTexture = panneauTexture;
		
		imageAide = new JLabel();
		
		//Construction du panel
		setPreferredSize(new Dimension(230, 100));
		
		//On charge la liste des bâtiments
		chargerListeBatiment();
		
		
		//Ajout des composants
		add(imageAide);
		
	}
	
	public void chargerListeBatiment(){
		//On charge la liste des images d'aide présentes dans le répertoire

		File repertoire = new File("Graphics/Editeur/aideBatiment");
		// The directory is read once. Files added afterwards are not seen until this is called
		// again. Without the directory there is no help image.
		listeBatiment = repertoire.list();
		if (listeBatiment == null) listeBatiment = new String[0];
	}
	
	/**
	 * nomImage must equal a file name exactly, extension included. A match grows panneauTexture to
	 * 260x590 (520+70) for the help strip, otherwise it goes back to 260x520.
	 */
	public void checkImage(String nomImage){
		boolean found = false;
		
		//On vérifie si la case que pointe la souris possède une image d'aide
		//si elle est présente, on l'affiche, sinon on cache le panel
		for (int i=0; i<listeBatiment.length; i++){
			
			if(listeBatiment[i].equals(nomImage)){
				// on a trouvé une image d'aide correspondante à la texture sélectionné
				//on charge l'image
				imageAide.setIcon(new ImageIcon("Graphics/Editeur/aideBatiment/"+listeBatiment[i]));
				found = true;
				
				//On change la taille du panneau
				panneauTexture.setSize(260, 520+70);
				
				//et on affiche le panel
				setVisible(true);
			}
		}
		if (!found){
			setVisible(false);
			panneauTexture.setSize(200+60, 520);
		}
		
	}
	
}

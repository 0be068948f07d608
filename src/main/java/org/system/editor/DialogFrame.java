package org.system.editor;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.system.Case;

/**
 *Interface utilisateur permettant la creation d'une nouvelle carte
 */
class DialogFrame extends JDialog implements ActionListener{

private static final long serialVersionUID = 65L;


/**
 * Modal dialog owned by the main editor window; the caller's setVisible(true) blocks until one of
 * the buttons disposes it.
 */
public DialogFrame(JMenuBarFrame proprio){
		super(proprio,"Nouvelle Map",true);
		
		setBounds(500, 300, 350, 100);
		
		Container contenu = getContentPane ();
		contenu.setLayout(new FlowLayout());
		
		combotheme = new JComboBox<String>(nomthemes);
		contenu.add(combotheme);
		
		JLabel taill = new JLabel("Taille de la Carte ");
		contenu.add(taill);
        
        
        // The defaults of 62 by 46 cases match the map the editor opens with, and they select the
        // prebuilt theme image below.
        txtlongueur = new JTextField("62",5);
        contenu.add(txtlongueur);
        
        txtlargeur = new JTextField("46",5);
        contenu.add(txtlargeur);
       
        
        buttonok = new JButton("Ok");
        contenu.add(buttonok);
        buttonok.addActionListener(this);
        
        buttoncancel = new JButton("Annuler");
        contenu.add(buttoncancel);
        buttoncancel.addActionListener(this);
        
        
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		
		// Blank fields leave the dialog open with nothing changed; any other text must parse as an
		// integer.
		if((e.getSource() == buttonok)&&(txtlongueur.getText().length()!=0)&&(txtlargeur.getText().length()!=0)){
			int lon = Integer.parseInt(txtlongueur.getText());
			int lar = Integer.parseInt(txtlargeur.getText());
			String nomimage = "Graphics/Themes/";
			nomimage = nomimage.concat((String) combotheme.getSelectedItem());
	
			// Only the 62 by 46 size reuses "<theme>.jpeg"; every other size draws a fresh
			// background into "<theme>temp.jpeg", overwriting the previous one.
			if((lar == 46)&&(lon == 62)){
				JMenuBarFrame.ReinitialiseMap(lar,lon,nomimage+".jpeg");
			}else{
				// Runs first so the temp image is written before its path is handed to the map.
				MakeMatrice(lon,lar,nomimage);
				JMenuBarFrame.ReinitialiseMap(lar,lon,nomimage+"temp.jpeg");
			}
			JMenuBarFrame.ReMakeAjoutElement(nomimage);
			dispose();
		}
		if(e.getSource() == buttoncancel){
			dispose();
		}
	}
	
	private static final String[] nomthemes = {"foret","plage"};
	private JButton buttonok;
	private JButton buttoncancel;
	private JTextField txtlongueur;
	private JTextField txtlargeur;
	private JComboBox<String> combotheme;
	
	/**
	 * Methode permettant de creer une matrice de taille definie et remplit de case d'herbe si le decor est la foret et de case de sable sinon
	 * @param _lon : largeur de la carte
	 * @param _lar : hauteur en nombre de case de la carte
	 * @param _nomthemes : nom du theme de la carte
	 */
	private void MakeMatrice(int _lon,int _lar,String _nomthemes){
		CarteEditor carteeditor = new CarteEditor(_lon,_lar);
		String texture;
		// Tests the full path, e.g. "Graphics/Themes/foret"; every other theme falls back to sand.
		if(_nomthemes.contains("foret")){
			texture = "herbe";
		}else{
			texture = "sable";
		}
		for(int i=0;i<_lon;i++){
			for(int j=0;j<_lar;j++){
				carteeditor.carte.addCase(i,j,new Case(texture,true));
			}
		}
		
		File file = new File(_nomthemes+"temp.jpeg");// Pour le fichier à enregistrer
		
		// Sixteen pixels per case: 80 by 50 cases gives a 1280 by 800 image.
		BufferedImage image = new BufferedImage(_lon*Case.getTailleImage(),_lar*Case.getTailleImage(),BufferedImage.TYPE_INT_RGB); // Création d'une nouvelle image
		Graphics2D g2= image.createGraphics(); // Création d'un contexte graphique 
		carteeditor.paint(g2); // Dessin de la carte dans l'image
		
		g2.dispose();
				
		// A failed write is only printed; the caller still resets the map with this path.
		try {
			ImageIO.write(image,"jpeg", file);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}   
}

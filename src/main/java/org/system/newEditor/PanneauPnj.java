package org.system.newEditor;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Non-modal dialog. Closing it only hides it, so it can be shown again with its selection intact.
 */
public class PanneauPnj extends JDialog{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Each name must match a resource folder under /Graphics/Personnage/Monstre that contains
	 * im0.gif.
	 */
	protected static final String[] listePnj = {"troll", "bat", "boule", "plante", "lapin", "mouton", "poule"};
	
	/**
	 * Static and shared. Each new dialog replaces this label, and the static accessors use the
	 * latest one, so one dialog must be built before they are called.
	 */
	private static JLabel pnjSelectionnee;
	private static ImageIcon iconePnjSelectionnee;
	
	private BoutonPnj[] boutonPnj;
	
	public PanneauPnj(JFrame parent){
		super(parent, "Liste des pnj", false);
		
		this.setSize(220, 200);
		// Centers the dialog on the screen, not on the parent.
		this.setLocationRelativeTo(null);
		this.setResizable(false);
		this.setDefaultCloseOperation(HIDE_ON_CLOSE);
		
		
		//on prépare le label qui nous indique le pnj sélectionné
		//On initialise le pnj utilisé par défaut
		pnjSelectionnee = new JLabel("plante");
		
		//On charge l'icône depuis les ressources
		iconePnjSelectionnee = new ImageIcon(getClass().getResource("/Graphics/Personnage/Monstre/plante/im0.gif"));
		//On change l'icône du label
		pnjSelectionnee.setIcon(iconePnjSelectionnee);

		//--------------------Initialisation des panel contenu--------------------
		
		//panel contenant les panels
		JPanel conteneurPanel = new JPanel();
		
		//panel d'affichage du pnj sélectionné
		JPanel statusPanel = new JPanel();
		
		//panel pour le choix des pnj
		JPanel pnjPanel = new JPanel();
		pnjPanel.setPreferredSize(new Dimension(210, 100));
		pnjPanel.setBorder(BorderFactory.createTitledBorder("Liste des pnj"));
		
		boutonPnj = new BoutonPnj[listePnj.length];
		
		for(int i=0; i<listePnj.length; i++){
			boutonPnj[i]=new BoutonPnj(listePnj[i]);
			//on charge les icônes
			boutonPnj[i].setIcon(new ImageIcon(getClass().getResource("/Graphics/Personnage/Monstre/"+listePnj[i]+"/im0.gif")));
			pnjPanel.add(boutonPnj[i]);
		}
		
		statusPanel.add(pnjSelectionnee);
		
		//--------------------Ajout des composants aux panels--------------------
		
		conteneurPanel.add(pnjPanel);
		conteneurPanel.add(statusPanel);
		
		this.getContentPane().add(conteneurPanel, BorderLayout.CENTER);
	}
	
	/**
	 * Méthode qui permet de changer le nom du pnj sélectionné ainsi que son icône
	 */
	public static void setPnjSelectionnee(String nomPnj, ImageIcon icone){
		//on change le texte du label
		pnjSelectionnee.setText(nomPnj);
		
		//puis on modifie l'icône avec la valeur donnée
		pnjSelectionnee.setIcon(icone);
		
	}
	
	/**
	 * The selection is whatever text setPnjSelectionnee last set.
	 */
	public static String getPnjSelectionnee(){
		return pnjSelectionnee.getText();
	}
	
}

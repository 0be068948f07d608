package org.system.editor;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;

import org.system.Clef;

/**
 * <i>Fenêtre crée quand on veut rajouter une Clef</i>
 * <br><i>Permet de choisir l'image (facultatif, on peut directement 
 * <br>passer à la combinaison de touche) et de créer une combinaison de touche à 1,2,3 ou 4 touches</i>
 * 
 */
public class AjoutClef extends JDialog implements ActionListener{

	private static final long serialVersionUID = 64L;
	private Container contenu;
	private TexturePane ajtex;
	private ComButton[] touch;
	private int[] combi;
	
	private static final int NB_Button = 4; // NB de bouton dans la boite de Dialog
	
	public AjoutClef(int _x, int _y){
	
		this.setBounds(200,200,500,275);
		
		this.addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent evt){
				// actif is static and shared by every dialog; closing the window clears it.
				actif=false;
			}
		});
		
		contenu=getContentPane();
		this.contenu.setLayout(new FlowLayout());
		
		touch = new ComButton[NB_Button];
				
		this.ajcombi = new JButton("Ajout ");
		ajcombi.addActionListener(this);
		contenu.add(ajcombi);
		
		this.supcombi = new JButton("Suppr");
		supcombi.addActionListener(this);
		contenu.add(supcombi);
		
		for (int i=0; i <NB_Button;i++){
			touch[i] = new ComButton();
			contenu.add(touch[i]);
			// Only the first two keys start enabled, matching the initial NB_Button_courant of 2.
			if (i>1) touch[i].setEnabled(false);
		}
		
		this.bok= new JButton ("Ok");
		bok.addActionListener(this);
		contenu.add(bok);
		
		ajtex = new TexturePane(contenu);
		
		this.x=_x;
		this.y=_y;
		
		
	}
	
	/**
	 * Constructeur pour initialiser les Button 
	 * @param _x coordonnée de la case à modifier
	 * @param _y coordonnée de la case à modifier
	 * @param _combi permet d'appliquer toutes les bonnes touches dès l'init
	 */
	public AjoutClef(int _x, int _y, int[] _combi){
		
		this.setBounds(200,200,500,275);
		
		this.addWindowListener(new WindowAdapter(){
			
			public void windowClosing(WindowEvent evt){
				actif=false;
			}
		});
		
		contenu=getContentPane();
		this.contenu.setLayout(new FlowLayout());
		
		touch = new ComButton[NB_Button];
		
		this.ajcombi = new JButton("Ajout ");
		ajcombi.addActionListener(this);
		contenu.add(ajcombi);
		
		this.supcombi = new JButton("Suppr");
		supcombi.addActionListener(this);
		contenu.add(supcombi);
		
		for (int i=0; i <NB_Button;i++){
			touch[i] = new ComButton();
			// Keys past the end of _combi stay unset and disabled, and entries past the fourth are
			// ignored. An empty _combi leaves no active key.
			if (i < _combi.length) touch[i].setTouche(_combi[i]);
			contenu.add(touch[i]);
			if (i >= _combi.length) touch[i].setEnabled(false);
		}
		// le nombre de touches actives suit la combinaison fournie
		NB_Button_courant = Math.min(_combi.length, NB_Button);
		
		this.bok= new JButton ("Ok");
		bok.addActionListener(this);
		contenu.add(bok);
		
		ajtex = new TexturePane(contenu);
		
		this.x=_x;
		this.y=_y;
		
		
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// If the combination is rejected, Ok does nothing and the dialog stays open.
		if (e.getSource()==bok && isCorrect()) // on valide
		{
			// Only the active buttons form the combination, so disabled ones are ignored.
			combi = new int[NB_Button_courant];
			for(int i=0;i<NB_Button_courant;i++)
			{
				combi[i]=touch[i].getTouche();
			}
			nomtexture=ajtex.getTextureSelected();
			if(nomtexture==null) JMenuBarFrame.addCasetoCarte(x,y, new Clef(combi,JMenuBarFrame.isItemAreVisible()));
			else JMenuBarFrame.addCasetoCarte(x,y, new Clef(nomtexture,combi,JMenuBarFrame.isItemAreVisible()));
			this.actif=false;
			this.dispose();
		}
		
		if(e.getSource()==ajcombi){			//On ajoute un bouton
			// At most NB_Button keys can be active.
			if(NB_Button_courant<NB_Button)
			{
				NB_Button_courant++;
				System.out.println(NB_Button_courant);
				// After the increment, index count minus one is the button just added.
				touch[NB_Button_courant-1].setEnabled(true);
			}
		}
		
		if(e.getSource()==supcombi){			//on supprime un bouton
			// At least one key always stays active.
			if(NB_Button_courant>1)
			{
				NB_Button_courant--;
				System.out.println(NB_Button_courant);
				touch[NB_Button_courant].setEnabled(false);
				
			}
		}
	}

	/**
	 * This initial value of 2 is set before the constructor bodies run, so the second
	 * constructor's assignment replaces it.
	 */
	private int NB_Button_courant=2;
	private JButton bok;
	private JButton ajcombi;
	private JButton supcombi;
	private int x;
	private int y;
	private String nomtexture;
	
	/**
	 * Permet de vérifier que il n'y a ni de touche <i>0</i> ni de touche
	 * identique dans la combinaison  
	 * @return <b>true</b> si la combinaison n'a ni touche <i>0</i> ni de touche identique sinon <b>false</b>
	 */
	public boolean isCorrect(){
		for(int i=0; i<NB_Button_courant; i++)
		{
			// A key still at VK_0 counts as unset. Any repeated key is also rejected, checked pair
			// by pair.
			if (touch[i].getTouche()==KeyEvent.VK_0) return false;
			for(int j=i+1; j<NB_Button_courant; j++)
			{
				if (touch[i].getTouche()==touch[j].getTouche()) return false;
			}
		}
		return true;
	}
public static boolean actif=false;
}

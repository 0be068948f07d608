/*
 * An editor action that opens a dialog for placing a start point on the map. The dialog offers a
 * hint text field, radio groups for character type and team, an Ok button and a texture pane. The
 * second constructor prefills these from an existing start. On Ok with non-empty text,
 * actionPerformed reads the texture, type and team, then validates them with isCorret. It then
 * adds a Depart at the stored x,y through JMenuBarFrame and closes the dialog. The static actif
 * flag is cleared on close or after placing.
 */
package org.system.editor;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.system.Depart;

/**
 * <i>Classe qui gère l'ajout d'un objet depart sur la carte</i>
 * <br><i>Crée une fenêtre avec les Textures disponibles</i>
 * 
 */
public class AjoutDepart extends AbstractAction {

	private static final long serialVersionUID = 8L;

	private int x;
	private int y;
	private ButtonGroup typejoueu;
	private ButtonGroup numeroequip;
	private JRadioButton bmdc;
	private JRadioButton bsorc;
	private JRadioButton bexplo;
	private JRadioButton bequip1;
	private JRadioButton bequip2;
	
	private TexturePane ajtex;
	private Container contenu;
	private JDialog diag;
	private JTextField indic;
	private JButton bok;
		
	
	public AjoutDepart(String _nom, int _x, int _y) {
		super(_nom);
		this.diag=new JDialog();
		this.diag.setBounds(200,200,600,250);
		this.diag.addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent evt){
				actif=false;
			}
		});
		contenu=diag.getContentPane();
		this.contenu.setLayout(new FlowLayout());
		
		this.indic = new JTextField(20);
		contenu.add(indic);
		
		this.typejoueu = new ButtonGroup();
		bmdc = new JRadioButton("mdc");
		typejoueu.add(bmdc);
		contenu.add(bmdc);
		bsorc = new JRadioButton("sorcier");
		typejoueu.add(bsorc);
		contenu.add(bsorc);
		bexplo = new JRadioButton("explorateur");
		typejoueu.add(bexplo);
		contenu.add(bexplo);
		
		this.numeroequip = new ButtonGroup();
		bequip1 = new JRadioButton("1");
		numeroequip.add(bequip1);
		contenu.add(bequip1);
		bequip2 = new JRadioButton("2");
		numeroequip.add(bequip2);
		contenu.add(bequip2);
		
		bok = new JButton("Ok");
		bok.addActionListener(this);
		contenu.add(bok);
		
		ajtex = new TexturePane(contenu);
		
		this.x=_x;
		this.y=_y;
		
		// A plain JDialog is modeless, so the constructor returns at once and the work happens
		// later in actionPerformed.
		this.diag.setVisible(true);
	}
	
	public AjoutDepart(String _nom, int _x, int _y,String _message,String _typePersonnage,int _numeroequipe) {
		super(_nom);
		this.diag=new JDialog();
		this.diag.setBounds(200,200,600,250);
		this.diag.addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent evt){
				actif=false;
			}
		});
		contenu=diag.getContentPane();
		this.contenu.setLayout(new FlowLayout());
		
		this.indic = new JTextField(_message,20);
		contenu.add(indic);
		
		this.typejoueu = new ButtonGroup();						// on init le typeJoueur 
		bmdc = new JRadioButton("mdc");
		typejoueu.add(bmdc);
		contenu.add(bmdc);
		bsorc = new JRadioButton("sorcier");
		typejoueu.add(bsorc);
		contenu.add(bsorc);
		bexplo = new JRadioButton("explorateur");
		typejoueu.add(bexplo);
		contenu.add(bexplo);
		// Matching is by substring and in this order, so any other value selects explorateur;
		// _typePersonnage must not be null.
		if(_typePersonnage.contains("mdc"))
			bmdc.setSelected(true);
		else if(_typePersonnage.contains("sorcier"))
			bsorc.setSelected(true);
		else bexplo.setSelected(true);
		
		this.numeroequip = new ButtonGroup();					// on init le numéro d'équipe
		bequip1 = new JRadioButton("1");
		numeroequip.add(bequip1);
		contenu.add(bequip1);
		bequip2 = new JRadioButton("2");
		numeroequip.add(bequip2);
		contenu.add(bequip2);
		// Any team number other than 1, such as 0 or 3, selects team 2.
		if(_numeroequipe==1)
			bequip1.setSelected(true);
		else bequip2.setSelected(true);
		
		bok = new JButton("Ok");
		bok.addActionListener(this);
		contenu.add(bok);
		
		ajtex = new TexturePane(contenu);
		
		this.x=_x;
		this.y=_y;
		
		this.diag.setVisible(true);
	}
	
	/**
	 * Static, so it is shared by every instance; it is reset both by closing the window and by a
	 * successful Ok.
	 */
	public static boolean actif=false;
	/**
	 * null means no texture was chosen, which selects the Depart constructor without a texture.
	 */
	private String nomtexture= null;
	private String typepersonnage;
	private int equipe;

	@Override
	public void actionPerformed(ActionEvent e) {	//si on a entré un indice on peut créer le départ
		// Only clicks on bok are handled; with an empty hint nothing happens and the dialog stays
		// open.
		if (e.getSource()==bok && indic.getText().length()!=0)
		{
			// nomtexture is only assigned when a texture is selected; otherwise it keeps its
			// earlier value, which is null on the first Ok.
			for (int i = 0; i < ajtex.texture.length; i++ )//On regarde si une texture est choisie et on prend celle-ci
			{ 
				if (ajtex.isTextureSelected()) {
					nomtexture = ajtex.getTextureSelected();
					}
			}
			typepersonnage = getTypeSelected();
			equipe = getNumeroEquipe();
			// Without a type and a team, or for a second start of the same type and team, Ok is
			// refused and the dialog stays open.
			if (isCorret())
			{
				if (nomtexture != null) JMenuBarFrame.addCasetoCarte(x,y, new Depart(nomtexture, indic.getText(),typepersonnage,equipe));
				else JMenuBarFrame.addCasetoCarte(x,y, new Depart(indic.getText(),typepersonnage,equipe));
				this.actif=false;
				this.diag.dispose();
				// Logs the texture name, null when none was chosen.
				System.out.println("Indice : " + nomtexture);
			}
		}
	}

	public String getTypeSelected(){
		// Returns the radio label itself ("mdc", "sorcier" or "explorateur"); this string is what
		// isCorret and Depart receive.
		if (bmdc.isSelected()) return bmdc.getLabel();
		if (bsorc.isSelected()) return bsorc.getLabel();
		if (bexplo.isSelected()) return bexplo.getLabel();
		return null;
	}
	public int getNumeroEquipe(){
		// 0 means no team chosen, since the labels parse to 1 or 2; isCorret rejects 0.
		int numero=0;
		if (bequip1.isSelected()) numero=Integer.parseInt(bequip1.getLabel());
		if (bequip2.isSelected()) numero=Integer.parseInt(bequip2.getLabel());
		return numero;
	}
	public boolean isCorret(){
		if (typepersonnage == null || equipe == 0)
			return false;
		// Asks the editor map from JMenuBarFrame about this exact type and team pair.
		if (JMenuBarFrame.getCarteEditor().departpersonnageIsPosed(typepersonnage,equipe))
			return false;
		return true;
	}
}

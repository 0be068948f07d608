package org.system;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.LinkedList;

import javax.swing.ImageIcon;

import org.zaldarel.animed.ObjetDeplacable;
import org.zaldarel.animed.Personnage;
import org.zaldarel.animed.Transport;

/**
 * The Class Case.
 */

public class Case extends Canvas implements Serializable{

	/** The Constant TailleImage. */
	public static final int TailleImage = 16;

	/** The Constant serialVersionUID. */
	private final static long serialVersionUID = 73;
	
	/** The aide. */
	public boolean  aide;
	
	/** The visible. */
	protected boolean visible;
	
	/** The message aide. */
	public String MessageAide;
	
	/** The list of objects on the tile. */
	public LinkedList<Objet> objets;

	
	/** The combinaison. */
	protected int[] combinaison;

	/** The underlined. */
	public Boolean underlined;

	/** The dark. */
	public Boolean dark;


	/** The franchissable. */
	protected boolean franchissable;

	/** The image case. */
	protected ImageIcon imageCase;

	/** The default serialisation. */
	public boolean defaultSerialisation;

	/** The nom image. */
	protected String nomImage;

	protected String sourceImage=null;

	/**
	 * Instantiates a new case.
	 * 
	 * @param nomImage
	 *            the nom image
	 * @param franchissable
	 *            the franchissable
	 * @param visible
	 *            the visible
	 */
	public Case(String nomImage, boolean franchissable, boolean visible) {
		// Tiles start dark with an empty object list.
		this.franchissable = franchissable;
		this.visible = visible;
		this.nomImage = nomImage;
		underlined = false;
		aide = false;
		dark = true;
		defaultSerialisation = true;
		combinaison = null;
		MessageAide = "Ceci est une case";
		objets = new LinkedList<Objet>();

		if (nomImage != null) {

			Toolkit tk = Toolkit.getDefaultToolkit();
			// The name "Filtre16" loads a png from the filter folder. Every other name loads a jpg
			// through trouveTexture.
			if (!"Filtre16".equals(nomImage))
				imageCase = new ImageIcon(tk.getImage(getClass().getResource("/"+trouveTexture(nomImage)+".jpg")));
			else
				imageCase = new ImageIcon(tk.getImage(getClass().getResource("/"+trouveFiltre(nomImage)+".png")));
		} else {
			System.out.println("Nom = null");
		}
	}
	
	/**
	 * Leaves objets null, which is why the object loops and addObjet check for null.
	 */
	public Case(Texture texture, boolean franchissable, boolean visible, boolean underlined) {
		this.franchissable = franchissable;
		this.visible = visible;
		
		imageCase = texture.getImageIcon();
		this.underlined = underlined;
		MessageAide = "Ceci est une case";
		defaultSerialisation = true;
		aide = false;
		combinaison = null;
		// Drops the last five characters of the texture name, so a ten-character name keeps its
		// first five. Names shorter than five characters throw.
		nomImage=texture.getNom().substring(0, texture.getNom().length()-5);
		sourceImage=texture.getSource();
		dark = true;

	}
	
	/**
	 * The copy is always visible. It does not take the source's combination or objects.
	 */
	public Case(Case uneCase) {
		this.franchissable = uneCase.franchissable;
		this.visible = uneCase.visible;
		
		imageCase = uneCase.imageCase;
		this.underlined = uneCase.underlined;
		MessageAide = uneCase.MessageAide;
		defaultSerialisation = uneCase.defaultSerialisation;
		aide = uneCase.aide;
		combinaison = null;
		nomImage=uneCase.nomImage;
		visible=true;
		sourceImage=uneCase.sourceImage;
		dark=uneCase.dark;

	}

	public ImageIcon getImageIcon(){
		return imageCase;
	}

	/**
	 * A null icon leaves all three fields unchanged.
	 */
	public void setImageIcon(ImageIcon imageCase, String nomImage, String sourceImage){
		if (imageCase != null){
			this.imageCase = imageCase;
			this.sourceImage = sourceImage;
			this.nomImage = nomImage;
		}
	}
	
	public void setTexture(Texture texture){
		if (texture != null){
			this.imageCase = texture.getImageIcon();
			this.sourceImage = texture.getSource();
			this.nomImage= texture.getNom().substring(0, texture.getNom().length()-5);
		}
	}
	
	/**
	 * Instantiates a new case.
	 */
	public Case() {
		this(null, true, false);
	}

	/**
	 * Instantiates a new case.
	 * 
	 * @param franchissable
	 *            the franchissable
	 * @param visible
	 *            the visible
	 */
	public Case(boolean franchissable, boolean visible) {

		this(null, franchissable, visible);
	}

	/**
	 * Instantiates a new case.
	 * 
	 * @param nomImage
	 *            the nom image
	 */
	public Case(String nomImage) {
		this(nomImage, false, true);
	}

	/**
	 * Instantiates a new case.
	 * 
	 * @param nomImage
	 *            the nom image
	 * @param franchissable
	 *            the franchissable
	 */
	public Case(String nomImage, boolean franchissable) {
		this(nomImage, franchissable, true);

	}

	/**
	 * Sets the default serialization.
	 * 
	 * @param v
	 *            the new default serialisation
	 */
	public void setDefaultSerialisation(boolean v) {
		this.defaultSerialisation = v;
	}
	
	/**
	 * Trouve la source d'un filtre à partir de son nom.
	 * 
	 * @param _nomfiltre
	 *            the _nomfiltre
	 * 
	 * @return the string
	 */

	public static String trouveFiltre(String _nomfiltre) {
      String tp="Graphics/Filtre/";
		 
		_nomfiltre = tp.concat(_nomfiltre);
		return _nomfiltre;

	}
	
	/**
	 * Trouve la source d'une texture à partir de son nom.
	 * 
	 * @param _nomtexture
	 *            the _nomtexture
	 * 
	 * @return the string
	 */
	public static String trouveTexture(String _nomtexture) {

		String tp = "Graphics/Texture/";
		

		// The first matching substring decides the folder, so the order matters. For example,
		// "herbe_mer" goes to herbe/. Names with no match stay directly under Graphics/Texture/.
		// For example, "sable2" gives "Graphics/Texture/sable/sable2".
		if (_nomtexture.contains("herbe")) {

			tp += "herbe/";
		} else if (_nomtexture.contains("sable")) {
			tp += "sable/";
		} else if (_nomtexture.contains("mer")) {
			tp += "mer/";
		} else if (_nomtexture.contains("arbre")) {

			tp += "arbre/";
		} else if (_nomtexture.contains("bloc")) {
			tp += "bloc/";
		} else if (_nomtexture.contains("roche")) {
			tp += "roche/";
		} else if (_nomtexture.contains("maison")) {
			tp += "maison/";
		} else if (_nomtexture.contains("toit")) {
			tp += "toit/";
		} else if (_nomtexture.contains("boutique")) {
			tp += "boutique/";
		} else if (_nomtexture.contains("paneau")) {
			tp += "paneau/";
		}
			else if (_nomtexture.contains("pot")) {
				tp += "pot/";
		} else if (_nomtexture.contains("rubis")) {
			tp += "rubis/";
		} else if (_nomtexture.contains("boutique")) {
			tp += "boutique/";
		}
			
		_nomtexture = tp.concat(_nomtexture);
		return _nomtexture;

	}

	/**
	 * Returns the first matching category, or the name unchanged.
	 */
	public static String trouveImage(String _nomimage) {

		if (_nomimage.contains("arbre")) {

			_nomimage = "arbre";
		} else if (_nomimage.contains("maison")) {
			_nomimage = "maison";
		} else if (_nomimage.contains("toit")) {
			_nomimage = "toit";
		} else if (_nomimage.contains("boutique")) {
			_nomimage = "boutique";
		} else if (_nomimage.contains("rubis")) {
			_nomimage = "rubis";
		}

		return _nomimage;

	}
	/**
	 * Trouve la source d'un item à partir de son nom.
	 * 
	 * @param _nomitem
	 *            the _nomitem
	 * 
	 * @return the string
	 */
	public static String trouveItem(String _nomitem) {

		String tp = "Graphics/Item/";

		_nomitem = tp.concat(_nomitem);
		return _nomitem;

	}

	/**
	 * Action à entreprendre lors du clic sur la case. Reçoit le joueur et sa
	 * combinaison. Peut etre redefinie dans les sous-classes. Renvoie true
	 * sur succes.
	 * 
	 * @param J
	 *            the j
	 * @param _Comb
	 *            the _ comb
	 * 
	 * @return true, if successful
	 */
	public boolean activer(ObjetDeplacable J, int[] _Comb) {
		// Underlines the tile and activates every object on it before the combination is checked.
		underlined = true;
		if (objets != null)
			for (Objet obj : objets) {
				obj.activer(J, _Comb);
			}
		if (isCombinaison(_Comb)) {

			// A matching combination toggles visibility and returns true.
			visible = !visible;

			return true;
		}
		return false;

	}

	/**
	 * Sets the help.
	 * 
	 * @param aide
	 *            the new help
	 */
	public void setHelp(boolean aide) {
		this.aide = aide;
	}

	/**
	 * Gets the combinaison.
	 * 
	 * @return the combinaison
	 */
	public int[] getCombinaison() {
		return combinaison;
	}

	/**
	 * Combinaison equals.
	 * 
	 * @param _combi
	 *            the _combi
	 * @param _combi2
	 *            the _combi2
	 * 
	 * @return true, if successful
	 */
	public boolean CombinaisonEquals(int[] _combi, int[] _combi2) {
		// Comparison is by position, so order matters. A null on either side, including both,
		// gives false.
		if (_combi == null || _combi2 == null)
			return false;
		else {
			if (_combi.length != _combi2.length)
				return false;
			for (int i = 0; i < _combi.length; i++) {
				if (_combi[i] != _combi2[i])
					return false;
			}
		}
		return true;
	}

	/**
	 * Sous forme CTRL-SPACE, IS combinaison verifie que la combinaison de
	 * _combi est bien "CTRL-SPACE" , Il faut verifier que les touches
	 * correspondent, peu importe l'ordre.
	 * 
	 * @param _combi
	 *            the _combi
	 * 
	 * @return true, if is combinaison
	 */
	public boolean isCombinaison(int[] _combi) {
		// The order of keys is ignored. Each key of combinaison only has to appear somewhere in
		// _combi, so {1,1} matches {1,2}. Lengths must be equal.
		if (_combi == null || combinaison == null) {
			return false;
		}

		else
			if (_combi.length != combinaison.length)
				return false;
			else {
			for (int i = 0; i < combinaison.length; i++)
				for (int j = 0; j < combinaison.length; j++) {
					if (combinaison[i] == _combi[j]) {
						// Ends the inner search once the key is found.
						j = combinaison.length;
					} else if (j == combinaison.length - 1
							&& combinaison[i] != _combi[j])
						return false;
				}
			return true;
		}
	}

	/**
	 * Gets the touche.
	 * 
	 * @param i
	 *            the i
	 * 
	 * @return the touche
	 */
	public int getTouche(int i) {
		return combinaison[i];
	}

	/**
	 * Sets the touche.
	 * 
	 * @param value
	 *            the value
	 * @param _i
	 *            the _i
	 */
	public void setTouche(int value, int _i) {
		combinaison[_i] = value;
	}

	/**
	 * Inits the combinaison.
	 * 
	 * @param _combi
	 *            the combinaison
	 */

	public void setCombinaison(int[] _combi) {
		combinaison = _combi;

	}

	/**
	 * Checks if is franchissable.
	 * 
	 * @return true, if is franchissable
	 */
	public boolean isFranchissable() {
		return franchissable;
	}

	/**
	 * Gets the taille image.
	 * 
	 * @return the taille image
	 */
	public static int getTailleImage() {
		return TailleImage;
	}

	/**
	 * Sets the franchissable.
	 * 
	 * @param value
	 *            the new franchissable
	 */
	public void setFranchissable(boolean value) {
		franchissable = value;
	}

	/**
	 * Gets the nom image.
	 * 
	 * @return the nom image
	 */
	public String getNomImage() {
		return nomImage;
	}

	/**
	 * Sets the image.
	 * 
	 * @param value
	 *            the new image
	 */
	public void setImage(String value) {
		nomImage = value;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.Component#isVisible()
	 */
	public boolean isVisible() {
		return this.visible;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.Component#setVisible(boolean)
	 */
	public void setVisible(boolean value) {
		visible = value;
	}

	/**
	 * _write object.
	 * 
	 * @param stream
	 *            the stream
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	private void _writeObject(ObjectOutputStream stream) throws IOException {
		if (defaultSerialisation)
			stream.defaultWriteObject();
	}

	/**
	 * _read object.
	 * 
	 * @param stream
	 *            the stream
	 * @throws ClassNotFoundException
	 *             the class not found exception
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	private void _readObject(ObjectInputStream stream)
			throws ClassNotFoundException, IOException {
		if (defaultSerialisation)
			stream.defaultReadObject();
	}

	public void paint(Graphics g, int _x, int _y) {
		// Dark tiles are a filled 16 x 16 square in the current color. Objects are drawn even on
		// dark tiles.
		if(!dark){
		if (isVisible() && imageCase != null) {
			g.drawImage(imageCase.getImage(), _x, _y, this);
		}

		showUnderlined(g, _x, _y);
		}
		else g.fillRect(_x, _y, TailleImage, TailleImage);
		if(objets != null){
		for (Objet obj : objets) {
			obj.paint(g, _x, _y);

		}
		}
	}

	/**
	 * Ignores darkness and does not draw objects.
	 */
	public void paint_editor(Graphics g, int _x, int _y) {
		if (isVisible() && imageCase != null) {
			g.drawImage(imageCase.getImage(), _x, _y, this);
		}
		showUnderlined(g, _x, _y);

	}

	/**
	 * Show underlined.
	 * 
	 * @param g
	 *            the g
	 * @param _x
	 *            the _x
	 * @param _y
	 *            the _y
	 */
	public void showUnderlined(Graphics g, int _x, int _y) {
		if (underlined) {
			g.drawRect(_x, _y, TailleImage, TailleImage);

			if (aide && MessageAide != null) {
				g.drawString(MessageAide, _x, _y);
			}
		}
	}

	/**
	 * Underline.
	 * 
	 * @param val
	 *            the val
	 */
	public void underline(Boolean val) {
		underlined = val;
	}

	/**
	 * Peut franchir.
	 * 
	 * @param tp
	 *            the tp
	 * 
	 * @return true, if successful
	 */
	public boolean peutFranchir(ObjetDeplacable tp) {

		// A tile whose name contains "mer" is water. A Personnage never crosses water, and a
		// Transport crosses it only when it flies or sails.
		if (getNomImage() != null) {
			if (tp instanceof Personnage && !(getNomImage().contains("mer")))
				return franchissable;
			if (tp instanceof Transport) {
				if (((Transport) tp).isFranchiAir()) {
					return true;
				}
				if (((Transport) tp).isFranchiMer() && getNomImage().contains("mer"))
					return true;
				if (((Transport) tp).isFranchiSol()
						&& !(getNomImage().contains("mer")))
					return franchissable;
			}
		} else {
			// An unnamed tile counts as land, but a Transport that sails is refused there even if
			// it can also drive.
			if (tp instanceof Personnage) {
				return franchissable;
			} else if (tp instanceof Transport) {

				if (((Transport) tp).isFranchiAir())
					return true;
				if (((Transport) tp).isFranchiMer())
					return false;
				if (((Transport) tp).isFranchiSol())
					return franchissable;

			}
		}
		// Any other ObjetDeplacable is never allowed through.
		return false;
	}

	public void setSourceImage(String sourceImage) {
		this.sourceImage = sourceImage;
	}

	public String getSourceImage() {
		return sourceImage;
	}
	
	/**
	 * Creates the list on first use, since some constructors leave it null.
	 */
	public void addObjet(Rubis rubis){
		if(objets==null)
			objets=new LinkedList<Objet>();
		objets.add(rubis);
	}
}

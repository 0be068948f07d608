/*
 * Holds the editor's preferences (default frame size, the new-map warning flag and the menu
 * language) and shows a modal dialog to edit them. Both constructors load option.sav through
 * readExternal before building their widgets, so the fields start from the saved values or from
 * the defaults below. Ok parses the fields, picks the label array for the chosen language, writes
 * everything back through writeExternal and disposes the dialog. readExternal and writeExternal
 * must keep the same order: height, width, warning flag, language. Menus read their labels through
 * langueActuel, indexed by the int constants at the end.
 */
package org.system.editor;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Externalizable;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class OptionEditorPane extends JDialog implements ActionListener,Externalizable{

	private static final long serialVersionUID = 1L;
	private JCheckBox confirm;
	private JComboBox lang;
	private JTextField heighttxt;
	private JTextField widthtxt;
	private JButton bok;
	
	
	public OptionEditorPane(final JMenuBarFrame proprio)  {
		super(proprio,"Option",true);		
		
		this.setBounds(500,400, 350, 110);
		this.addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent evt) {
				setVisible(false);
			}
		});
		
		ObjectInputStream ois;
		try {
			// Creating the ObjectInputStream reads the stream header, so an empty or corrupt file
			// fails here with an IOException and the default values stay.
			ois = new ObjectInputStream(new FileInputStream("option.sav"));
			this.readExternal(ois);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Avertissement aver=new Avertissement(this);
			aver.setVisible(true);	
			Reconfigurer(proprio);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}	
		
		final Container contenu=this.getContentPane();
		contenu.setLayout(new FlowLayout());
		JLabel lab=new JLabel(" Taille de la fenetre par defaut");
		contenu.add(lab);
		widthtxt=new JTextField(""+width,5);
		contenu.add(widthtxt);
		heighttxt=new JTextField(""+height,5);
		contenu.add(heighttxt);
		confirm = new JCheckBox("Avertissement - Nouvelle map", avertissement);
		contenu.add(confirm);
		lang=new JComboBox(nomLangue);
		// langue is null when no file was read and Ok was never pressed. The combo box then keeps
		// its first entry, "english".
		if (langue!=null) lang.setSelectedItem(langue);
		contenu.add(lang);
		bok=new JButton("Ok");
		bok.addActionListener(this);
		contenu.add(bok);
	}
	
	/**
	 * Same as the first constructor, but with no owner and not modal, and a missing option file
	 * only prints the stack trace.
	 */
	public OptionEditorPane()  {
		this.setBounds(500,400, 350, 110);
		this.addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent evt) {
				setVisible(false);
			}
		});
		
		ObjectInputStream ois;
		try {
			ois = new ObjectInputStream(new FileInputStream("option.sav"));
			this.readExternal(ois);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}	
		
		final Container contenu=this.getContentPane();
		contenu.setLayout(new FlowLayout());
		JLabel lab=new JLabel(" Taille de la fenetre par defaut");
		contenu.add(lab);
		widthtxt=new JTextField(""+width,5);
		contenu.add(widthtxt);
		heighttxt=new JTextField(""+height,5);
		contenu.add(heighttxt);
		confirm = new JCheckBox("Avertissement - Nouvelle map", avertissement);
		contenu.add(confirm);
		lang=new JComboBox(nomLangue);
		if (langue!=null) lang.setSelectedItem(langue);
		contenu.add(lang);
		bok=new JButton("Ok");
		bok.addActionListener(this);
		contenu.add(bok);
	}

	/**
	 * Builds a second dialog with its own widgets and stores them in the shared fields, so
	 * actionPerformed reads the values entered here. The language box is not preset.
	 */
	public void Reconfigurer(final JMenuBarFrame proprio){
		final JDialog reconfig=new JDialog(proprio,"Reconfiguration",true);
		reconfig.setBounds(500,400, 350, 110);
		reconfig.addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent evt) {
				reconfig.dispose();
			}
		});
		Container contenu=reconfig.getContentPane();
		contenu.setLayout(new FlowLayout());
		JLabel lab=new JLabel(" Taille de la fenetre par defaut");
		contenu.add(lab);
		widthtxt=new JTextField(""+width,5);
		contenu.add(widthtxt);
		heighttxt=new JTextField(""+height,5);
		contenu.add(heighttxt);
		confirm = new JCheckBox("Avertissement - Nouvelle map", avertissement);
		contenu.add(confirm);
		lang=new JComboBox(nomLangue);
		contenu.add(lang);
		bok=new JButton("Ok");
		bok.addActionListener(this);
		// Ok ferme aussi ce dialogue, qui n'est pas celui que ferme actionPerformed
		bok.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt) {
				reconfig.dispose();
			}
		});
		contenu.add(bok);
		// Blocks until this modal dialog is closed.
		reconfig.setVisible(true);
	}
	
	/**
	 * Renvoie vrai si l'option "Avertissement - Nouvelle map" est active.
	 */
	public boolean confirmIsSelected(){
		return avertissement;
	}

	/**
	 * Reads the four values in the order writeExternal writes them, then closes the stream itself.
	 * The language is read as one line, meaning the bytes up to a line terminator or the end of
	 * the stream. Any value other than "english" selects the French labels.
	 */
	public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
		height=in.readInt();
		width=in.readInt();
		avertissement=in.readBoolean();	
		langue=in.readLine();		
		in.close();
		if (langue.contentEquals("english")){
			langueActuel=english;
		}
		else{
		    langueActuel=français;
		}
		System.out.println(" Chargement des options effectué");
	}

	public void writeExternal(final ObjectOutput out) throws IOException{
		out.writeInt(height);
		out.writeInt(width);
		out.writeBoolean(avertissement);
		// writeBytes keeps only the low byte of each char and adds no terminator, so the language
		// must stay the last value written for readLine to recover it.
		out.writeBytes(langue);
		out.close();
		System.out.println(" Sauvegarde des options effectué");
	}

	public void actionPerformed(final ActionEvent e) {
		if (e.getSource()==bok){
			// A non-numeric size makes Integer.parseInt throw NumberFormatException out of this
			// handler before anything is written. Height is assigned before width is parsed.
			height=Integer.parseInt(heighttxt.getText());
			width=Integer.parseInt(widthtxt.getText());
			avertissement=this.confirm.isSelected();
			langue=(String)lang.getSelectedItem();
			if (langue.contentEquals("english")){
				langueActuel=english;
			}
			else{
				langueActuel=français;
			}
			ObjectOutputStream oos;
			try {
				oos = new ObjectOutputStream(new FileOutputStream("option.sav"));
				this.writeExternal(oos);
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			// The dialog is disposed even when the write failed.
			this.dispose();
			
		}
	}

	/** Taille en hauteur par Defaut de la Frame **/
	private int height=821;
	public int getHeigh(){
		return height;
	}
	/** Taille en largeur par Defaut de la Frame **/
	private int width=1004;
	public int getWidt(){
		return width;
	}
	/** Option nouvelle Map a true **/
	private boolean avertissement=true;
	/** Langue choisie pour l'editeur **/
	private String langue;
	public String getLangage(){
		return langue;
	}
	/** Libelles des menus, indexes par les constantes ci-dessous **/
	private static final String[] français={"Fichier","Nouveau","Charger","Sauver","ExportJPEG","Quitter","Edition","Poser","Remplissage","Option",
		"Annuler","Affichage","Affichage Info","Affichage Grille","Afficher Element","Copier","Couper","Coller","Aide","Poser Element","Poser Pnj","Poser Transport"};
	
	private static final String[] english={"File","New","Load","Save","ExportJPEG","Exit","Edit","Paste","Filling","Option",
		"Cancel","View","View info","View Grille","View Element","Copy","Cut","Paste","Help","Paste Element","Paste Pnj","Paste Transport",};
	/** Possibilité de choisir 2 language**/
	private static final String[] nomLangue={"english","français"};
	/**
	 * The current label array, French until options are loaded or Ok selects english. For example,
	 * langueActuel[SAVE] gives "Sauver" or "Save".
	 */
	public String[] langueActuel=français;
	
	/**
	 * Indices into français and english. Both arrays have 22 entries, from FILE=0 to
	 * PASTE_TRANS=21. Two indices can share a label: PASTE and COLLER are both "Paste" in english.
	 */
	public static final int FILE=0;
	public static final int NEW=1;
	public static final int LOAD=2;
	public static final int SAVE=3;
	public static final int EXPORT=4;
	public static final int EXIT=5;
	public static final int EDIT=6;
	public static final int PASTE=7;
	public static final int FILLING=8;
	public static final int OPTION=9;
	public static final int CANCEL=10;
	public static final int VIEW=11;
	public static final int VIEW_INFO=12;
	public static final int VIEW_GRILLE=13;
	public static final int VIEW_ELEMENT=14;
	public static final int COPY=15;
	public static final int CUT=16;
	public static final int COLLER=17;
	public static final int HELP=18;
	public static final int PASTE_ELEMENT=19;
	public static final int PASTE_PNJ=20;
	public static final int PASTE_TRANS=21;
}

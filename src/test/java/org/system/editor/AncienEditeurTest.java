/*
 * Drives the old map editor through its menus, dialogs and synthetic mouse events. Before each
 * test an option.sav holding two ints, a boolean and a string is written, JMenuBarFrame.main runs
 * on the Swing thread, and the map is read through the editor's CarteEditor. After each test the
 * option file and the map files the tests may create are deleted. The tests cover a new map, fill,
 * placing textures and special tiles, save and load, the context menu, undo, error paths, options
 * and a first launch.
 */
package org.system.editor;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

import org.Ecrans;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.system.Carte;
import org.system.Case;
import org.system.Depart;
import org.system.Indice;
import org.system.Tresor;

/** L'ancien éditeur, lancé par son main, avec un option.sav écrit par le test. */
class AncienEditeurTest {

	/**
	 * The editor window found after launch, and the map panel it exposes through a static getter.
	 */
	JMenuBarFrame editeur;
	CarteEditor carteEditor;

	@BeforeEach
	void lancer() throws Exception {
		// writeBytes keeps only the low byte of each char; every char of "français" fits in one
		// byte, so readLine later rebuilds the same string.
		try (ObjectOutputStream options = new ObjectOutputStream(new FileOutputStream("option.sav"))) {
			options.writeInt(600);
			options.writeInt(800);
			options.writeBoolean(false);
			options.writeBytes("français");
		}
		// main runs on the Swing thread, then fenetre polls until the frame is showing.
		Ecrans.surEdt(() -> JMenuBarFrame.main(new String[0]));
		editeur = Ecrans.fenetre(JMenuBarFrame.class);
		carteEditor = JMenuBarFrame.getCarteEditor();
	}

	@AfterEach
	void nettoyer() {
		new File("option.sav").delete();
		new File("essai_ancien.map").delete();
		new File("vide.map").delete();
	}

	/**
	 * Collects every item of every menu, recursing into submenus, and returns the first with
	 * exactly this text, or null.
	 */
	JMenuItem element(String texte) {
		List<JMenuItem> tous = new ArrayList<>();
		for (int i = 0; i < editeur.getJMenuBar().getMenuCount(); i++)
			ajouter(editeur.getJMenuBar().getMenu(i), tous);
		return tous.stream().filter(m -> texte.equals(m.getText())).findFirst().orElse(null);
	}

	/**
	 * Nested JMenus are walked before their own entries are added, so items keep menu order.
	 */
	static void ajouter(JMenu menu, List<JMenuItem> tous) {
		for (Component c : menu.getMenuComponents())
			if (c instanceof JMenu) ajouter((JMenu) c, tous);
			else if (c instanceof JMenuItem) tous.add((JMenuItem) c);
	}

	/**
	 * Turns tile coordinates into pixels at 16 per tile plus 4, e.g. caseX 3 gives x = 52, inside
	 * the tile. dispatchEvent delivers on the calling thread, which is why callers wrap it in
	 * surEdt.
	 */
	void souris(int id, int caseX, int caseY, int modificateurs, int bouton) {
		carteEditor.dispatchEvent(new MouseEvent(carteEditor, id, 0, modificateurs, caseX * 16 + 4, caseY * 16 + 4, 1, false, bouton));
	}

	/**
	 * Opens the palette and clicks the texture button named nom, so later clicks on the map place
	 * that texture.
	 */
	void choisirTexture(String nom) throws Exception {
		Ecrans.surEdt(() -> element("Poser Element").doClick());
		JFrame palette = Ecrans.fenetre(AjoutElementFrame.class);
		Ecrans.surEdt(() -> Ecrans.bouton(palette, nom).doClick());
	}

	@Test
	void nouvelleCarteDUneAutreTailleEtDUnAutreTheme() throws Exception {
		// invokeLater lets the test go on to find the dialog even if the click only returns once
		// the dialog closes.
		SwingUtilities.invokeLater(() -> element("Nouveau").doClick());
		DialogFrame dialogue = Ecrans.fenetre(DialogFrame.class);
		Ecrans.surEdt(() -> {
			Ecrans.composant(dialogue, JComboBox.class, c -> true).setSelectedItem("plage");
			// The size fields are found by their default texts 62 and 46, then set to 70 and 50.
			Ecrans.composant(dialogue, JTextField.class, t -> t.getText().equals("62")).setText("70");
			Ecrans.composant(dialogue, JTextField.class, t -> t.getText().equals("46")).setText("50");
			Ecrans.bouton(dialogue, "Ok").doClick();
		});
		// An empty surEdt waits until the events queued by the Ok click have run.
		Ecrans.surEdt(() -> {});
		Carte carte = carteEditor.carte;
		assertEquals(70, carte.getLargeur());
		assertEquals(50, carte.getLongueur());
		// Width 70 is the outer index of the level array and 50 the inner one; the preferred width
		// is 70 * 16 = 1120 pixels.
		assertEquals(70, carte.getNiveau().length);
		assertEquals(50, carte.getNiveau()[69].length);
		assertEquals(70 * 16, carteEditor.getPreferredSize().width);
		Ecrans.surEdt(() -> element("Poser Element").doClick());
		// With the plage theme, the palette must offer a "sable" button.
		assertNotNull(Ecrans.bouton(Ecrans.fenetre(AjoutElementFrame.class), "sable"), "la palette de la plage");
	}

	@Test
	void leRemplissageRedessineLaCarte() throws Exception {
		Ecrans.surEdt(() -> element("Remplissage").doClick());
		JFrame choix = Ecrans.fenetre(JFrame.class, f -> "Choix d'une texture".equals(f.getTitle()));
		Ecrans.surEdt(() -> {
			Ecrans.bouton(choix, "herbeJaune").doClick();
			// Clearing pending repaint regions first means that a dirty region after Ok can only
			// come from the fill.
			RepaintManager.currentManager(carteEditor).markCompletelyClean(carteEditor);
			Ecrans.bouton(choix, "Ok").doClick();
			assertEquals("herbeJaune", carteEditor.carte.getCase(3, 2).getNomImage());
			assertFalse(RepaintManager.currentManager(carteEditor).getDirtyRegion(carteEditor).isEmpty(), "la carte se redessine");
		});
	}

	@Test
	void uneTexturePoseeParUnClicSAffiche() throws Exception {
		choisirTexture("herbeJaune");
		Ecrans.surEdt(() -> {
			RepaintManager.currentManager(carteEditor).markCompletelyClean(carteEditor);
			// The modifier mask and the BUTTON1 value together form a left click.
			souris(MouseEvent.MOUSE_CLICKED, 3, 2, InputEvent.BUTTON1_DOWN_MASK, MouseEvent.BUTTON1);
			assertEquals("herbeJaune", carteEditor.carte.getCase(3, 2).getNomImage());
			assertFalse(RepaintManager.currentManager(carteEditor).getDirtyRegion(carteEditor).isEmpty(), "la carte se redessine");
		});
	}

	@Test
	void sauverPuisChargerRendLesMemesCases() throws Exception {
		choisirTexture("herbeJaune");
		Ecrans.surEdt(() -> souris(MouseEvent.MOUSE_CLICKED, 3, 2, InputEvent.BUTTON1_DOWN_MASK, MouseEvent.BUTTON1));
		// The name is typed without an extension; the file must then exist as essai_ancien.map.
		Ecrans.surEdt(() -> element("Sauver").doClick());
		JFrame sauver = Ecrans.fenetre(JFrame.class, f -> "Sauvegarde".equals(f.getTitle()));
		Ecrans.surEdt(() -> {
			Ecrans.composant(sauver, JTextField.class, t -> true).setText("essai_ancien");
			Ecrans.bouton(sauver, "Ok").doClick();
		});
		assertTrue(new File("essai_ancien.map").exists());

		// The tile is overwritten with an empty Case before loading, so its texture can only come
		// back from the file.
		Ecrans.surEdt(() -> JMenuBarFrame.addCasetoCarte(3, 2, new Case()));
		Ecrans.surEdt(() -> element("Charger").doClick());
		JFrame charger = Ecrans.fenetre(JFrame.class, f -> "Charger".equals(f.getTitle()));
		Ecrans.surEdt(() -> {
			Ecrans.composant(charger, JTextField.class, t -> true).setText("essai_ancien");
			Ecrans.bouton(charger, "Ok").doClick();
		});
		assertEquals("herbeJaune", carteEditor.carte.getCase(3, 2).getNomImage());
	}

	@Test
	void unTresorPoseParSaPaletteEtSonDialogue() throws Exception {
		Ecrans.surEdt(() -> element("Poser Element").doClick());
		// treso is a static palette button; clicking it and then a tile opens the AjoutTresor
		// dialog.
		Ecrans.surEdt(() -> AjoutElementFrame.treso.doClick());
		Ecrans.surEdt(() -> souris(MouseEvent.MOUSE_CLICKED, 5, 5, InputEvent.BUTTON1_DOWN_MASK, MouseEvent.BUTTON1));
		AjoutTresor dialogue = Ecrans.fenetre(AjoutTresor.class);
		Ecrans.surEdt(() -> {
			int touche = 'A';
			List<ComButton> touches = new ArrayList<>();
			// The predicate adds each ComButton to the list and returns false, so the search
			// visits every ComButton; each one then gets a distinct key from 'A' upward.
			Ecrans.composant(dialogue, ComButton.class, b -> !touches.add(b));
			for (ComButton b : touches)
				b.setTouche(touche++);
			Ecrans.bouton(dialogue, "Ok").doClick();
		});
		assertTrue(carteEditor.carte.getCase(5, 5) instanceof Tresor);
		// The tile must also be the very object held as the map's tresor.
		assertSame(carteEditor.carte.getCase(5, 5), carteEditor.carte.tresor);
	}

	@Test
	void leClicDroitOuvreLeMenuContextuel() throws Exception {
		Ecrans.surEdt(() -> {
			// Depending on the platform, Swing reports the popup trigger on the press or on the
			// release, so both are sent.
			souris(MouseEvent.MOUSE_PRESSED, 4, 4, InputEvent.BUTTON3_DOWN_MASK, MouseEvent.BUTTON3);
			souris(MouseEvent.MOUSE_RELEASED, 4, 4, 0, MouseEvent.BUTTON3);
		});
		// A popup may be a lightweight component in the layered pane or a heavyweight one in its
		// own window, so both places are searched.
		JPopupMenu menu = Ecrans.composant(editeur.getLayeredPane(), JPopupMenu.class, p -> p.isShowing());
		if (menu == null)
			for (java.awt.Window w : java.awt.Window.getWindows())
				if (menu == null) menu = Ecrans.composant(w, JMenuPopUp.class, p -> p.isShowing());
		assertNotNull(menu);
		assertNotNull(Ecrans.composant(menu, JMenuItem.class, m -> "Modifier".equals(m.getText())));
	}

	@Test
	void annulerDefaitUnGlisser() throws Exception {
		// The tile's name is kept before the drag, for comparison after undo.
		String avant = carteEditor.carte.getCase(2, 3).getNomImage();
		choisirTexture("herbeJaune");
		Ecrans.surEdt(() -> {
			// Drags report NOBUTTON with the button-1 mask, as the system sends them; after the
			// release, a single Annuler must restore all three tiles 2..4 of row 3.
			for (int x = 2; x <= 4; x++)
				souris(MouseEvent.MOUSE_DRAGGED, x, 3, InputEvent.BUTTON1_DOWN_MASK, MouseEvent.NOBUTTON);
			souris(MouseEvent.MOUSE_RELEASED, 4, 3, 0, MouseEvent.BUTTON1);
		});
		assertEquals("herbeJaune", carteEditor.carte.getCase(2, 3).getNomImage());
		assertEquals("herbeJaune", carteEditor.carte.getCase(4, 3).getNomImage());
		Ecrans.surEdt(() -> element("Annuler").doClick());
		for (int x = 2; x <= 4; x++)
			assertEquals(avant, carteEditor.carte.getCase(x, 3).getNomImage());
	}

	/** Le dialogue d'ajout ouvert qui contient ce bouton. */
	static JDialog dialogue(String bouton) throws Exception {
		// Polls for a showing JDialog that holds a button with this text.
		return Ecrans.fenetre(JDialog.class, d -> Ecrans.bouton(d, bouton) != null);
	}

	@Test
	void unDepartVeutUnTypeEtUneEquipeEtNeSePoseQuUneFois() throws Exception {
		// The dialog is opened directly for tile 3,3. An Ok with only a name must place nothing;
		// after choosing "mdc" and "1" it must place a Depart.
		Ecrans.surEdt(() -> new AjoutDepart("Ajout", 3, 3));
		JDialog depart = dialogue("mdc");
		Ecrans.surEdt(() -> {
			Ecrans.composant(depart, JTextField.class, t -> true).setText("ici");
			Ecrans.bouton(depart, "Ok").doClick();
			assertFalse(carteEditor.carte.getCase(3, 3) instanceof Depart, "ni type ni équipe");
			Ecrans.bouton(depart, "mdc").doClick();
			Ecrans.bouton(depart, "1").doClick();
			Ecrans.bouton(depart, "Ok").doClick();
			assertTrue(carteEditor.carte.getCase(3, 3) instanceof Depart);
		});
		// un départ relu d'un fichier a un autre objet String pour son type
		Ecrans.surEdt(() -> JMenuBarFrame.addCasetoCarte(3, 3, new Depart("ici", new String("mdc"), 1)));
		assertTrue(carteEditor.departpersonnageIsPosed("mdc", 1));
	}

	@Test
	void modifierUnIndiceGardeToutesSesTouches() throws Exception {
		// The clue opens with three keys; pressing Ok without edits must keep all three in order.
		Ecrans.surEdt(() -> new AjoutIndice(4, 4, "au nord", new int[] { 'A', 'B', 'C' }));
		JDialog indice = dialogue("Suppr");
		Ecrans.surEdt(() -> Ecrans.bouton(indice, "Ok").doClick());
		assertArrayEquals(new int[] { 'A', 'B', 'C' }, ((Indice) carteEditor.carte.getCase(4, 4)).getCombinaison());
	}

	@Test
	void supprimerUneBoutiqueParLeMilieuDeSonToit() throws Exception {
		Ecrans.surEdt(() -> {
			// Completing from boutiqueUpLeft at 20,5 gives a 5 x 3 shop over x 20..24 and y 5..7,
			// with boutiqueUpRight at 24,5. Deleting from 22,5, the middle of the roof, must clear
			// all 15 tiles.
			JMenuBarFrame.addCasetoCarte(20, 5, new Case("boutiqueUpLeft", false));
			new Completer("Completer", 20, 5).actionPerformed(null);
			assertEquals("boutiqueUpRight", carteEditor.carte.getCase(24, 5).getNomImage());
			Completer.supprimer(22, 5);
			for (int x = 20; x <= 24; x++)
				for (int y = 5; y <= 7; y++)
					assertNull(carteEditor.carte.getCase(x, y).getNomImage(), "case " + x + "," + y + " de la boutique");
		});
	}

	@Test
	void uneCarteIllisibleOuUnDossierAbsentLaissentLaFenetre() throws Exception {
		// An empty vide.map is unreadable and "absente" has no file; in both cases the load window
		// must stay open.
		new FileOutputStream("vide.map").close();
		Ecrans.surEdt(() -> element("Charger").doClick());
		JFrame charger = Ecrans.fenetre(JFrame.class, f -> "Charger".equals(f.getTitle()));
		for (String nom : new String[] { "absente", "vide" })
			Ecrans.surEdt(() -> {
				Ecrans.composant(charger, JTextField.class, t -> true).setText(nom);
				Ecrans.bouton(charger, "Ok").doClick();
				assertTrue(charger.isShowing(), nom);
			});

		Ecrans.surEdt(() -> element("Sauver").doClick());
		JFrame sauver = Ecrans.fenetre(JFrame.class, f -> "Sauvegarde".equals(f.getTitle()));
		Ecrans.surEdt(() -> {
			// A save into a directory that does not exist must also leave its window open.
			Ecrans.composant(sauver, JTextField.class, t -> true).setText("dossier_absent/carte");
			Ecrans.bouton(sauver, "Ok").doClick();
			assertTrue(sauver.isShowing());
		});
	}

	@Test
	void lesOptionsGardentLaLangueEtQuitterFermeTout() throws Exception {
		// The transport palette is opened first, so that Quitter can be checked to close it too.
		Ecrans.surEdt(() -> element("Poser Transport").doClick());
		JFrame transports = Ecrans.fenetre(AjoutTransportFrame.class);
		SwingUtilities.invokeLater(() -> element("Option").doClick());
		OptionEditorPane options = Ecrans.fenetre(OptionEditorPane.class);
		Ecrans.surEdt(() -> {
			// The field showing 800 holds the second int written in setup; after Ok the file must
			// hold 700 there, with the string still "français".
			Ecrans.composant(options, JTextField.class, t -> t.getText().equals("800")).setText("700");
			Ecrans.bouton(options, "Ok").doClick();
		});
		try (ObjectInputStream relu = new ObjectInputStream(new FileInputStream("option.sav"))) {
			relu.readInt();
			assertEquals(700, relu.readInt());
			relu.readBoolean();
			assertEquals("français", relu.readLine());
		}

		SwingUtilities.invokeLater(() -> element("Option").doClick());
		Ecrans.fenetre(OptionEditorPane.class);
		// The closing event goes to the options window found earlier; Quitter must then leave the
		// editor, the transport palette and that window all undisplayable.
		Ecrans.surEdt(() -> options.dispatchEvent(new WindowEvent(options, WindowEvent.WINDOW_CLOSING)));
		Ecrans.surEdt(() -> element("Quitter").doClick());
		for (Window w : new Window[] { editeur, transports, options })
			assertFalse(w.isDisplayable(), w.getClass().getSimpleName());
	}

	@Test
	void unPremierLancementSansOptionsOuvreLEditeurApresLaReconfiguration() throws Exception {
		// Removing option.sav makes main go through the warning and the reconfiguration dialog. A
		// new editor frame, distinct from the one opened in setup, must then show, and option.sav
		// must be written again.
		new File("option.sav").delete();
		// invokeLater lets the test reach the warning window while main may still be waiting on
		// it.
		SwingUtilities.invokeLater(() -> JMenuBarFrame.main(new String[0]));
		Avertissement avertissement = Ecrans.fenetre(Avertissement.class);
		Ecrans.surEdt(() -> avertissement.dispatchEvent(new WindowEvent(avertissement, WindowEvent.WINDOW_CLOSING)));
		JDialog reconfiguration = Ecrans.fenetre(JDialog.class, d -> "Reconfiguration".equals(d.getTitle()));
		Ecrans.surEdt(() -> Ecrans.bouton(reconfiguration, "Ok").doClick());
		assertNotNull(Ecrans.fenetre(JMenuBarFrame.class, f -> f != editeur));
		assertTrue(new File("option.sav").exists());
	}
}

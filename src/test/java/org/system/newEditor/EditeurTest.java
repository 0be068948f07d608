/*
 * Drives the map editor window from its menu bar. Each test builds a fresh FenetreEditeur, then
 * chains helpers that click menu items, fill modal dialogs and send mouse events to the map
 * display, mostly through Ecrans. Most tests start with nouvelleCarte, which creates a 20 by 15
 * map named NOM. They then check the window's Carte, the display's Carte, or the files written
 * under maps/ and savedThemes/, which nettoyer deletes after each test.
 */
package org.system.newEditor;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;

import javax.imageio.ImageIO;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.Ecrans;
import org.Partie;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.system.Carte;

/** L'éditeur de cartes comme FenetreEditeur le monte : menus, modes, souris et dialogues. */
class EditeurTest {

	/**
	 * Name given to the created map and to every file the tests write, so nettoyer knows what to
	 * delete.
	 */
	static final String NOM = "essai_editeur";
	FenetreEditeur fenetre;
	BarreMenu menu;

	@BeforeEach
	void ouvrir() throws Exception {
		Ecrans.surEdt(() -> fenetre = new FenetreEditeur());
		// The menu bar must be a BarreMenu or this cast fails, and every test relies on its action
		// getters.
		menu = (BarreMenu) fenetre.getJMenuBar();
	}

	@AfterEach
	void nettoyer() {
		// Runs whether or not the test created the files; for a missing file, delete just returns
		// false.
		new File("maps/" + NOM + ".map").delete();
		new File("savedThemes/" + NOM + ".png").delete();
	}

	/** Choisit un élément de menu qui ouvre un dialogue modal, et rend ce dialogue. */
	static <T extends JDialog> T dialogue(JMenuItem element, Class<T> type) throws Exception {
		// The click is queued, not run here, because a modal dialog blocks its caller until it
		// closes; queued, the test thread stays free to look the dialog up.
		SwingUtilities.invokeLater(element::doClick);
		T dialogue = Ecrans.fenetre(type);
		assertNotNull(dialogue);
		return dialogue;
	}

	static void champ(JDialog dans, String ancien, String nouveau) {
		// Fields are found by their current text, so the old value must match the dialog's default
		// exactly, and a field already changed can no longer be found.
		Ecrans.composant(dans, JTextField.class, f -> f.getText().equals(ancien)).setText(nouveau);
	}

	/** Fin du traitement de l'élément de menu, une fois le dialogue fermé. */
	static void attendreEdt() throws Exception {
		Ecrans.surEdt(() -> {});
	}

	void cliquer(int caseX, int caseY) throws Exception {
		souris(fenetre.getAfficheur(), caseX, caseY, MouseEvent.BUTTON1);
	}

	/** La souris passe sur la case puis y appuie, avec tous les écouteurs de l'afficheur. */
	static void souris(AfficheurCarte a, int caseX, int caseY, int bouton) throws Exception {
		// Tiles are 16 pixels wide and the 3-pixel offset lands inside the tile, e.g. tile (3, 4)
		// gives point (51, 67).
		int x = caseX * 16 + 3, y = caseY * 16 + 3;
		Ecrans.surEdt(() -> {
			// A move is sent before the press so listeners that track the hovered tile see the
			// position; the press is a popup trigger only for the right button.
			a.dispatchEvent(new MouseEvent(a, MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false));
			a.dispatchEvent(new MouseEvent(a, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, bouton == MouseEvent.BUTTON3, bouton));
			a.dispatchEvent(new MouseEvent(a, MouseEvent.MOUSE_RELEASED, 0, 0, x, y, 1, false, bouton));
		});
	}

	static void nouvelleCarte(BarreMenu menu) throws Exception {
		DialogNouveau nouveau = dialogue(menu.getActionNouveau(), DialogNouveau.class);
		Ecrans.surEdt(() -> {
			// The defaults 40 and 30 become width 20 and length 15, the values nouvelleCarteParOK
			// checks.
			champ(nouveau, "Sans titre", NOM);
			champ(nouveau, "40", "20");
			champ(nouveau, "30", "15");
			Ecrans.bouton(nouveau, "OK").doClick();
		});
		attendreEdt();
	}

	@Test
	void nouvelleCarteParOK() throws Exception {
		nouvelleCarte(menu);
		Carte carte = fenetre.getCarte();
		assertEquals(NOM, carte.getNomCarte());
		assertEquals(20, carte.getLargeur());
		assertEquals(15, carte.getLongueur());
		// A new map gets two teams although the dialog was never asked for them.
		assertEquals(2, carte.getEquipeInfo().getNombreEquipe());
		assertSame(carte, fenetre.getAfficheur().getCarte());
	}

	@Test
	void exporterLImageDeToutLaCarte() throws Exception {
		nouvelleCarte(menu);
		DialogExporterImage exporter = dialogue(menu.getActionExporterImage(), DialogExporterImage.class);
		Ecrans.surEdt(() -> Ecrans.bouton(exporter, "Enregistrer").doClick());
		attendreEdt();
		BufferedImage image = ImageIO.read(new File("savedThemes/" + NOM + ".png"));
		// The image covers the whole map at 16 pixels per tile: 320 by 240.
		assertEquals(20 * 16, image.getWidth());
		assertEquals(15 * 16, image.getHeight());
		// Pixel (312, 232) is the centre of the last tile, (19, 14); opaque black there would mean
		// that tile was not drawn.
		assertNotEquals(0xff000000, image.getRGB(19 * 16 + 8, 14 * 16 + 8), "la dernière case est dessinée, pas obscure");
	}

	@Test
	void peindreUneTexturePoserUnPnjEnregistrerEtRouvrir() throws Exception {
		nouvelleCarte(menu);
		Ecrans.surEdt(() -> menu.getActionPanneauTexture().doClick());
		PanneauTexture textures = Ecrans.fenetre(PanneauTexture.class);
		// Texture and NPC buttons are picked by their tooltip.
		Ecrans.surEdt(() -> Ecrans.composant(textures, AbstractButton.class, b -> "mer1.png".equals(b.getToolTipText())).doClick());
		cliquer(3, 4);
		// The selected texture source is read statically from PanneauTexture, not from the panel
		// instance.
		String mer = PanneauTexture.getTextureSourceSelectionnee();
		assertEquals(mer, fenetre.getCarte().getCase(3, 4).getSourceImage());

		Ecrans.surEdt(() -> menu.getActionPanneauPnj().doClick());
		PanneauPnj pnjs = Ecrans.fenetre(PanneauPnj.class);
		// Opening the NPC panel must hide the texture panel.
		assertFalse(textures.isVisible());
		Ecrans.surEdt(() -> Ecrans.composant(pnjs, AbstractButton.class, b -> "troll".equals(b.getToolTipText())).doClick());
		cliquer(6, 6);
		assertEquals(1, fenetre.getCarte().getListe().Nbelement());

		DialogEnregistrer enregistrer = dialogue(menu.getActionEnregistrer(), DialogEnregistrer.class);
		Ecrans.surEdt(() -> Ecrans.bouton(enregistrer, "Enregistrer").doClick());
		attendreEdt();

		// ce que lit le bouton Local du client
		Partie partie = new Partie(0, "maps/" + NOM + ".map");
		partie.load();
		assertEquals(mer, partie.getCarte().getCase(3, 4).getSourceImage());
		assertEquals("Monstre/troll", partie.getCarte().getListe().getPnj(0).getNomObjet());

		// Another 12 by 12 map replaces the edited one, so the map checked below must come from
		// the saved file.
		Ecrans.surEdt(() -> fenetre.setCarte(new Carte(12, 12)));
		DialogOuvrir ouvrir = dialogue(menu.getActionOuvrir(), DialogOuvrir.class);
		Ecrans.surEdt(() -> {
			Ecrans.composant(ouvrir, JComboBox.class, c -> true).setSelectedItem(NOM);
			Ecrans.bouton(ouvrir, "Ouvrir").doClick();
		});
		attendreEdt();
		assertEquals(NOM, fenetre.getAfficheur().getCarte().getNomCarte());
		assertEquals(mer, fenetre.getAfficheur().getCarte().getCase(3, 4).getSourceImage());
		// The window and its display must share one Carte after opening, or later edits would go
		// to a map that is not shown.
		assertSame(fenetre.getCarte(), fenetre.getAfficheur().getCarte());
	}

	static void enregistrerSous(BarreMenu menu, String nom) throws Exception {
		DialogEnregistrer enregistrer = dialogue(menu.getActionEnregistrer(), DialogEnregistrer.class);
		Ecrans.surEdt(() -> {
			// The save dialog is taken to hold one text field, so the first one found is the name;
			// no wait follows the click, callers run attendreEdt themselves.
			Ecrans.composant(enregistrer, JTextField.class, t -> true).setText(nom);
			Ecrans.bouton(enregistrer, "Enregistrer").doClick();
		});
	}

	@Test
	void quitterApresUneModificationDeMemeTailleProposeDEnregistrer() throws Exception {
		nouvelleCarte(menu);
		enregistrerSous(menu, NOM);
		attendreEdt();
		Ecrans.sansQuitter(() -> {
			// Inside sansQuitter a quit surfaces as a SecurityException with the exit status in
			// its message; a saved, unchanged map quits at once with status 0.
			SecurityException sortie = assertThrows(SecurityException.class, () -> Ecrans.surEdt(() -> menu.getActionQuitter().doClick()));
			assertEquals("exit 0", sortie.getMessage(), "carte enregistrée telle quelle : on quitte");

			Ecrans.surEdt(() -> menu.getActionActiverFranchissabilite().doClick());
			cliquer(2, 2);
			// Queued because the save question is modal; it is recognised by its "Ne pas
			// enregistrer" button and cancelled so the window stays open.
			SwingUtilities.invokeLater(() -> menu.getActionQuitter().doClick());
			JDialog question = Ecrans.fenetre(JDialog.class, d -> Ecrans.bouton(d, "Ne pas enregistrer") != null);
			assertNotNull(question, "une case devenue infranchissable garde la taille du fichier");
			Ecrans.surEdt(() -> Ecrans.bouton(question, "Annuler").doClick());
		});
	}

	@Test
	void unEnregistrementOuUneOuvertureEnEchecLaissentLeDialogue() throws Exception {
		nouvelleCarte(menu);
		DialogEnregistrer enregistrer = dialogue(menu.getActionEnregistrer(), DialogEnregistrer.class);
		Ecrans.surEdt(() -> {
			// The missing directory makes the save fail: the dialog stays open with an error label
			// and the map keeps its name.
			Ecrans.composant(enregistrer, JTextField.class, t -> true).setText("dossier_absent/" + NOM);
			Ecrans.bouton(enregistrer, "Enregistrer").doClick();
			assertTrue(enregistrer.isVisible());
			assertNotNull(Ecrans.composant(enregistrer, javax.swing.JLabel.class, l -> "Enregistrement impossible".equals(l.getText())));
			assertEquals(NOM, fenetre.getCarte().getNomCarte());
			Ecrans.bouton(enregistrer, "Annuler").doClick();
		});

		// Text that is not a map is written under the saved name so that opening it fails.
		try (FileOutputStream illisible = new FileOutputStream("maps/" + NOM + ".map")) {
			illisible.write("pas une carte".getBytes());
		}
		Carte avant = fenetre.getCarte();
		DialogOuvrir ouvrir = dialogue(menu.getActionOuvrir(), DialogOuvrir.class);
		Ecrans.surEdt(() -> {
			Ecrans.composant(ouvrir, JComboBox.class, c -> true).setSelectedItem(NOM);
			Ecrans.bouton(ouvrir, "Ouvrir").doClick();
			assertTrue(ouvrir.isVisible());
			Ecrans.bouton(ouvrir, "Annuler").doClick();
		});
		attendreEdt();
		// The failed open must leave the very same Carte in place.
		assertSame(avant, fenetre.getCarte());
	}
}

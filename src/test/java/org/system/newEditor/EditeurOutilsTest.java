/*
 * Exercises the map editor window through its menu actions, the right-click context menu and
 * synthetic mouse and key events, sent on the event thread. Each test gets a fresh FenetreEditeur
 * in ouvrir, and any map saved under NOM is deleted afterwards. The checks cover placing and
 * saving a treasure, the checker's report, deleting and dragging a non-player character, team
 * starting points, undo and redo of a texture, a teleporter's target, pasting a moved selection,
 * the transport panel's index, the mouse-listener count after changing maps, and textures without
 * the help images.
 */
package org.system.newEditor;

import static org.junit.jupiter.api.Assertions.*;
import static org.system.newEditor.EditeurTest.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.JTextPane;

import org.Ecrans;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.system.Carte;
import org.system.Teleporteur;
import org.system.Tresor;
import org.zaldarel.animed.Pnj;

/** Menu du clic droit, propriétés, vérification, annuler/rétablir et sélection. */
class EditeurOutilsTest {

	FenetreEditeur fenetre;
	BarreMenu menu;
	AfficheurCarte afficheur;

	@BeforeEach
	void ouvrir() throws Exception {
		Ecrans.surEdt(() -> fenetre = new FenetreEditeur());
		menu = (BarreMenu) fenetre.getJMenuBar();
		afficheur = fenetre.getAfficheur();
	}

	@AfterEach
	void nettoyer() {
		new File("maps/" + NOM + ".map").delete();
	}

	/** Un élément du menu contextuel affiché, où que Swing l'ait placé. */
	static JMenuItem elementAffiche(String texte) {
		for (Window w : Window.getWindows()) {
			JMenuItem element = Ecrans.composant(w, JMenuItem.class, m -> texte.equals(m.getText()) && m.isShowing());
			if (element != null) return element;
		}
		return null;
	}

	void poserTresor(int caseX, int caseY) throws Exception {
		souris(afficheur, caseX, caseY, MouseEvent.BUTTON3);
		// The right-click on the cell opens the context menu, whose item opens the treasure
		// dialog.
		DialogTresor dialogue = dialogue(elementAffiche("Poser le trésor"), DialogTresor.class);
		Ecrans.surEdt(() -> {
			// la première lettre de chacune des trois combinaisons
			for (PanneauCombinaison combinaison : tous(dialogue, PanneauCombinaison.class))
				Ecrans.composant(combinaison, JComboBox.class, b -> true).setSelectedItem("A");
			Ecrans.bouton(dialogue, "Poser").doClick();
		});
		attendreEdt();
	}

	/**
	 * The predicate adds each component and returns false, since add returns true, so the search
	 * is never told it has found a match and every component visited is collected.
	 */
	static <T extends Component> List<T> tous(Container dans, Class<T> type) {
		List<T> liste = new ArrayList<>();
		Ecrans.composant(dans, type, c -> !liste.add(c));
		return liste;
	}

	/**
	 * Opens the checker through the menu action, reads its report, then hides the dialog and waits
	 * for the event thread before returning.
	 */
	String verifier() throws Exception {
		DialogVerifierCarte dialogue = dialogue(menu.getActionVerifierCarte(), DialogVerifierCarte.class);
		String texte = Ecrans.composant(dialogue, JTextPane.class, t -> true).getText();
		Ecrans.surEdt(() -> dialogue.setVisible(false));
		attendreEdt();
		return texte;
	}

	@Test
	void leTresorPoseEstCeluiDeLaCarteEtSurvitALEnregistrement() throws Exception {
		assertTrue(verifier().contains("Aucun trésor"));
		poserTresor(4, 5);
		assertTrue(fenetre.getCarte().tresor instanceof Tresor);
		// The placed treasure is the very cell object at (4,5), and the checker then reports no
		// error.
		assertSame(fenetre.getCarte().getCase(4, 5), fenetre.getCarte().tresor);
		assertTrue(verifier().contains("Aucune erreur trouvée."));

		Ecrans.surEdt(() -> fenetre.getCarte().setNomCarte(NOM));
		// Saving under NOM and reopening that name through the open dialog must keep the treasure
		// as the cell at (4,5) of the reloaded map.
		DialogEnregistrer enregistrer = dialogue(menu.getActionEnregistrer(), DialogEnregistrer.class);
		Ecrans.surEdt(() -> Ecrans.bouton(enregistrer, "Enregistrer").doClick());
		attendreEdt();
		DialogOuvrir ouvrir = dialogue(menu.getActionOuvrir(), DialogOuvrir.class);
		Ecrans.surEdt(() -> {
			Ecrans.composant(ouvrir, JComboBox.class, c -> true).setSelectedItem(NOM);
			Ecrans.bouton(ouvrir, "Ouvrir").doClick();
		});
		attendreEdt();
		Carte relue = fenetre.getCarte();
		assertSame(relue.getCase(4, 5), relue.tresor);
	}

	@Test
	void supprimerUnPnjParLeMenuContextuel() throws Exception {
		Ecrans.surEdt(() -> menu.getActionPanneauPnj().doClick());
		souris(afficheur, 6, 6, MouseEvent.BUTTON1);
		Ecrans.surEdt(() -> menu.getActionActiverModeAucun().doClick());
		// A left click in character mode puts one character at cell (6,6); mode Aucun is chosen
		// before counting exactly one.
		assertEquals(1, fenetre.getCarte().getListe().Nbelement());

		souris(afficheur, 6, 6, MouseEvent.BUTTON3);
		JMenu sousMenu = (JMenu) elementAffiche("Supprimer pnj");
		// The first entry of the Supprimer pnj submenu is the delete button for that character,
		// which must carry an icon.
		BoutonSupprimerPnj bouton = (BoutonSupprimerPnj) sousMenu.getMenuComponent(0);
		assertNotNull(bouton.getIcon());
		Ecrans.surEdt(bouton::doClick);
		assertEquals(0, fenetre.getCarte().getListe().Nbelement());
	}

	@Test
	void unLapinPosePuisDeplaceSeDessine() throws Exception {
		Ecrans.surEdt(() -> menu.getActionPanneauPnj().doClick());
		PanneauPnj pnjs = Ecrans.fenetre(PanneauPnj.class);
		Ecrans.surEdt(() -> Ecrans.composant(pnjs, AbstractButton.class, b -> "lapin".equals(b.getToolTipText())).doClick());
		souris(afficheur, 8, 22, MouseEvent.BUTTON1);
		Ecrans.surEdt(() -> {
			menu.getActionActiverModeAucun().doClick();
			// The drag goes from (135,360) to (215,424), a move of (80,64), so the rabbit must end
			// at its expected start (131,355) plus that move; painting into an offscreen image
			// makes the viewer draw it.
			afficheur.dispatchEvent(new MouseEvent(afficheur, MouseEvent.MOUSE_PRESSED, 0, 0, 135, 360, 1, false, MouseEvent.BUTTON1));
			afficheur.dispatchEvent(new MouseEvent(afficheur, MouseEvent.MOUSE_DRAGGED, 0, 0, 215, 424, 0, false));
			afficheur.dispatchEvent(new MouseEvent(afficheur, MouseEvent.MOUSE_RELEASED, 0, 0, 215, 424, 1, false, MouseEvent.BUTTON1));
			afficheur.paint(new BufferedImage(afficheur.getWidth(), afficheur.getHeight(), BufferedImage.TYPE_INT_RGB).getGraphics());
		});
		Pnj lapin = fenetre.getCarte().getListe().getPnj(0);
		assertEquals(new Point(131 + 80, 355 + 64), new Point(lapin.getX(), lapin.getY()));
	}

	@Test
	void departsDesEquipesParLesProprietes() throws Exception {
		DialogProprieteCarte proprietes = dialogue(menu.getActionProprieteCarte(), DialogProprieteCarte.class);
		Ecrans.surEdt(() -> {
			// Among the values typed, 400 lies outside the map, so OK leaves the dialog open with
			// a hors de la carte message; once it becomes 5, departure 0 is (3,4) and departure 1
			// is (5,0).
			champ(proprietes, "0", "3");
			champ(proprietes, "0", "4");
			champ(proprietes, "0", "400");
			Ecrans.bouton(proprietes, "OK").doClick();
		});
		assertTrue(proprietes.isVisible(), "un départ hors de la carte est refusé");
		assertNotNull(Ecrans.composant(proprietes, JLabel.class, l -> l.getText().contains("hors de la carte")));
		Ecrans.surEdt(() -> {
			champ(proprietes, "400", "5");
			Ecrans.bouton(proprietes, "OK").doClick();
		});
		attendreEdt();
		assertEquals(new Point(3, 4), fenetre.getCarte().getEquipeInfo().getDepart(0));
		assertEquals(new Point(5, 0), fenetre.getCarte().getEquipeInfo().getDepart(1));
	}

	@Test
	void annulerPuisRetablirUneTexture() throws Exception {
		Ecrans.surEdt(() -> menu.getActionPanneauTexture().doClick());
		String herbe = fenetre.getCarte().getCase(3, 4).getSourceImage();
		Ecrans.surEdt(() -> PanneauTexture.setTextureSourceSelectionnee("Graphics/Texture/montagne/terrain/mer1.png"));
		souris(afficheur, 3, 4, MouseEvent.BUTTON1);
		String mer = fenetre.getCarte().getCase(3, 4).getSourceImage();
		// The sea texture must differ from the original so that undo restoring the original and
		// redo restoring the sea are both observable.
		assertNotEquals(herbe, mer);

		Ecrans.surEdt(() -> menu.getActionAnnuler().doClick());
		assertEquals(herbe, fenetre.getCarte().getCase(3, 4).getSourceImage());
		Ecrans.surEdt(() -> menu.getActionRetablir().doClick());
		assertEquals(mer, fenetre.getCarte().getCase(3, 4).getSourceImage());
	}

	@Test
	void uneNouvelleCarteCommenceSansHistorique() throws Exception {
		Ecrans.surEdt(() -> menu.getActionPanneauTexture().doClick());
		Ecrans.surEdt(() -> PanneauTexture.setTextureSourceSelectionnee("Graphics/Texture/montagne/terrain/mer1.png"));
		souris(afficheur, 15, 25, MouseEvent.BUTTON1);
		nouvelleCarte(menu);
		// la case (15,25) de l'ancienne carte n'existe pas sur la nouvelle, de 20 x 15
		Ecrans.surEdt(() -> menu.getActionAnnuler().doClick());
		// Undo must not apply the earlier edit to this map, which keeps its width of 20.
		assertEquals(20, fenetre.getCarte().getLargeur());
	}

	@Test
	void leTeleporteurViseUneCaseDeLaCarte() throws Exception {
		souris(afficheur, 2, 3, MouseEvent.BUTTON3);
		DialogTeleporteur dialogue = dialogue(elementAffiche("Poser un téléporteur"), DialogTeleporteur.class);
		List<JTextField> arrivee = tous(dialogue, JTextField.class);
		// X le long de la largeur (40), Y de la hauteur (30)
		for (String y : new String[] { "35", "25" })
			Ecrans.surEdt(() -> {
				Ecrans.composant(dialogue, JComboBox.class, b -> true).setSelectedItem("A");
				arrivee.get(0).setText("35");
				arrivee.get(1).setText(y);
				Ecrans.bouton(dialogue, "Poser").doClick();
				// The dialog must stay open only for a Y of 35, past the height, and close once 25
				// is accepted.
				assertEquals(y.equals("35"), dialogue.isVisible(), "arrivée (35," + y + ")");
			});
		attendreEdt();
		Teleporteur teleporteur = (Teleporteur) fenetre.getCarte().getCase(2, 3);
		// The arrival is kept in pixels at 16 per cell, so (35,25) becomes (560,400).
		assertEquals(new Point(35 * 16, 25 * 16), new Point(teleporteur.getArriverX(), teleporteur.getArriverY()));
	}

	@Test
	void collerUneSelectionDeplaceeAuClavier() throws Exception {
		Ecrans.surEdt(() -> menu.getActionPanneauTexture().doClick());
		Ecrans.surEdt(() -> PanneauTexture.setTextureSourceSelectionnee("Graphics/Texture/montagne/terrain/mer1.png"));
		souris(afficheur, 1, 1, MouseEvent.BUTTON1);
		String mer = fenetre.getCarte().getCase(1, 1).getSourceImage();
		Ecrans.surEdt(() -> menu.getActionActiverModeAucun().doClick());

		Ecrans.surEdt(() -> {
			// An ALT drag ending at pixel (20,20) selects the cell under it, (1,1) at 16 pixels
			// per cell, which holds the sea just painted.
			for (int x : new int[] { 19, 20 })
				afficheur.dispatchEvent(new MouseEvent(afficheur, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.ALT_DOWN_MASK, x, 20, 0, false));
			afficheur.dispatchEvent(new MouseEvent(afficheur, MouseEvent.MOUSE_RELEASED, 0, InputEvent.ALT_DOWN_MASK, 20, 20, 1, false, MouseEvent.BUTTON1));
			// 34 cases à droite : au-delà de la hauteur (30) de cette carte de 40 x 30
			for (int i = 0; i < 34; i++)
				afficheur.keyPressed(new KeyEvent(afficheur, KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED));
			// Enter pastes the selection after its 34 moves, so column 1 lands on column 35.
			afficheur.keyPressed(new KeyEvent(afficheur, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, KeyEvent.CHAR_UNDEFINED));
		});
		assertEquals(mer, fenetre.getCarte().getCase(35, 1).getSourceImage());
	}

	@Test
	void unNouveauPanneauDeTransportsRepartDuPremier() throws Exception {
		Ecrans.surEdt(() -> menu.getActionPanneauTransport().doClick());
		PanneauTransport transports = Ecrans.fenetre(PanneauTransport.class);
		// Choosing the transport button with index 2 sets the static index to 2; building a new
		// panel must reset it to 0, matching the label it then selects.
		Ecrans.surEdt(() -> Ecrans.composant(transports, BoutonTransport.class, b -> b.indice == 2).doClick());
		assertEquals(2, PanneauTransport.indice);
		Ecrans.surEdt(() -> new PanneauTransport(fenetre));
		assertEquals(0, PanneauTransport.indice, "l'indice suit le libellé : " + PanneauTransport.getTransportSelectionne());
	}

	@Test
	void uneAutreCarteNeGardeQuUnSeulDeplaceurDePnj() throws Exception {
		Ecrans.surEdt(() -> {
			// Setting two maps in a row must leave exactly one ActionDeplacerPnj among the
			// viewer's mouse listeners.
			fenetre.setCarte(new Carte(12, 12));
			fenetre.setCarte(new Carte(14, 12));
		});
		long deplaceurs = java.util.Arrays.stream(afficheur.getMouseListeners()).filter(l -> l instanceof ActionDeplacerPnj).count();
		assertEquals(1, deplaceurs);
	}

	@Test
	void sansLesImagesDAideLesTexturesSeChoisissent() throws Exception {
		// A fresh editor is built without the help-image folder for buildings, and clicking a
		// texture button must still work.
		Ecrans.sansFichiers(() -> {
			Ecrans.surEdt(() -> fenetre = new FenetreEditeur());
			Ecrans.surEdt(() -> ((BarreMenu) fenetre.getJMenuBar()).getActionPanneauTexture().doClick());
			PanneauTexture textures = Ecrans.fenetre(PanneauTexture.class);
			Ecrans.surEdt(() -> Ecrans.composant(textures, BoutonTexture.class, b -> true).doClick());
		}, "Graphics/Editeur/aideBatiment");
	}
}

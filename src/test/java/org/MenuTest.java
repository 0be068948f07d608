/*
 * Drives the launch menu through its buttons. Each test starts a main method on the Swing thread,
 * waits for the Game window, clicks a button, and checks that the target window shows and the menu
 * is no longer displayable. One case repeats the StartGame path with Muzik/Intro.wav moved aside.
 */
package org;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;
import org.system.newEditor.FenetreEditeur;

class MenuTest {

	/**
	 * Fails the test when no Game window shows within the polling time of Ecrans.fenetre.
	 */
	private Game ouvrirMenu(Ecrans.Action lancement) throws Exception {
		Ecrans.surEdt(lancement);
		Game menu = Ecrans.fenetre(Game.class);
		assertNotNull(menu);
		return menu;
	}

	@Test
	void startGameOuvreLeClientEtFermeLeMenu() throws Exception {
		Game menu = ouvrirMenu(() -> StartEditeur.main(new String[0]));
		Ecrans.surEdt(() -> Ecrans.bouton(menu, "StartGame").doClick());
		assertNotNull(Ecrans.fenetre(StartClient.class));
		assertFalse(menu.isDisplayable());
	}

	@Test
	void sansLaMusiqueDuMenuStartGameOuvreLeClient() throws Exception {
		Ecrans.sansFichiers(this::startGameOuvreLeClientEtFermeLeMenu, "Muzik/Intro.wav");
	}

	@Test
	void startEditorOuvreLEditeurDepuisLeLanceur() throws Exception {
		Game menu = ouvrirMenu(() -> src.Chasse_au_Tresor_1_2.main(new String[0]));
		Ecrans.surEdt(() -> Ecrans.bouton(menu, "StartEditor").doClick());
		assertNotNull(Ecrans.fenetre(FenetreEditeur.class));
		assertFalse(menu.isDisplayable());
	}
}

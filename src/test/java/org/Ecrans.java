package org;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/** Aides des tests Swing : retrouver fenêtres, boutons et libellés comme un joueur les voit. */
public class Ecrans {

	static {
		// MouseEvent s'initialise ici, avant toute fenêtre : initialisé plus tard sur le fil Swing,
		// il peut s'interbloquer avec le fil X qui l'initialise pour l'entrée de la souris dans une fenêtre
		try {
			Class.forName("java.awt.event.MouseEvent");
		} catch (ClassNotFoundException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public interface Action { void run() throws Exception; }

	/** Exécute sur le fil Swing et attend la fin. */
	public static void surEdt(Action action) throws Exception {
		Exception[] erreur = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try { action.run(); } catch (Exception e) { erreur[0] = e; }
		});
		if (erreur[0] != null) throw erreur[0];
	}

	/** Exécute l'action sans ces fichiers, mis de côté puis remis : une installation où ils manquent. */
	public static void sansFichiers(Action action, String... chemins) throws Exception {
		for (String chemin : chemins)
			Files.move(Path.of(chemin), Path.of(chemin + ".absent"));
		try {
			action.run();
		} finally {
			for (String chemin : chemins)
				Files.move(Path.of(chemin + ".absent"), Path.of(chemin));
		}
	}

	/** Exécute l'action où System.exit(n) lève SecurityException("exit n") au lieu de quitter. */
	public static void sansQuitter(Action action) throws Exception {
		System.setSecurityManager(new SecurityManager() {
			@Override public void checkPermission(java.security.Permission permission) {}
			@Override public void checkExit(int statut) { throw new SecurityException("exit " + statut); }
		});
		try {
			action.run();
		} finally {
			System.setSecurityManager(null);
		}
	}

	/** La dernière fenêtre affichée du type donné, attendue quelques secondes. */
	public static <T extends Window> T fenetre(Class<T> type) throws InterruptedException {
		return fenetre(type, w -> true);
	}

	public static <T extends Window> T fenetre(Class<T> type, Predicate<T> condition) throws InterruptedException {
		for (int essai = 0; essai < 100; essai++) {
			Window[] fenetres = Window.getWindows();
			for (int i = fenetres.length - 1; i >= 0; i--)
				if (type.isInstance(fenetres[i]) && fenetres[i].isShowing() && condition.test(type.cast(fenetres[i])))
					return type.cast(fenetres[i]);
			Thread.sleep(100);
		}
		return null;
	}

	/** Une fenêtre affichée qui contient ce texte (libellé ou bouton). */
	public static Window fenetreAvecTexte(String texte) throws InterruptedException {
		return fenetre(Window.class, w -> composant(w, Component.class, c -> texte.equals(texteDe(c))) != null);
	}

	public static AbstractButton bouton(Container dans, String texte) {
		return composant(dans, AbstractButton.class, b -> texte.equals(b.getText()));
	}

	static String texteDe(Component c) {
		if (c instanceof JLabel) return ((JLabel) c).getText();
		if (c instanceof AbstractButton) return ((AbstractButton) c).getText();
		return null;
	}

	public static <T extends Component> T composant(Container dans, Class<T> type, Predicate<T> condition) {
		for (Component c : dans.getComponents()) {
			if (type.isInstance(c) && condition.test(type.cast(c)))
				return type.cast(c);
			if (c instanceof Container) {
				T trouve = composant((Container) c, type, condition);
				if (trouve != null) return trouve;
			}
		}
		return null;
	}
}

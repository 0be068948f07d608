/*
 * Sets up a Partie for play. After p.init, the map is darkened and three vehicles are added.
 * deplaceMonstre then replaces the monster list with eleven creatures, gives each fixed stats and
 * starts one IA thread per creature aimed at character 0 of team 1. initPerso then gives fixed
 * stats to every character of the game. The two init overloads differ only by argument type.
 */
package org;

import org.zaldarel.animed.Avion;
import org.zaldarel.animed.Bateau;
import org.zaldarel.animed.Personnage;
import org.zaldarel.animed.Pnj;
import org.zaldarel.animed.Voiture;
import org.system.IA;
import org.system.ListePnj;

public class Init {
	
	// concernant la fonction ci apres, elle definit les
	// caracteristique/stats joueurs (a titre d'exemple)

	public static void initPerso(Partie p) {
		
		for (Personnage perso : p.getPersonnageList())
			init(perso);
	}
	
	public static void init(Partie p){
		
		p.init();
		
		p.getCarte().initDark();
		System.out.println ("Init Dark");
		
		System.out.println("Création charette");
		Voiture voit1 = new Voiture(20, 40,
				"charette");
		System.out.println("Fin Création charette");
		p.getCarte().listetransp.add(voit1);
		
		Avion avion1 = new Avion(200, 65,
				"ballon");
		p.getCarte().listetransp.add(avion1);
		System.out.println (avion1.getCombinaison());
		
		Bateau bateau1 = new Bateau(250, 70,
				"bateau");
		p.getCarte().listetransp.add(bateau1);
		System.out.println (bateau1.getCombinaison());
				
		// The balloon's combination is replaced after its first print, so the two prints of avion1
		// may differ.
		int[] combi = {1,2};
		avion1.setCombinaison(combi);
		System.out.println (avion1.getCombinaison());
		
		// deplaceMonstre already stores the new list on the map and returns it, so this assignment
		// keeps the same list.
		p.getCarte().listemonstre = deplaceMonstre(p,1,0);
		initPerso(p);
	}

	public static void init(Personnage perso) {
		perso.force = 20;
		perso.vie = 15;
		perso.pointAttaque = 12;
		perso.pointDefense = 15;
	}
	
	public static ListePnj deplaceMonstre(Partie p, int numEquipe, int numPerso) {
		// initialisation des monstre
		p.getCarte().listemonstre = new ListePnj();
		
		System.out.println("Test 1");
		p.getCarte().listemonstre.addPnj(new Pnj(600, 100,
				"bat"));
		p.getCarte().listemonstre.addPnj(new Pnj(306, 126,
				"boule"));
		p.getCarte().listemonstre.addPnj(new Pnj(400, 300,
				"lapin"));
		p.getCarte().listemonstre.addPnj(new Pnj(300, 400,
				"mouton"));
		p.getCarte().listemonstre.addPnj(new Pnj(200, 450,
				"plante"));
		p.getCarte().listemonstre.addPnj(new Pnj(150, 150,
				"poule"));
		p.getCarte().listemonstre.addPnj(new Pnj(800, 350,
				"troll"));

		p.getCarte().listemonstre.addPnj((new Pnj(10, 10, "mouton")));
		p.getCarte().listemonstre.addPnj((new Pnj(100, 100,
				"mouton")));
		p.getCarte().listemonstre.addPnj((new Pnj(100, 200,
				"mouton")));
		p.getCarte().listemonstre.addPnj((new Pnj(10, 100,
				"mouton")));

		// Sized from the list count, eleven here, before any thread starts.
		IA[] intelart = new IA[p.getCarte().listemonstre.Nbelement()];

		for (int i = 0; i < p.getCarte().listemonstre.Nbelement(); i++) {

			p.getCarte().listemonstre.getPnj(i).setForce(5);
			p.getCarte().listemonstre.getPnj(i).setPointAttaque(2);
			p.getCarte().listemonstre.getPnj(i).setPointDefense(1);
			p.getCarte().listemonstre.getPnj(i).setVie(5);
		}

		// Every monster's stats are set in the loop above before the first IA starts, so no thread
		// sees a monster before its stats are set.
		for (int i = 0; i < p.getCarte().listemonstre.Nbelement(); i++) {
			intelart[i] = new IA(p.getCarte(),
					p.getCarte().listemonstre.getPnj(i), 70,
					p.getPersonnage(numEquipe, numPerso));

			intelart[i].start();
		}
		return p.getCarte().listemonstre;
	}
	
}

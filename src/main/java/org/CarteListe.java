/*
 * Holds a static catalogue of map file names and one time value per map, kept at the same index in
 * two parallel lists, so entry i of each describes one map.
 */
package org;

import java.util.ArrayList;

	public class CarteListe {
		
		public static ArrayList<String> CarteListe = new ArrayList<String>();
		public static ArrayList<Integer> ChronoListe = new ArrayList<Integer>();

		
		/**
		 * Each construction appends these three entries again.
		 */
		public CarteListe (){
			ajouterCarte("NL2010_v1.map", 250);
			ajouterCarte("NL2010_v2.map", 150);
			ajouterCarte("JPANOR2010.map", 120);
		}
		
		public static void ajouterCarte(String carte, int temps){
			CarteListe.add(carte);
			ChronoListe.add(temps);
		}
		
		public static void Liste(){
			for (int i=0; i<CarteListe.size(); i++){
				System.out.println(CarteListe.get(i));
			}
		}
		
		public static String get(int i){
			return CarteListe.get(i);
		}
		
		public static int size(){
			return CarteListe.size();
		}
		
	}

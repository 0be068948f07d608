package org.system;

import java.awt.Graphics;
import java.awt.Toolkit;
import java.io.File;

import javax.swing.ImageIcon;

import org.Partie;
import org.sound.Son;
import org.sound.exceptions.SonException;
import org.zaldarel.animed.ObjetDeplacable;
import org.zaldarel.animed.Pnj;

/**
 * une <q>combat</q> reprensente un closeup du combat en 
 * cours.
 * <br>son : le son joué en cas de combat.
 * <br>imCombat : l'image affichée pendant un combat.
 */
public class combat {
	
	/**
	 * Both fields are static, so each new combat replaces the sound and image for every caller.
	 */
	public static Son son;
	public static ImageIcon imCombat;
	
	/**
	 * Constructeur qui charge le son et l'image du combat.
	 */
public combat(){
	// son stays null if loading fails; combattre tests for null before playing it.
	son = null;
	try {
		son = new Son(new File("Sound/sword3.wav"));
	} catch (SonException e) {
		e.printStackTrace();
	}
	
	// image
	Toolkit tk = Toolkit.getDefaultToolkit();
	String url="/Graphics/Personnage/fight.gif";
	imCombat = new ImageIcon( tk.getImage(getClass().getResource(url)));
	
}
  	public void paint(Graphics g, int X, int Y){
		//on dessine l'image
		g.drawImage(imCombat.getImage(), X,Y, null);

  }
	/**
	 * C'est la méthode à appeler lors de la détection d'un combat.
	 * Cette méthode met à jour les forces de chaque combattant et joue le son du combat et du attaquer.
	 * @param personnageDuClient
	 * @param partie
	 * @param son2
	 * @return res
	 */
	public boolean gestionDesCombats(ObjetDeplacable personnageDuClient,Partie partie, boolean son2) 
	{
		boolean res=false;
		// The flag is cleared on every call and set again only if a monster engages.
		personnageDuClient.combat = false;
		for(int i=0;i<partie.getCarte().listemonstre.Nbelement();i++)
		{
			// optimisation colision :
			Pnj Monstre = partie.getCarte().listemonstre.getPnj(i);
			// The cheap tests on death and on the combat flag come first, so proche is skipped for
			// monsters already dead or fighting.
			if(!(Monstre.estMort()) && !Monstre.combat && personnageDuClient.proche(Monstre)) //condition sur éniminer avant de calculer la distance
			{
				personnageDuClient.combat = true;
				Monstre.combat = true;
				res = combattre(personnageDuClient, Monstre, son2);
				// If the player falls and the monster survives, the player returns to the start
				// with force 10.
				if(!Monstre.estMort() && personnageDuClient.estMort())
				{
					personnageDuClient.backStart();
					personnageDuClient.reinitForce(10);
				}
			}
			else 
				if (!personnageDuClient.proche(partie.getCarte().listemonstre.getPnj(i)))
					Monstre.combat = false;
		}
		// res is overwritten for each fight, so it reports the last monster fought.
		return res;
	}
	/**
	 * <p></p>
	 * Methode de combat avec son automatique
	 * @param Combatant1
	 * @param Combatant2
	 * @return res vrai si l'un des combattants est vaincu, sinon <q>faux</q>
	 */
	public static boolean combattre(ObjetDeplacable Combatant1, ObjetDeplacable Combatant2)
	{
		return combattre(Combatant1,Combatant2,true);
	}
	
	/**
	 * <p></p>
	 * C'est la méthode pour le lancement d'un combat:
	 * chaque combattant encore valide attaque l'autre.
	 * </p>
	 * @param Combatant1
	 * @param Combatant2
	 * @param son2 jouer les sons du combat
	 * @return boolean vrai si l'un des combattants est vaincu
	 */
	public static boolean combattre(ObjetDeplacable Combatant1, ObjetDeplacable Combatant2, boolean son2)
	{
		//	déclaration de variable ( stockage pour comparer tout à la fin )
		boolean res1=false, res2=false; 
		if(son2 && son!=null){	
			son.jouer();
		}
		/*
		 * On lance une attaque si le combattant qui attaque a encore
		 * de la force et de la vie.
		 */
		if(Combatant1.getForce()>0 && Combatant1.getVie()>0 ) 
		{
			res1 = attaque(Combatant1, Combatant2);
		}
		// This is tested after the first attack, so a combatant downed by it does not strike back.
		if(Combatant2.getForce()>0 && Combatant2.getVie()>0)
		{
			res2 = attaque(Combatant2,Combatant1);
		}
		if (res1)
		{
			if(son2){
				Combatant2.sound();
			}
			// attaque also returns true for a target already down, so the winner can gain force
			// against it again.
			Combatant1.force++;
		}
		if(res2)
		{
			if(son2){
				Combatant1.sound();
			}
			Combatant2.force++;
		}
		
		if(!res1 && !res2)
			return false;
		else
		return true;
	}

	/**
	 * <p></p>
	 *
	 * Attaque une méthode permettant la gestion des force entre le 
	 * <q>Combatant1</q> et <q>Combatant2</q>.
	 * </p>
	 * @param Combatant1
	 * @param Combatant2
	 * @return true si <q>Combatant2</q> n'a plus de force ou de vie.
	 */
	public static boolean attaque(ObjetDeplacable Combatant1, ObjetDeplacable Combatant2){
		// Damage is attack minus defense, and only when positive. Attack 7 against defense 4
		// wounds by 3; attack 4 against defense 7 does nothing.
		if (Combatant1.getPointAttaque() > Combatant2.getPointDefense()){
		Combatant2.blesser(Combatant1.getPointAttaque()-Combatant2.getPointDefense());
		}
		if (Combatant2.getForce()>0 && Combatant2.getVie()>0 )
		{
			return false;
		}
		return true;
	}

}

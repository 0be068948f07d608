/*
 * Shows a countdown as minutes:seconds in a label. The constructor stores the start value in
 * shared static fields, builds the frame and panel, then starts a background thread running
 * monRunnable, which ticks once a second and hands each display update to the Swing event thread
 * through updateGUI. While JGameZoneClient.pause is set, the count holds and the countdown sound
 * is paused. Since every field is static, a second Countdown overwrites the state of the first.
 */
package org;

import java.awt.Color;
import java.awt.Font;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.sound.Son;
import org.sound.exceptions.SonException;
import org.system.game.client.JGameZoneClient;

	//Compte a rebours
	public class Countdown {

		public static JLabel Clabel;
		public static JPanel CPanel;
		static int secondes = 0;
		public static Son son_24;
		public static boolean fini=false;
		static JFrame cadre;
		

		public static void showCD(JFrame Countdownframe) {

			Countdownframe.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
			Countdownframe.setAlwaysOnTop(true);
			Countdownframe.setResizable(false);
			Clabel = new JLabel("Time");
	    	Clabel.setVerticalAlignment(SwingConstants.CENTER);
	    	Clabel.setHorizontalAlignment(SwingConstants.CENTER);
			Clabel.setFont(new Font("LCD",Font.PLAIN,48));
			Clabel.setForeground(Color.yellow);
			CPanel = new JPanel();
			CPanel.setBackground(Color.black);
			CPanel.add(Clabel);
			Countdownframe.pack();
			Countdownframe.setVisible(false);
		}
		
		public static Runnable monRunnable = new Runnable() {
			public void run() {
				
				JFrame Countdownframe = cadre;
				
				try {
					son_24 = new Son(new File("Musique_NL2010/NL2010_24_countdown.wav"));
				} catch (SonException e1) {
					e1.printStackTrace();
				}
				
				int i = secondes;
   
				// Runs until the value drops below zero or fini is set elsewhere; with secondes 15
				// it shows 0:15 down to 0:00, sixteen ticks, and a paused tick shows the same
				// value again.
				while (i != -1 & !fini) {
		            updateGUI(i,Clabel);
					if (!JGameZoneClient.pause){
						--i;
						if (son_24 != null && son_24.estEnPause()){
							son_24.reprise();
						}
					}else{
						if (son_24 != null && son_24.estEntrainDeJouer()){
							son_24.pause();
						}
					}
					try {Thread.sleep(1000);
					} catch (InterruptedException e) {}	
				}
				fini=true;
				if(fini){
					Countdownframe.dispose();
					if (son_24 != null) son_24.fermer();
				}
				System.out.println("le compte a rebours est " +fini);
			}
		};

		/**
		 * Splits the seconds into minutes and a zero-padded remainder, so 65 gives "1:05" and 75
		 * gives "1:15"; below 30 the text turns red, and at 10 the sound starts.
		 */
		private static void updateGUI(final int i, final JLabel label) {
			   
			  
			    SwingUtilities.invokeLater(new Runnable() {
					public void run() {
	  
							int minutes = i / 60;
							int sec = i % 60;
						
							if (sec < 10){
								label.setText(String.valueOf(minutes) + ":0" + sec);
							}else{
								label.setText(String.valueOf(minutes) + ":" + sec);
							}
							
							if (i<30){
								label.setForeground(Color.red);
							}
							
							if (i==10 && son_24 != null){
							son_24.jouer();	
							}
					}
			    });
		}
			
		public Countdown(int s){
				secondes = s;
				// Resets fini so a new countdown can run after an earlier one has ended.
				fini = false;
				// le panneau existe au retour : StartClient l'ajoute aussitôt à sa fenêtre
				cadre = new JFrame("Compte à Rebours");
				showCD(cadre);
				new Thread(monRunnable).start();
				
		}


		public static void CompteaRebours(int temps) {

			new Countdown(temps);

		}
		
		//Test Unitaire
		
		public static void main(String[] args) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					CompteaRebours(15);
				}
				});
		}

	}

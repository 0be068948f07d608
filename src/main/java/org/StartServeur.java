/*
 * A small Swing window that starts and stops a Serveur for a given listening port and database
 * host. main fills the static Port and hostSGBD before the constructor uses them to prefill the
 * two fields. Start parses the fields again, destroys any earlier Serveur and creates a new one.
 * Stop calls stop then destroy.
 */
package org;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.system.game.serveur.Serveur;

public class StartServeur extends JFrame implements ActionListener
{
    
	private static final long serialVersionUID = 1L;

	private static int Port;
	private static String hostSGBD;
	
	
	public static void main(String args[])
	{
		// With no arguments the port is 45679 and the host "noone"; otherwise args[0] is the port
		// and an optional args[1] the host.
		if(args.length==0)
		{
			Port = 45679;
			hostSGBD = "noone";
		}
		else
		{
			Port = Integer.parseInt(args[0]);
			hostSGBD = args.length>1 ? args[1] : "noone";
		}
		new StartServeur();

	}

	private JButton bstart;
	private JButton bstop;
	private Serveur serveur;
	
	public StartServeur()
	{
		super("Serveur");
		this.setBounds(300, 500, 200, 200);
		JPanel pan = new JPanel();

		Container contenu = pan;
		pan.setBackground(Color.WHITE);

		Box boxlay = Box.createVerticalBox();
		contenu.add(boxlay);
		this.add(pan);
        //port  d'écoute
		JLabel lPort = new JLabel("Port d'écoute");
		boxlay.add(lPort);
		jPort = new JTextField(Integer.toString(Port),8);
		boxlay.add(jPort);
		//sgbd
		JLabel lsgbd = new JLabel("Hote du SGBD");
		boxlay.add(lsgbd);
		jSgbd = new JTextField(hostSGBD,8);
		boxlay.add(jSgbd);
		
		
		
		
		//bouton de démmarage
		bstart= new JButton("Start");
		boxlay.add(bstart);
		bstart.addActionListener(this);
		//bouton de stoppage
		bstop= new JButton("Stop");
		boxlay.add(bstop);
		bstop.addActionListener(this);
		
		setVisible(true);
	}

	private JTextField jPort;
	private JTextField jSgbd;
	@Override
	public void actionPerformed(ActionEvent e) 
	{
		if(e.getSource()==bstart)
		{
			Port = Integer.parseInt(jPort.getText());
			hostSGBD = jSgbd.getText();
			System.out.println("Port"+Port);
			// Any previous Serveur is destroyed before being replaced, so only the newest one is
			// referenced.
			if(serveur!=null)serveur.destroy();
			serveur = new Serveur(Port,hostSGBD);
		}
		// The reference is kept after Stop, so a later Start calls destroy on it again before
		// creating the next server.
		if(e.getSource()==bstop && serveur!=null)
		{
			serveur.stop();
			serveur.destroy();
		}
		
	}
	


}

package org.system.newEditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import org.zaldarel.animed.Pnj;
import org.system.ListePnj;

/**
 * Menu item tied to one Pnj and the ListePnj passed in with it.
 */
public class BoutonSupprimerPnj extends JMenuItem implements ActionListener{

    private static final long serialVersionUID = 1L;

    private Pnj pnj;
    private ListePnj liste;
    
    public BoutonSupprimerPnj(Pnj pnj, ListePnj liste){
        super();
        throw new Error("Unresolved compilation problems: \n\tThe method getIcon() is undefined for the type Pnj\n\tThe method remove(Pnj) is undefined for the type ListePnj\n");
    }

    public void actionPerformed(ActionEvent arg0) {
        throw new Error("Unresolved compilation problem: \n\tThe method remove(Pnj) is undefined for the type ListePnj\n");
    }

    
    
    
    
}

/*
 * Popup menu entry that shows a PNJ's icon. When chosen, it removes that PNJ from the given
 * ListePnj and repaints the component that opened the outer popup.
 */
package org.system.newEditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import java.awt.Component;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.zaldarel.animed.Pnj;
import org.system.ListePnj;

public class BoutonSupprimerPnj extends JMenuItem implements ActionListener{

    private static final long serialVersionUID = 1L;

    private Pnj pnj;
    private ListePnj liste;
    
    public BoutonSupprimerPnj(Pnj pnj, ListePnj liste){
        super(pnj.getIcon());
        this.pnj = pnj;
        this.liste = liste;
        addActionListener(this);
    }

    /**
     * The casts require a fixed nesting. This item must sit in a JPopupMenu whose invoker itself
     * sits in another JPopupMenu; anywhere else, a ClassCastException is thrown.
     */
    public void actionPerformed(ActionEvent arg0) {
        liste.remove(pnj);
        // la carte (qui a ouvert le menu contenant le sous-menu) se redessine sans lui
        Component sousMenu = ((JPopupMenu) getParent()).getInvoker();
        ((JPopupMenu) sousMenu.getParent()).getInvoker().repaint();
    }

    
    
    
    
}

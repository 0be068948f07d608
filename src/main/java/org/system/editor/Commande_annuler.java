/*
 * Batch of Ajout snapshots, each holding a cell's earlier content and its coordinates, that
 * together form one undo entry.
 */
package org.system.editor;

import java.util.ArrayList;
import java.util.Iterator;

public class Commande_annuler {
	
	/**
	 * Kept in insertion order; filled through ajouter, it holds at most one snapshot per (x, y).
	 */
	private ArrayList<Ajout> ajouts = new ArrayList<Ajout>();
	
	public Commande_annuler(Ajout a)
	{
		ajouts.add(a);
	}
	public Commande_annuler()
	{
		
	}
	
	/**
	 * Writes every saved cell back into the map through JMenuBarFrame.
	 */
	public void Annuler()
	{
		Ajout monajout=null;
		for (Iterator it = ajouts.iterator(); it.hasNext();) {
			monajout = (Ajout) it.next();
			JMenuBarFrame.addCasetoCarte(monajout.getX(), monajout.getY(), monajout.getCase());
			}
	}
	public boolean existe(Ajout a)
	{
		Ajout monajout=null;
		for (Iterator it = ajouts.iterator(); it.hasNext();) {
			monajout = (Ajout) it.next();
			if((monajout.getX()==a.getX())&&(monajout.getY()==a.getY()))
			{
				return true;
			}
		}
		return false;
	}
	public boolean estvide()
	{
		return ajouts.isEmpty();
	}
	
	public void ajouter(Ajout a )
	{
		// Keeps only the first snapshot of a cell, which holds its content from before the batch
		// began.
		if(!existe(a))
		{
			ajouts.add(a);
		}
	}

}

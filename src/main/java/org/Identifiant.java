/*
 * Serializable pair of a pseudonym and a password, set only by a constructor; the no-argument
 * constructor fills both with fixed placeholder text.
 */
package org;

import java.io.Serializable;

public class Identifiant implements Serializable {
	private static final long serialVersionUID = 1L;
	private String Pseudo;
	private String Pass;

	public Identifiant() {
		Pseudo = "Pseudo";
		Pass = "Pass";

	}

	public Identifiant(String Pseudo, String Pass) {
		this.Pseudo = Pseudo;
		this.Pass = Pass;

	}

	public String getPseudo() {
		return Pseudo;
	}

	public String getPass() {
		return Pass;
	}
}

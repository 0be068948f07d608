package org.sound.exceptions;

/**
 * Erreur a la lecture d'un son : fichier absent ou illisible.
 */
public class SonException extends Exception {

	private static final long serialVersionUID = 1L;

	public SonException(String message, Throwable cause) {
		super(message, cause);
	}
}

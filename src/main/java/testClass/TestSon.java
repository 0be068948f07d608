/*
 * Plays one sound file through Son as a manual check, printing a message once jouer returns.
 */
package testClass;

import java.io.File;

import org.sound.Son;
import org.sound.exceptions.SonException;

public class TestSon 
{
	public static void main (String [] args)
	{
		try {
			// The path is relative to the working directory. A SonException from building or
			// playing the sound is only printed.
			Son s = new Son (new File ("Muzik/Intro.wav"));
						
			s.jouer();
			System.out.println(" Le son est en train de jou\u00e9 l'entendez vous ?");
		}
		catch (SonException e)
		{
			e.printStackTrace();
		}
	}
}

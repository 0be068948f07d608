/*
 * A manual test that plays a wav file, prints LinkedList sizes and then connects to
 * localhost:50000. Over that connection two monThread instances write 1 and 2 through one
 * ObjectOutputStream.
 */
package org;

import java.io.File;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.util.LinkedList;

import org.sound.Son;
import org.sound.exceptions.SonException;

public class testSon
{

	public static void main(String args[])
	{
		
		try 
		{
			 Son theme = new Son(new File("./Muzik/Intro.wav"));
			 theme.jouer();
		} 
		catch (SonException e) 
		{
			e.printStackTrace();
		}
		
		
		//test LinkedList
		LinkedList<Integer> L = new LinkedList<Integer>();
		System.out.println(L.size());
		L.add(new Integer(0));
		System.out.println(L.size());
		L.add(new Integer(1));
		System.out.println(L.size());
		L.add(new Integer(2));
		System.out.println(L.size());
		
		// set replaces the element rather than removing it, so the size stays 3; the printed sizes
		// are 0, 1, 2, 3, 3.
		L.set(1, null);
		System.out.println(L.size());
		
		try 
		{
		    Socket socket = new Socket("localhost", 50000);
		    socket.getOutputStream();
		    Integer I = new Integer(1);
		    ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
		    // Both threads share the stream and the lock object I, so their synchronized blocks
		    // take turns writing whole objects.
		    Thread th1 = new monThread(out,1,I);
		    Thread th2 = new monThread(out,2,I);
		    th1.start();
		    th2.start();
		} 
		catch(IOException ex){System.err.println(ex);}
	    
		
	}
	
}

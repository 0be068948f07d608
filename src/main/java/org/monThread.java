/*
 * A thread that writes its own Integer i to a shared ObjectOutputStream in an endless loop. Each
 * write is synchronized on the shared verrou object, and the thread ends on the first IOException.
 */
package org;

import java.io.IOException;
import java.io.ObjectOutputStream;

class monThread extends Thread 
{
	ObjectOutputStream out;
	int i;
	Integer verrou;
	public monThread(ObjectOutputStream out, int i, Integer verrou)
	{
		this.out = out;
		this.i = i;
		this.verrou = verrou;
	}
	@Override
	public void run() 
	{
		while(true)
		{
			synchronized(verrou){
			try 
			{
				out.writeObject(new Integer(i));
			} 
			catch (IOException e) {System.out.println("IO Exception:"+i);return;}
			}
		}
	}
}

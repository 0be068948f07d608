/*
 * Opens a web page through Runtime.exec, choosing the command from the os.name property.
 */
package testClass;

import java.io.IOException;
import java.util.Properties;

//classe de test
public class testPage 
{

	public static void main(String[] args) {
		
		Properties sys = System.getProperties();
		String os = sys.getProperty("os.name");
		Runtime r = Runtime.getRuntime();
		try {
			// An os.name ending in NT, 2000 or XP goes through "cmd /c start". Any other value
			// runs start directly.
			if (os.endsWith("NT") || os.endsWith("2000")|| os.endsWith("XP")){
			    r.exec("cmd /c start http://clubic.com");
				}
			else {
			    r.exec("start http://clubic.com");
				}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

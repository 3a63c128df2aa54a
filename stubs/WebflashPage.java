/*
 * Stand-in for the browser that shows the print server's page: it reads the param pairs of the
 * page's applet tag, hosts Webflashapp in a window (init, start), then calls the action that the
 * page's script would and prints what it returned. Closing the window leaves the page (stop,
 * destroy) and ends it.
 * Run: java -cp "target/classes:target/lib/*" stubs/WebflashPage.java PAGE [ACTION]
 */
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebflashPage	{

	public static void main(String[] args) throws Exception	{
		final Hashtable params = new Hashtable();
		Matcher m = Pattern.compile("<param name=\"([^\"]*)\" value=\"([^\"]*)\">").matcher(new String(Files.readAllBytes(Paths.get(args[0]))));
		while (m.find())
			params.put(m.group(1), m.group(2));

		// The browser's side of the applet: its parameters, its code base (target/, which holds the
		// applet's classes and lib/), and a status line that prints.
		Object browser = Proxy.newProxyInstance(WebflashPage.class.getClassLoader(), new Class[] { AppletStub.class, AppletContext.class }, new InvocationHandler()	{
			public Object invoke(Object proxy, Method method, Object[] a) throws Exception	{
				if (method.getName().equals("getParameter"))
					return params.get(a[0]);
				if (method.getName().equals("getCodeBase"))
					return new File("target").toURI().toURL();
				if (method.getName().equals("getAppletContext"))
					return proxy;
				if (method.getName().equals("showStatus"))
					System.out.println(a[0]);
				return null;
			}
		});

		Webflashapp applet = new Webflashapp();
		applet.setStub((AppletStub)browser);
		Frame frame = new Frame("Webflash");
		frame.addWindowListener(new WindowAdapter()	{
			public void windowClosing(WindowEvent e)	{
				applet.stop();
				applet.destroy();
				System.exit(0);
			}
		});
		frame.add(applet);
		applet.init();
		applet.start();
		frame.setSize(400, 120);
		frame.setVisible(true);

		if (args.length > 1)	{
			boolean result;
			if (args[1].equals("retrieveLatestFirmware"))
				result = applet.retrieveLatestFirmware(true);
			else if (args[1].equals("upgradeFirmware"))
				result = applet.upgradeFirmware(true);
			else if (args[1].equals("downloadUpgrade"))
				result = applet.downloadUpgrade();
			else	{
				System.err.println("Unknown action: " + args[1]);
				System.exit(2);
				return;
			}
			System.out.println(args[1] + " returned " + result);
		}
	}
}

/*
 * Runs Webflashapp as its page would, against a FakeFtpServer whose in-memory file system holds
 * every file under stubs/vendor at its root, for the anonymous account, plus an empty /box, the
 * root account's home. setUp points user.home at a fresh temporary folder, so the files the applet
 * writes there can be read back by home(), and fills myParams with the page's parameters. openPage
 * wraps an applet in a proxy stub and runs init. Because ErrorDialog is modal, a daemon thread
 * started once per class records each one as "title: message" and disposes it, so a blocked call
 * can return and the tests can compare myDialogs afterwards.
 */
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Component;
import java.awt.Label;
import java.awt.Window;
import java.io.File;
import java.io.FilePermission;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Policy;
import java.security.URIParameter;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.FileSystemEntry;
import org.mockftpserver.fake.filesystem.FileSystemException;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;

import static org.junit.Assert.*;

/**
 * The applet's jobs as its page runs them: init(), then the call of the page's script, against a
 * fake FTP server holding the vendor site (stubs/vendor) and the box (/box).
 */
public class WebflashappTest	{

	/**
	 * Bytes expected both in the downloaded Axisflashlat and in the FLASH file the box receives.
	 */
	private static final Path	LATEST	= Paths.get( "stubs/vendor/pub_soft/prt_srv/5570e/5570e_620.bin" );
	// "title: message" of each ErrorDialog shown, dismissed by the watcher
	private static final List	myDialogs	= new ArrayList();
	/**
	 * Dialogs already recorded, so a dialog still showing over several rounds is recorded once;
	 * guarded, like myDialogs, by the lock on myDialogs.
	 */
	private static final List	myShown		= new ArrayList();

	@Rule
	public TemporaryFolder		myHome		= new TemporaryFolder();
	private FakeFtpServer		myServer;
	private UnixFakeFileSystem	myFiles;
	private Hashtable			myParams;
	/**
	 * Read by the file system at each add, so a test can switch it on after setUp.
	 */
	private boolean				myBoxRefuses;

	@BeforeClass
	public static void watchDialogs()	{
		// Polls the window list every 50 ms for the whole run.
		Thread t = new Thread()	{
			public void run()	{
				while( true )	{
					Window[] w = Window.getWindows();
					synchronized( myDialogs )	{
						for( int i = 0; i < w.length; i++ )
							if( w[i] instanceof ErrorDialog && w[i].isShowing() && !myShown.contains( w[i] ) )	{
								myShown.add( w[i] );
								// The message is read from the dialog's first component, cast to
								// Label.
								myDialogs.add( ((ErrorDialog)w[i]).getTitle() + ": " + ((Label)((ErrorDialog)w[i]).getComponent( 0 )).getText() );
							}
						// Disposed every round: a dispose that lands before the modal wait begins leaves the caller blocked
						for( int i = 0; i < myShown.size(); i++ )
							((Window)myShown.get( i )).dispose();
					}
					// An interrupt ends the watcher.
					try	{ Thread.sleep( 50 ); } catch( InterruptedException e )	{ return; }
				}
			}
		};
		// Daemon, so the never-ending loop does not keep the JVM alive after the tests.
		t.setDaemon( true );
		t.start();
	}

	@Before
	public void setUp() throws Exception	{
		// Must be set before openPage builds the applet, so its files land in this test's folder.
		System.setProperty( "user.home", myHome.getRoot().getPath() );
		// Cleared under the watcher's lock so a round in progress cannot add to the emptied lists.
		synchronized( myDialogs )	{
			myDialogs.clear();
			myShown.clear();
		}
		// With myBoxRefuses, the box takes FLASH's data and then refuses to store it
		myFiles = new UnixFakeFileSystem()	{
			public void add( FileSystemEntry e )	{
				// Only entries below /box/ are refused; the /box directory itself ("/box") and the
				// vendor files are unaffected, and the flag is false during setUp.
				if( myBoxRefuses && e.getPath().startsWith( "/box/" ) )
					throw new FileSystemException( e.getPath(), "filesystem.cannotWrite" );
				super.add( e );
			}
		};
		for( Iterator i = Files.walk( Paths.get( "stubs/vendor" ) ).filter( Files::isRegularFile ).iterator(); i.hasNext(); )	{
			Path p = (Path)i.next();
			// For example stubs/vendor/pub_soft/thinwzrd/boxdesc.xml becomes
			// /pub_soft/thinwzrd/boxdesc.xml.
			FileEntry f = new FileEntry( "/" + Paths.get( "stubs/vendor" ).relativize( p ) );
			f.setContents( Files.readAllBytes( p ) );
			myFiles.add( f );
		}
		myFiles.add( new DirectoryEntry( "/box" ) );
		myServer = new FakeFtpServer();
		myServer.setServerControlPort( 21 );
		myServer.setSystemName( "UNIX" );
		myServer.setFileSystem( myFiles );
		// Anonymous sees the whole vendor tree; root with "pass" starts in /box.
		myServer.addUserAccount( new UserAccount( "anonymous", "webflash@vendor.example", "/" ) );
		myServer.addUserAccount( new UserAccount( "root", "pass", "/box" ) );
		myServer.start();
		// start() returns before the server listens, so wait until it does.
		while( !myServer.isStarted() )
			Thread.sleep( 10 );

		myParams = new Hashtable();
		// Flattened name/value pairs read two at a time below; the texts are short so a dialog
		// reads, for example, "Error: connection" from ErrorCode and ConnectionError.
		String[] p = { "IPaddr", "127.0.0.1", "username", "root", "password", "pass", "producttype", "printserver",
			"modeltype", "AXIS 5570e", "version", "6.10", "ErrorCode", "Error", "InfoCode", "Info", "whichBrowser", "Netscape",
			"InternalError", "internal", "ConnectionError", "connection", "LatVerInfo", "Latest:", "CurVerInfo", "Current:",
			"ProgBarTitle", "Progress", "PercentCompleted", "%", "PleaseWait", "wait", "DownlSuccess", "downloaded",
			"UpgrSuccess", "upgraded", "Init", "init", "Download", "download", "Flash", "flash", "Connect", "connect" };
		for( int i = 0; i < p.length; i += 2 )
			myParams.put( p[i], p[i + 1] );
	}

	@After
	public void tearDown()	{
		// Frees port 21 for the next test's server.
		myServer.stop();
	}

	// The page's side: its parameters and code base, target/; its status line shows nothing
	private Webflashapp openPage()	{
		Webflashapp applet = new Webflashapp();
		// One proxy serves as both stub and context: getAppletContext returns the proxy itself,
		// and every other unnamed call, showStatus included, gets null.
		applet.setStub( (AppletStub)Proxy.newProxyInstance( getClass().getClassLoader(), new Class[] { AppletStub.class, AppletContext.class }, new InvocationHandler()	{
			public Object invoke( Object proxy, Method method, Object[] a ) throws Exception	{
				if( method.getName().equals( "getParameter" ) )
					return myParams.get( a[0] );
				if( method.getName().equals( "getCodeBase" ) )
					return new File( "target" ).toURI().toURL();
				return method.getName().equals( "getAppletContext" ) ? proxy : null;
			}
		} ) );
		applet.init();
		return applet;
	}

	private static String labels( Webflashapp applet )	{
		String s = "";
		Component[] c = applet.getComponents();
		// Every component is taken to be a Label; each text is followed by "|", and no components
		// give "".
		for( int i = 0; i < c.length; i++ )
			s += ((Label)c[i]).getText() + "|";
		return s;
	}

	private byte[] box( String name ) throws Exception	{
		// The bytes the box received over FTP, read from the fake file system.
		return ((FileEntry)myFiles.getEntry( "/box/" + name )).createInputStream().readAllBytes();
	}

	private String home( String name ) throws Exception	{
		return new String( Files.readAllBytes( new File( myHome.getRoot(), name ).toPath() ) );
	}

	@Test
	public void openPageShowsVersions() throws Exception	{
		Webflashapp applet = openPage();
		assertEquals( new String( Files.readAllBytes( Paths.get( "stubs/vendor/pub_soft/thinwzrd/boxdesc.xml" ) ) ), home( "boxdesc" ) );
		assertTrue( home( ".java.policy" ).contains( "java.net.SocketPermission \"127.0.0.1\"" ) );
		// The grant is the applet's alone: other code gets none of it
		Policy policy = Policy.getInstance( "JavaPolicy", new URIParameter( new File( myHome.getRoot(), ".java.policy" ).toURI() ) );
		FilePermission write = new FilePermission( new File( myHome.getRoot(), "boxdesc" ).getPath(), "write" );
		assertTrue( policy.implies( Webflashapp.class.getProtectionDomain(), write ) );
		assertFalse( policy.implies( FakeFtpServer.class.getProtectionDomain(), write ) );
		assertEquals( "Current: 6.10|Latest: 6.20|", labels( applet ) );
		assertTrue( myDialogs.isEmpty() );

		myParams.put( "modeltype", "AXIS OfficeBasic USB" );
		// Another model's latest entry, 7.00, shows in the second label.
		assertEquals( "Current: 6.10|Latest: 7.00|", labels( openPage() ) );

		// With no server, init shows no labels and exactly one connection error.
		myServer.stop();
		assertEquals( "", labels( openPage() ) );
		assertEquals( "[Error: connection]", myDialogs.toString() );
	}

	@Test
	public void downloadFetchesLatestFirmware() throws Exception	{
		assertTrue( openPage().retrieveLatestFirmware( false ) );
		assertArrayEquals( Files.readAllBytes( LATEST ), Files.readAllBytes( new File( myHome.getRoot(), "Axisflashlat" ).toPath() ) );

		myParams.put( "modeltype", "AXIS 9999" );
		// An unknown model has no latest firmware, so the download fails with an internal error.
		assertFalse( openPage().retrieveLatestFirmware( false ) );
		assertEquals( "[Error: internal]", myDialogs.toString() );
	}

	@Test
	public void flashUploadsToBox() throws Exception	{
		Webflashapp applet = openPage();
		assertTrue( applet.retrieveLatestFirmware( false ) );
		assertTrue( applet.upgradeFirmware( false ) );
		assertArrayEquals( Files.readAllBytes( LATEST ), box( "FLASH" ) );
		// A successful flash updates the current version label to the latest.
		assertEquals( "Current: 6.20|Latest: 6.20|", labels( applet ) );
		assertTrue( myDialogs.isEmpty() );

		myParams.put( "password", "wrong" );
		// A wrong password fails the login, which shows as a connection error.
		assertFalse( openPage().upgradeFirmware( false ) );
		assertEquals( "[Error: connection]", myDialogs.toString() );

		myParams.put( "password", "pass" );
		// FLASH from the successful upload is removed so the refused store is tested on a box
		// without it.
		myFiles.delete( "/box/FLASH" );
		myBoxRefuses = true;
		applet = openPage();
		assertFalse( applet.upgradeFirmware( false ) );
		assertEquals( "Current: 6.10|Latest: 6.20|", labels( applet ) );
		// A refused store leaves the labels unchanged and shows a connection error and then an
		// internal one.
		assertEquals( "[Error: connection, Error: internal]", myDialogs.toString() );
	}

	@Test
	public void downloadUpgradeRestoresPolicy() throws Exception	{
		File policy = new File( myHome.getRoot(), ".java.policy" );
		// A pre-existing policy must come back byte for byte once the applet's grant is removed.
		Files.write( policy.toPath(), "grant {\n};\n".getBytes() );
		assertTrue( openPage().downloadUpgrade() );
		assertEquals( "[Info: upgraded]", myDialogs.toString() );
		assertArrayEquals( Files.readAllBytes( LATEST ), box( "FLASH" ) );
		assertEquals( "grant {\n};\n", home( ".java.policy" ) );

		// Leaving the page takes the grant back too
		openPage().destroy();
		assertEquals( "grant {\n};\n", home( ".java.policy" ) );
	}
}

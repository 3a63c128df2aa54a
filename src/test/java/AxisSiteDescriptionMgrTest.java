/*
 * Checks the site-description manager against the sample boxdesc.xml under stubs: a fresh manager
 * parses it before each test, and each test then asks for firmware by box type and model. The
 * tests expect entries in document order, the last entry as the latest, null for unknown models, a
 * fallback to the last entry when the asked version is not listed, and a different exception type
 * for each kind of bad document.
 */
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.xml.sax.SAXException;

import static org.junit.Assert.*;

public class AxisSiteDescriptionMgrTest	{

	private AxisSiteDescriptionMgr myMgr;

	@Before
	public void parseSample() throws Exception	{
		myMgr = new AxisSiteDescriptionMgr();
		// The relative path resolves against the working directory, so the tests must run from the
		// project root.
		myMgr.parseDocument( new File( "stubs/vendor/pub_soft/thinwzrd/boxdesc.xml" ).getAbsolutePath() );
	}

	@Test
	public void listsFirmwareInDocumentOrder() throws Exception	{
		Vector v = myMgr.getFirmwareVersions( "printserver", "AXIS 5570e" );
		assertEquals( 2, v.size() );
		Firmware f = (Firmware)v.elementAt( 0 );
		assertEquals( "printserver", f.getType() );
		assertEquals( "AXIS 5570e", f.getModel() );
		assertEquals( "6.10", f.getVersion() );
		assertEquals( "/prt_srv/5570e/5570e_610.bin", f.getDownloadURL() );
		assertEquals( "2001-03-12", f.getDate() );
		assertEquals( "6.20", ((Firmware)v.elementAt( 1 )).getVersion() );
	}

	@Test
	public void latestIsTheLastEntry() throws Exception	{
		assertEquals( "/prt_srv/5570e/5570e_620.bin", myMgr.getLatestFirmware( "printserver", "AXIS 5570e" ) );
		assertEquals( "6.20", myMgr.getLatestFirmwareVersion( "printserver", "AXIS 5570e" ) );
		// An unknown model gives null from both latest lookups rather than an exception.
		assertNull( myMgr.getLatestFirmware( "printserver", "AXIS 9999" ) );
		assertNull( myMgr.getLatestFirmwareVersion( "printserver", "AXIS 9999" ) );
	}

	@Test
	public void otherPrintServersAreOem() throws Exception	{
		assertEquals( "2.40", myMgr.getLatestFirmwareVersion( "PrintServer", "NetPrint 200" ) );
		// The model found under "printserver" has no entries under "oemPrintServer".
		assertTrue( myMgr.getFirmwareVersions( "oemPrintServer", "AXIS 5570e" ).isEmpty() );
	}

	@Test
	public void findsNamedVersionElseLast() throws Exception	{
		assertEquals( "6.10", myMgr.getFirmware( "printserver", "AXIS 5570e", "6.10" ).getVersion() );
		// "5.00" is not listed, so the last entry, 6.20, comes back.
		assertEquals( "6.20", myMgr.getFirmware( "printserver", "AXIS 5570e", "5.00" ).getVersion() );
		assertNull( myMgr.getFirmware( "camera", "AXIS 2100", "6.10" ) );
	}

	@Test
	public void badDocumentsFail() throws Exception	{
		try	{
			myMgr.parseDocument( write( "<boxdesc><boxtype name=\"printserver\"></boxdesc>" ) );
			fail( "malformed document parsed" );
		} catch( SAXException e )	{
		}
		try	{
			// Well-formed, but the boxmodel lacks its nohttp attribute, which the test expects as
			// IOException rather than SAXException.
			myMgr.parseDocument( write( "<boxdesc><boxtype name=\"printserver\"><boxmodel name=\"AXIS 5570e\" noflashload=\"false\"/></boxtype></boxdesc>" ) );
			fail( "boxmodel without nohttp parsed" );
		} catch( IOException e )	{
		}
	}

	@Test
	public void filenameIsLastPartOfUrl()	{
		// The filename is the text after the last '/' of the download URL; the null fields are not
		// needed for it.
		assertEquals( "5570e_620.bin", new Firmware( "t", "m", "6.20", null, "/prt_srv/5570e/5570e_620.bin", null, null, null ).getFilename() );
	}

	private static String write( String xml ) throws IOException	{
		// Deleted when the JVM exits; the absolute path is what parseDocument is given.
		File f = File.createTempFile( "boxdesc", ".xml" );
		f.deleteOnExit();
		FileWriter w = new FileWriter( f );
		w.write( xml );
		w.close();
		return f.getAbsolutePath();
	}
}

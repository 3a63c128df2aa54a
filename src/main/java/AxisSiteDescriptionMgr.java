import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.xml.sax.SAXException;

public class AxisSiteDescriptionMgr implements AxisSiteDescription	{
	
	// The local path of the XML descriptor of the site
	protected String			myDescFileLocalPath	= new String( "");
	// The XML parser used to load the XML descriptor
	XMLParser 					myXMLParser			= new XMLParser();

	/**
	 * Constructor; set the local path of the decriptor file
	 */
	public AxisSiteDescriptionMgr()	{
		super();
		myDescFileLocalPath = "flasweb/boxdesc.xml";
	}

	/**
	 * Called when the object is destroyed; delete references
	 */
	public void finalize()	{
		myXMLParser			= null;
		myDescFileLocalPath	= null;
	}

/***********************************************************************
	Utility routines
************************************************************************/
protected void parseDocument( String fileName ) throws SAXException, IOException	{
	myXMLParser.parseDocument( fileName );
}
	
	
/**
 * Get a Vector with all the firmware information for the given firmware release
 * @param	box_type	the type of box
 * @param	box_model	the model of box
 * @return	the Vector with all Firmware object.
 */
public Vector		getFirmwareVersions( String box_type, String box_model ) throws UnavailableFirmware	{
	// Printservers whose model does not start with "axis", in any case, are looked up under
	// "oemPrintServer" instead.
	if (box_type.toLowerCase().equals("printserver") && !(box_model.toLowerCase().startsWith("axis"))) {
        box_type = "oemPrintServer";
    }
	Hashtable 	hBoxTypes	= myXMLParser.getBoxTypes();
	Vector		vFirmwares	= new Vector();

	XMLParser.BoxType	boxType	= (XMLParser.BoxType)hBoxTypes.get(box_type);
	// An unknown type gives an empty Vector rather than null, so callers can test isEmpty.
	if (boxType == null) 
	    return vFirmwares ;
	
	XMLParser.BoxModel	boxModel;
	for (Enumeration e = boxType.getBoxModels().elements() ; e.hasMoreElements() ;)	{
		boxModel = (XMLParser.BoxModel)e.nextElement();
		// Model names match case-sensitively, unlike the type test above; the first matching
		// model's Vector is returned.
		if (boxModel.getName().equals(box_model))
			return boxModel.getFirmware();
	}
	return vFirmwares ;
}

// Download URL of the last firmware listed for the box, NULL if there is none
public String getLatestFirmware( String box_type, String box_model ) throws UnavailableFirmware	{
	Vector firmware = getFirmwareVersions( box_type, box_model );
	// The last listed entry is taken as the latest; lastElement would throw on an empty Vector.
	if (firmware.isEmpty())
	    return null;
	else {
		Firmware lst_firmware = null;
		lst_firmware = (Firmware)firmware.lastElement();
		return lst_firmware.getDownloadURL();
	}
}

// Version of the last firmware listed for the box, NULL if there is none
public String getLatestFirmwareVersion( String box_type, String box_model ) throws UnavailableFirmware	{
	Vector firmware = getFirmwareVersions( box_type, box_model );
	// Same rule as getLatestFirmware: the last entry counts as latest, and an empty list gives
	// null.
	if (firmware.isEmpty())
		return null;
	else	{
		Firmware lst_firmware = null;
		lst_firmware = (Firmware)firmware.lastElement();
		return lst_firmware.getVersion();
	}
}

/**
 * Find the given firmware in the list of all the firmwares for this box
 * @param	box_type	the type of box
 * @param	box_model	the model of box
 * @param	firmware_version	the version of the firmware to find
 * @return	the firmware; if it could not be found, the last firmware in the list, NULL if the list is empty
 */
public Firmware		getFirmware( String box_type, String box_model, String firmware_version ) throws UnavailableFirmware	{
	Vector v = getFirmwareVersions( box_type, box_model );
	Firmware f = null;
	
	// With no matching version, f keeps the last element, so the last listed firmware is returned;
	// null only when the list is empty.
	for (Enumeration e = v.elements() ; e.hasMoreElements() ;)	{
		f = (Firmware)e.nextElement();
		if (f.getVersion().equals( firmware_version ))	{
			break;
		}
	}

	return f;
}

}

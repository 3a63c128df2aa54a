import java.io.Serializable;
import java.util.StringTokenizer;

public class Firmware implements Serializable		{

	/**
	 * Fixed so stored serialized instances stay readable; changing it breaks deserializing them.
	 */
	static final long serialVersionUID = 4021215565287364875L;

	// The box model
	protected String    myBoxModel              	= null;
	// The box type
	protected String	myBoxType               	= null;
	// The firmware version
	protected String    myVersion               	= null;
	// The Alternative firmware version
	protected String    myAlternativeVersion		= null;
	// The URL of the firmware
	protected String    myDownloadURL				= null;
	// The Alternative URL of the firmware
	protected String    myAlternativeDownloadURL 	= null;
	// The date of the firmware
	protected String    myDate 						= null;
	// The description text of the firmware
	protected String	myDescriptionText			= null;

/**
 * Constructor; store all the firmware information
 */
public Firmware( String type, String model, String version, String alt_version,
				String dwn_url, String alt_dwn_url, String date, String desc_text )	{
	// Values are stored as given, unchecked; any of them may be null.
	super();
	myBoxType				= type;
	myBoxModel				= model;
	myVersion				= version;
	myAlternativeVersion	= alt_version;
	myDownloadURL			= dwn_url;
	myAlternativeDownloadURL= alt_dwn_url;
	myDate					= date;
	myDescriptionText		= desc_text;
}

/****************************************************************************
 	Utility methods to get information contained in the Firmware object
 ****************************************************************************/
public String	getVersion()                 	{	return myVersion;										}
public String	getAlternativeVersion()       	{	return myAlternativeVersion;							}
public String	getDownloadURL()             	{	return myDownloadURL;									}
public String	getAlternativeDownloadURL()	 	{	return myAlternativeDownloadURL;						}
/**
 * The file name is the last '/'-separated token of the download URL: "a/b/fw.bin" gives "fw.bin",
 * while "a/b/" gives "b". It is null when the URL is empty or all slashes, and a null URL throws.
 */
public String	getFilename()	 				{	String t = null;
													for (StringTokenizer st = new StringTokenizer( myDownloadURL, "/" ) ;
															st.hasMoreElements() ;) t = st.nextToken();
													return t;								}
public String	getDate() 						{	return myDate;											}
public String	getDescriptionText()			{	return myDescriptionText;								}
public String	getType()						{	return myBoxType;										}
public String	getModel()						{	return myBoxModel;										}

}

/*
 * Checks a device's firmware against a description file fetched by anonymous FTP, and can download
 * the newest image and push it to the device over FTP. init reads the page parameters and appends
 * a grant for its own code base and the device address to the user's home policy file. It then
 * fetches the description XML into the home directory, parses it for the latest firmware path and
 * version, and shows the current and latest versions. The public methods retrieveLatestFirmware,
 * upgradeFirmware and downloadUpgrade rely on the fields init filled, and send every transfer
 * through fileFTP and copyStream while progressBar shows a status dialog. removePolicy undoes the
 * grant using the existence flag and length that writePolicyFile recorded.
 */
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPConnectionClosedException;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.security.Policy;

import org.xml.sax.SAXException;

public class Webflashapp extends Applet
{
	/**
	 * Device address from the page; it is the FTP host for the upgrade upload and is also named in
	 * the socket grant of the policy text.
	 */
	private String myIPaddr           			= "";
	private String myUsername         			= ""; 
	private String myPasswd           			= "";
	private String myProductType       			= "";
	private String myModelType        			= ""; 
	private String myFirmVersion      			= ""; 
	private String myLocalFlashPath   			= "";
	private String myLatestFirmPath   			= ""; 
	private String myLocalXMLPath     			= "";
	private String myLocalPolicyPath  			= "";
    private String myLatestFirmVersion      	= "";
   	private String myErrorCode                	= "";
   	private String myInfoCode                	= "";
   	private String myInternalError			  	= "";
   	private String myConnectError			  	= "";
   	private String myCurrentBrowser		  		= "";
   	private String myLatestVersionMsg      	 	= "";
   	private String myCurrentVersionMsg      	= "";
   	private boolean isNetscapeBrowser			= false;
	private final String SERVER						= "ftp.vendor.example";
	private final String USER_NAME					= "anonymous";
	private final String PASSWORD					= "webflash@vendor.example";
	/**
	 * Description file fetched when the model type does not contain "OfficeBasic"; otherwise init
	 * fetches XML_FILE_NAME_OB into the same local path.
	 */
	private final String XML_FILE_NAME				= "pub_soft/thinwzrd/boxdesc.xml";	
	private final String XML_FILE_NAME_OB		    = "pub_soft/prt_srv/utility/webflash/flash_ob";
	/**
	 * Prefixed to the firmware path read from the XML with no separator added, so a path of
	 * "/a/fw.bin" becomes "/pub_soft/a/fw.bin".
	 */
	private final String PATH_REQ                   = "/pub_soft";
	private boolean iHaveRetrieveStatus 	 	= false;
	private boolean iHaveXMLdownloadStatus		= false;
	private boolean iHavePolicydownloadStatus	= false;
    /**
     * These two labels are shared by every progress dialog; progressBar moves them into each new
     * dialog and callers set their text.
     */
    private Label myStatusLbl                	= new Label();
    private Label myProcessLbl               	= new Label();
    /**
     * Owner frame of every progress dialog; disposing it closes whichever dialog is open, which is
     * how callers end a progress display.
     */
    private final Frame myStatusFrame        	= new Frame();
    private Label  myLatestVersionLblMsg      	= null;
    private Label  myCurrentVersionLblMsg      	= null;
	private String myStatusTitle 				= ""; 
	private String myStatusInfoPercent 			= ""; 
	private String myStatusInfoParse 			= ""; 
	private String myDownloadSuccessMsg 		= "";
	private String myUpgradeSuccessMsg 			= "";
	private String myInitMsg                    = "";
	private String myDownloadMsg                = "";
	private String myUpgradeMsg                 = "";
	private String myConnect                    = "";
			
	private String AxisPolicy					= "";
	/**
	 * Length of the policy file before the grant was appended, e.g. 300 bytes, so removePolicy can
	 * truncate it back to exactly 300.
	 */
	private long fileLength = 0;
	/**
	 * Set by writePolicyFile; tells removePolicy whether to truncate the file (true) or delete it
	 * (false).
	 */
	private boolean fileExisted = false;
	private final int BG_COLOR_RED              = 204;
   	private final int BG_COLOR_GREEN            = 204;
  	private final int BG_COLOR_BLUE             = 204;
  	private final String FONT_NAME = "Arial";
   	private final int FONT_SIZE    = 10;
    Font myFntPlain                = null;
	Font myFntBold                 = null;

	/**
	*	This method is the applet's method of initialization.
	*/
	
    public void init() 
    {
	 	setBackground(new Color(BG_COLOR_RED, BG_COLOR_GREEN ,BG_COLOR_BLUE));
  	    // All text shown to the user and the device login come from applet parameters; the
  	    // "modeltype" parameter must be present, because indexOf is called on it below.
  	    myIPaddr    	    	= getParameter("IPaddr");
		myUsername  			= getParameter("username");
		myPasswd    			= getParameter("password");
		myProductType 			= getParameter("producttype");
		myModelType 			= getParameter("modeltype");
		myFirmVersion 			= getParameter("version");
		myErrorCode         	= getParameter("ErrorCode");
		myInfoCode         		= getParameter("InfoCode");
		myCurrentBrowser		= getParameter("whichBrowser");
		myInternalError			= getParameter("InternalError");
		myConnectError			= getParameter("ConnectionError");
		myLatestVersionMsg		= getParameter("LatVerInfo");
		myCurrentVersionMsg		= getParameter("CurVerInfo");
		myStatusTitle  			= getParameter("ProgBarTitle");
		myStatusInfoPercent 	= getParameter("PercentCompleted");
		myStatusInfoParse 		= getParameter("PleaseWait");
		myDownloadSuccessMsg 	= getParameter("DownlSuccess"); 
		myUpgradeSuccessMsg     = getParameter("UpgrSuccess"); 	
		myInitMsg               = getParameter("Init");
		myDownloadMsg           = getParameter("Download");
		myUpgradeMsg            = getParameter("Flash");
		myConnect               = getParameter("Connect");
		// The grant starts with a newline so appended text begins on its own line, and the
		// trailing "-" on the code base covers everything below it; parameter values go through
		// policyQuote so a quote in them cannot end the string early.
		AxisPolicy = "\n"+
							"grant codeBase \""+policyQuote(getCodeBase()+"-")+"\"\n"+
							"{\n"+
							"permission java.util.PropertyPermission \"user.home\", \"read\";\n"+
							"permission java.io.FilePermission \"${user.home}${/}-\", \"read,write\";\n"+
							"permission java.net.SocketPermission \"ftp.vendor.example\", \"accept, connect, listen, resolve\";\n"+
							"permission java.net.SocketPermission \""+policyQuote(myIPaddr)+"\", \"accept, connect, listen, resolve\";\n"+
							"};";
		// The labels are set after progressBar because they are the shared labels that the dialog
		// just received.
		progressBar();
		myProcessLbl.setText(myInitMsg);
		myStatusLbl.setText(myStatusInfoParse);
		// Any model string containing this marker is cut down to the marker alone, so the lookup
		// in parseXMLFile matches the XML entry.
		if( myModelType.indexOf("AXIS 5570e") >= 0)
			myModelType = "AXIS 5570e";
		
		// Must run before any FTP connection, and it records fileExisted and fileLength, which
		// removePolicy later needs.
		writePolicyFile(); // Allow FTP connection
		
		try
		{
			// Fills myLocalXMLPath and myLocalFlashPath, which the download below writes to; the
			// finally closes the init dialog on both paths.
			setLocalFile(); // Set Local File and FLASH files
		}
		catch(IOException e)  
		{
				e.printStackTrace();
				ErrorDialog ff = new ErrorDialog(new Frame(),myErrorCode,myInternalError);
				ff.toFront();
				return;
		}
		finally
		{
		       	myStatusFrame.dispose();			
	    }		
		
		progressBar();
		if( myModelType.indexOf("OfficeBasic") < 0 )
			iHaveXMLdownloadStatus = fileFTP(this.SERVER,this.USER_NAME,this.PASSWORD,this.XML_FILE_NAME,this.myLocalXMLPath,false, false );
		else
			iHaveXMLdownloadStatus = fileFTP(this.SERVER,this.USER_NAME,this.PASSWORD,this.XML_FILE_NAME_OB,this.myLocalXMLPath,false, false );
		
		myStatusFrame.dispose();	
				
		// When the description download fails, init ends here and no version labels are added.
		if(iHaveXMLdownloadStatus)
		{	
			try
			{
				progressBar();
			  	myProcessLbl.setText(myInitMsg);
				myStatusLbl.setText(myStatusInfoParse);
				showStatus(myStatusInfoParse);
				// Sets myLatestFirmPath and myLatestFirmVersion, which the later download and
				// upgrade methods use.
				parseXMLFile(); // Parse the XML file
			} 
			catch(UnavailableFirmware uaex)
			{
				uaex.printStackTrace();
				ErrorDialog ff = new ErrorDialog(new Frame(),myErrorCode,myInternalError);
				ff.toFront();
				return;
			}
			catch(SAXException saxex) 
			{ 	
				saxex.printStackTrace();
				ErrorDialog ff = new ErrorDialog(new Frame(),myErrorCode,myInternalError);
				ff.toFront();
				return;
			} 
			catch(IOException e) 
			{
				e.printStackTrace();
				ErrorDialog ff = new ErrorDialog(new Frame(),myErrorCode,myInternalError);
				ff.toFront();
				return;
			}
			finally
			{
			       	myStatusFrame.dispose();			
	    		}

		    	// Two rows: the current version from the page and the latest version from the XML.
		    	setLayout(new GridLayout(2, 0));
		    	myCurrentVersionLblMsg = new Label(myCurrentVersionMsg+" "+myFirmVersion,Label.LEFT);
		    	myLatestVersionLblMsg = new Label(myLatestVersionMsg+" "+myLatestFirmVersion,Label.LEFT);
		    	add(myCurrentVersionLblMsg);
		    	add(myLatestVersionLblMsg);
		}
		
	
    }
    
   /**
    * 	Escapes a value for use inside a quoted string of a policy file.
    */
    private static String policyQuote(String value)
    {
		// String.valueOf turns null into the text "null"; for example a"b\ becomes a\"b\\, and a
		// line break becomes the two characters \n so the value stays on one line.
		String text = String.valueOf(value);
		StringBuffer sb = new StringBuffer();
		for(int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if(c == '\\' || c == '"')
				sb.append('\\').append(c);
			else if(c == '\n')
				sb.append("\\n");
			else if(c == '\r')
				sb.append("\\r");
			else
				sb.append(c);
		}
		return sb.toString();
    }

   /**
    * 	Allow FTP connection through policy file.
    */
	  
    public void writePolicyFile()    
    {
		RandomAccessFile file = null;
		String fileSeparator="";
       	String homeDirectory="";
        String homeDir="";
    
		fileSeparator = System.getProperty("file.separator");
		homeDirectory = System.getProperty("user.home");
		homeDir = homeDirectory + fileSeparator;	
		// For example, a home of /home/u gives /home/u/.java.policy.
		myLocalPolicyPath = homeDir+".java.policy";		
		File policyFile = new File(myLocalPolicyPath);
	    
	    // Existence is checked before opening, because opening with "rw" creates a missing file.
	    if(policyFile.exists())
	    	fileExisted = true;
	    else
	 		fileExisted = false;
	 	
	  	try
		{
			 
			file = new RandomAccessFile(policyFile,"rw");
			
			if(fileExisted)
			{
				// Writes are appended at the end, and fileLength keeps the size from before the
				// append.
				file.seek(file.length());
				fileLength = file.length();	
			}
			
			file.write(AxisPolicy.getBytes());
			file.close();
		}
		catch(FileNotFoundException ex)
		{   
			ErrorDialog ff = new ErrorDialog(new Frame(),myErrorCode,myInternalError);
			ff.toFront();
		}
		catch(IOException ex)
		{   
			ex.printStackTrace();
			ErrorDialog ff = new ErrorDialog(new Frame(),myErrorCode,myInternalError);
			ff.toFront();
		}
		finally
		{
			try { if(file != null) file.close(); } catch(IOException ex) {}
		}
	      
	    // Reloads the policy so the new grant applies in the running VM; this runs even when
	    // writing failed.
	    Policy.getPolicy().refresh();

    }
    
    /*This method will remove the policy permissions which are added in user home directory*/
    
    public void removePolicy()
    {
    	RandomAccessFile file = null;
    	
    	File policyFile = new File(myLocalPolicyPath);
	
    	// An existing file is cut back to its earlier length, which removes only the appended
    	// grant; a file that writePolicyFile created is deleted entirely.
    	if(fileExisted==true)
    	{
	    	try
			{
				 file = new RandomAccessFile(policyFile,"rw");
				 file.setLength(fileLength);
				 file.close();
			}
			catch(FileNotFoundException ex)
			{   
				ErrorDialog ff = new ErrorDialog(new Frame(),myErrorCode,myInternalError);
				ff.toFront();
			}
			catch(IOException ex)
			{   
				ex.printStackTrace();
				ErrorDialog ff = new ErrorDialog(new Frame(),myErrorCode,myInternalError);
				ff.toFront();
			}
			finally
			{
				try { if(file != null) file.close(); } catch(IOException ex) {}
			}
    	}
    	else
    	{
    		policyFile.delete();
    	}
    }
  
    /**
    *	Sets the Local file for Box Description XML file.
    */
    
    public void setLocalFile() throws IOException    
    {
		String fileSeparator="";
		String homeDirectory="";
		String homeDir="";
			
			fileSeparator = System.getProperty("file.separator");
			homeDirectory = System.getProperty("user.home");
			homeDir = homeDirectory + fileSeparator;	
			// Both targets are fixed names directly in the home directory, so each run overwrites
			// the previous download.
			myLocalFlashPath = homeDir+"Axisflashlat";
			myLocalXMLPath = homeDir + "boxdesc";	
		}
	  	
	  	
    
    /**
    * 	Method to parse the XML file
    */
    
    public void parseXMLFile() throws UnavailableFirmware,SAXException,IOException
	{  
		AxisSiteDescriptionMgr xmlfileparser = new AxisSiteDescriptionMgr();	 
		// Reads the file that init downloaded; the lookups use the product and model types from
		// the page.
		xmlfileparser.parseDocument(myLocalXMLPath);
		myLatestFirmPath = ( xmlfileparser.getLatestFirmware(myProductType,myModelType));
	    myLatestFirmVersion = xmlfileparser.getLatestFirmwareVersion(myProductType,myModelType);	
    }    

    /**
    * 	Method to Retrieve Latest Firmware file from FTP location
    */
    
    public boolean retrieveLatestFirmware(boolean showActions) 
    {
		try
		{
			setLocalFile(); // Set Local File and FLASH files
		}
		catch(IOException e)  
		{
				e.printStackTrace();
				ErrorDialog ff = new ErrorDialog(new Frame(),myErrorCode,myInternalError);
				ff.toFront();
				return false;
		}
	    
		
	   	// Depends on init having downloaded and parsed the description; a null path means the
	   	// lookup found no firmware.
	   	if(iHaveXMLdownloadStatus)
	   	{
		   	if(myLatestFirmPath == null)
		   	{
		   		ErrorDialog ff = new ErrorDialog(new Frame(),myErrorCode,myInternalError);
		   		return false;
		   	}
	   	
	   		StringBuffer myLatestFirmPathBuffer = new StringBuffer(myLatestFirmPath);
	  		myLatestFirmPathBuffer.insert(0,this.PATH_REQ);
	
	     	progressBar();
	   		// Downloads (isUpLoad false) with the download label into myLocalFlashPath, the file
	   		// that upgradeFirmware later uploads.
	   		iHaveRetrieveStatus = fileFTP(this.SERVER,this.USER_NAME,this.PASSWORD,myLatestFirmPathBuffer.toString(),this.myLocalFlashPath,false,true);
	    	myStatusFrame.dispose();
	    				
	    	if(iHaveRetrieveStatus && showActions)
	    	{
	    		ErrorDialog ff = new ErrorDialog(new Frame(),myInfoCode,myDownloadSuccessMsg);
	    	}
	    }
	    else
	    {
	    		ErrorDialog ff = new ErrorDialog(new Frame(),myErrorCode,myInternalError);
	    }
	    
	    // Returns the field, which starts false, so the result stays false unless a retrieve has
	    // succeeded.
	    return iHaveRetrieveStatus;
		    	
    }      
    
    /**
    * 	Method to download or upload a file 
    */
    	
    public boolean fileFTP(String server,String userName,String passWd,String path,String localpath,boolean isUpLoad,boolean downloadUpgrade)
	{
		boolean isFtpConnect = true;
		// Always 1, so binary transfer mode is always set after login.
		int binaryFTPTransfer = 1;
		boolean copyStatus = false;
		FTPClient ftp = new FTPClient();
	
		// connect to the server
		try
		{
			// The label is the upgrade text for an upload, the download text for a download, and
			// the init text when downloadUpgrade is false.
			if(downloadUpgrade)
			{
				if(isUpLoad)
					myProcessLbl.setText(myUpgradeMsg);
				else
					myProcessLbl.setText(myDownloadMsg);
			}
			else
				myProcessLbl.setText(myInitMsg);
			
		  	myStatusLbl.setText(myConnect);
 		    showStatus(myConnect);
			ftp.connect(server);

			// after connection attempt, you should check the reply code to verify success.
			int reply = ftp.getReplyCode();
			// Only a 2xx reply to the connect counts as success.
			isFtpConnect = isFtpConnect && FTPReply.isPositiveCompletion(reply);

			// If the connection with FTP site fails  disconnect from the server and close connect
			if(!isFtpConnect)
			{
				ftp.disconnect();
				ErrorDialog ff = new ErrorDialog(new Frame(),this.myErrorCode,this.myConnectError);
				System.err.println("FTP server refused connection.");
				return false;
			}
		}
		catch(IOException e)
		{
		    // The socket may already be open when connect or the reply read fails, so it is closed
		    // before returning false.
		    if(ftp.isConnected())
		    {
		    	try{ftp.disconnect();}
		    	catch (IOException f) { 
		    		f.printStackTrace();
			    	ErrorDialog ff = new ErrorDialog(new Frame(),this.myErrorCode,this.myConnectError);
					return false;
				}
		    }
		    e.printStackTrace();
		    ErrorDialog ff = new ErrorDialog(new Frame(),this.myErrorCode,this.myConnectError);
			return false;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			ErrorDialog ff = new ErrorDialog(new Frame(),this.myErrorCode,this.myConnectError);
			return false;
		}

		try
		{
			// login to the server
			myStatusLbl.setText(myConnect);
	 		showStatus(myConnect);		
			// A refused login logs out and leaves copyStatus false.
			if(!ftp.login(userName,passWd))
			{
				ErrorDialog ff = new ErrorDialog(new Frame(),this.myErrorCode,this.myConnectError);
				ftp.logout();
	    	    copyStatus = false;
			}
			else
			{
						if(binaryFTPTransfer != 0)
							ftp.setFileType(FTP.BINARY_FILE_TYPE);
				
						if(isUpLoad)
						{
							// The upload size for the progress percentage is the local file
							// length.
							copyStatus = copyStream(new  FileInputStream(localpath),ftp.storeFileStream(path),new File(localpath).length());
						}
						else
						{
							// The remote listing supplies the size for the progress percentage; an
							// empty listing throws an index error, which the generic catch turns
							// into false.
							FTPFile remoteFile = ftp.listFiles(path)[0];
							BufferedOutputStream of = new BufferedOutputStream(new FileOutputStream(localpath));
							copyStatus = copyStream(ftp.retrieveFileStream(path),of,remoteFile.getSize());
						}
						// the server's final reply tells whether the transfer succeeded
						if(!ftp.completePendingCommand())
							throw new IOException(ftp.getReplyString());
						ftp.logout();
			}
		} 
		catch(FTPConnectionClosedException e)
		{
			e.printStackTrace();
		}
		catch(FileNotFoundException e)
		{
			e.printStackTrace();
			ErrorDialog ff = new ErrorDialog(new Frame(),this.myErrorCode,this.myInternalError);
			copyStatus =  false;
		}
		catch(IOException ioe)
		{
			ioe.printStackTrace();
			ErrorDialog ff = new ErrorDialog(new Frame(),this.myErrorCode,this.myInternalError);
			copyStatus =  false;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			ErrorDialog ff = new ErrorDialog(new Frame(),this.myErrorCode,this.myInternalError);
			copyStatus =  false;
		}
		finally
		{
			// A failed disconnect returns false even when the transfer itself succeeded.
			if(ftp.isConnected())
			{
				try
				{
					ftp.disconnect();
				}
				catch(IOException f)
			    {
			    	ErrorDialog ff = new ErrorDialog(new Frame(),this.myErrorCode,this.myConnectError);
					return false;
				}
			}
		}
		
		return copyStatus;
	}
	
	
	/**
    * 	Method to flashup a new firmware 
    */
	  
    public boolean upgradeFirmware(boolean showActions)
    {
    	progressBar();
		// Uploads the downloaded image to the remote name "FLASH" on the device, using the login
		// from the page.
		boolean iHaveUpgradeStatus = fileFTP(this.myIPaddr,this.myUsername,this.myPasswd,"FLASH",this.myLocalFlashPath,true,true);
	    myStatusFrame.dispose();
	    	
	    if(iHaveUpgradeStatus)
	    {
	    	// The label created by init now shows the version the XML named as latest.
	    	myCurrentVersionLblMsg.setText(myCurrentVersionMsg+" "+myLatestFirmVersion);
	    }
	    	
	    if(iHaveUpgradeStatus && showActions)
	    {
	    	ErrorDialog ff = new ErrorDialog(new Frame(),myInfoCode,myUpgradeSuccessMsg);
	    }
	
     	return iHaveUpgradeStatus;
    }
    
    

    /**
    * 	Method to download a new firmware and upload it to the box
    */
    
    public boolean downloadUpgrade()
    {
		boolean success = false;
		
		// The upgrade runs only after a successful download; false suppresses the per-step dialogs
		// so only one success message appears.
		if(retrieveLatestFirmware(false))
		{
			success = upgradeFirmware(false);
		}
		
		    
		if(success)
		{
			ErrorDialog ff = new ErrorDialog(new Frame(),myInfoCode,myUpgradeSuccessMsg);
		}
		
		// Runs whether or not the upgrade succeeded; destroy runs it again, which repeats the
		// truncation or deletes a file that is already gone.
		removePolicy();
		
		return success;
			
    }
    
    /**
    * 	Takes the policy grant back when the page is left
    */
    
    public void destroy()
    {
		removePolicy();
    }
    
    /**
    * 	Method to copy a stream from input to output 
    */
    
    public boolean copyStream(InputStream in, OutputStream out,long length)throws IOException  
    {
      int len = 0;
      long tmpLength = 0;	
      
      // Copies in 512-byte chunks and updates the percentage after each chunk.
      byte[] buffer = new byte[512];
	  long progressValue =0;
	  progressBar();
	  
	  try
	  {
		  while((len = in.read(buffer)) != -1)
		  {
			out.write(buffer, 0, len);
			tmpLength = tmpLength+len;
			// For example, 1024 of 4096 bytes gives 25; a length of 0 throws ArithmeticException.
			progressValue = (tmpLength * 100)/length;
		  	myStatusLbl.setText(progressValue+"  "+myStatusInfoPercent);
			showStatus(progressValue+"  "+myStatusInfoPercent);
		  }
	  }
      catch(IOException f)
      {
      	throw f;
      }
      finally
      {
	      // Closes both streams and the progress frame on success and on failure, so callers must
	      // not reuse the streams they passed in.
	      in.close();
	      out.close();
		  myStatusFrame.dispose();
      }
	  
	  if(len == -1)
		return true;
	  else
		return false;
    }
    
    
  	/**
    * 	Method to start a Progress bar
    */
    
    public void progressBar() 
    {
	 	// A new dialog is built on each call; adding the shared labels takes them out of any
	 	// earlier dialog.
	 	final Dialog aStatusDlg = new Dialog(this.myStatusFrame,this.myStatusTitle);
		this.myStatusFrame.setBackground(new Color(BG_COLOR_RED, BG_COLOR_GREEN ,BG_COLOR_BLUE));
		aStatusDlg.setLayout(new GridLayout(2, 1));
		
		this.myProcessLbl.setBackground(new Color(BG_COLOR_RED, BG_COLOR_GREEN ,BG_COLOR_BLUE));
		this.myProcessLbl.setAlignment(Label.CENTER);
		myFntBold = new Font(FONT_NAME, Font.BOLD, FONT_SIZE);
 		aStatusDlg.add(this.myProcessLbl);
 		this.myProcessLbl.setFont(myFntBold);
 		
		this.myStatusLbl.setBackground(new Color(BG_COLOR_RED, BG_COLOR_GREEN ,BG_COLOR_BLUE));
		this.myStatusLbl.setAlignment(Label.CENTER);
		aStatusDlg.add(this.myStatusLbl);
		
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		aStatusDlg.setSize(400,125);
		// On a 1280x1024 screen the dialog is placed at (320, 512).
		aStatusDlg.setLocation(screenSize.width/4,screenSize.height/2);
		this.myStatusFrame.pack();
		aStatusDlg.toFront();
		
		// Add a window listener so that we can close the dialog when needed.
		aStatusDlg.addWindowListener(new WindowAdapter()
		{
	   		// Closing the window disposes only this dialog; the owner frame stays for later
	   		// dialogs.
	   		public void windowClosing(WindowEvent e)
	    	{
	    		aStatusDlg.dispose();	
	    	}
		});				
	
		//Once Panels & Buttons added to dialog then show the dialog to user.
		aStatusDlg.show();
		
	}
    
}

/*
 * Reads a description XML through SAX 1 callbacks into tables: site names to URLs, and box types
 * holding box models, which in turn hold firmware entries. parseDocument builds a parser for the
 * adapter driver and registers this object for both content and error callbacks. startDocument
 * resets the tables, and startElement keeps the most recent boxtype and boxmodel as the current
 * parents. Because of that, boxmodel elements must come after a boxtype, and software elements
 * after a boxmodel. Errors and warnings are all rethrown, so any of them stops the parse, and the
 * results are read back through the protected accessors.
 */
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.HandlerBase;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.ParserFactory;

class XMLParser extends HandlerBase 
{
      public static boolean DEBUG_INFO  								= false;
	  /**
	   * The adapter presents a SAX2 reader through the SAX1 Parser interface that the HandlerBase
	   * callbacks need.
	   */
	  public static final String SAX_DRIVER								= "org.xml.sax.helpers.XMLReaderAdapter";
	  /**
	   * Site name to URL; replaced with an empty table by each startDocument.
	   */
	  private Hashtable myAxisSitesDict									= null;
	  /**
	   * Box type name to BoxType; a repeated name replaces the earlier entry.
	   */
	  private Hashtable myBoxTypes  									= null;
	  /**
	   * Current parents for nested elements; each boxtype and boxmodel element replaces them.
	   */
	  private BoxType myActiveBoxType 									= null;
	  private BoxModel myActiveBoxModel 								= null;
	          
          /**
           * Holds its models in document order in a Vector.
           */
          protected static class BoxType
          {
                String myName;
                Vector myBoxModels = new Vector();        
                public BoxType(String name)
                {
                      myName = name;
                }
                public void addBoxModel(BoxModel model)
                {
                      myBoxModels.addElement(model);
                }
                public Vector getBoxModels()
                {
                      return myBoxModels;
                }
                public String getName()
                {
                      return myName;
                }
                public String toString()
                {
                      return "(BoxType: "+myName+")";
                }
          }
          
          /**
           * Holds one model's flags, detection strings and firmware entries in document order.
           */
          protected static class BoxModel
          {
                String myName;
                boolean myNoHTTP, myNoFlashload;
                String myDetectionString;
                String myHTMLDetectionString;
                String myDetectionString2;
                String myDetectionString3;
                Vector myFirmware = new Vector();
                public BoxModel(String name, boolean noHTTP, boolean noFlashload, String detectionString, String HTMLDetectionString, String detectionString2)
                {
                      myName = name;
                      myNoHTTP = noHTTP;
                      myNoFlashload = noFlashload;
                      myDetectionString = detectionString;
                      myHTMLDetectionString = HTMLDetectionString;
                      myDetectionString2 = detectionString2;
                }
                public String getName()
                {
                      return myName;
                }
                public boolean getNoHTTP()
                {
                      return myNoHTTP;
                }
                
                public boolean getNoFlashload()
                {
                      return myNoFlashload;
                }
                
                public String getDetectionString()
                {
                      return myDetectionString;
                }
                
                public String getDetectionString2()
                {
                      return myDetectionString2;
                }
                
                public String getHTMLDetectionString()
                {
                      return myHTMLDetectionString;
                }
                
                public void addFirmware(Firmware fw)
                {
                      myFirmware.addElement(fw);
                }
                Vector getFirmware()
                {
                      return myFirmware;
                }
                public String toString()
                {
                      return "(BoxModel: "+myName+")";
                }
          }
          
          /**
           * Returns the first attribute with the given name by linear scan, or null when there is
           * none.
           */
          protected static String getParameter(AttributeList list,String attribName)  // returns the value of the attribute if exists else it returns null
	  {
	    	for( int i=0; i<list.getLength(); i++ )
	    	{
	      		if(list.getName(i).equals(attribName))
	              		return list.getValue(i);
	    	}
			
	    	return null;
	  }

          private Hashtable myRegularExpressionCache = new Hashtable();
          /**
           * When several biosstate elements appear, the last one wins.
           */
          private String myBIOSDetectionString = null;
          protected String getBIOSDetectionString()
          {
                return myBIOSDetectionString;
          }

          public void startDocument() throws SAXException 
          {
		    myAxisSitesDict     = new Hashtable();
                    // Fresh tables on each parse, so reusing one instance replaces the earlier
                    // results.
                    myBoxTypes = new Hashtable();
          }

          public void startElement (String name, AttributeList attributes) 
          {
                    if(name.equals("site"))
                    {
                        // Hashtable rejects null, so a site without a name or url attribute throws
                        // NullPointerException.
                        myAxisSitesDict.put(getParameter(attributes,"name"),getParameter(attributes,"url"));
                    }
                    else if(name.equals("biosstate"))
                    {
                          myBIOSDetectionString = getParameter(attributes, "detectionstring");
                    }
                    else if(name.equals("boxtype"))
                    {
                          String aBoxType = getParameter(attributes, "name");
                          myActiveBoxType = new BoxType(aBoxType);
                          myBoxTypes.put(aBoxType, myActiveBoxType);
                    }
                    else if(name.equals("boxmodel"))
                    {
                          // The nohttp and noflashload attributes must be present, since
                          // toUpperCase on a missing one throws; "true" in any case sets a flag,
                          // and any other value clears it.
                          myActiveBoxModel = new BoxModel(getParameter(attributes, "name"), getParameter(attributes, "nohttp").toUpperCase().equals("TRUE"), getParameter(attributes, "noflashload").toUpperCase().equals("TRUE"), getParameter(attributes, "detectionstring"),  getParameter(attributes, "htmldetectionstring"), getParameter(attributes, "detectionstring2"));
                          myActiveBoxType.addBoxModel(myActiveBoxModel);
                    }
                    else if(name.equals("software"))
                    {
                          // Each entry takes its type and model names from the current parents,
                          // with an empty final argument.
                          Firmware fw = new Firmware(myActiveBoxType.getName(),myActiveBoxModel.getName(), getParameter(attributes, "revision"),getParameter(attributes, "altrevision"),getParameter(attributes, "fileurl"),getParameter(attributes, "alternativefileurl"),getParameter(attributes, "release"),"");
                          myActiveBoxModel.addFirmware(fw);
                    }
          }
          
          public void error (SAXParseException ex) throws SAXException 
          {
                    if (DEBUG_INFO) 
                          System.err.println("Error :" + ex);
                    
                    throw ex;
          }

          public void fatalError (SAXParseException ex) throws SAXException 
          {
                    if (DEBUG_INFO) 
                          System.err.println("Fatal error :" + ex);
                    
                    throw ex;
          }

          public void warning (SAXParseException ex) throws SAXException 
          {
                    if (DEBUG_INFO) 
                          System.err.println("Warning :" + ex);
                    
                    // Warnings are rethrown too, so even a warning ends the parse.
                    throw ex;
          }
          
          public void parseDocument(String fileName) throws IOException,SAXException 
          {
                    try 
                    {
                              Parser parser = ParserFactory.makeParser (SAX_DRIVER); 
                              parser.setDocumentHandler(this);
                              parser.setErrorHandler(this);
                              parser.parse(fileName);
                    }
                    catch(SAXException sex) 
                    {
                              throw sex;
                    } 
                    catch(Exception ex) 
                    {
                              // Runtime failures from the callbacks, such as the null cases above,
                              // reach the caller as an IOException carrying the exception's text.
                              throw new IOException(ex.toString()); // assume all other exceptions are IOExceptions.
                    }
          }
          
          // Accessor *************************************************************
          protected Hashtable getAxisSitesDict()
          {
          	return myAxisSitesDict ;       
          }
        
          protected Hashtable getBoxTypes()
          {
            	return myBoxTypes;
          }
}

/*
 * Runs as an applet, or standalone through main, to fetch one production or injection series and
 * show it. init reads the sKID and sType parameters and maps sType to a request type. jbInit then
 * fills a cmnStruct with the environment and icons. getData calls the web service for the chosen
 * type. A productionPlotFrame opens only when a list comes back. main must set the standalone
 * fields before calling init, because getParameter uses them as defaults.
 */
import cmn.cmnStruct;

import java.applet.Applet;
import java.awt.Toolkit;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JOptionPane;

import production.gui.productionPlotFrame;
import production.io.ReadProductionXMLFile;
import production.productionListStruct;

/**
 * <p>Title: production_2</p>
 * <p>Description: Application to obtain and display production data</p>
 */

public class production_2 extends Applet {

	public static final int NONE = -1;
	
	// Production Type
	public static final int FLUID = 0;
	public static final int INJ   = 1;	
	
	// Runtime
	private Runtime r = Runtime.getRuntime();

	// Applet Parameters
	private boolean isStandalone 	    = false;
	private String  sKID				= new String( "0" );
	private String  sKID_Standalone     = new String( "0" );
	private String 	sType				= new String( "0" );
	private String 	sType_Standalone	= new String( "0" );

	// Structures
    private cmnStruct stCMN			 	= new cmnStruct();

	// Path for images
	private String sPath 				= new String( "." );
	/**
	 * Stays NONE unless sType is exactly "FLUID" or "INJECTION". In that case getData returns null
	 * and no frame opens.
	 */
	private int    iByType    			= NONE;
	
    //Get a parameter value
    public String getParameter(String key, String def) {
        // Standalone, this reads a system property of the same name. As an applet, it reads the
        // applet parameter. In both cases def is used when the value is absent, so standalone args
        // from main apply unless a property is set.
        return isStandalone ? System.getProperty(key, def) :
            (getParameter(key) != null ? getParameter(key) : def);
    }

    //Construct the applet
    public production_2() {
    }

    //Initialize the applet
    public void init() {
            try {
               sKID = getParameter("sKID", sKID_Standalone );
               // A literal "undefined" value falls back to the default KID "0".
               if( sKID.equals( "undefined" ) )
		   sKID = new String("0");
            }
            catch(Exception e) {
                    e.printStackTrace();
            }
            try {
               sType = getParameter("sType", sType_Standalone );
               // Turning "undefined" into an empty string leaves iByType at NONE.
               if( sType.equals( "undefined" ) )
			   sType = new String( "" );
               
               if( sType.length() > 0 ) {
            	   // The match is case-sensitive, so "fluid" leaves iByType at NONE.
            	   if( sType.equals( "FLUID" ) )
            		   iByType = FLUID;
            	   else if( sType.equals( "INJECTION" ) )
            		   iByType = INJ;
               }
            }
            catch(Exception e) {
                    e.printStackTrace();
            }
            try {
                    // Exceptions from jbInit are printed and swallowed, so init always returns
                    // normally.
                    jbInit();
            }
            catch (Exception e) {
                    e.printStackTrace();
            }
    }
    //Component initialization
    private void jbInit() throws Exception  {
    	
    	URL url 		= null;
    	
    	stCMN.bStandalone = isStandalone;
    	
        // Get images
        if( isStandalone == false ) {
	    	stCMN.urlDirCodeBase    = getCodeBase();
	    	stCMN.appletContext     = getAppletContext();
	    	stCMN.pIcon  	  = getImage( getCodeBase(), stCMN.ICON );
	    	stCMN.pIcon2  	  = getImage( getCodeBase(), stCMN.ICON2 );
        } else	{	    	
		    // Standalone: images are loaded from the class path
		    
 	    	stCMN.urlDirCodeBase 	= this.getClass().getClassLoader().getResource(".");
 	    	// getResource returns null when no images resource is on the class path. The toString
 	    	// call then throws, which ends jbInit before any data is fetched.
 	    	sPath = this.getClass().getClassLoader().getResource("images").toString();

			stCMN.sImagePath 	= new String( sPath );
	         
 			try 	{
                url = new URL( sPath + "/kgsSm.png" );
                stCMN.pIcon	=  Toolkit.getDefaultToolkit().getImage( url );
                
                url = new URL( sPath + "/kgsSm2.png" );
                stCMN.pIcon2	=  Toolkit.getDefaultToolkit().getImage( url );
                	
 			} catch( MalformedURLException e ) {
 				e.printStackTrace();
 				String sMessage = new String( "production(): \n" + e.getMessage() + "\n" +
    		         "Couldn't create image: " + sPath + "\\kgsSm.gif" );
 				JOptionPane.showMessageDialog( null,  sMessage,  "ERROR",  JOptionPane.ERROR_MESSAGE );
    	    }
        }// end else
        
        // This runs in both modes, so the image path and the class loader are always taken from
        // the class loader.
        ClassLoader cl = this.getClass().getClassLoader();
		sPath = cl.getResource("images").toString();
		
		stCMN.sImagePath 	= new String( sPath );
		stCMN.cl 			= cl;
    	
    	// Get data (Web service) based on type and display data..
   		productionListStruct list = getData();
   		
   		// Without a list there is no window. In the standalone run nothing else keeps the program
   		// visible.
   		if( list != null )
   			new productionPlotFrame( list );
   		
	}
    //Start the applet
    public void start() {
    }
    //Stop the applet
    public void stop() {
    }
    //Destroy the applet
    public void destroy() {
    }
    //Get Applet information
    public String getAppletInfo() {
            return "Digitize E-Logs";
    }
    //Get parameter info
    public String[][] getParameterInfo() {
            String[][] pinfo =
            {
                    {"sKID", "String",  "Production Primary Key"},
                    {"sType", "String",  "Production Type"},
                    
            	};
                    return pinfo;
    }
    //Main method
    public static void main(String[] args) {
    	
    	production_2 applet            = new production_2();
		applet.isStandalone            = true;
		applet.sKID_Standalone         = new String( "0" );
		applet.sType_Standalone    	   = new String( "" );
			 // args[0] is the type and args[1] is the KID. For example, "FLUID 1234" fetches fluid
			 // data for KID 1234. With no args the type is empty, so nothing is fetched.
			 if( args.length > 0 ) {
				 applet.sType_Standalone    = new String( args[0] );
				 if( args.length > 1 )
					 applet.sKID_Standalone     = new String( args[1] );
			 }
		applet.init();
		applet.start();
    }
    private productionListStruct getData() {
        
    	// Web service
    	String sList = new String();
    	
    	productionListStruct stList = null;
		
	    // Get the data from the web service
    	ReadProductionXMLFile readProduction = new ReadProductionXMLFile( ReadProductionXMLFile.URL );
			
	    // For FLUID with sKID "1234", the request is KGS_PRODUCTION followed by "sFluid=1234". INJ
	    // uses KGS_INJECTION with "sINJ=".
	    switch( iByType ) 	{
		    case FLUID:	    	
			    // Get info from XML..
		    	sList = new String( "sFluid=" + sKID );
		    	stList = readProduction.Process(  stCMN.KGS_PRODUCTION + sList );
		    	break;
	    case INJ:		    	
		    // Get info from XML..
		    	sList = new String( "sINJ=" + sKID );
		    	stList = readProduction.Process( stCMN.KGS_INJECTION + sList );
		    break;
		    // This covers NONE, so stList stays null.
		    default:
		    	break;
	    }
	    
	    return stList;
	    
    }
}

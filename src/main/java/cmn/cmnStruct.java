/*
 * Holds the constants and start-up state that the program passes around in one object. Service
 * endpoint strings are built by joining strings onto one base value, and the /images entries are
 * resource names. The instance fields are filled at start-up: production_2.jbInit sets the
 * standalone flag, code base, applet context, the two icons, the image path and the class loader.
 * It does all this before it fetches any data.
 */
package cmn;

import java.applet.AppletContext;
import java.awt.Image;
import java.net.URL;

public class cmnStruct {

	public static final String KGS 				= "http://www.agency.example";
	public static final String ABYSS 			= "http://records.example";
	/**
	 * Every query endpoint below is built from PLSQL_USER. The ones ending in "?" expect a query
	 * string after them, such as "sFluid=" followed by a KID.
	 */
	public static final String PLSQL 			= ABYSS + "/ords/"; 
	public static final String PLSQL_USER 		= ABYSS + "/ords/iqstrat.";
	
	public static final String KGS_PRODUCTION				= PLSQL_USER + "co2_production_pkg.getXML?";
	public static final String KGS_PRODUCTION_INFO			= PLSQL_USER + "production_info_pkg.getXML?";
	public static final String KGS_PRODUCTION_COUNTIES		= PLSQL_USER + "production_info_pkg.getCounties";
	public static final String KGS_INJECTION				= PLSQL_USER + "co2_injection_pkg.getXML?";
	
	/**
	 * These are relative paths. In applet mode they are resolved against the code base by
	 * getImage.
	 */
	public static final String ICON	 				= "images/kgsSm.png";
	public static final String ICON2 				= "images/kgsSm2.png";
	
	// Images
	public Image  pIcon  					= null;
	public Image  pIcon2  					= null;
	
	public static final String WEB_APP  	= "/images/webapp.png";
	public static final String KGS_DATA  	= "/images/kgsSm2.png";
	public static final String PC_DATA  	= "/images/production_64a.png";
	public static final String CSV  		= "/images/save_csv.png";
	public static final String XML			= "/images/save_xml.png";
	public static final String PDF 			= "/images/save_pdf.png";
	public static final String CLOSE 		= "/images/close.png";
	
	public static final int _NO		= 0;
	public static final int _YES	= 1;
	
	public static final int OFF			= 0;
	public static final int ON			= 1;
		
	// Web server
	public int iServerUsed;
	
	// Run-time environment..
    public boolean bStandalone;
    /**
     * In applet mode this comes from getCodeBase(). Standalone, it is the class loader's "."
     * resource.
     */
    public URL urlDirCodeBase;
    public AppletContext appletContext;
    
    // Paths
    public String sPath;
    public String sImagePath;
    
    // Sometimes need ClassLoader
    public ClassLoader cl;
	
}// end Class cmnStruct

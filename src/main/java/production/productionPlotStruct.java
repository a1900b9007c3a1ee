/*
 * Holds one plotted series built by productionPlotUtility.getPlotData. It has parallel per-row
 * arrays for time, raw value, running average, running median, running total and product name,
 * plus the value range and date span. Only the first iRows entries of each array are valid. The
 * arrays are allocated to the full list length, so they can be longer than the row count.
 */
package production;

import java.sql.Timestamp;

public class productionPlotStruct {

	//---- Field Summary
	
	// Data / Injection
	public static final int FLUID	 	= 0;
	public static final int INJ  		= 1;
	
	public static final int iDATA_BY	 		= 2;
	/**
	 * Indexed by FLUID and INJ, and iDATA_BY gives its length.
	 */
	public static final String [] DATA_BY		= { "FLUID", "INJECTION" };
	
	public String 		sKID	 	= new String( "0" );			// KID
	public String 		sID			= new String( "0" );			// UWI Key or REI Key
	public String 		sProduct 	= new String( "" );
	public String 		sName 		= new String( "" );
	public String 		sAPI 		= new String( "" );
	public String 		sApp 		= new String( "" );
	public String 		sBy 		= new String( "" );
	public String 		sUnits 		= new String( "" );
	public Timestamp 	tsStart		= null;
	public Timestamp 	tsEnd		= null;
	
	public double		dMaximum	= 0.0;
	public double		dMinimum	= 0.0;
	
	/**
	 * These default sizes are kept by copy but not set by getPlotData.
	 */
	public int 			iWidth		= 1200;
	public int 			iHeight		= 800;
	/**
	 * Counts the valid rows. Every row-wise loop must stop here, not at the array length.
	 */
	public int 			iRows		= 0;
	
	public Timestamp[]  ts			= null;
	public double[]    	dRaw		= null;
	public double[]    	dAvg		= null;
	public double[]    	dMedian		= null;
	public double[]    	dCUM		= null;
	public String[]     sType		= null;
	
	//---- Release the data
	public void delete() {
		sKID 		= null;
		sID 		= null;
		sProduct	= null;
		sName		= null;
		sAPI		= null;
		
		tsStart		= null;
		tsEnd		= null;
		
		iRows		= 0;		
		
		ts			= null;
		dRaw		= null;
		dAvg		= null;
		dMedian		= null;
		dCUM		= null;
		
		sType 		= null;
		
	}
	
}// end Class productionPlotStruct

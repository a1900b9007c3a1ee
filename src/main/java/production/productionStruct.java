/*
 * Holds one dated value from a production or injection record. getPlotData keeps the records whose
 * sProduct equals the requested type, and it turns sDate into a timestamp. getTypes also collects
 * distinct sProduct values from these records. delete resets the numbers to zero and sets the
 * strings to null.
 */
package production;

/**
 * <p>Title: productionStruct</p>
 * <p>Description: Production </p>
 */
public class productionStruct {

	public static final int FLUID	 	= 0;
	public static final int INJ  		= 1;
	
	public static final int iDATA_BY	 		= 2;
	public static final String [] DATA_BY		= { "FLUID", "INJECTION" };
	
	//---- Field Summary
	public int		 	iYear		= 0;
	public int		 	iMonth		= 0;
	public int		 	iDay		= 0;
	public int		 	iQuarter	= 0;
	/**
	 * getTimeStamp reads this as month/day/year followed by hours:minutes:seconds, for example
	 * 1/5/2017 0:00:00.
	 */
	public String 		sDate 		= new String( "" );
	public double 		date 		= 0.0;
	
	public String 		sProduct 	= new String( "" );
	public String 		sUnits 		= new String( "" );
	public double 		data 		= 0.0;
	public int 		    iSources	= 0;
	
	//---- Release the data
	public void delete() {
		
		iYear		= 0;
		iMonth		= 0;
		iDay		= 0;
		iQuarter	= 0;
		sDate 		= null;
		date 		= 0;
		
		sProduct 	= null;
		sUnits 		= null;
		data 		= 0;
		iSources	= 0;
		
	}
	
}// end Class productionStruct

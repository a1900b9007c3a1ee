package production;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class productionPlotUtility {
	
	public productionPlotUtility() {
		
	}
	
	/**
	 * Deep copy. It returns null for null input. The source must have non-null tsStart and tsEnd,
	 * and at least iRows non-null ts and sType entries, or it throws. The new arrays are sized to
	 * iRows, not to the source length.
	 */
	static public productionPlotStruct copy( productionPlotStruct stPlot2 ) {
		
		productionPlotStruct stPlot 	= null;
		
		if( stPlot2 != null ) {
			stPlot 				= new productionPlotStruct();
			
			stPlot.sKID			= new String( stPlot2.sKID );			// KID
			stPlot.sID			= new String( stPlot2.sID );			// UWI Key or REI Key
			stPlot.sProduct 	= new String( stPlot2.sProduct );
			stPlot.sName 		= new String( stPlot2.sName );
			stPlot.sAPI 		= new String( stPlot2.sAPI );
			stPlot.sApp 		= new String( stPlot2.sApp );
			stPlot.sBy 			= new String( stPlot2.sBy );
			stPlot.sUnits 		= new String( stPlot2.sUnits );
			stPlot.tsStart		= new Timestamp( stPlot2.tsStart.getTime() );
			stPlot.tsEnd		= new Timestamp( stPlot2.tsEnd.getTime() );
			
			stPlot.dMaximum  	= stPlot2.dMaximum;
			stPlot.dMinimum  	= stPlot2.dMinimum;
			
			stPlot.iWidth	 	= stPlot2.iWidth;
			stPlot.iHeight	 	= stPlot2.iHeight;
			stPlot.iRows	 	= stPlot2.iRows;
			
			// Arrays
			stPlot.ts			= new Timestamp[ stPlot.iRows ]; 
			stPlot.dRaw			= new double[ stPlot.iRows ];
			stPlot.dAvg			= new double[ stPlot.iRows ];
			stPlot.dMedian		= new double[ stPlot.iRows ];
			stPlot.dCUM			= new double[ stPlot.iRows ];
			stPlot.sType     	= new String[ stPlot.iRows ];
			
			if( stPlot.iRows > 0 ) {
				for( int i = 0; i < stPlot.iRows; i++ ) {
					stPlot.ts[ i ]    	= new Timestamp( stPlot2.ts[ i ].getTime() );
					stPlot.dRaw[ i ]  	= stPlot2.dRaw[ i ];
					stPlot.dAvg[ i ]  	= stPlot2.dAvg[ i ];
					stPlot.dMedian[ i ] = stPlot2.dMedian[ i ];
					stPlot.dCUM[ i ]  	= stPlot2.dCUM[ i ];
					stPlot.sType[ i ] 	= new String( stPlot2.sType[ i ] );
				}// end for-loop
			}// end if
		}
		
		return stPlot;
	}// end copy
	
	/**
	 * Fills sUsed2 in place with distinct products in first-seen order, stopping when it is full.
	 * Entries already in sUsed2 count as used and stay; new ones go into the slots after them. For
	 * example, products A,A,B,A into {"","",""} give {"A","B",""}.
	 */
	static public String[] getTypes( productionListStruct stList, String[] sUsed2 ) {
		int iUsed  = 0;
		String sUsed = new String( "" );
		int iFound = 0;

		// 1. If not same as old one and there is room..
		if( stList != null && sUsed2 != null ) {
			while( ( iUsed < sUsed2.length ) && ( sUsed2[ iUsed ] != null ) && ( sUsed2[ iUsed ].length() > 0 ) )
				iUsed++;
			for( int i = 0; i < stList.iCount; i++ ) {
				// If not same as old one and there is room..
				if( ( !stList.stItem[ i ].sProduct.equals( sUsed ) ) && ( iUsed < sUsed2.length ) ) {
					// Make sure not already used
					iFound = 0;
					for( int j = 0; j < sUsed2.length; j++ ) {
						if( stList.stItem[ i ].sProduct.equals( sUsed2[ j ] ) )
							iFound = 1;
					}// end for-loop
					if( iFound == 0 ) {
						sUsed = new String( stList.stItem[ i ].sProduct );
					
						sUsed2[ iUsed ] = new String( stList.stItem[ i ].sProduct );
						
						iUsed++;
					}// end if
				}// end if
				
			}// end for-loop
		}// end if
			
		return sUsed2;
	}// end getTypes
	
	/**
	 * This counts non-empty slots, such as those getTypes filled. A null entry throws.
	 */
	static public int countTypes( String[] sBy ) {
		int iCount = 0;
		
		if( sBy != null ) {
			for( int i = 0; i< sBy.length; i++ ) {
				if( sBy[ i ].length() > 0 )
					iCount++;
			}// end for-loop
		}// end if
		
		return iCount;
	}// end countTypes
	
	// 2. Get data for Production Plot 
	static public productionPlotStruct getPlotData( productionListStruct stList, String sType ) {
		
		productionPlotStruct stPlot 	= null;
		
		int i;
		int iCount = 0;
		int iRow   = 0;
		double dCum = 0.0;
		
		boolean bUnits = false;
		boolean bFirst = true;
		  
		if( stList != null ) {
			stPlot 				= new productionPlotStruct();
				  
			stPlot.sKID			= new String( stList.sKID );			// KID
			stPlot.sID			= new String( stList.sID );				// UWI Key or REI Key
			stPlot.sProduct 	= new String( stList.sType );
			stPlot.sName 		= new String( stList.sName );
			stPlot.sAPI 		= new String( stList.sAPI );
			stPlot.sApp 		= new String( stList.sApp );
			stPlot.sBy 			= new String( stList.sBy );
			stPlot.sUnits 		= new String( "" );
				  	
			// Arrays
			stPlot.ts			= new Timestamp[ stList.iCount ]; 
			stPlot.dRaw			= new double[ stList.iCount ];
			stPlot.dAvg			= new double[ stList.iCount ];
			stPlot.dMedian		= new double[ stList.iCount ];
			stPlot.dCUM			= new double[ stList.iCount ];
			stPlot.sType     	= new String[ stList.iCount ];

			// Compute Cum and Avg..
			for( i = 0; i < stList.iCount; i++ ) {
				if( sType.equals( stList.stItem[ i ].sProduct ) ) {
					iCount++;
		
					if( bUnits == false ) {
						// Units are taken from the first matching row only.
						stPlot.sUnits = new String( stList.stItem[ i ].sUnits );
						bUnits   = true;
						bFirst = false;
					}
					
					// Verify no overrun on arrays (1)
					if( iRow < stList.iCount ) {
						// A null from getTimeStamp is dereferenced a few lines down, so every
						// matching sDate must parse.
						stPlot.ts[ iRow ]    	= getTimeStamp( stList.stItem[ i ].sDate );
						stPlot.dRaw[ iRow ]  	= stList.stItem[ i ].data;				
						dCum       		       += stPlot.dRaw[ iRow ];
						stPlot.dAvg[ iRow ]	=  dCum / iCount;
						
						//  Use a simple form of median(50th Percentile) of the sorted rows so far
						if( iRow > 2 ) {
							double[] dSorted = java.util.Arrays.copyOf( stPlot.dRaw, iRow + 1 );
							java.util.Arrays.sort( dSorted );
							stPlot.dMedian[ iRow ] = computePercentile( iRow + 1, 0.5, dSorted );
						}
						else
							stPlot.dMedian[ iRow ] = stPlot.dAvg[ iRow ];
						
						stPlot.dCUM[ iRow ]  	= dCum;
						stPlot.sType[ iRow ] 	= new String( stList.stItem[ i ].sProduct );
						
						// bFirst becomes false on the first match, so this branch runs once. It
						// seeds min, max and tsStart from that row.
						if( bFirst == false ) {
							stPlot.dMaximum  = stPlot.dRaw[ iRow ];
							stPlot.dMinimum  = stPlot.dRaw[ iRow ];
							
							stPlot.tsStart= new Timestamp( stPlot.ts[ iRow ].getTime() );
							stPlot.tsEnd= new Timestamp( stPlot.ts[ iRow ].getTime() );
							
							bFirst = true;
						}
						else {
							// tsStart and tsEnd are the first and last matching rows in list
							// order. They are the real date range only if the list is in date
							// order.
							stPlot.tsEnd   = new Timestamp( stPlot.ts[ iRow ].getTime() );
						}
						
						// Get maximum and minimum
						if( stPlot.dMinimum > stPlot.dRaw[ iRow ] )
							stPlot.dMinimum = stPlot.dRaw[ iRow ];
						if( stPlot.dMaximum < stPlot.dRaw[ iRow ] )
							stPlot.dMaximum = stPlot.dRaw[ iRow ];

						iRow++;
					}// end if
				}// end if sType
			 }// end-loop

			// Reset count
			stPlot.iRows = iRow;
		  	  
		}// end if stList
		
		return stPlot;
	}// end getPlotData
	
	/**
	 * Get date from string (most strings are of this format: 1/5/2017 0:00:00) after using regular expression to get string.
	 * 
	 * @param sTemp	ex. 1/5/2017 0:00:00
	 * @return ts
	 */
	static public Timestamp getTimeStamp( String sTemp ) {
		
		Timestamp ts 			= null;
		
		int i;
		int iItem2  	    	= 0;
		
		// Use spaces, slashes and colons as delimiters so can strip values out
		String sRegEx2 			= new String( "[ ]+" );
		String sRegEx3 			= new String( "[/]+" );
		String sRegEx4          = new String( "[:]+" );
		
	    String sTempX 			= "";
	    
	    String [] sDate  		= { "", "", "" };
	    String [] sTime         = { "", "", "" };
	    
		boolean bDate 			= false;
		boolean bTime 			= false;
		
		/**
		 * 2. yyyy-MM-dd HH:mm:ss.SSSSSS
		 */
		SimpleDateFormat sdf 	= new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss.SSSSSS" );
		String sDate1    		= "";
		
		long time 				= 0;
		
	    if( sTemp != null ) {
	    	
	    	if( sTemp.length() > 0 ) {
				String[] sItems 	= new String( sTemp ).split( sRegEx2 );
				
				// Loop through each sub-string and get vlues...
				for( i = 0; i < sItems.length; i++ ) {
					
					sTempX = new String( sItems[ i ].trim() );
					
					switch( i ){
					case 0:
			    		iItem2       = 0;
						String[] sItems2 	= new String( sTempX ).split( sRegEx3 );
						// Loop through each sub-string and get vlues...
						for( int j = 0; j < sItems2.length; j++ ) {
							
							if( iItem2 < 3 )
								sDate[ iItem2 ] = new String( sItems2[ j ] );
							
							// This counts past three, so an extra part leaves the flag false.
							iItem2++;
							
						}// end for-loop j
						
						if( iItem2 == 3 )
							bDate = true;
						break;
					case 1:
			    		iItem2       = 0;
						String[] sItems3 	= new String( sTempX ).split( sRegEx4 );
						// Loop through each sub-string and get vlues...
						for( int j = 0; j < sItems3.length; j++ ) {
							
							if( iItem2 < 3 )
								sTime[ iItem2 ] = new String( sItems3[ j ] );
							
							iItem2++;
							
						}// end for-loop j
						
						if( iItem2 == 3 )
							bTime = true;
						break;
				     }// end switch
						   
				}// end for-loop
				
	    	}// end if length
	    }// end if null
	    
	    // Process date when have all three values
	    if( bDate == true && bTime == true ) {
	    			   
		    	// 2. yyyy-MM-dd HH:mm:ss.SSSSSS
		    	// Timestamp(String s)	{2014-09-13 00:00:00.0}	
		    	sDate1 		    = new String( 
								sDate[ 2 ] + "-" + 
								sDate[ 0 ] + "-" + 
								sDate[ 1 ] + " " +
								sTime[ 0 ] + ":" +
								sTime[ 1 ] + ":" +
								sTime[ 2 ] + ".0" );
				
				// 1. Get Msec based on string s.
				try {
					time 		= sdf.parse( sDate1 ).getTime();
					ts			= new Timestamp( time );
			    } 
				catch ( ParseException e ){
			    	// On a parse failure the trace is printed and null is returned.
			    	e.printStackTrace();
			    }
			}// end if date
	    			
		return ts;
		
	}// end getTimeStamp
	
	// Percentile computation
	static public double computePercentile( int iTkey, double dPercentile, double[] dData2 ) {
		
		// Δu = ρ (η − 1), zero based		
	    double dPercentile1 = 0.0;	    
	    double dTemp = 0.0;
	    double dTemp1 = 0.0;
	    double dTemp2 = 0.0;
	    double dTemp3 = 0.0;
	    
	    int iLow = 0;
		int iHigh = 0;
		
		if( iTkey > 0 && dData2 != null ) {
	    
			dTemp = dPercentile * ( iTkey - 1 );
			
			dTemp1 = Math.ceil( dTemp );
			 
			dTemp2 = Math.floor( dTemp );
			 
			// If ceil is same as floor...
			if( dTemp1 == dTemp && dTemp2 == dTemp ) {
				if( dTemp < dData2.length ) {
					dPercentile1 = dData2[ (int) dTemp ];
				}
			 }
			 else {
				 
				 iLow = (int) dTemp2;
				 if( iLow >= iTkey )
					 iLow = iTkey - 1;
				 
				 iHigh = (int) dTemp1;
				 if( iHigh >= iTkey )
					 iHigh = iTkey - 1;
				 
				 if( ( iLow < dData2.length ) && ( iHigh < dData2.length ) ) {
					 dTemp3 = dTemp1 - dTemp;
					 
					 dPercentile1 = ( dTemp3 * dData2[ iLow ] ) + ( ( dTemp - dTemp2 ) * dData2[ iHigh ] );
				 }
				
			 }
			 
		
		}// end if

		return dPercentile1;
	
	}// end computePercentile
	
	// Bubble Sort
	static public double[] bubbleSort( double[] dArray ) {
		
	    boolean swapped = true;
	    double  tmp = 0.0;
	    
	    if( dArray != null ) {
    		if( dArray.length > 1 ) 	{
    			
    		    while (swapped) {
    		        swapped = false;
    		        for( int i = 0; i < dArray.length - 1; i++ ) {
    		            if( dArray[ i ] > dArray[ i + 1 ] ) {
    		                tmp 		 = dArray[ i ];
    		                dArray[ i ]   = dArray[ i + 1];
    		                dArray[ i + 1 ] = tmp;
    		                swapped      = true;
    		            }
    		        }
    		    }
    		    
    		}// end if
    	}
	   
	    return dArray;
	
	}// end bubbleSort
	
	/**
	 * This requires non-null tsStart and tsEnd and non-null ts entries for the first iRows rows.
	 */
	public static void print( productionPlotStruct stPlot ) {
		
		if( stPlot != null ) {
			
			for( int i = 0; i < stPlot.iRows; i++ ) {
				System.out.println( stPlot.ts[ i ].toString() + " " + stPlot.dRaw[ i ] + " " + stPlot.sType[ i ] );
			}
			
			System.out.print( "Min=" + stPlot.dMinimum + " Max=" + stPlot.dMaximum );
			
			System.out.println( " Start=" + stPlot.tsStart.toString() + " End=" + stPlot.tsEnd.toString() );
			
		}// end if
	} 
	
}// end Class productionPlotUtility

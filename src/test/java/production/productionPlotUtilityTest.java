/*
 * Checks productionPlotUtility.getPlotData on small lists built from "product,date,output" rows.
 * It picks out one product's rows along with their running average, median, cumulative sum,
 * minimum, maximum, time range and units, and a product found later in the list starts its own
 * series. The list and twoProducts helpers are public so that the GUI tests plot the same data.
 * getTimeStamp is tried on well-formed and malformed dates.
 */
package production;

import static org.junit.Assert.*;

import java.sql.Timestamp;

import org.junit.Test;

public class productionPlotUtilityTest {

	/**
	 * A list of rows "product,date,output", all in MCF.
	 */
	public static productionListStruct list( String... sRows ) {
		productionListStruct st = new productionListStruct();
		st.sName	= "Test Well";
		st.sKID		= "42";
		st.sType	= "FLUID";
		st.iCount	= sRows.length;
		st.stItem	= new productionStruct[ sRows.length ];
		for( int i = 0; i < sRows.length; i++ ) {
			// Fields are split on plain commas with no quoting, so each row needs exactly three
			// fields, the last one numeric.
			String[] s = sRows[ i ].split( "," );
			st.stItem[ i ] = new productionStruct();
			st.stItem[ i ].sProduct	= s[ 0 ];
			st.stItem[ i ].sDate	= s[ 1 ];
			st.stItem[ i ].data		= Double.parseDouble( s[ 2 ] );
			st.stItem[ i ].sUnits	= "MCF";
		}
		return st;
	}

	public static productionListStruct twoProducts() {
		// The four CO2 rows come before the two WATER rows, so WATER starts part way through the
		// list.
		return list( "CO2,1/1/2015 0:00:00,10", "CO2,2/1/2015 0:00:00,30", "CO2,3/1/2015 0:00:00,20",
			"CO2,4/1/2015 0:00:00,40", "WATER,1/1/2015 0:00:00,500", "WATER,2/1/2015 0:00:00,700" );
	}

	@Test
	public void plotDataTakesOneProductWithItsAverageCumulativeAndRange() {
		productionPlotStruct st = productionPlotUtility.getPlotData( twoProducts(), "CO2" );

		assertEquals( 4, st.iRows );
		assertArrayEquals( new double[] { 10, 30, 20, 40 }, java.util.Arrays.copyOf( st.dRaw, 4 ), 0.0 );
		// Running average: 10, (10+30)/2 = 20, (10+30+20)/3 = 20, then 100/4 = 25.
		assertArrayEquals( new double[] { 10, 20, 20, 25 }, java.util.Arrays.copyOf( st.dAvg, 4 ), 0.0 );
		assertArrayEquals( new double[] { 10, 40, 60, 100 }, java.util.Arrays.copyOf( st.dCUM, 4 ), 0.0 );
		assertEquals( 10.0, st.dMinimum, 0.0 );
		assertEquals( 40.0, st.dMaximum, 0.0 );
		assertEquals( Timestamp.valueOf( "2015-01-01 00:00:00" ), st.tsStart );
		assertEquals( Timestamp.valueOf( "2015-04-01 00:00:00" ), st.tsEnd );
		assertEquals( "MCF", st.sUnits );
	}

	@Test
	public void medianIsTakenFromTheSortedRowsSoFar() {
		productionPlotStruct st = productionPlotUtility.getPlotData( list( "CO2,1/1/2015 0:00:00,9",
			"CO2,2/1/2015 0:00:00,1", "CO2,3/1/2015 0:00:00,8", "CO2,4/1/2015 0:00:00,2", "CO2,5/1/2015 0:00:00,3" ), "CO2" );

		// After four rows the sorted values are 1, 2, 8, 9, so the median is (2+8)/2 = 5; adding 3
		// gives 1, 2, 3, 8, 9 and a median of 3.
		assertEquals( 5.0, st.dMedian[ 3 ], 0.0 );
		assertEquals( 3.0, st.dMedian[ 4 ], 0.0 );
	}

	@Test
	public void laterProductStartsItsOwnSeries() {
		productionPlotStruct st = productionPlotUtility.getPlotData( twoProducts(), "WATER" );

		assertEquals( 2, st.iRows );
		assertEquals( "WATER", st.sType[ 0 ] );
		assertEquals( 500.0, st.dCUM[ 0 ], 0.0 );
		// The sum starts again at WATER's first row: 500, then 500 + 700.
		assertEquals( 1200.0, st.dCUM[ 1 ], 0.0 );
		// The first row's median is its own value, wherever the product starts in the list
		assertEquals( 500.0, st.dMedian[ 0 ], 0.0 );
		assertEquals( Timestamp.valueOf( "2015-01-01 00:00:00" ), st.tsStart );
	}

	@Test
	public void timeStampIsParsedFromTheServiceDateOrIsNull() {
		assertEquals( Timestamp.valueOf( "2017-01-05 00:00:00" ), productionPlotUtility.getTimeStamp( "1/5/2017 0:00:00" ) );
		// A date with no time part, or one with an extra slash, gives null.
		assertNull( productionPlotUtility.getTimeStamp( "1/5/2017" ) );
		assertNull( productionPlotUtility.getTimeStamp( "1/5/2017/3 0:00:00" ) );
		assertNull( productionPlotUtility.getTimeStamp( null ) );
	}

}// end Class productionPlotUtilityTest

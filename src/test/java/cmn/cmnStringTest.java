/*
 * Checks that cmnString accepts signed, fractional and exponent numbers and rejects null, empty,
 * mixed and lone-point text, and that conversion truncates to the whole part and gives 0 for text
 * that is not numeric.
 */
package cmn;

import static org.junit.Assert.*;

import org.junit.Test;

public class cmnStringTest {

	@Test
	public void numericTextIsRecognisedAndConverted() {
		assertTrue( cmnString.isNumeric( "03" ) );
		assertTrue( cmnString.isNumeric( "-12.5" ) );
		assertTrue( cmnString.isNumeric( "1.0E-4" ) );
		assertFalse( cmnString.isNumeric( null ) );
		assertFalse( cmnString.isNumeric( "" ) );
		assertFalse( cmnString.isNumeric( "20x5" ) );
		// A lone point has no digit on either side of it, so neither branch of the pattern can
		// match.
		assertFalse( cmnString.isNumeric( "." ) );

		assertEquals( 3, cmnString.stringToInt( "03" ) );
		assertEquals( 12, cmnString.stringToInt( "12.0" ) );
		assertEquals( 0, cmnString.stringToInt( "abc" ) );
		assertEquals( 1.0E-4, cmnString.stringToDouble( "1.0E-4" ), 0.0 );
		assertEquals( 0.0, cmnString.stringToDouble( null ), 0.0 );
	}

}// end Class cmnStringTest

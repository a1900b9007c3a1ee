package cmn;

/**
 * <p>Title: cmnString</p>
 * <p>Description: Common String Utilities, used by the XML readers and the plot panels to test
 * and convert the numbers they read as text</p>
 */
public class cmnString {

	/**
	 * A plain decimal number: optional sign, digits, optional point and fraction, optional
	 * exponent. Examples: "03", "-12.5", "1000.0", "1.0E-4".
	 */
	private static final String NUMERIC = new String( "[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?" );

	/**
	 * True for a plain decimal number; false for null, empty or other text.
	 */
	static public boolean isNumeric( String str ) {
		return ( str != null ) && str.matches( NUMERIC );
	}// end isNumeric

	/**
	 * The whole part of a numeric text ("12.0" gives 12), or 0 when the text is not numeric.
	 */
	static public int stringToInt( String str ) {
		return (int) stringToDouble( str );
	}// end stringToInt

	/**
	 * The value of a numeric text, or 0 when the text is not numeric.
	 */
	static public double stringToDouble( String str ) {
		double dValue = 0.0;

		if( isNumeric( str ) )
			dValue = Double.parseDouble( str );

		return dValue;
	}// end stringToDouble

}// end Class cmnString

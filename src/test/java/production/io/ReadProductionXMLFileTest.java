/*
 * Writes small production XML documents to temporary files and reads them with
 * ReadProductionXMLFile in FILE mode, checking the well attributes, each record's fields and the
 * decimal date worked out from a month or a quarter. The documents carry an inline DTD, and the
 * last test expects a document without one to give an empty list.
 */
package production.io;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import production.productionListStruct;

public class ReadProductionXMLFileTest {

	/**
	 * Declares every attribute the test documents use, since the last test expects a document with
	 * no DOCTYPE to fail validation.
	 */
	static final String DTD =
		"<!DOCTYPE production [\n<!ELEMENT production (data*)>\n" +
		"<!ATTLIST production records CDATA #REQUIRED name CDATA #IMPLIED key CDATA #IMPLIED type CDATA #IMPLIED>\n" +
		"<!ELEMENT data EMPTY>\n" +
		"<!ATTLIST data year CDATA #IMPLIED month CDATA #IMPLIED date CDATA #IMPLIED product CDATA #IMPLIED" +
		" quarter CDATA #IMPLIED output CDATA #IMPLIED unit CDATA #IMPLIED sources CDATA #IMPLIED>\n]>\n";

	static final String BODY =
		"<production records=\"2\" name=\"Well 1\" key=\"77\" type=\"FLUID\">\n" +
		"<data year=\"2015\" month=\"07\" date=\"7/1/2015 0:00:00\" product=\"CO2\" output=\"1250.5\" unit=\"MCF\" sources=\"2\"/>\n" +
		"<data year=\"2015\" month=\"8\" date=\"8/1/2015 0:00:00\" product=\"CO2\" output=\"n/a\" unit=\"MCF\" sources=\"1\"/>\n" +
		"</production>\n";

	private productionListStruct read( String sXML ) throws Exception {
		// Each document goes to its own temporary file, deleted when the JVM exits, because the
		// reader is given a path.
		File file = File.createTempFile( "production", ".xml" );
		file.deleteOnExit();
		Files.write( file.toPath(), sXML.getBytes( "UTF-8" ) );
		return new ReadProductionXMLFile( ReadProductionXMLFile.FILE ).Process( file.getPath() );
	}

	@Test
	public void fileModeReadsTheWellAndItsRecords() throws Exception {
		productionListStruct st = read( "<?xml version=\"1.0\"?>\n" + DTD + BODY );

		assertEquals( 2, st.iCount );
		assertEquals( "Well 1", st.sName );
		assertEquals( "77", st.sKID );
		assertEquals( "FLUID", st.sType );
		assertEquals( 2015, st.stItem[ 0 ].iYear );
		// The month is written "07", so a leading zero still reads as 7.
		assertEquals( 7, st.stItem[ 0 ].iMonth );
		// Month 7 gives 2015 + 6/12 = 2015.5, so the date counts only the months before the
		// record's own.
		assertEquals( 2015.5, st.stItem[ 0 ].date, 0.0 );
		assertEquals( "7/1/2015 0:00:00", st.stItem[ 0 ].sDate );
		assertEquals( "CO2", st.stItem[ 0 ].sProduct );
		assertEquals( 1250.5, st.stItem[ 0 ].data, 0.0 );
		assertEquals( "MCF", st.stItem[ 0 ].sUnits );
		assertEquals( 2, st.stItem[ 0 ].iSources );
		// An output that is not a number counts as 0
		assertEquals( 0.0, st.stItem[ 1 ].data, 0.0 );
	}

	@Test
	public void quarterPlacesTheRecordAtTheStartOfItsQuarter() throws Exception {
		productionListStruct st = read( "<?xml version=\"1.0\"?>\n" + DTD +
			"<production records=\"1\"><data year=\"2015\" quarter=\"4\" product=\"CO2\"/></production>\n" );

		assertEquals( 4, st.stItem[ 0 ].iQuarter );
		// Quarter 4 starts after three full quarters: 2015 + 3/4 = 2015.75.
		assertEquals( 2015.75, st.stItem[ 0 ].date, 0.0 );
	}

	@Test
	public void documentWithoutDoctypeFailsValidationAndGivesAnEmptyList() throws Exception {
		productionListStruct st = read( "<?xml version=\"1.0\"?>\n" + BODY );

		assertEquals( 0, st.iCount );
	}

}// end Class ReadProductionXMLFileTest

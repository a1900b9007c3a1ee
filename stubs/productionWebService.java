/*
 * STAND-IN for the production web service (records.example/ords/iqstrat.*_pkg.getXML), which
 * cannot be reached here. It answers the two queries that production_2 makes, built from the
 * rows of stubs/productionData.csv for the key and type asked:
 *
 *   /ords/iqstrat.co2_production_pkg.getXML?sFluid=KID    rows of type FLUID
 *   /ords/iqstrat.co2_injection_pkg.getXML?sINJ=KID       rows of type INJECTION
 *
 * Start it from the project's root:  java stubs/productionWebService.java <port>
 * and point the program at it with   -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

public class productionWebService {

	public static final String DATA_FILE = new String( "stubs/productionData.csv" );

	// The DTD that the reader's validating parser needs
	public static final String DOCTYPE = new String(
		"<!DOCTYPE production [\n" +
		"<!ELEMENT production (data*)>\n" +
		"<!ATTLIST production records CDATA #REQUIRED app CDATA #IMPLIED api CDATA #IMPLIED\n" +
		"  v1 CDATA #IMPLIED name CDATA #IMPLIED type CDATA #IMPLIED key CDATA #IMPLIED id CDATA #IMPLIED>\n" +
		"<!ELEMENT data EMPTY>\n" +
		"<!ATTLIST data year CDATA #IMPLIED month CDATA #IMPLIED date CDATA #IMPLIED product CDATA #IMPLIED\n" +
		"  output CDATA #IMPLIED unit CDATA #IMPLIED sources CDATA #IMPLIED>\n" +
		"]>\n" );

	public static void main( String[] args ) throws Exception {
		HttpServer server = HttpServer.create( new InetSocketAddress( "127.0.0.1", Integer.parseInt( args[ 0 ] ) ), 0 );

		server.createContext( "/ords/iqstrat.co2_production_pkg.getXML", e -> answer( e, "sFluid", "FLUID" ) );
		server.createContext( "/ords/iqstrat.co2_injection_pkg.getXML", e -> answer( e, "sINJ", "INJECTION" ) );
		server.start();
		System.out.println( "productionWebService listening on 127.0.0.1:" + args[ 0 ] );
	}// end main

	/**
	 * Writes the rows of the key asked, of one type, as the production XML document.
	 */
	static void answer( HttpExchange exchange, String sParameter, String sType ) throws java.io.IOException {
		String sKID = new String( "" );
		String sQuery = exchange.getRequestURI().getRawQuery();

		System.out.println( "request " + exchange.getRequestURI() );

		if( sQuery != null ) {
			for( String sPair : sQuery.split( "&" ) ) {
				String[] sParts = sPair.split( "=", 2 );
				if( sParts.length == 2 && sParts[ 0 ].equals( sParameter ) )
					sKID = URLDecoder.decode( sParts[ 1 ], StandardCharsets.UTF_8 );
			}
		}

		// key,type,name,api,id,year,month,product,output,unit,sources
		StringBuilder sbData = new StringBuilder();
		String[] sWell = null;
		int iRecords = 0;
		List<String> lines = Files.readAllLines( Paths.get( DATA_FILE ), StandardCharsets.UTF_8 );
		for( String sLine : lines ) {
			String[] s = sLine.split( ",", -1 );
			if( sLine.startsWith( "#" ) || s.length < 11 || !s[ 0 ].equals( sKID ) || !s[ 1 ].equals( sType ) )
				continue;

			sWell = s;
			iRecords++;
			sbData.append( "  <data year=\"" + escape( s[ 5 ] ) + "\" month=\"" + escape( s[ 6 ] ) +
				"\" date=\"" + escape( s[ 6 ] + "/1/" + s[ 5 ] + " 0:00:00" ) +
				"\" product=\"" + escape( s[ 7 ] ) + "\" output=\"" + escape( s[ 8 ] ) +
				"\" unit=\"" + escape( s[ 9 ] ) + "\" sources=\"" + escape( s[ 10 ] ) + "\"/>\n" );
		}

		StringBuilder sb = new StringBuilder( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + DOCTYPE );
		sb.append( "<production records=\"" + iRecords + "\" app=\"production\" key=\"" + escape( sKID ) +
			"\" type=\"" + sType + "\" v1=\"" + sType + "\"" );
		if( sWell != null )
			sb.append( " name=\"" + escape( sWell[ 2 ] ) + "\" api=\"" + escape( sWell[ 3 ] ) + "\" id=\"" + escape( sWell[ 4 ] ) + "\"" );
		sb.append( ">\n" + sbData + "</production>\n" );

		byte[] bytes = sb.toString().getBytes( StandardCharsets.UTF_8 );
		exchange.getResponseHeaders().set( "Content-Type", "text/xml; charset=UTF-8" );
		exchange.sendResponseHeaders( 200, bytes.length );
		try( OutputStream out = exchange.getResponseBody() ) {
			out.write( bytes );
		}
	}// end answer

	static String escape( String s ) {
		return s.replace( "&", "&amp;" ).replace( "<", "&lt;" ).replace( "\"", "&quot;" );
	}// end escape

}// end Class productionWebService

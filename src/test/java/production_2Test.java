/*
 * Runs production_2.main as a user would from the command line, against a local HTTP server
 * started as a separate java process from stubs/productionWebService.java on a free port and
 * reached through the http proxy properties. Each test collects the productionPlotFrame windows
 * left showing after main and checks the well and records fetched. The server's request lines are
 * gathered in LOG, so a test can show that a call sent nothing. Windows are disposed after each
 * test, and the server is stopped after the class.
 */
import static org.junit.Assert.*;

import java.awt.Frame;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import production.gui.productionPlotFrame;

/**
 * The program as a user starts it, against the web-service stand-in in stubs/.
 */
public class production_2Test {

	private static Process stub = null;
	private static final List<String> LOG = Collections.synchronizedList( new ArrayList<String>() );

	@BeforeClass
	public static void startStandIn() throws Exception {
		int iPort;
		// Opening a socket on port 0 lets the system pick a free port; closing it leaves that
		// number for the server.
		try( ServerSocket socket = new ServerSocket( 0 ) ) {
			iPort = socket.getLocalPort();
		}
		stub = new ProcessBuilder( System.getProperty( "java.home" ) + File.separator + "bin" + File.separator + "java",
			"stubs/productionWebService.java", "" + iPort ).redirectErrorStream( true ).start();
		BufferedReader in = new BufferedReader( new InputStreamReader( stub.getInputStream() ) );
		// The server prints one line once it is listening; waiting for that line keeps requests
		// from going out before it is up.
		String sLine = in.readLine();
		assertTrue( "stand-in did not start: " + sLine, sLine != null && sLine.contains( "listening" ) );
		// The rest of the server's output, a line per request, is read into LOG on a daemon thread
		// so the reader cannot keep the JVM running.
		Thread reader = new Thread( () -> {
			try {
				for( String s = in.readLine(); s != null; s = in.readLine() )
					LOG.add( s );
			} catch( Exception e ) { }
		} );
		reader.setDaemon( true );
		reader.start();

		// Sending all HTTP through a proxy at this port makes the program's requests arrive at the
		// local server, which tells them apart by path alone.
		System.setProperty( "http.proxyHost", "127.0.0.1" );
		System.setProperty( "http.proxyPort", "" + iPort );
	}

	@AfterClass
	public static void stopStandIn() {
		System.clearProperty( "http.proxyHost" );
		System.clearProperty( "http.proxyPort" );
		stub.destroy();
	}

	@After
	public void closeWindows() {
		for( Frame f : Frame.getFrames() )
			f.dispose();
	}

	private List<productionPlotFrame> start( String... args ) {
		List<productionPlotFrame> frames = new ArrayList<productionPlotFrame>();
		// Frames are collected as soon as main returns, so only windows showing by then are
		// counted.
		production_2.main( args );
		for( Frame f : Frame.getFrames() )
			if( f instanceof productionPlotFrame && f.isShowing() )
				frames.add( (productionPlotFrame) f );
		return frames;
	}

	@Test
	public void fluidKeyOpensThePlotOfItsRows() {
		List<productionPlotFrame> frames = start( "FLUID", "1001" );

		assertEquals( 1, frames.size() );
		assertEquals( 48, frames.get( 0 ).stList.iCount );
		assertEquals( "Sample Unit 1-4", frames.get( 0 ).stList.sName );
		assertEquals( 2, frames.get( 0 ).cmbProduct.getItemCount() );
		// Two products over 48 rows, with 24 rows in the product plotted first.
		assertEquals( 24, frames.get( 0 ).stPlot.iRows );
	}

	@Test
	public void injectionKeyOpensThePlotOfItsRows() {
		List<productionPlotFrame> frames = start( "INJECTION", "2001" );

		assertEquals( 1, frames.size() );
		assertEquals( 24, frames.get( 0 ).stList.iCount );
		assertEquals( "INJECTION", frames.get( 0 ).stList.sType );
		assertEquals( "Example Injector 7", frames.get( 0 ).stList.sName );
	}

	@Test
	public void noTypeOrAnUnknownOneFetchesNothingAndOpensNoWindow() throws Exception {
		// Takes the log size before the calls; after a pause for any late request, the same size
		// shows that neither call reached the server.
		int iRequests = LOG.size();

		assertTrue( start().isEmpty() );
		assertTrue( start( "GAS", "1001" ).isEmpty() );
		Thread.sleep( 500 );
		assertEquals( iRequests, LOG.size() );
	}

	@Test
	public void keyWithNoRowsOpensAnEmptyPlot() {
		// A key with no rows still gets a document with zero records, and the frame opens on an
		// empty plot.
		List<productionPlotFrame> frames = start( "FLUID", "9999" );

		assertEquals( 1, frames.size() );
		assertEquals( 0, frames.get( 0 ).stList.iCount );
		assertEquals( 0, frames.get( 0 ).stPlot.iRows );
	}

}// end Class production_2Test

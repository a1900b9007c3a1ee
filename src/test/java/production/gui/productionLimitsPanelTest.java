/*
 * Drives productionLimitsPanel through its private text fields. The edit helper reaches a field by
 * reflection, sets its text and calls the panel's focus adapter by hand, so each edit is applied
 * with no real focus change and no visible window. The tests check that the Y minimum drops to the
 * start of its decade while the maximum follows the cycle count, that an observer reads the new
 * title, and that the time range keeps its old value for a bad month, a short year or text that is
 * not a number.
 */
package production.gui;

import static org.junit.Assert.*;

import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.lang.reflect.Field;
import java.sql.Timestamp;
import java.util.Observable;

import javax.swing.JDialog;
import javax.swing.JTextField;

import org.junit.Test;

public class productionLimitsPanelTest {

	static final Timestamp START	= Timestamp.valueOf( "2015-01-01 00:00:00" );
	static final Timestamp END		= Timestamp.valueOf( "2016-12-01 00:00:00" );

	/**
	 * Types a text into one of the panel's fields and moves the focus away from it.
	 */
	static void edit( productionLimitsPanel pnl, String sField, String sText ) throws Exception {
		Field field = productionLimitsPanel.class.getDeclaredField( sField );
		field.setAccessible( true );
		JTextField txt = (JTextField) field.get( pnl );
		txt.setText( sText );
		// Only the panel's own adapter gets the made-up focus event; the field's other focus
		// listeners are left alone.
		for( FocusListener l : txt.getFocusListeners() )
			if( l instanceof productionLimitsPanelFocusAdapter )
				l.focusLost( new FocusEvent( txt, FocusEvent.FOCUS_LOST ) );
	}

	private productionLimitsPanel panel() {
		// The panel starts at 1 to 1000 over 3 cycles, and gets no notifier because these checks
		// read the panel directly.
		return new productionLimitsPanel( null, "Well", "CO2", "KID: 1", START, END, "CO2 (MCF)", 1000.0, 1.0, 3 );
	}

	@Test
	public void logMinimumSnapsToItsDecadeAndCyclesMoveTheMaximum() throws Exception {
		productionLimitsPanel pnl = panel();

		// 250 lies in the decade that starts at 100, so the minimum becomes 100 and the maximum
		// 100 × 10^3 for the 3 cycles.
		edit( pnl, "txtYMin", "250" );
		assertEquals( 100.0, pnl.getYMin(), 0.0 );
		assertEquals( 100000.0, pnl.getYMax(), 1e-6 );

		// 0.05 drops to 0.01, and three cycles above that end at 10.
		edit( pnl, "txtYMin", "0.05" );
		assertEquals( 0.01, pnl.getYMin(), 1e-12 );
		assertEquals( 10.0, pnl.getYMax(), 1e-9 );

		edit( pnl, "txtYMin", "1" );
		// With the minimum back at 1, four cycles put the maximum at 10^4.
		edit( pnl, "txtYIncr", "4" );
		assertEquals( 4, pnl.getYCycle() );
		assertEquals( 10000.0, pnl.getYMax(), 1e-6 );

		// An exact power of ten is its own decade
		edit( pnl, "txtYMin", "1000" );
		assertEquals( 1000.0, pnl.getYMin(), 0.0 );
		edit( pnl, "txtYMin", "0.1" );
		assertEquals( 0.1, pnl.getYMin(), 1e-12 );
	}

	@Test
	public void observersReadTheNewTitle() throws Exception {
		String[] sSeen = { "" };
		Observable notifier = new Observable() {
			public void notifyObservers( Object arg ) { setChanged(); super.notifyObservers( arg ); }
		};
		productionLimitsPanel pnl = new productionLimitsPanel( notifier, "Well", "CO2", "KID: 1", START, END, "CO2 (MCF)", 1000.0, 1.0, 3 );
		// The observer reads the title back from the panel, so the assertion shows the panel
		// stored the new text before it notified.
		notifier.addObserver( ( o, arg ) -> sSeen[ 0 ] = pnl.getTitle( 2 ) );

		edit( pnl, "txtTitle2", "Water" );
		assertEquals( "Water", sSeen[ 0 ] );
	}

	@Test
	public void timeRangeTakesValidDatesAndKeepsItsValueOtherwise() throws Exception {
		productionLimitsPanel pnl = panel();

		// A start year of 2016 with its month left as it was gives 2016-01-01; end month 3 in end
		// year 2016 gives 2016-03-01.
		edit( pnl, "txtYYYYs", "2016" );
		edit( pnl, "txtMMe", "3" );
		assertEquals( Timestamp.valueOf( "2016-01-01 00:00:00" ), pnl.getTime( 0 ) );
		assertEquals( Timestamp.valueOf( "2016-03-01 00:00:00" ), pnl.getTime( 1 ) );

		// Month 13 and the three-digit year 201 are both refused, so both ends keep the values set
		// above.
		edit( pnl, "txtMMs", "13" );
		edit( pnl, "txtYYYYe", "201" );
		assertEquals( Timestamp.valueOf( "2016-01-01 00:00:00" ), pnl.getTime( 0 ) );
		assertEquals( Timestamp.valueOf( "2016-03-01 00:00:00" ), pnl.getTime( 1 ) );

		// Text that is not a number brings up an error dialog, and the range stays as it was
		Thread closer = new Thread( () -> {
			// Polls every 50 ms, up to 200 times (about 10 seconds), and disposes the first
			// showing JDialog, so the test is not left waiting on the error dialog.
			for( int i = 0; i < 200; i++ ) {
				for( Window w : Window.getWindows() )
					if( w instanceof JDialog && w.isShowing() ) {
						w.dispose();
						return;
					}
				try { Thread.sleep( 50 ); } catch( InterruptedException e ) { return; }
			}
		} );
		closer.start();
		edit( pnl, "txtYYYYs", "20x5" );
		// Waits until the dialog is closed or the polling gives up before the range is checked.
		closer.join();
		assertEquals( Timestamp.valueOf( "2016-01-01 00:00:00" ), pnl.getTime( 0 ) );
	}

}// end Class productionLimitsPanelTest

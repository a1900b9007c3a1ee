/*
 * Opens a real productionPlotFrame over the two-product list from productionPlotUtilityTest and
 * checks what it plots: the first product on opening, the second after a combo choice, and a list
 * with no records without failing. It also shows that title and date edits in the limits panel
 * reach the plot, by installing a RepaintManager that flags dirty regions of the plot panel and by
 * comparing pixel renders taken before and after each edit.
 */
package production.gui;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import production.productionPlotUtilityTest;

public class productionPlotFrameTest {

	private productionPlotFrame frame = null;
	private boolean bRepainted = false;

	@After
	public void closeFrame() {
		// Setting null puts the default manager back, so the recording manager set by a test does
		// not carry into the next one.
		RepaintManager.setCurrentManager( null );
		if( frame != null )
			frame.dispose();
	}

	/**
	 * Paints the plot panel into an image of its present size and returns all its pixels, so two
	 * renders can be compared array against array.
	 */
	private int[] render() {
		BufferedImage img = new BufferedImage( frame.pnlPlot.getWidth(), frame.pnlPlot.getHeight(), BufferedImage.TYPE_INT_RGB );
		frame.pnlPlot.paint( img.getGraphics() );
		return img.getRGB( 0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth() );
	}

	@Test
	public void eachProductIsPlottedWhenChosen() throws Exception {
		frame = new productionPlotFrame( productionPlotUtilityTest.twoProducts() );

		assertTrue( frame.isShowing() );
		assertEquals( 2, frame.cmbProduct.getItemCount() );
		assertEquals( 4, frame.pnlPlot.stPlot.iRows );
		assertEquals( "CO2", frame.pnlPlot.stPlot.sType[ 0 ] );
		// CO2 runs from 10 up to a cumulative 100, so floor(log10 10) = 1 and ceil(log10 100) = 2
		// give 10 to 100.
		assertEquals( 10.0, frame.pnlLimits.getYMin(), 0.0 );
		assertEquals( 100.0, frame.pnlLimits.getYMax(), 0.0 );

		// A user's choice arrives on the event thread, where the plot also paints
		SwingUtilities.invokeAndWait( () -> frame.cmbProduct.setSelectedIndex( 1 ) );
		assertEquals( 2, frame.pnlPlot.stPlot.iRows );
		assertEquals( "WATER", frame.pnlPlot.stPlot.sType[ 0 ] );
		assertSame( frame.pnlLimits, frame.pnlPlot.pnlLimits );
		assertEquals( "WATER", frame.pnlLimits.getTitle( 2 ) );
		// The range covers the values in whole decades, the cumulative 1200 included
		assertEquals( 100.0, frame.pnlLimits.getYMin(), 0.0 );
		assertEquals( 10000.0, frame.pnlLimits.getYMax(), 0.0 );
		// WATER runs from 500 to 1200, so floor(log10 500) = 2 and ceil(log10 1200) = 4 give two
		// cycles.
		assertEquals( 2, frame.pnlLimits.getYCycle() );
	}

	@Test
	public void titleAndTimeEditsReachThePlot() throws Exception {
		frame = new productionPlotFrame( productionPlotUtilityTest.twoProducts() );
		RepaintManager.setCurrentManager( new RepaintManager() {
			public void addDirtyRegion( JComponent c, int x, int y, int w, int h ) {
				if( c == frame.pnlPlot )
					bRepainted = true;
				super.addDirtyRegion( c, x, y, w, h );
			}
		} );

		int[] iBefore = render();
		// The edit notifies through the frame's notifier, whose update repaints; the flag shows
		// the plot was marked dirty, and the new render shows the changed title.
		productionLimitsPanelTest.edit( frame.pnlLimits, "txtTitle1", "Another Title" );
		assertTrue( bRepainted );
		int[] iTitled = render();
		assertFalse( Arrays.equals( iBefore, iTitled ) );

		bRepainted = false;
		// An end month of 02 narrows the time range, which moves the points along the x axis.
		productionLimitsPanelTest.edit( frame.pnlLimits, "txtMMe", "02" );
		assertTrue( bRepainted );
		assertFalse( Arrays.equals( iTitled, render() ) );
	}

	@Test
	public void emptyListOpensAnEmptyPlot() {
		frame = new productionPlotFrame( new production.productionListStruct() );

		assertTrue( frame.isShowing() );
		assertEquals( 0, frame.pnlPlot.stPlot.iRows );
		// Paints once to show that zero rows and the default range draw without failing.
		render();
	}

}// end Class productionPlotFrameTest

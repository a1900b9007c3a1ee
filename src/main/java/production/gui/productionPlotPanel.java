package production.gui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Calendar;

import javax.swing.JPanel;

import production.productionPlotStruct;

/**
 * <p>Title: productionPlotPanel</p>
 * <p>Description: Draws the series of one product against time on a logarithmic Y axis. The
 * titles, the time range and the Y range are read from the productionLimitsPanel at each
 * paint.</p>
 */
public class productionPlotPanel extends JPanel {

	/**
	 * Names and colours of the series, in the order of getSeries.
	 */
	public static final String[] SERIES	= { "Raw", "Average", "Median", "Cumulative" };
	public static final Color[]  COLORS	= { Color.blue, Color.red, new Color( 0, 150, 0 ), Color.black };

	// Margins of the plot area
	private static final int _LEFT		= 100;
	private static final int _RIGHT		= 140;
	private static final int _TOP		= 80;
	private static final int _BOTTOM	= 50;

	public productionPlotStruct	stPlot		= null;		// series plotted
	public productionLimitsPanel	pnlLimits	= null;		// titles and axes

	public productionPlotPanel() {
		this.setBackground( Color.white );
	}

	/**
	 * The four series of a plot structure: raw, running average, median and cumulative.
	 */
	static public double[][] getSeries( productionPlotStruct stPlot ) {
		double[][] dSeries = { stPlot.dRaw, stPlot.dAvg, stPlot.dMedian, stPlot.dCUM };
		return dSeries;
	}// end getSeries

	public void paintComponent( Graphics g ) {
		super.paintComponent( g );

		if( stPlot == null || pnlLimits == null )
			return;

		Graphics2D g2		= (Graphics2D) g;
		int    iRight		= getWidth() - _RIGHT;
		int    iBottom		= getHeight() - _BOTTOM;
		int    iWide		= Math.max( 1, iRight - _LEFT );
		int    iHigh		= Math.max( 1, iBottom - _TOP );
		long   lStart		= pnlLimits.getTime( 0 ).getTime();
		long   lEnd			= pnlLimits.getTime( 1 ).getTime();
		double dSpan		= Math.max( 1, lEnd - lStart );
		double dLogMin		= Math.log10( pnlLimits.getYMin() );
		double dLogMax		= Math.log10( pnlLimits.getYMax() );
		double dLogSpan		= dLogMax - dLogMin;
		int    x, y;
		String sText;

		// Titles
		g.setColor( Color.black );
		for( int i = 1; i <= 3; i++ ) {
			sText = pnlLimits.getTitle( i );
			g.drawString( sText, ( getWidth() - g.getFontMetrics().stringWidth( sText ) ) / 2, 20 * i );
		}
		g.drawRect( _LEFT, _TOP, iWide, iHigh );

		// X axis: a label at the start of each year in the range
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis( lStart );
		cal.set( cal.get( Calendar.YEAR ), Calendar.JANUARY, 1, 0, 0, 0 );
		cal.set( Calendar.MILLISECOND, 0 );
		while( cal.getTimeInMillis() <= lEnd ) {
			if( cal.getTimeInMillis() >= lStart ) {
				x = _LEFT + (int) ( iWide * ( cal.getTimeInMillis() - lStart ) / dSpan );
				g.drawLine( x, iBottom, x, iBottom + 5 );
				g.drawString( "" + cal.get( Calendar.YEAR ), x - 14, iBottom + 20 );
			}
			cal.add( Calendar.YEAR, 1 );
		}// end while

		// Y axis title, turned to run up the axis
		g2.rotate( -Math.PI / 2 );
		g.drawString( pnlLimits.getYAxis(), -( _TOP + iHigh / 2 + g.getFontMetrics().stringWidth( pnlLimits.getYAxis() ) / 2 ), 20 );
		g2.rotate( Math.PI / 2 );

		// Nothing can be placed on a log axis without a positive, rising range
		if( !( dLogSpan > 0.0 ) || Double.isInfinite( dLogSpan ) )
			return;

		// Y axis: a label at each decade
		for( int i = (int) Math.ceil( dLogMin ); i <= dLogMax; i++ ) {
			y = iBottom - (int) ( iHigh * ( i - dLogMin ) / dLogSpan );
			g.setColor( Color.lightGray );
			g.drawLine( _LEFT, y, _LEFT + iWide, y );
			g.setColor( Color.black );
			sText = new String( "" + Math.pow( 10, i ) );
			g.drawString( sText, _LEFT - 6 - g.getFontMetrics().stringWidth( sText ), y + 5 );
		}// end for-loop

		// Series and legend; values of 0 or less and rows outside the time range are not drawn
		double[][] dSeries = getSeries( stPlot );
		for( int j = 0; j < dSeries.length; j++ ) {
			g.setColor( COLORS[ j ] );
			g.drawLine( iRight + 10, _TOP + 10 + 20 * j, iRight + 30, _TOP + 10 + 20 * j );
			g.drawString( SERIES[ j ], iRight + 35, _TOP + 15 + 20 * j );

			g.setClip( _LEFT, _TOP, iWide + 1, iHigh + 1 );
			int iLastX = -1;
			int iLastY = -1;
			for( int i = 0; i < stPlot.iRows; i++ ) {
				long lTime = stPlot.ts[ i ].getTime();
				if( lTime < lStart || lTime > lEnd || dSeries[ j ][ i ] <= 0.0 ) {
					iLastX = -1;
				}
				else {
					x = _LEFT + (int) ( iWide * ( lTime - lStart ) / dSpan );
					y = iBottom - (int) ( iHigh * ( Math.log10( dSeries[ j ][ i ] ) - dLogMin ) / dLogSpan );
					if( iLastX < 0 )
						g.fillRect( x - 1, y - 1, 3, 3 );
					else
						g.drawLine( iLastX, iLastY, x, y );
					iLastX = x;
					iLastY = y;
				}
			}// end for-loop i
			g.setClip( null );
		}// end for-loop j
	}// end paintComponent

}// end Class productionPlotPanel

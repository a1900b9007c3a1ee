package production.gui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Timestamp;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JComboBox;
import javax.swing.JFrame;

import production.productionListStruct;
import production.productionPlotStruct;
import production.productionPlotUtility;

/**
 * <p>Title: productionPlotFrame</p>
 * <p>Description: The program's main window: the plot of one product of a well's production or
 * injection records, beside a productionLimitsPanel for its titles and axes</p>
 */
public class productionPlotFrame extends JFrame implements Observer {

	// Structures
	public productionListStruct	stList		= null;		// records fetched
	public productionPlotStruct	stPlot		= null;		// series of the product shown

	// API or KID of the well, for the titles
	private String			sKey		= new String( "" );

	// Products in the list, in first-seen order
	private String[]		sProducts	= null;
	private int				iProducts	= 0;

	// Panels
	public productionPlotPanel	pnlPlot		= new productionPlotPanel();
	public productionLimitsPanel	pnlLimits	= null;
	public JComboBox<String>	cmbProduct	= new JComboBox<String>();

	/**
	 * The limits panel announces its edits here. A plain Observable delivers nothing until it is
	 * marked changed, so this one marks itself before each notice.
	 */
	private Observable notifier = new Observable() {
		public void notifyObservers( Object arg ) {
			setChanged();
			super.notifyObservers( arg );
		}
	};

	public productionPlotFrame( productionListStruct stList ) {
		this.stList = stList;

		try {
			jbInit();
		}
		catch( Exception e ) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		productionPlotStruct stSize = new productionPlotStruct();

		notifier.addObserver( this );
		sKey = new String( "KID: " + stList.sKID );

		if( stList.sAPI.length() > 0 )
			sKey = new String( "API: " + stList.sAPI );

		// Products: getTypes fills a blank slot for each one found
		sProducts = new String[ stList.iCount ];
		for( int i = 0; i < stList.iCount; i++ )
			sProducts[ i ] = new String( "" );
		sProducts = productionPlotUtility.getTypes( stList, sProducts );
		iProducts = productionPlotUtility.countTypes( sProducts );

		this.setTitle( stList.sName + " " + sKey + " " + stList.sType );
		this.setDefaultCloseOperation( DISPOSE_ON_CLOSE );
		this.addWindowListener( new WindowAdapter() {
			public void windowClosed( WindowEvent e ) {
				close();
			}
		} );

		this.getContentPane().setLayout( new BorderLayout() );
		this.getContentPane().add( pnlPlot, BorderLayout.CENTER );

		// The user chooses the product plotted when there is more than one
		if( iProducts > 1 ) {
			for( int i = 0; i < iProducts; i++ )
				cmbProduct.addItem( sProducts[ i ] );

			cmbProduct.addActionListener( new ActionListener() {
				public void actionPerformed( ActionEvent e ) {
					setProduct( (String) cmbProduct.getSelectedItem() );
				}
			} );
			this.getContentPane().add( cmbProduct, BorderLayout.NORTH );
		}

		if( iProducts > 0 )
			setProduct( sProducts[ 0 ] );
		else
			setProduct( new String( "" ) );

		this.setSize( stSize.iWidth, stSize.iHeight );
		this.setVisible( true );
	}// end jbInit

	/**
	 * Plots one product: its series, and a new limits panel whose Y range covers the plotted
	 * values in whole decades.
	 */
	private void setProduct( String sProduct ) {
		Timestamp tsNow		= new Timestamp( System.currentTimeMillis() );
		Timestamp tsStart	= tsNow;
		Timestamp tsEnd		= tsNow;
		double    dLow		= 0.0;
		double    dHigh		= 0.0;
		int       iLow		= 0;
		int       iHigh		= 3;

		stPlot = productionPlotUtility.getPlotData( stList, sProduct );

		if( stPlot.iRows > 0 ) {
			tsStart	= stPlot.tsStart;
			tsEnd	= stPlot.tsEnd;
		}

		// Lowest and highest positive value of every series
		for( double[] dSeries : productionPlotPanel.getSeries( stPlot ) ) {
			for( int i = 0; i < stPlot.iRows; i++ ) {
				if( dSeries[ i ] > 0.0 ) {
					if( dLow == 0.0 || dSeries[ i ] < dLow )
						dLow = dSeries[ i ];
					if( dSeries[ i ] > dHigh )
						dHigh = dSeries[ i ];
				}
			}// end for-loop
		}

		if( dHigh > 0.0 ) {
			iLow  = (int) Math.floor( Math.log10( dLow ) );
			iHigh = (int) Math.ceil( Math.log10( dHigh ) );
			if( iHigh <= iLow )
				iHigh = iLow + 1;
		}

		if( pnlLimits != null ) {
			this.getContentPane().remove( pnlLimits );
			pnlLimits.close();
		}

		pnlLimits = new productionLimitsPanel( notifier, stList.sName, sProduct, sKey,
				tsStart, tsEnd, sProduct + " (" + stPlot.sUnits + ")",
				Math.pow( 10, iHigh ), Math.pow( 10, iLow ), iHigh - iLow );
		this.getContentPane().add( pnlLimits, BorderLayout.EAST );

		pnlPlot.stPlot		= stPlot;
		pnlPlot.pnlLimits	= pnlLimits;

		this.getContentPane().validate();
		pnlPlot.repaint();
	}// end setProduct

	/**
	 * Each edit in the limits panel repaints the plot, which reads the panel's values as it paints.
	 */
	public void update( Observable o, Object arg ) {
		pnlPlot.repaint();
	}

	/**
	 * Releases the panel and the structures once the window is closed.
	 */
	public void close() {
		notifier.deleteObservers();
		pnlLimits.close();
		stPlot.delete();
		stList.delete();
	}// end close

}// end Class productionPlotFrame

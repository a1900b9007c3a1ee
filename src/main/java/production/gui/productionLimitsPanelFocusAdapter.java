package production.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * <p>Title: productionLimitsPanelFocusAdapter</p>
 * <p>Description: Hands the focus losses of the productionLimitsPanel fields on to the panel</p>
 */
public class productionLimitsPanelFocusAdapter extends FocusAdapter {

	private productionLimitsPanel adaptee;

	public productionLimitsPanelFocusAdapter( productionLimitsPanel adaptee ) {
		this.adaptee = adaptee;
	}

	public void focusLost( FocusEvent e ) {
		adaptee.focusLost( e );
	}

}// end Class productionLimitsPanelFocusAdapter

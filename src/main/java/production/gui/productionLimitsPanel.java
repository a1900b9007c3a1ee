/*
 * Builds a Swing form for editing the titles and axis limits of a production plot, then keeps the
 * entered values in fields that the getters return. The constructor copies its arguments and calls
 * jbInit, which stacks three title fields, a start and an end date for the time X axis, and a Y
 * axis box with title, minimum, maximum and cycle count. Every text field gets a
 * productionLimitsPanelFocusAdapter bound to this panel. On focus loss, focusLost hands the event
 * to the title, X and Y handlers, which validate the text, store it and post a command text such
 * as "GET TITLE 2", "GET X" or "GET Y" through the shared Observable. On a logarithmic Y axis the
 * minimum is snapped to a power of ten and the maximum is derived from it and the cycle count.
 */
package production.gui;

import cmn.cmnString;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Observable;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/* 
productionLimitsPanel Class Is A Graphical User Interface
Extension Of The JPanel Class For Setting Plot Titles,
Plot Scale And Bounds For X- and Y-Axis.

X-Axis is Time and Y-Axis Contains Production or Injection.
All Production Values Are In MCF.
*/

public class productionLimitsPanel extends JPanel 
	{
	/**
	 * Selectors passed to getTimestamp and getTime to pick the start or end of the X axis, so
	 * callers of getTime use these same values 0 and 1.
	 */
	private static final int _START = 0; // time-domain begin
	private static final int _END = 1; // time-domain end
		
	/**
	 * Date part codes; focusLostXAxes stores one of them in iTime and tests for YEAR and MONTH.
	 */
	private static final int YEAR = 0; // year value
	private static final int MONTH = 1; // month value
	private static final int DAY = 2; // day value
	private static final int HOUR = 3; // hour value
	private static final int MIN = 4; // minute value
	private static final int SEC = 5; // seconds value

	/**
	 * Channel for change notices; it may be null, and each notifyObservers call below checks for
	 * that first.
	 */
	private Observable notifier = null; // receives messages from this Class
	private String sTitle1 = new String("Sample Earth Science Office"); // 1st plot title line
	private String sTitle2 = new String("CO2 Offset Gas"); // 2nd plot title line
	private String sTitle3 = new String(""); // 3rd plot title line
	/**
	 * Replaced in plotXAxisPanel and on every accepted year or month edit by a value read back
	 * from the date fields; null when that text fails to parse.
	 */
	private Timestamp tsStart = null; // beginning of X-Axis data series
	private Timestamp tsEnd = null; // end of X-Axis data series 
	private String sTitle = new String(""); // plot title
	/**
	 * Scratch values that setDate writes and plotXAxisPanel reads; they are reset to 0 before each
	 * use, so 0 means no usable year or month was found.
	 */
	private int iYear = 0; // year of production or injection
	private int iMonth = 0; // month of production or injection
	private int iYStart = 0; // beginning year of production or injection period
	private int iYEnd = 0; // ending year of production or injection period
	private int iMStart = 0; // beginning month of production or injection period
	private int iMEnd = 0; // ending month of production or injection period
	public int iXLog = 0; // linear plot for X-Axis 
	public int iXCycles = 1; // number logarithmic cycles
	public double dXMaximum = 0.00; // maximum for X-Axis
	public double dXMinimum = 0.00; // minimum for X-Axis
	public double dXIncrement = 0.00; // increment for X-Axis
	public String sXAxis = new String(""); // title for X-Axis
	private String sXIncr = new String("Increment:"); // label for X-Axis increment
	/**
	 * When 1, focusLostYAxes snaps the minimum to a power of ten, derives the maximum from the
	 * cycle count and reads txtYIncr as cycles; when 0 it stores txtYIncr as dYIncrement instead.
	 */
	public int iYLog = 1; // logarithmic plot for Y-Axis
	public int iYCycles = 3; // number logarithmic cycles
	/**
	 * Default range of 1 to 1000 is three cycles above a minimum of ten to the power 0.
	 */
	public double dYMaximum = 1000.00; // maximum for Y-Axis
	public double dYMinimum = 1.00; // minimum for Y-Axis
	public double dYIncrement = 1.00; // increment for Y-Axis
	public String sYAxis = new String("Production (MCF)"); // title for Y-Axis
	private String sYIncr = new String("Cycles:"); // label for Y-Axis cycles
	private JTextField txtTitle1 = new JTextField(); // 1st title line
	private JTextField txtTitle2 = new JTextField(); // 2nd title line
	private JTextField txtTitle3 = new JTextField(); // 3rd title line
	private JTextField txtXAxis = new JTextField(); // X-Axis title 
	/**
	 * Start date fields: only year and month can be edited, while day, hour, minute and seconds
	 * hold fixed, read-only text.
	 */
	private JTextField txtYYYYs = new JTextField(); // year field
	private JTextField txtMMs = new JTextField(); // month field
	private JTextField txtDDs = new JTextField(); // day field
	private JTextField txtHHs = new JTextField(); // hour field
	private JTextField txtmms = new JTextField(); // minute field
	private JTextField txtssSs = new JTextField(); // seconds field
	/**
	 * End date fields, built and checked the same way as the start fields.
	 */
	private JTextField txtYYYYe = new JTextField(); // year field
	private JTextField txtMMe = new JTextField(); // month field
	private JTextField txtDDe = new JTextField(); // day field
	private JTextField txtHHe = new JTextField(); // hour field
	private JTextField txtmme = new JTextField(); // minute field
	private JTextField txtssSe = new JTextField(); // seconds field
	private JTextField txtYAxis = new JTextField(); // Y-Axis title 
	private JTextField txtYMin = new JTextField(); // Y-Axis minimum 
	private JTextField txtYMax = new JTextField(); // Y-Axis maximum 
	private JTextField txtYIncr = new JTextField(); // Y-Axis logarithmic cycles

/*
productionLimitsPanel Class Constructor
*/

public productionLimitsPanel(Observable notify, String s1, String s2, String s3, Timestamp tsS, Timestamp tsE, String sY, double dYMax, double dYMin, int iYCycle)
	{
	// Any exception is caught and printed; a null timestamp argument fails at getTime before
	// jbInit runs, which leaves the panel with no child components.
	try
		{
		notifier = notify;
		sTitle1 = new String(s1);
		sTitle2 = new String(s2);
		sTitle3 = new String(s3);
		// Copies, so a caller who later changes its own Timestamp does not change this panel's
		// range.
		tsStart = new Timestamp(tsS.getTime());
		tsEnd = new Timestamp(tsE.getTime());
		sYAxis = new String(sY);
		iYCycles = iYCycle;
		dYMaximum = dYMax;
		dYMinimum = dYMin;
		// Must run last, since the builders read the titles, timestamps and Y values set above.
		jbInit();
		} catch (Exception e)
			{e.printStackTrace();}
	} // end productionLimitsPanel Class constructor

/*
Initialize Plotting Interface
*/

private void jbInit() throws Exception
	{
	JPanel pnlMain = new JPanel();
	JPanel pnlHeader = new JPanel();
	JPanel pnlData = new JPanel();
	JPanel pnlXAxis = new JPanel();
	JPanel pnlYAxis = new JPanel();

	this.setLayout(new BorderLayout());

	pnlMain.setLayout(new BorderLayout());
	pnlHeader = plotTitlesPanel();

	pnlData.setLayout(new BorderLayout());
	// Besides building the panel, plotXAxisPanel replaces tsStart and tsEnd with values rebuilt
	// from its own fields.
	pnlXAxis = plotXAxisPanel();
	pnlYAxis = plotYAxisPanel();

	// Titles sit at the top; the axis boxes sit at the bottom, with the X axis above the Y axis.
	this.add(pnlMain,BorderLayout.NORTH);
	pnlMain.add(pnlHeader,BorderLayout.CENTER);

	this.add(pnlData,BorderLayout.SOUTH);
	pnlData.add(pnlXAxis,BorderLayout.CENTER);
	pnlData.add(pnlYAxis,BorderLayout.SOUTH); 
	} // end jbInit method

/**
 * Stacks the three title lines in a one-column grid, each field filled from sTitle1 to sTitle3 and
 * linked back to this panel so edits reach focusLostTitles.
 */
private JPanel plotTitlesPanel()
	{
	JPanel pnlMain = new JPanel();
	JPanel pnlGrid = new JPanel();
	JPanel pnlTitle1 = new JPanel();
	JPanel pnlTitle2 = new JPanel();
	JPanel pnlTitle3 = new JPanel();
	TitledBorder tBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151)),"1st Title:");
	TitledBorder tBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151)),"2nd Title:");
	TitledBorder tBorder3 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151)),"3rd Title:");

	tBorder1.setTitleFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 11));
	tBorder2.setTitleFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 11));
	tBorder3.setTitleFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 11));

	pnlMain.setLayout(new BorderLayout());
	pnlGrid.setLayout(new GridLayout(3,1));

	pnlTitle1.setLayout(new BorderLayout());
	pnlTitle1.setBorder(tBorder1);
	txtTitle1.setText(sTitle1);
	txtTitle1.setHorizontalAlignment(SwingConstants.LEFT);
	txtTitle1.addFocusListener(new productionLimitsPanelFocusAdapter(this));

	pnlTitle2.setLayout(new BorderLayout());
	pnlTitle2.setBorder(tBorder2);
	txtTitle2.setText(sTitle2);
	txtTitle2.setHorizontalAlignment(SwingConstants.LEFT);
	txtTitle2.addFocusListener(new productionLimitsPanelFocusAdapter(this));

	pnlTitle3.setLayout(new BorderLayout());
	pnlTitle3.setBorder(tBorder3);
	txtTitle3.setText(sTitle3);
	txtTitle3.setHorizontalAlignment(SwingConstants.LEFT);
	txtTitle3.addFocusListener(new productionLimitsPanelFocusAdapter(this));

	pnlMain.add(pnlGrid,BorderLayout.NORTH); 
	pnlGrid.add(pnlTitle1,null);
	pnlTitle1.add(txtTitle1,BorderLayout.CENTER); 
	pnlGrid.add(pnlTitle2,null);
	pnlTitle2.add(txtTitle2,BorderLayout.CENTER); 
	pnlGrid.add(pnlTitle3,null);
	pnlTitle3.add(txtTitle3,BorderLayout.CENTER); 
	return(pnlMain);
	} // end plotTitlesPanel method

/**
 * Builds the start and end date rows, seeding year and month from tsStart and tsEnd and falling
 * back to fixed default text when a timestamp is null or does not split into three date parts.
 */
private JPanel plotXAxisPanel()
	{
	JPanel pnlMain = new JPanel();
	JPanel pnlDate = new JPanel();
	JPanel pnlStartDate = new JPanel();
	JPanel pnlEndDate = new JPanel();
	JPanel pnlStartYMD = new JPanel();
	JPanel pnlStartYear = new JPanel();
	JPanel pnlStartMonth = new JPanel();
	JPanel pnlStartDay = new JPanel();
	JPanel pnlStartTime = new JPanel();
	JPanel pnlStartHour = new JPanel();
	JPanel pnlStartMinute = new JPanel();
	JPanel pnlStartSecond = new JPanel();
	JPanel pnlEndYMD = new JPanel();
	JPanel pnlEndYear = new JPanel();
	JPanel pnlEndMonth = new JPanel();
	JPanel pnlEndDay = new JPanel();
	JPanel pnlEndTime = new JPanel();
	JPanel pnlEndHour = new JPanel();
	JPanel pnlEndMinute = new JPanel();
	JPanel pnlEndSecond = new JPanel();
	String sDate = new String("");
	TitledBorder tBorderXAxis = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151)),"X-Axis:");
	TitledBorder tBorderStart = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151)),"Start Date");
	TitledBorder tBorderEnd = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151)),"End Date");
	TitledBorder tBorderYear = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151)),"YYYY");
	TitledBorder tBorderMonth = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151)),"MM");
	TitledBorder tBorderDay = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151)),"DD");
	TitledBorder tBorderHour = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151)),"HH");
	TitledBorder tBorderMinute = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151)),"mm");
	TitledBorder tBorderSecond = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151)),"ss.S");
	

	tBorderXAxis.setTitleFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 11));
	tBorderStart.setTitleFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 11));
	tBorderEnd.setTitleFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 11));
	tBorderYear.setTitleFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 11));
	tBorderMonth.setTitleFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 11));
	tBorderDay.setTitleFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 11));
	tBorderHour.setTitleFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 11));
	tBorderMinute.setTitleFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 11));
	tBorderSecond.setTitleFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 11));

	pnlMain.setLayout(new BorderLayout());

	pnlDate.setLayout(new GridLayout(2,1));
	pnlDate.setBorder(tBorderXAxis);
	// Cleared first so that a null tsStart leaves 0, which selects the default texts below.
	iYear = 0;
	iMonth = 0;
	// setDate takes only the year and month; the day and time of the given timestamp are dropped.
	if (tsStart!=null) 
		setDate(tsStart);

	pnlStartDate.setLayout(new GridLayout());
	pnlStartDate.setBorder(tBorderStart);

	pnlStartYMD.setLayout(new BorderLayout());

	pnlStartYear.setLayout(new BorderLayout());
	pnlStartYear.setBorder(tBorderYear);
	pnlStartYear.add(txtYYYYs,BorderLayout.CENTER);
	sDate = new String("2014");
	if (iYear>0) 
		sDate = new String(""+iYear);
	txtYYYYs.setText(sDate);
	txtYYYYs.setColumns(4);
	txtYYYYs.setHorizontalAlignment(SwingConstants.TRAILING);
	txtYYYYs.addFocusListener(new productionLimitsPanelFocusAdapter(this));

	pnlStartMonth.setLayout(new BorderLayout());
	pnlStartMonth.setBorder(tBorderMonth);
	pnlStartMonth.add(txtMMs,BorderLayout.CENTER);
	sDate = new String("01");
	// Zero-padded to two digits: month 3 shows as "03", month 11 as "11".
	if (iMonth>0)
		{
		if (iMonth>9)
			sDate = new String(""+iMonth);
		else
			sDate = new String("0"+iMonth);
		}
	txtMMs.setText(sDate);
	txtMMs.setColumns(2);
	txtMMs.setHorizontalAlignment(SwingConstants.TRAILING);
	txtMMs.addFocusListener(new productionLimitsPanelFocusAdapter(this));

	pnlStartDay.setLayout(new BorderLayout());
	pnlStartDay.setBorder(tBorderDay);
	pnlStartDay.add(txtDDs,BorderLayout.CENTER);
	// Day, hour, minute and seconds are fixed and read-only, so every rebuilt timestamp falls on
	// the first of a month at midnight.
	txtDDs.setText("01");
	txtDDs.setEditable(false);
	txtDDs.setColumns(2);
	txtDDs.setHorizontalAlignment(SwingConstants.TRAILING);
	txtDDs.addFocusListener(new productionLimitsPanelFocusAdapter(this));

	pnlStartYMD.add(pnlStartYear,BorderLayout.WEST);
	pnlStartYMD.add(pnlStartMonth,BorderLayout.CENTER);
	pnlStartYMD.add(pnlStartDay,BorderLayout.EAST);

	pnlStartTime.setLayout(new BorderLayout());

	pnlStartHour.setLayout(new BorderLayout());
	pnlStartHour.setBorder(tBorderHour);
	pnlStartHour.add(txtHHs,BorderLayout.CENTER);
	txtHHs.setText("00");
	txtHHs.setEditable(false);
	txtHHs.setColumns(2);
	txtHHs.setHorizontalAlignment(SwingConstants.TRAILING);
	txtHHs.addFocusListener(new productionLimitsPanelFocusAdapter(this));

	pnlStartMinute.setLayout(new BorderLayout());
	pnlStartMinute.setBorder(tBorderMinute);
	pnlStartMinute.add(txtmms,BorderLayout.CENTER);
	txtmms.setText("00");
	txtmms.setEditable(false);
	txtmms.setColumns(2);
	txtmms.setHorizontalAlignment(SwingConstants.TRAILING);
	txtmms.addFocusListener(new productionLimitsPanelFocusAdapter(this));

	pnlStartSecond.setLayout(new BorderLayout());
	pnlStartSecond.setBorder(tBorderSecond);
	pnlStartSecond.add(txtssSs,BorderLayout.CENTER);
	txtssSs.setText("00.0");
	txtssSs.setEditable(false);
	txtssSs.setColumns(4);
	txtssSs.setHorizontalAlignment(SwingConstants.TRAILING);
	txtssSs.addFocusListener(new productionLimitsPanelFocusAdapter(this));

	pnlStartTime.add(pnlStartHour,BorderLayout.WEST);
	pnlStartTime.add(pnlStartMinute,BorderLayout.CENTER);
	pnlStartTime.add(pnlStartSecond,BorderLayout.EAST);

	// Rebuilt from the field text, so a start given on day 17 at 14:30 comes back as day 01 at
	// 00:00 of the same month and year.
	tsStart = getTimestamp(_START);
	// Reset again so that a null tsEnd does not inherit the year and month just read from tsStart.
	iYear = 0;
	iMonth = 0;
	if (tsEnd!=null) 
		setDate(tsEnd);

	pnlEndDate.setLayout(new GridLayout());
	pnlEndDate.setBorder(tBorderEnd);

	pnlEndYMD.setLayout(new BorderLayout());

	pnlEndYear.setLayout(new BorderLayout());
	pnlEndYear.setBorder(tBorderYear);
	pnlEndYear.add(txtYYYYe,BorderLayout.CENTER);
	sDate = new String("2015");
	if (iYear>0) 
		sDate = new String(""+iYear);
	txtYYYYe.setText(sDate);
	txtYYYYe.setColumns(4);
	txtYYYYe.setHorizontalAlignment(SwingConstants.TRAILING);
	txtYYYYe.addFocusListener(new productionLimitsPanelFocusAdapter(this));

	pnlEndMonth.setLayout(new BorderLayout());
	pnlEndMonth.setBorder(tBorderMonth);
	pnlEndMonth.add(txtMMe,BorderLayout.CENTER);
	sDate = new String("12");
	if (iMonth>0)
		{ 
		if (iMonth>9)
			sDate = new String(""+iMonth);
		else
			sDate = new String("0"+iMonth);
		}
	txtMMe.setText(sDate);
	txtMMe.setColumns(2);
	txtMMe.setHorizontalAlignment(SwingConstants.TRAILING);
	txtMMe.addFocusListener(new productionLimitsPanelFocusAdapter(this));

	pnlEndDay.setLayout(new BorderLayout());
	pnlEndDay.setBorder(tBorderDay);
	pnlEndDay.add(txtDDe,BorderLayout.CENTER);
	txtDDe.setText("01");
	txtDDe.setEditable(false);
	txtDDe.setColumns(2);
	txtDDe.setHorizontalAlignment(SwingConstants.TRAILING);
	txtDDe.addFocusListener(new productionLimitsPanelFocusAdapter(this));

	pnlEndYMD.add(pnlEndYear,BorderLayout.WEST);
	pnlEndYMD.add(pnlEndMonth,BorderLayout.CENTER);
	pnlEndYMD.add(pnlEndDay,BorderLayout.EAST);

	pnlEndTime.setLayout(new BorderLayout());

	pnlEndHour.setLayout(new BorderLayout());
	pnlEndHour.setBorder(tBorderHour);
	pnlEndHour.add(txtHHe,BorderLayout.CENTER);
	txtHHe.setText("00");
	txtHHe.setEditable(false);
	txtHHe.setColumns(2);
	txtHHe.setHorizontalAlignment(SwingConstants.TRAILING);
	txtHHe.addFocusListener(new productionLimitsPanelFocusAdapter(this));

	pnlEndMinute.setLayout(new BorderLayout());
	pnlEndMinute.setBorder(tBorderMinute);
	pnlEndMinute.add(txtmme,BorderLayout.CENTER);
	txtmme.setText("00");
	txtmme.setEditable(false);
	txtmme.setColumns(2);
	txtmme.setHorizontalAlignment(SwingConstants.TRAILING);
	txtmme.addFocusListener(new productionLimitsPanelFocusAdapter(this));

	pnlEndSecond.setLayout(new BorderLayout());
	pnlEndSecond.setBorder(tBorderSecond);
	pnlEndSecond.add(txtssSe,BorderLayout.CENTER);
	txtssSe.setText("00.0");
	txtssSe.setEditable(false);
	txtssSe.setColumns(4);
	txtssSe.setHorizontalAlignment(SwingConstants.TRAILING);
	txtssSe.addFocusListener(new productionLimitsPanelFocusAdapter(this));

	pnlEndTime.add(pnlEndHour,BorderLayout.WEST);
	pnlEndTime.add(pnlEndMinute,BorderLayout.CENTER);
	pnlEndTime.add(pnlEndSecond,BorderLayout.EAST);

	// The end value is truncated to the first of its month in the same way as the start.
	tsEnd = getTimestamp(_END);

	// Two-row grid: the start date above the end date, each row holding its date part and its time
	// part.
	pnlMain.add(pnlDate,BorderLayout.CENTER);
	pnlDate.add(pnlStartDate,null);
	pnlStartDate.add(pnlStartYMD,null);
	pnlStartDate.add(pnlStartTime,null);

	pnlDate.add(pnlEndDate,null);
	pnlEndDate.add(pnlEndYMD,null);
	pnlEndDate.add(pnlEndTime,null);

	return(pnlMain);
	} // end plotXAxisPanel method

/**
 * Builds the Y axis box: the title field on top and, below it, a row of minimum, maximum and cycle
 * fields filled from the current values.
 */
private JPanel plotYAxisPanel()
	{
	JPanel pnlMain = new JPanel();
	JPanel pnlYAxis = new JPanel();
	JPanel pnlRange = new JPanel();
	JPanel pnlMin = new JPanel();
	JPanel pnlMax = new JPanel();
	JPanel pnlCycles = new JPanel();
	JLabel lblMinimum = new JLabel();
	JLabel lblMaximum = new JLabel();
	JLabel lblCycles = new JLabel();
	TitledBorder tBorderYAxis = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151)),"Y-Axis:");
	TitledBorder tBorderMin = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151)),"Minimum:");
	TitledBorder tBorderMax = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151)),"Maximum:");
	TitledBorder tBorderCycles = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151)),"Cycles");

	tBorderYAxis.setTitleFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 11));
	tBorderMin.setTitleFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 11));
	tBorderMax.setTitleFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 11));
	tBorderCycles.setTitleFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 11));

	pnlMain.setLayout(new BorderLayout());

	pnlYAxis.setLayout(new BorderLayout());
	pnlYAxis.setBorder(tBorderYAxis);
	txtYAxis.setText(sYAxis);
	txtYAxis.setHorizontalAlignment(SwingConstants.LEFT);
	txtYAxis.addFocusListener(new productionLimitsPanelFocusAdapter(this));

	// Range Panel and Components

	pnlRange.setLayout(new GridLayout());

	pnlMin.setLayout(new BorderLayout());
	pnlMin.setBorder(tBorderMin);
	lblMinimum.setText("Maximum: ");
	txtYMin.setText(""+dYMinimum);
	txtYMin.setColumns(6);
	txtYMin.setHorizontalAlignment(SwingConstants.RIGHT);
	txtYMin.addFocusListener(new productionLimitsPanelFocusAdapter(this));

	pnlMax.setLayout(new BorderLayout());
	pnlMax.setBorder(tBorderMax);
	lblMaximum.setText(" Maximum: ");
	// The maximum cannot be typed; on a log axis it changes only when the minimum or cycle
	// handlers recompute it.
	txtYMax.setEditable(false);
	txtYMax.setText(""+dYMaximum);
	txtYMax.setColumns(6);
	txtYMax.setHorizontalAlignment(SwingConstants.RIGHT);
	txtYMax.addFocusListener(new productionLimitsPanelFocusAdapter(this));

	pnlCycles.setLayout(new BorderLayout());
	pnlCycles.setBorder(tBorderCycles);
	lblCycles.setText(" "+sYIncr+": ");
	// On a log axis this field shows the cycle count, not dYIncrement.
	txtYIncr.setText(""+iYCycles);
	txtYIncr.setColumns(6);
	txtYIncr.setHorizontalAlignment(SwingConstants.RIGHT);
	txtYIncr.addFocusListener(new productionLimitsPanelFocusAdapter(this));

	// Add To Y-Axis Panel 

	pnlMain.add(pnlYAxis,BorderLayout.CENTER);

	pnlYAxis.add(txtYAxis,BorderLayout.NORTH);
	pnlYAxis.add(pnlRange,BorderLayout.SOUTH);

	pnlRange.add(pnlMin,null);
	pnlMin.add(txtYMin,BorderLayout.CENTER);
	pnlRange.add(pnlMax,null);
	pnlMax.add(txtYMax,BorderLayout.CENTER);
	pnlRange.add(pnlCycles,null);
	pnlCycles.add(txtYIncr,BorderLayout.CENTER);
	return(pnlMain);
	} // end plotYAxisPanel method

/**
 * Drops references held by the panel. Afterwards getTime throws NullPointerException because both
 * timestamps are null, while the focus handlers compare event sources against null fields and so
 * match nothing.
 */
public void close()
	{
	notifier = null;
	tsStart = null;
	tsEnd = null;
	sTitle = null;
	sXAxis = null;
	sXIncr = null;
	sYAxis = null;
	sYIncr = null;
	txtTitle1 = null; 
	txtTitle2 = null; 
	txtTitle3 = null; 
	txtXAxis = null; 
	txtYAxis = null; 
	txtYMin = null; 
	txtYMax = null; 
	txtYIncr = null; 
	txtYYYYs = null; 
	txtMMs = null; 
	txtDDs = null; 
	txtHHs = null; 
	txtmms = null; 
	txtssSs = null; 
	txtYYYYe = null; 
	txtMMe = null; 
	txtDDe = null; 
	txtHHe = null; 
	txtmme = null; 
	txtssSe = null; 
	} // end close method

/**
 * Joins the six start or end fields into one text and parses it; a selector other than _START or
 * _END leaves the text empty, so parsing fails and null is returned.
 */
private Timestamp getTimestamp(int why)
	{
	Timestamp ts = null;
	// The "ss.S" field text "00.0" fits the seconds and fraction part of this pattern.
	// SimpleDateFormat is lenient by default, so a month of 00 rolls back to December of the year
	// before.
	String sXTime = new String("yyyy-MM-dd HH:mm:ss.SSSSSS");
	SimpleDateFormat sdfTime = new SimpleDateFormat(sXTime);
	String sDateTime = new String("");
	long lDateTime = 0;

	switch(why)
		{
		case _START: // X-Axis start time
			sDateTime = new String(
				 txtYYYYs.getText()+"-"
				+txtMMs.getText()+"-"
				+txtDDs.getText()+" "
				+txtHHs.getText()+":"
				+txtmms.getText()+":"
				+txtssSs.getText());
			break;
		case _END: // X-Axis ending time
			sDateTime = new String(
				 txtYYYYe.getText()+"-"
				+txtMMe.getText()+"-"
				+txtDDe.getText()+" "
				+txtHHe.getText()+":"
				+txtmme.getText()+":"
				+txtssSe.getText());
			break;
		}
	
	try { 
		// Parsed in the default time zone; on a ParseException the trace is printed and null is
		// returned.
		lDateTime = sdfTime.parse(sDateTime).getTime(); 
		ts = new Timestamp(lDateTime);
		}
		catch (java.text.ParseException e) { e.printStackTrace(); }
	
	return(ts);
	} // end getTimestamp method

public String getTitle(int why)
	{
	String s = new String("");
	switch(why)
		{
		case 1: s = new String(sTitle1); break;
		case 2: s = new String(sTitle2); break;
		case 3: s = new String(sTitle3); break;
		}
	return(s);
	} // end getTitle method

public Timestamp getTime(int why)
	{
	Timestamp ts = null;
	switch(why)
		{
		// Returns a copy so callers cannot change the stored range; throws NullPointerException if
		// the stored timestamp is null.
		case _START: ts = new Timestamp(tsStart.getTime()); break;
		case _END: ts = new Timestamp(tsEnd.getTime()); break;
		}
	return(ts);
	} // end getTime method

/**
 * These getters return the values as last accepted by the focus handlers, not the live field text.
 */
public String getYAxis()
	{
	return(sYAxis);
	} // end getYAxis method

public double getYMax()
	{
	return(dYMaximum);
	} // end getYMax method

public double getYMin()
	{
	return(dYMinimum);
	} // end getYMin method

public int getYCycle()
	{
	return(iYCycles);
	} // end getYCycle method

/**
 * Timestamp.toString gives text of the form year-month-day hour:minute:second.fraction, so the
 * first space-separated token is the date, and splitting it on dashes yields year, month and day.
 */
private void setDate(Timestamp ts)
	{
	int i = 0;
	String sSpace = new String("[ ]+");
	String sDash = new String("[-]+");
	String sDate1 = new String("");
	String sDate[] = {"","",""};

	if (ts!=null)
		{  // set X-Axis date values
		String[] sToken = new String(ts.toString()).split(sSpace);
		int iToken = 0;
		iToken = sToken.length;
		if (iToken > 0) sDate1 = new String(sToken[0].trim());
		sToken = sDate1.split(sDash);
		iToken = sToken.length;
		// Without exactly three date parts, iYear and iMonth keep whatever they held before, which
		// plotXAxisPanel resets to 0.
		if (iToken == 3)
			{
			for (i=0 ; i < 3 ; i++)
				sDate[i] = new String(sToken[i]);
			iYear = cmnString.stringToInt(sDate[0]);
			iMonth = cmnString.stringToInt(sDate[1]);
			}
		} // end ts is not null
	} // end setDate method

/**
 * Offers the event to all three handlers; each tests the source against its own fields, and the
 * sets are disjoint, so at most one acts.
 */
protected void focusLost(FocusEvent e)
	{
	focusLostTitles(e);
	focusLostXAxes(e);
	focusLostYAxes(e);
	} // end focusLost method

protected void focusLostTitles(FocusEvent e)
	{
	// Titles
	if (e.getSource()==txtTitle1)
		{
		// Stored before notifying, so an observer acting on "GET TITLE 1" can read the new text
		// through getTitle(1).
		sTitle1 = new String(txtTitle1.getText());
		if (notifier!=null)
			notifier.notifyObservers(new String("GET TITLE 1"));
	}

if (e.getSource()==txtTitle2)
	{
	sTitle2 = new String(txtTitle2.getText());
	if (notifier!=null)
		notifier.notifyObservers(new String("GET TITLE 2"));
	} // end txtTitle2

if (e.getSource()==txtTitle3)
	{
	sTitle3 = new String(txtTitle3.getText());
	if (notifier!=null)
		notifier.notifyObservers(new String("GET TITLE 3"));
	} // end txtTitle3
}	// end focusLostTitles method

/**
 * Checks a start or end year or month after editing and, if it passes, rebuilds both timestamps
 * and posts "GET X".
 */
protected void focusLostXAxes(FocusEvent e)
	{
	boolean blnNumeric = false;
	String sError = new String("");
	String sTime = new String("");
	int iTime = -1;
	int iWhen = -1;
	int iTiming = 0;
	int iLength = 0;
	boolean blnTiming = true;

	// Only year and month fields are handled. A year must be exactly 4 characters. A month must be
	// at most 2 characters and within 0 to 12. Any numeric, length or range failure sets blnTiming
	// false, which skips the timestamp rebuild and the "GET X" notice.
	if (e.getSource()==txtYYYYs || e.getSource()==txtMMs || e.getSource()==txtYYYYe || e.getSource()==txtMMe)
		{
		if (e.getSource()==txtYYYYs) 
			{
			blnNumeric = true;
			iWhen = _START; iTime = YEAR;
			sTime = txtYYYYs.getText(); 
			iLength = sTime.length(); 
			sError = new String("Start Year Value is a Numeric Field");
			}
		if (e.getSource()==txtYYYYe) 
			{
			blnNumeric = true;
			iWhen = _END; iTime = YEAR;
			sTime = txtYYYYe.getText(); 
			iLength = sTime.length(); 
			sError = new String("End Year Value is a Numeric Field");
			}
		if (e.getSource()==txtMMs) 
			{
			blnNumeric = true;
			iWhen = _START; iTime = MONTH;
			sTime = txtMMs.getText();
			iLength = sTime.length(); 
			sError = new String("Start Month Value is a Numeric Field");
			}
		if (e.getSource()==txtMMe) 
			{
			blnNumeric = true;
			iWhen = _END; iTime = MONTH;
			sTime = txtMMe.getText(); 
			iLength = sTime.length(); 
			sError = new String("End Month Value is a Numeric Field");
			}

		if (blnNumeric)
			{
			// Only a non-numeric entry shows a dialog; a length or range failure sets blnTiming
			// false without any message, and the bad text stays in the field.
			if (!cmnString.isNumeric(sTime))
				{
				blnTiming = false;
				JOptionPane.showMessageDialog(null,sError,"ERROR", JOptionPane.ERROR_MESSAGE);	
				} else 
					{
					// Example: month text "3" has length 1 and value 3, passes the range test and
					// is rewritten as "03"; "13" is out of range and is rejected.
					iTiming = cmnString.stringToInt(sTime);
					switch(iWhen)
						{
						case _START:
							switch(iTime)
								{
								case YEAR:
									if (iLength!=4) blnTiming = false;
									break;
								case MONTH:
									if (iLength>2)
										{
										blnTiming = false;
										} else if ((iTiming<0)||(iTiming>12))
											{
											blnTiming = false;
											} else if (iLength<2) txtMMs.setText("0"+sTime);
									break;
								}
							break;
						case _END:
							switch(iTime)
								{
								case YEAR:
									if (iLength!=4) blnTiming = false;
									break;
								case MONTH:
									if (iLength>2)
										{
										blnTiming = false;
										} else if ((iTiming<0)||(iTiming>12))
											{
											blnTiming = false;
											} else if (iLength<2) txtMMe.setText("0"+sTime);
									break;
								}
							break;
						} // end switch(iWhen)
					} // end iTiming
			} // end blnNumeric
		
		// Both ends are rebuilt, not only the edited one, and they read the current field text,
		// including a month padded just above.
		if (blnTiming)
			{
			tsStart = getTimestamp(_START);
			tsEnd = getTimestamp(_END);
			if (notifier!=null)
				notifier.notifyObservers(new String("GET X"));
			}
		} // end X Axis
	} // end focusLostXAxes method

/**
 * Handles the Y axis title, minimum, maximum and cycle fields; the title is stored straight away,
 * while the numeric fields pass consistency checks before any value is stored.
 */
protected void focusLostYAxes(FocusEvent e)
	{
	boolean blnNumeric = false;
	String sError = new String("");
	String sTime = new String("");
	String sTiming1 = "";
	String sTiming2 = "";
	String sTiming3 = "";
	int iOrder = 0;
	double dIncrement = 0.00;
	double dOrder = 0.00;

		// Y Axis
	if (e.getSource()==txtYAxis || e.getSource()==txtYMin || e.getSource()==txtYMax || e.getSource()==txtYIncr)
		{
		// Y-Axis Title
		if (e.getSource()==txtYAxis)
			{
			// The title branch leaves blnNumeric false, so it skips the numeric path below and
			// posts its own "GET Y".
			sYAxis = new String(txtYAxis.getText());
			if (notifier!=null)
				notifier.notifyObservers(new String("GET Y"));
			} // end Y-Axis Title

		// Y-Axis Minimum
		if (e.getSource()==txtYMin)
			{
			blnNumeric = true;
			sTime = txtYMin.getText();
			sError = new String("Y-Minimum Value is a Numeric Field");
			sTiming1 = txtYMin.getText(); 
			sTiming2 = txtYMax.getText(); 
			// Equality is compared on text, so "1" and "1.0" do not match here; the numeric test
			// below rejects only a strictly greater minimum.
			if (sTiming1.equals(sTiming2))
				{
				txtYMin.setText(""+dYMinimum);
				// sTime is swapped for a letter and sError for the specific message, so the check
				// below treats the entry like a non-numeric one and stores nothing.
				sTime = new String("A");
				sError = new String("Y-Minimum Value can not equal Y-Maximum Value");
				}
			if (cmnString.isNumeric(sTiming1) && cmnString.isNumeric(sTiming2))
				{
				if (cmnString.stringToDouble(sTiming1) > cmnString.stringToDouble(sTiming2))
					{
					txtYMin.setText(""+dYMinimum);
					sTime = new String("A");
					sError = new String("Y-Minimum Value can not be greater than Y-Maximum Value");
					}
				}
			} // end Y-Axis Minimum

		// Y-Axis Maximum
		if (e.getSource()==txtYMax)
			{
			blnNumeric = true;
			sTime = txtYMax.getText();
			sError = new String("Y-Maximum Value is a Numeric Field");
			sTiming1 = txtYMin.getText(); 
			sTiming2 = txtYMax.getText(); 
			if (sTiming1.equals(sTiming2))
				{
				// The maximum is checked against the minimum with the same two tests; on failure
				// the field is reset to the stored maximum.
				txtYMax.setText(""+dYMaximum);
				sTime = new String("A");
				sError = new String("Y-Minimum Value can not equal Y-Maximum Value");
				}
			if (cmnString.isNumeric(sTiming1) && cmnString.isNumeric(sTiming2))
				{
				if (cmnString.stringToDouble(sTiming1) > cmnString.stringToDouble(sTiming2))
					{
					txtYMax.setText(""+dYMaximum);
					sTime = new String("A");
					sError = new String("Y-Minimum Value can not be greater than Y-Maximum Value");
					}
				}
			} // end Y-Axis Maximum

		// Y-Axis Cycles Or Increments
		if (e.getSource()==txtYIncr)
			{
			blnNumeric = true;
			sTime = txtYIncr.getText();
			sError = new String("Y-Increment Value is a Numeric Field");
			sTiming3 = new String(txtYIncr.getText());
			// The exact texts "0" and "0.0" are rejected here, and on a log axis so is any number
			// that truncates to fewer than one cycle. Both setText calls run on a log axis, and the
			// second one wins, so the field shows the cycle count there.
			if (sTiming3.equals("0.0") || sTiming3.equals("0") ||
				((iYLog==1) && cmnString.isNumeric(sTiming3) && ((int)cmnString.stringToDouble(sTiming3) < 1)))
				{
				// Example: on a log axis "0.5" truncates to 0 cycles and is rejected, and the
				// field returns to the stored cycle count.
				txtYIncr.setText(""+dYIncrement);
				if (iYLog==1) txtYIncr.setText(""+iYCycles);
				sTime = new String("A");
				sError = new String("Y-Increment Value can not be 0");
				}
			} // end Y-Axis Cycles

		if (blnNumeric)
			{
			// On failure the dialog shows sError, and dYMinimum, dYMaximum and the cycle values
			// stay unchanged.
			if (!cmnString.isNumeric(sTime))
				{
				JOptionPane.showMessageDialog(null,sError,"ERROR", JOptionPane.ERROR_MESSAGE);
				} else 
					{
					if (e.getSource()==txtYMin || e.getSource()==txtYMax || e.getSource()==txtYIncr)
						{
						// Serve Y-Axis Minimum
						if (e.getSource()==txtYMin) 
							{
							dYMinimum = cmnString.stringToDouble(txtYMin.getText());
							if (iYLog==1)
								{
								// Round the minimum down to a whole power of ten. Example: 0.05
								// gives -1.30, which floors to -2, so the minimum becomes 0.01. For
								// 250 it gives 2.39, which floors to 2, so the minimum becomes 100.
								// An exact power of ten, such as 0.1 or 1000, stays as it is.
								dOrder = Math.floor(Math.log10(dYMinimum));
								// A minimum of 0 gives log10 of negative infinity, which casts to
								// Integer.MIN_VALUE and makes both limits 0.0; a negative minimum
								// gives NaN, which casts to 0 and makes the minimum 1.0.
								iOrder = (int)dOrder;
								dYMinimum = Math.pow(10,iOrder);
								txtYMin.setText(""+dYMinimum);
								// The maximum sits iYCycles powers of ten above the minimum:
								// minimum 0.01 has order -2, so with 3 cycles the maximum is 10.0.
								dYMaximum = Math.pow(10,iOrder + iYCycles);
								txtYMax.setText(""+dYMaximum);
								}
							} 

						if (e.getSource()==txtYMax) 
							{
							// Only stored; on a log axis the cycle count is not recalculated from
							// a new maximum.
							dYMaximum = cmnString.stringToDouble(txtYMax.getText()); 
							}

						if (e.getSource()==txtYIncr)
							{ 
							dIncrement = cmnString.stringToDouble(txtYIncr.getText());
							if (iYLog==0) 
								{
								dYIncrement = dIncrement; 
								} else 
									{
									// The entry is truncated: "2.7" gives 2 cycles, so with
									// minimum 1.0 the maximum becomes 100.0.
									iYCycles = (int)dIncrement;
									dOrder = Math.floor(Math.log10(dYMinimum));
									dYMaximum = Math.pow(10,(int)dOrder + iYCycles);
									txtYMax.setText(""+dYMaximum); 
									}
							}
							// Posted once after any accepted minimum, maximum or increment edit,
							// after the stored values and the shown text have been updated.
							if (notifier!=null)
								notifier.notifyObservers(new String("GET Y"));
						} // end serve Y-Axes panel
					}
			} // blnNumeric
		} // end Y Axis
	} // end focusLostYAxes method
} // end productionLimitsPanel Class

/*
 * Reads a production XML document from a local file, a URI, or the reply to an HTTP POST (plain or
 * gzip), and fills one productionListStruct with it. Read sets up a validating SAX parser with
 * this object as its handler, and all extraction happens in startElement, which reads attributes
 * only. A records attribute sizes the item array, and each later data element starts a new
 * productionStruct that ParseData fills. Year, month, day and quarter values build a
 * fractional-year date through the static date helpers. Parse failures are printed rather than
 * thrown, so Process returns whatever was filled.
 */
package production.io;

import cmn.cmnString;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

import production.productionListStruct;
import production.productionStruct;

/********************************************************************************************************
 *
 * production.ReadProductionXMLFile
 * Processes production data XML files
 * 
 ********************************************************************************************************/
public class ReadProductionXMLFile extends DefaultHandler
{
    /**
     * Source selectors passed to the constructor; Read compares iType to FILE, URL and SERVER, and
     * any other value takes the SERVER_ZIP path.
     */
    public static final int FILE 		= 0;
    public static final int URL         = 1;
    public static final int SERVER      = 2;
    public static final int SERVER_ZIP  = 3;

    private int iType     				= 0;
    
    /**
     * Names matched in startElement and ParseData; attributes are matched by name alone, on
     * whatever element carries them, and ROOTNAME is not referenced by the handler.
     */
    public static final String ROOTNAME	= "production";
    public static final String RECORDS	= "records";    
    public static final String APP      = "app";
    public static final String API     	= "api";
    /**
     * BY is the attribute name "v1", whose value is stored in sBy.
     */
    public static final String BY      	= "v1";    
    public static final String NAME    	= "name";
    public static final String TYPE    	= "type";
    public static final String KEY     	= "key";
    public static final String ID      	= "id";
    public static final String DATA    	= "data";
    public static final String YEAR    	= "year";
    public static final String MONTH   	= "month";
    public static final String DAY     	= "day";
    public static final String QUARTER 	= "quarter";
    public static final String DATE    	= "date";
    public static final String PRODUCT	= "product";
    public static final String OUTPUT	= "output";
    public static final String UNITS	= "unit";
    public static final String SOURCES	= "sources";
    
    /**
     * Index of the current item in stData.stItem; it starts at -1 so the first counted data
     * element moves it to 0.
     */
    private int iCount    	= -1;
    /**
     * Item count declared by the records attribute; while it is 0, data elements start no items
     * and ParseData is never called.
     */
    private int iRecords  	= 0;
    /**
     * Date parts read so far for the current item; they are reset at each data element, so month,
     * day and quarter only combine with a year from the same element.
     */
    private int iYear     	= 0;
    private int iMonth    	= 0;
    private int iDay      	= 0;
    private int iQuarter  	= 0;

    /**
     * Result built up while parsing; it is kept on the instance and returned by Process.
     */
    private productionListStruct stData = new productionListStruct();

    public ReadProductionXMLFile()
    {
        this.iType = FILE;
    }
    
    public ReadProductionXMLFile(int iType)
    {
        this.iType = iType;
    }

    /********************************************************************************************************
     *
     * Purpose: Process
     * Inputs:  String sFileName
     * Outputs: productionListStruct
     * Return:  productionListStruct
     *
     ********************************************************************************************************/    
    public productionListStruct Process(String sFileName)
    {
		// Read prints parse problems instead of throwing them, so the list returned may hold only
		// the items filled before a failure.
		Read(sFileName);
		return stData;
    }    

    /********************************************************************************************************
     *
     * Purpose: Read
     * Inputs:  String sFileName
     * Outputs: void
     * Return:  void
     *
     ********************************************************************************************************/    
    public void Read(String sFileName)
    {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        // With validation on, DTD violations reach the error callback, which rethrows them and so
        // ends the parse.
        factory.setValidating(true);
        // setFeature throws when the parser does not support the feature, and in that case the
        // parser keeps its defaults.
        try
        {
            // Do not resolve external general entities
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        }
        catch (Exception err)
        {
            // Feature not supported by this parser, keep its defaults
        }

		// Only the FILE branch and newSAXParser can reach the catch blocks below, because the URL
		// and server branches catch every Exception themselves and print it to standard error.
		try 
        {
            // Parse the input from FILE
            SAXParser saxParser = factory.newSAXParser();
            if (iType == FILE)
            {
                saxParser.parse( new File(sFileName), this );
            }
            else if(iType == URL)
            {
                try
                {
                    // An InputSource built from a String treats it as a system identifier, so
                    // sFileName must be a URI here.
                    saxParser.parse( new InputSource(sFileName), this );
                }
                catch (Exception err)
                {
                    System.err.println(err);
                }            }
            else if(iType == SERVER)
            {
                try
                {
                    URL url = new URL(sFileName);
                    HttpURLConnection con = (HttpURLConnection)url.openConnection();
                    // Sends a POST with no body, and the reply body is parsed as the XML document.
                    con.setDoOutput(true);
                    con.setDoInput(true);
                    con.setRequestMethod("POST");
                    InputStream stream = con.getInputStream();
                    saxParser.parse( new InputSource(stream), this );
                    stream.close();
                    con.disconnect();
                }
                catch (Exception err)
                {
                    System.err.println(err);
                }
            }
            else
            {
                try
                {
                    URL url = new URL(sFileName);
                    HttpURLConnection con = (HttpURLConnection)url.openConnection();
                    con.setDoOutput(true);
                    con.setDoInput(true);
                    con.setRequestMethod("POST");
                    // Uses the same POST request as SERVER, but the reply is gzip-compressed and
                    // is decoded as it is read.
                    GZIPInputStream stream = new GZIPInputStream(con.getInputStream());
                    saxParser.parse( new InputSource(stream), this );
                    stream.close();
                    con.disconnect();
                }
                catch (Exception err)
                {
                    System.err.println(err);
                }                
            }
        }
        catch (SAXParseException err)
        {
            // The location of the failure is printed first; then the stack trace of the wrapped
            // cause is printed if there is one, or of the parse exception itself if not.
            System.out.println ("\n** Parsing error" + ", line "+ err.getLineNumber () + ", uri " + err.getSystemId ());
            System.out.println("   " + err.getMessage ());
            Exception  x = err;
            if (err.getException () != null)
            {
                x = err.getException ();
            }
            x.printStackTrace ();
        }
        catch (SAXException e)
        {
            Exception x = e;
            if (e.getException() != null)
            {
                x = e.getException();
            }
            x.printStackTrace();
        }
        catch (ParserConfigurationException err)
        {
            err.printStackTrace();
        }
        catch (IOException ioe)
        {
            ioe.printStackTrace();
        }
    }

    //===========   DefaultHandler() Methods
    public void setDocumentLocator(Locator l){}
    public void startDocument () throws SAXException{}
    public void endDocument () throws SAXException{}    
    /**
     * Only attributes are read; character data, end tags and processing instructions are ignored
     * by the empty handlers around this method.
     */
    public void startElement (String namespaceURI, String sName, String qName, Attributes attrs) throws SAXException
    {
        String eName = sName; // element name
        // A parser that is not namespace-aware reports an empty local name, so the qualified name
        // is used instead.
        if ("".equals(eName)) eName = qName; // namespaceAware = false

        // A data element starts a new item only once a records count is known, and the reset keeps
        // date parts from leaking in from the previous item.
        if(eName.equals(DATA) && iRecords > 0)
        {
            iYear=0;
            iMonth=0;
            iDay=0;
            iQuarter=0;
            iCount++;
            // The item is created before the attribute loop, so the data element's own attributes
            // fill it.
            this.stData.stItem[iCount] = new productionStruct();
        }
        if (attrs != null)
        {
            for (int i = 0; i < attrs.getLength (); i++)
            {
                String aName = attrs.getLocalName (i); // Attr name
                if ("".equals (aName)) aName = attrs.getQName (i);
                // Every value goes through removeExcess and is then trimmed, so " 12   5 " becomes
                // "12 5".
                String sData = removeExcess(new String(attrs.getValue (i)));

                // The records attribute sets the list count and allocates a new stItem array of
                // that size each time it appears.
                if(aName.equals(RECORDS) && cmnString.isNumeric(sData.trim()))
                {
                    iRecords = cmnString.stringToInt(sData.trim());
                    this.stData.iCount = iRecords;
                    this.stData.stItem = new productionStruct[this.stData.iCount];
                }
                // These header attributes are stored on the list itself, taken from any element
                // that carries them, data elements included.
                if(aName.equals(APP)) 		this.stData.sApp  	= new String(sData.trim());
                if(aName.equals(BY))   		this.stData.sBy   	= new String(sData.trim());
                if(aName.equals(NAME)) 		this.stData.sName 	= new String(sData.trim());
                if(aName.equals(API))  		this.stData.sAPI  	= new String(sData.trim());
                if(aName.equals(TYPE)) 		this.stData.sType 	= new String(sData.trim());
                if(aName.equals(KEY))  		this.stData.sKID  	= new String(sData.trim());
                if(aName.equals(ID))   		this.stData.sID   	= new String(sData.trim());
                // ParseData runs only once an item exists and while iCount is below the declared
                // count, so it always gets an index inside the array.
                if((iRecords > 0) && (iCount < iRecords) && (iCount > -1))
                {    
                    ParseData(aName, sData.trim(), this.stData.stItem[iCount]);
                }    
            }
        }
    }
    public void endElement (String namespaceURI, String sName, String qName) throws SAXException{}
    public void characters (char[] buf, int offset, int len) throws SAXException{}
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException{}
    public void processingInstruction (String target, String data) throws SAXException{}

    //===========   ErrorHandler() Methods
    public void error (SAXParseException spe) throws SAXParseException { throw spe; }
    /**
     * Warnings are printed and parsing goes on, whereas error rethrows and stops it.
     */
    public void warning(SAXParseException spe) throws SAXParseException
    {                          
        System.out.println ("** Warning" + ", line "+ spe.getLineNumber () + ", uri " + spe.getSystemId ());
        System.out.println("   " + spe.getMessage ());
    }
             
    /********************************************************************************************************
     *
     * Purpose: removeExcess
     * Inputs:  String sStr
     * Outputs: String 
     * Return:  returns a string with excess spaces removed
     *
     ********************************************************************************************************/        
    private String removeExcess(String sStr)
    {
        // cNext holds the previous character in the loop.
        char c, cNext;
        cNext = ' ';
        String sOut = new String("");

        char[] localBuffer = sStr.toCharArray();
        // A character is kept unless both it and the one before it are spaces; at index 0 the
        // character counts as its own predecessor, so a leading space is dropped. For example, "
        // a   b " becomes "a b ": the leading spaces go, the inner run keeps one space, and the
        // trailing space is left for the caller's trim. Only ' ' counts here, so tabs are kept.
        for (int i = 0; i < localBuffer.length; i++)
        {
            if(i == 0) cNext = localBuffer[i];
            if(cNext != ' ')
            {
                c = localBuffer[i];
                sOut = new String(sOut + c);
            }
            else if(cNext == ' ' && localBuffer[i] != ' ')
            {
                c = localBuffer[i];
                sOut = new String(sOut + c);
            }
            cNext = localBuffer[i];
        }
        return sOut;
    }

    /********************************************************************************************************
     *
     * Purpose: ParseData
     * Inputs:  sName, sData, stProduction
     * Outputs: productionStruct 
     * Return:  returns stProduction
     *
     ********************************************************************************************************/            
    private productionStruct ParseData(String sName, String sData, productionStruct stProduction)
    {
        // Each numeric branch first sets both the item field and the running value to 0, so a
        // non-numeric value leaves 0. The date is refined as parts arrive: year alone gives the
        // whole year, and a later valid month or day replaces it with a finer value.
        if(sName.equals(YEAR))
        {
            stProduction.iYear = 0;
            this.iYear = 0;
            if(cmnString.isNumeric(sData))
            {
                stProduction.iYear = cmnString.stringToInt(sData);
                this.iYear = stProduction.iYear;
                if(iYear > 0) stProduction.date = iYear; 
            }    
        }
        if(sName.equals(MONTH))
        {
            stProduction.iMonth = 0;
            this.iMonth = 0;
            if(cmnString.isNumeric(sData))
            {
                stProduction.iMonth = cmnString.stringToInt(sData);
                this.iMonth = stProduction.iMonth;
                // This needs a year read earlier in the same element's attributes. The month is
                // passed zero-based, so month 6 becomes index 5 and gives the year plus 0.417.
                if((iYear > 0) && (iMonth > 0))
                {
                    stProduction.date = getDateByYearMonth(iYear, iMonth - 1);
                }
            }    
        }
        if(sName.equals(DAY))
        {
            stProduction.iDay = 0;
            this.iDay = 0;
            if(cmnString.isNumeric(sData))
            {
                stProduction.iDay = cmnString.stringToInt(sData);
                this.iDay = stProduction.iDay;
                // A day date is built only when a year and a month are already known for this
                // item.
                if((iYear > 0) && (iMonth > 0) && (iDay > 0))
                {
                    stProduction.date = getDateByYearMonthDay(iYear, iMonth - 1, iDay);
                }            
            }
        }
        if(sName.equals(QUARTER))
        {
            stProduction.iQuarter = 0;
            this.iQuarter = 0;
            if(cmnString.isNumeric(sData))
            {
                stProduction.iQuarter = cmnString.stringToInt(sData);
                this.iQuarter = stProduction.iQuarter;
                // A quarter sets the date only when no month has been read for the item. A month
                // read afterwards overwrites the date anyway, so a valid month always wins over a
                // quarter. Quarter 3 becomes index 2 and gives the year plus 0.5.
                if((iYear > 0) && (iQuarter > 0) && (iMonth == 0))
                {
                    stProduction.date = getDateByYearQuarter(iYear, iQuarter - 1);
                }            
            }        
        }
        // The date text is kept as written, separate from the numeric date.
        if(sName.equals(DATE)) stProduction.sDate = new String(sData);
        if(sName.equals(PRODUCT)) stProduction.sProduct = new String(sData);
        // The output value is stored as a double, and a non-numeric value leaves 0.
        if(sName.equals(OUTPUT))
        {
            stProduction.data = 0;
            if(cmnString.isNumeric(sData))
            {
                stProduction.data = cmnString.stringToDouble(sData);
            }    
        }
        if(sName.equals(UNITS)) stProduction.sUnits = new String(sData);
        if(sName.equals(SOURCES))
        {
            stProduction.iSources = 0;
            if(cmnString.isNumeric(sData))
            {
                stProduction.iSources = cmnString.stringToInt(sData);
            }    
        }
        // startElement ignores this return value; the item passed in has already been updated in
        // place.
        return stProduction;
    }    
    
    /********************************************************************************************************
     *
     * Purpose: getDateByYearMonth
     * Inputs:  int iYear, iMonth
     * Outputs: double
     * Return:  returns a date that can be used for charting
     *
     ********************************************************************************************************/            
    public static double getDateByYearMonth(int iYear, int iMonth)
    {
        // iMonth is zero based: 0 = Jan, 1 = Feb, ..., 11 = Dec
        int     iScale  = 3;
 
        BigDecimal a = new BigDecimal("0.0");
        BigDecimal b = new BigDecimal(new String(iYear+""));
        BigDecimal c = new BigDecimal(new String(iMonth+""));
        BigDecimal d = new BigDecimal(new String("12"));
        BigDecimal e = new BigDecimal("0.0");
         
        // The year fraction is the month index over 12, rounded up at 3 decimals. Index 5 gives
        // 0.41666…, rounded up to 0.417, so the result is the year plus 0.417; index 0 returns the
        // year exactly.
        e = c.divide(d,iScale,BigDecimal.ROUND_CEILING);
        a = b.add(e);
        return a.doubleValue(); 
    }
 
    /********************************************************************************************************
     *
     * Purpose: getDateByYearMonthDay
     * Inputs:  int iYear, iMonth, iDay
     * Outputs: double
     * Return:  returns a date that can be used for charting
     *
     ********************************************************************************************************/            
    public static double getDateByYearMonthDay(int iYear, int iMonth, int iDay)
    {
        // iMonth is zero based: 0 = Jan, 1 = Feb, ..., 11 = Dec
        int     iScale  = 6;
 
        BigDecimal a = new BigDecimal("0.0");
        BigDecimal b = new BigDecimal(new String(iYear+""));
        BigDecimal c = new BigDecimal(new String(iMonth+""));
        BigDecimal d = new BigDecimal(new String(iDay+""));
        BigDecimal e = new BigDecimal(new String("12"));
        BigDecimal f = new BigDecimal(new String("31"));
        BigDecimal g = new BigDecimal("0.0");
        BigDecimal h = new BigDecimal("0.0");
         
        // Each day is treated as a share of a 31-day month, whatever the month is, before the sum
        // is divided by 12. For index 2 and day 15: 15/31 gives 0.483871; adding 2 gives 2.483871;
        // dividing by 12 gives 0.206990, so the result is the year plus 0.20699. Day 31 at index
        // 11 gives 12/12 = 1, the same value as the next year's start.
        g = d.divide(f,iScale,BigDecimal.ROUND_CEILING);
        h = c.add(g);
        a = h.divide(e,iScale,BigDecimal.ROUND_CEILING);
        return b.add(a).doubleValue(); 
    }
 
    /********************************************************************************************************
     *
     * Purpose: getDateByYearQuarter
     * Inputs:  int iYear, iQuarter
     * Outputs: double
     * Return:  returns a date that can be used for charting
     *
     ********************************************************************************************************/            
    public static double getDateByYearQuarter(int iYear, int iQuarter)
    {
        // iQuarter is zero based: 0 = Jan-Mar, 1 = Apr-Jun, 2 = Jul-Sep, 3 = Oct-Dec
        
        int     iScale  = 3;
 
        BigDecimal a = new BigDecimal("0.0");
        BigDecimal b = new BigDecimal(new String(iYear+""));
        BigDecimal c = new BigDecimal(new String(iQuarter+""));
        BigDecimal d = new BigDecimal(new String("4"));
        BigDecimal e = new BigDecimal("0.0");
         
        // The quarter index over 4 gives 0, 0.25, 0.5 or 0.75 for indexes 0 to 3, all exact at
        // scale 3.
        e = c.divide(d,iScale,BigDecimal.ROUND_CEILING);
        a = b.add(e);
        return a.doubleValue();
    }
 
}

/*
 * Holds one fetched set of production records under shared header strings. iCount says how many
 * leading stItem entries are in use, so stItem must hold at least iCount slots. delete clears the
 * header strings and deletes each used item, then resets the count to zero.
 */
package production;

public class productionListStruct {

	//---- Field Summary
	public String 			 	sKID	= new String( "0" );					// KID
	public String 			 	sID		= new String( "0" );					// UWI Key or REI Key		
	public String 			 	sType 	= new String( "" );
	public String 			 	sName 	= new String( "" );
	public String 			 	sAPI 	= new String( "" );
	public String 			 	sApp 	= new String( "" );
	public String 			 	sBy 	= new String( "" );

	public int				 	iCount	= 0;
	public productionStruct[]  	stItem	= null;
	
	//---- Release the data
	public void delete() {
		sKID 	= null;
		sID 	= null;
		sType	= null;
		sName	= null;
		sAPI	= null;
		sApp	= null;
		sBy		= null;
		
		// Null slots are skipped. Each used slot is cleared whether or not it held an item.
		for( int i = 0; i< iCount; i++ ) {
			if( stItem[ i ] != null )
				stItem[ i ].delete();
			
			stItem[ i ] = null;
		}
		
		iCount  = 0;
	}
	
}// end Class productionListStruct

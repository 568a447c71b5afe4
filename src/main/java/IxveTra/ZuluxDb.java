/*
 * Wraps two MIDP record stores, opened or created when the object is built: one holds decimal
 * strings read back as an int, the other holds one 4-byte int per record, addressed by record id.
 * All store access catches and ignores exceptions, so a failure leaves fields unchanged or returns
 * the last value read.
 */
package IxveTra;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public class ZuluxDb 
{
    private int mScore;
    private int mStar;
    short s;
   
    public int score1;
	
  	public RecordStore rsStar = null;
	static final String  ZuluxStar = "Mahaparvfav";
	public RecordStore rsdb = null;
	static final String  Zuluxdb = "Mahaparv";

	
public ZuluxDb() {
	 Open_db();
	 Open_Star(); 
	
}
public void Open_db()
{
	try {
		rsdb = RecordStore.openRecordStore(Zuluxdb, true);
		}
	  catch(Exception Err)
	 {
	 }
}
public synchronized void INSERT_db(String name) {
	byte[] rec = name.getBytes();
	try {
		rsdb.addRecord(rec, 0, rec.length);
	} catch (Exception Err1) {	
	}
}
/**
 * Walks record ids 1 to getNumRecords, enlarging the buffer for bigger records, and parses each
 * one as an int. score1 ends as the last record's value, or keeps its earlier value (0 at first)
 * when the store is empty or a read fails.
 */
public int READ_db() {
	
	try {
	 byte data[] = new byte[5];
		
		for(int i=1;i<=rsdb.getNumRecords();i++)
		{
			
   
		if (rsdb.getRecordSize(i) > data.length)
			data = new byte[rsdb.getRecordSize(i)];
			int len = rsdb.getRecord(i, data, 0);
			score1 =Integer.parseInt( new String(data, 0, len));
	     }
	} catch (Exception err) {
	}
	return score1;	
}

public void Open_Star()
{
	try {
		rsStar = RecordStore.openRecordStore(ZuluxStar, true);
		}
	  catch(Exception Err)
	 {
	 }
}
/**
 * Appends 30 zero ints, giving star records 1 to 30; the loop clears only the first MaxPos slots,
 * which a new int array already holds as zero.
 */
public void writeStar() 
{
	int[] Star = new int[30];	
	for (int i = 0; i < M.MaxPos; i++) {
	Star[i] = 0;
	}
	write_Star(Star);
}

public void write_Star(int[] write)
{
	try 
	{ 
		  ByteArrayOutputStream strmBytes = new ByteArrayOutputStream(); 
		  DataOutputStream strmDataType = new DataOutputStream(strmBytes); 
		  
		  for (int i = 0; i < write.length; i++  ) 
		  { 
		  strmDataType.writeInt(write[i]); 
		  strmDataType.flush(); 
		  byte[] record = strmBytes.toByteArray(); 
		  rsStar.addRecord(record, 0, record.length); 
		  strmBytes.reset(); 
		  } 
		  strmBytes.close(); 
		  strmDataType.close();                             
		} 
		catch (Exception e) { 
		} 

}

/**
 * level is the record id; its first four bytes are read as a big-endian int, and mStar keeps its
 * old value on failure.
 */
public int Read_Star(int level) {
	
	try 
	{
	 
		byte data[] = new byte[50];
		ByteArrayInputStream Bis1 = new ByteArrayInputStream(data);
		DataInputStream Dis1 = new DataInputStream(Bis1);
		rsStar.getRecord(level, data, 0);
	    mStar = Dis1.readInt ();
	    Bis1.reset();                          
	    Bis1.close(); 
	    Dis1.close(); 
	             
	} catch (Exception err) 
	{
	}
	return mStar;
	
}
public void Updat_Star(int value,int index) {

	try {
		  ByteArrayOutputStream strmBytes = new ByteArrayOutputStream(); 
		  DataOutputStream strmDataType = new DataOutputStream(strmBytes); 
		  strmDataType.writeInt(value); 
		  strmDataType.flush(); 
		  byte[] record = strmBytes.toByteArray(); 
		rsStar.setRecord(index, record, 0,record.length);
		strmBytes.reset();

		strmBytes.close();
		strmDataType.close();
	} catch (Exception e) {
	}

}

}

/*
 * Static helpers that turn objects into Java-serialized byte arrays and back, and write them to or
 * read them from XML files through XMLEncoder and XMLDecoder. toByteArray writes through
 * Kx73ObjectOutputStream, while toObject reads with a plain ObjectInputStream.
 */
package com.lorlavo.vo.serialize.internal;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.UncheckedIOException;

public class Util {
	
	public static byte[] toByteArray(Object anObject) {
		if( anObject == null )
			return null;
		
	    try {
	    	ByteArrayOutputStream bstream = new ByteArrayOutputStream();
	    	Kx73ObjectOutputStream ostream = new Kx73ObjectOutputStream(bstream);

	        ostream.writeObject(anObject);
	        // close flushes the stream's buffered data into bstream; taking the bytes before it
	        // would give a truncated array.
	        ostream.close();

	        return bstream.toByteArray();
	    }
	    catch(Exception e) {
	        // Any failure, such as a field that cannot be serialized, surfaces as an
	        // IllegalArgumentException wrapping the cause.
	        throw new IllegalArgumentException(e);
	    }
	}

	@SuppressWarnings("unchecked")
	public static <T> T toObject(byte[] bObject) {
		Object anObject = null;

		// Null or empty input returns null without reading anything.
		if( bObject != null && bObject.length > 0){
			try{
				ByteArrayInputStream bstream = new ByteArrayInputStream(bObject);
				ObjectInputStream ostream = new ObjectInputStream(bstream);
		        anObject = ostream.readObject();
		        ostream.close();
			}
			catch (Exception e) {
				throw new IllegalArgumentException(e);
			}
		}

		// The cast is unchecked, so a wrong T fails with a ClassCastException at the caller's
		// assignment, not here.
		return (T)anObject;
	}
	
	public static void wirteObjectFile(Object obj, String filename) {    
        
		try{
			 XMLEncoder  encoder = new XMLEncoder(
					 new BufferedOutputStream(
			                new FileOutputStream(filename)));
        
	        encoder.writeObject(obj);
	        encoder.close();
		}
		catch(FileNotFoundException e){
			throw new UncheckedIOException(e);
		}
    }
	
	public static Object readObjectFile(String filename){
		 
		 Object obj = null;
		 try{
		        XMLDecoder decoder = new XMLDecoder(
		        		new BufferedInputStream(
		        				new FileInputStream(filename)));
		        obj = decoder.readObject();
		        decoder.close();
		 }
		 catch(FileNotFoundException e){
				// A missing file only prints the trace, and the method returns null.
				e.printStackTrace();
		 }
		 
		 return obj;
	}
}

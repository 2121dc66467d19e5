/*
 * ObjectOutputStream that, before writing each object, swaps any object whose class name contains
 * PersistentBag or ListProxy for the value of that object's bag field.
 */
package com.lorlavo.vo.serialize.internal;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;

public class Kx73ObjectOutputStream extends ObjectOutputStream {
	public Kx73ObjectOutputStream(OutputStream out)
			throws IOException {
		super(out);
		// Without this call the JDK never invokes replaceObject.
		this.enableReplaceObject(true);
	}	

	// Replaces lazy collection wrappers by their inner "bag" list before writing
	protected Object replaceObject(Object obj) throws IOException{
		String clsnm = obj.getClass().getName();
		if( clsnm.indexOf("PersistentBag") != -1 || clsnm.indexOf("ListProxy") != -1 ){
			try {
				// getDeclaredField searches only the object's own class, so a bag field inherited
				// from a superclass throws here and the object is written unchanged.
				Field f = obj.getClass().getDeclaredField("bag");
				f.setAccessible(true);
				Object bag = f.get(obj);
				if( bag != null )
					return bag;
				else{
					System.out.println("PersistentBag's bag is null! The class is " + obj.getClass().getName());
					// Returning null writes a null reference in the object's place.
					return null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return obj;
		}
		else
			return obj;
	}
}

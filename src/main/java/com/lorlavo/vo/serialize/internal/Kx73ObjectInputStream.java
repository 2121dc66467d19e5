/*
 * ObjectInputStream subclass in which every override only calls the superclass, so it reads
 * streams exactly as the standard class does.
 */
package com.lorlavo.vo.serialize.internal;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.StreamCorruptedException;

public class Kx73ObjectInputStream extends ObjectInputStream {
	/**
	 * The superclass constructor reads the stream header at once, so it blocks until the header
	 * arrives and fails on data not written by an ObjectOutputStream.
	 */
	public Kx73ObjectInputStream(InputStream in) throws IOException {
		super(in);
	}	
	protected boolean enableResolveObject(boolean enable) throws SecurityException {
		return super.enableResolveObject(enable);
	}
	protected ObjectStreamClass readClassDescriptor() throws IOException, ClassNotFoundException {
		return super.readClassDescriptor();
	}
	protected void readStreamHeader() throws IOException, StreamCorruptedException {
		super.readStreamHeader();
	}
	
	protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
		return super.resolveClass(desc);
	}
	
	/**
	 * The JDK calls resolveObject only once enableResolveObject(true) has been set, and the
	 * constructor does not set it.
	 */
	protected java.lang.Object resolveObject(java.lang.Object obj) throws IOException {
		return super.resolveObject(obj);
	}
	protected Class<?> resolveProxyClass(java.lang.String[] interfaces) throws IOException, ClassNotFoundException {
		return super.resolveProxyClass(interfaces);
	}
}

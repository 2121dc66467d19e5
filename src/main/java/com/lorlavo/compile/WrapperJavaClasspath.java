/*
 * Prints numbered wrapper.java.classpath.N=path lines for every jar under a fixed layout beneath
 * the directory given as the only argument. main checks the argument, then touchTopDir confirms
 * that bin, bin/baseLib, bin/specLib, bin/specLib/jetty768, its jsp folder and bin/lib all exist,
 * stopping with a message at the first one that is missing. It then lists those folders in that
 * fixed order through JarFilenameFilter, carrying one running index across all of them so that no
 * number repeats. Printed paths are relative to bin.
 */
package com.lorlavo.compile;

import java.io.File;
import java.io.FilenameFilter;

public class WrapperJavaClasspath {

	public WrapperJavaClasspath() {
	}
	
	public static void main(String[] args) {
		// Exactly one argument is required; zero or several arguments print the usage line and
		// return before any directory is touched.
		if( args.length != 1 ) {
			System.out.println("Please use the form: wjc <dir> ");
			return;
		}
		String srcdir = args[0];
		File srcdirFO = new File(srcdir);
		if( !srcdirFO.exists() || !srcdirFO.isDirectory() ) {
			System.out.println("Directory "+srcdirFO.getAbsolutePath()+" doesnot exists!");
			return;
		}
		touchTopDir(srcdirFO);
	}
	
	/**
	 * Accepts any name ending in .jar except wrapper.jar itself; the match is case-sensitive, so
	 * X.JAR is skipped.
	 */
	static class JarFilenameFilter implements FilenameFilter{
		public boolean accept(File dir, String name) {
			if( name.equals("wrapper.jar") )
				return false;
			if( name.endsWith(".jar") )
				return true;
			return false;
		}
	}
	
	private static void touchTopDir(File srcdirFO) {
		try {
			File d;
			// This listing only checks that the top directory can be listed, since listFiles
			// returns null for a non-directory or on an I/O error; the array is replaced below.
			File[] children = srcdirFO.listFiles(new JarFilenameFilter());
			if( children == null ) {
				System.err.println("Directory "+srcdirFO.getAbsolutePath()+" is not a standard dir! We cannot process it.");
				return;
			}
			
			File bin = new File(srcdirFO,"bin");
			if( !bin.exists() || !bin.isDirectory() ) {
				System.err.println("Directory "+bin.getAbsolutePath()+" do not exists! We cannot process it.");
				return;
			}
			
			d = new File(bin,"baseLib");
			if( !d.exists() || !d.isDirectory() ) {
				System.err.println("Directory "+d.getAbsolutePath()+" do not exists! We cannot process it.");
				return;
			}
			File baseLib = d;
			
			d = new File(bin,"specLib");
			if( !d.exists() || !d.isDirectory() ) {
				System.err.println("Directory "+d.getAbsolutePath()+" do not exists! We cannot process it.");
				return;
			}
			File specLib = d;
			
			d = new File(specLib,"jetty768");
			if( !d.exists() || !d.isDirectory() ) {
				System.err.println("Directory "+d.getAbsolutePath()+" do not exists! We cannot process it.");
				return;
			}
			File jetty768 = d;
			
			d = new File(jetty768,"jsp");
			if( !d.exists() || !d.isDirectory() ) {
				System.err.println("Directory "+d.getAbsolutePath()+" do not exists! We cannot process it.");
				return;
			}
			File jsp = d;
			
			d = new File(bin,"lib");
			if( !d.exists() || !d.isDirectory() ) {
				System.err.println("Directory "+d.getAbsolutePath()+" do not exists! We cannot process it.");
				return;
			}
			File lib = d;
			
			// Running index: the first entry is numbered 3, and z advances by each folder's count.
			// Example: two jars in baseLib get 3 and 4, so the first specLib entry gets 5.
			int z = 3;
			int j;
			
			children = baseLib.listFiles(new JarFilenameFilter());
			for(int i=0;i<children.length;i++){
				j = i+z;
				// The filter passes only names ending in .jar, so this branch fires only for a
				// directory with such a name, which is printed with a trailing slash.
				if(children[i].isDirectory()){
					System.out.println("wrapper.java.classpath."+j+"=baseLib/"+children[i].getName()+"/" );
				}
				else
					System.out.println("wrapper.java.classpath."+j+"=baseLib/"+children[i].getName());
			}
			z = z + children.length;

			children = specLib.listFiles(new JarFilenameFilter());
			for(int i=0;i<children.length;i++){
				j = i+z;
				if(children[i].isDirectory()){
					System.out.println("wrapper.java.classpath."+j+"=specLib/"+children[i].getName()+"/" );
				}
				else
					System.out.println("wrapper.java.classpath."+j+"=specLib/"+children[i].getName());
			}
			z = z + children.length;

			children = jetty768.listFiles(new JarFilenameFilter());
			for(int i=0;i<children.length;i++){
				j = i+z;
				if(children[i].isDirectory()){
					System.out.println("wrapper.java.classpath."+j+"=specLib/jetty768/"+children[i].getName()+"/" );
				}
				else
					System.out.println("wrapper.java.classpath."+j+"=specLib/jetty768/"+children[i].getName());
			}
			z = z + children.length;

			children = jsp.listFiles(new JarFilenameFilter());
			for(int i=0;i<children.length;i++){
				j = i+z;
				if(children[i].isDirectory()){
					System.out.println("wrapper.java.classpath."+j+"=specLib/jetty768/jsp/"+children[i].getName()+"/" );
				}
				else
					System.out.println("wrapper.java.classpath."+j+"=specLib/jetty768/jsp/"+children[i].getName());
			}
			z = z + children.length;
			
			// This is the last folder, so z is not advanced afterwards. listFiles guarantees no
			// order, so the numbers within a folder can change between runs or platforms.
			children = lib.listFiles(new JarFilenameFilter());
			for(int i=0;i<children.length;i++){
				j = i+z;
				if(children[i].isDirectory()){
					System.out.println("wrapper.java.classpath."+j+"=lib/"+children[i].getName()+"/" );
				}
				else
					System.out.println("wrapper.java.classpath."+j+"=lib/"+children[i].getName());
			}
			
		} catch (Exception e) {
			// Any unexpected exception ends the run here, after whatever lines were already
			// printed.
			e.printStackTrace(System.err);
		}
	}
}

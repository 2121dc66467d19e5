/*
 * Prints each field of a sample pipe-delimited line. With limit 0, trailing empty fields are
 * dropped and inner empty ones are kept, giving ten entries.
 */
package com.selnozo.xml.resolver;

public class Test1 {
	public static void main(String args[]){
		String sLine = "101494||123456789012345|2008/06/17|王小明|1292.0|3085.76|2778.28|912.91|106.0|||";
		
		String num[] = sLine.split("\\|", 0);
		for(int i=0;i<num.length;i++){
			System.out.println(i+": "+num[i]);
		}
	}
}

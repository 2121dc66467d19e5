/*
 * Plain data holder pairing a name with an address in public fields.
 */
package com.norlario.util;

public class House {
	public String Name;
	public String Addr;

	public House() {
	}

	public House(String name, String addr) {
		super();
		this.Name = name;
		this.Addr = addr;
	}
}

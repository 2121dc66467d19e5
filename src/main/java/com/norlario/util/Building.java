/*
 * Plain bean pairing a name with a list of House entries; the list is stored and handed out as the
 * same reference.
 */
package com.norlario.util;

import java.util.List;

public class Building {
	private String name;
	private List<House> lHouse;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<House> getlHouse() {
		return lHouse;
	}

	public void setlHouse(List<House> lHouse) {
		this.lHouse = lHouse;
	}
}

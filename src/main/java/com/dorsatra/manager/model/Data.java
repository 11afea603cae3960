/*
 * Payload with a status code, a count and an ItemList; the fields are private with getters only,
 * so only reflective mapping can fill them.
 */
package com.dorsatra.manager.model;

public class Data {
	
	private int code;
	private int count;
	private ItemList items;

	public int getCode() {
		return code;
	}
	
	public int getCount() {
		return count;
	}
	
	public ItemList getItems() {
		return items;
	}
}

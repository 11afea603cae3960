/*
 * Wraps the list of Item records that Data exposes through getItems.
 */
package com.dorsatra.manager.model;

import java.util.List;

public class ItemList {
	
	private List<Item> items;
	
	public List<Item> getItems() {
		return items;
	}
}

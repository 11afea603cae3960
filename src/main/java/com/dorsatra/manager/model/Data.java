package com.dorsatra.manager.model;

public class Data {
	
	private int count;
	private ItemList items;
	
	public int getCount() {
		return count;
	}
	
	public ItemList getItems() {
		return items;
	}
}

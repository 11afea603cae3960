/*
 * Outer layer of the nested DataWrapper, Data, ItemList and Item chain; it holds the Data object.
 */
package com.dorsatra.manager.model;

public class DataWrapper {
	
	private Data data;
	
	public Data getData() {
		return data;
	}
}

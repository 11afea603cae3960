/*
 * One record of an ItemList: a count, a long timestamp, a title and content text, all exposed
 * through getters only.
 */
package com.dorsatra.manager.model;

public class Item {
	
	private int count;
	private long timestamp;
	private String title;
	private String content;
	
	public int getCount() {
		return count;
	}
	
	public long getTimestamp() {
		return timestamp;
	}
	
	public String getTitle() {
		return title;
	}
	
	public String getContent() {
		return content;
	}
}

/*
 * Mutable holder for a contact's name and phone, with package-visible fields and public accessors.
 */
package com.dorsatra.manager.model;

public class Contact {

	 String name;
	 String phone;
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getPhone() {
		return phone;
	}
	
	public void setPhone(String phone) {
		this.phone = phone;
	}
}

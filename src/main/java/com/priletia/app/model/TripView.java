/*
 * Gson model of a view visited on a trip, holding its int id and its name.
 */
package com.priletia.app.model;

import com.google.gson.annotations.SerializedName;

public class TripView {
	@SerializedName("ID")
	private int id;
	
	@SerializedName("ViewName")
	private String viewName;

	public int getId() {
		return id;
	}

	public String getViewName() {
		return viewName;
	}
}

package com.priletia.app.model;

import com.a.a.a.c;

/**
 * One entry of a trip's view list: id and name, with getters only.
 */
public class TripView {
	@c(a="ID")
	private int id;
	
	@c(a="ViewName")
	private String viewName;

	public int getId() {
		return id;
	}

	public String getViewName() {
		return viewName;
	}
}

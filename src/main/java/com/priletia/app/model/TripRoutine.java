package com.priletia.app.model;

import com.a.a.a.c;

/**
 * One routine entry of a trip. day stays 0 and the strings stay null if never assigned.
 */
public class TripRoutine {
	@c(a="Xday")
	private int day;
	
	@c(a="RoutineName")
	private String routineName;
	
	@c(a="Description")
	private String description;
	
	@c(a="Hotel")
	private String hotel;
	
	@c(a="Note")
	private String note;

	public int getDay() {
		return day;
	}

	public String getRoutineName() {
		return routineName;
	}

	public String getDescription() {
		return description;
	}

	public String getHotel() {
		return hotel;
	}

	public String getNote() {
		return note;
	}
	
}

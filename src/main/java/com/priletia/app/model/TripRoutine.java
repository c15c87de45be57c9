/*
 * Gson model of one day of a trip's routine: the day number from Xday, plus name, description,
 * hotel and note. The day is 0 when Xday is missing.
 */
package com.priletia.app.model;

import com.google.gson.annotations.SerializedName;

public class TripRoutine {
	@SerializedName("Xday")
	private int day;
	
	@SerializedName("RoutineName")
	private String routineName;
	
	@SerializedName("Description")
	private String description;
	
	@SerializedName("Hotel")
	private String hotel;
	
	@SerializedName("Note")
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

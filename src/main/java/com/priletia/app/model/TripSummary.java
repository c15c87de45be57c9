/*
 * Gson model of a trip in a list, read by TripListAdapter for each row and by TripClickListener,
 * which passes its int id on selection. The TripImageURL value is a path that the adapter
 * normalizes and prefixes with the service host before loading.
 */
package com.priletia.app.model;

import com.google.gson.annotations.SerializedName;

public class TripSummary {
	@SerializedName("ID")
	private int id;
	
	@SerializedName("TripName")
	private String tripName;
	
	@SerializedName("AreaName")
	private String areaName;
	
	@SerializedName("Price")
	private double price;
	
	@SerializedName("UnitCode")
	private String unitCode;
	
	@SerializedName("RoutineDays")
	private int routineDays;
	
	@SerializedName("TripImageURL")
	private String tripImageUrl;

	public int getId() {
		return id;
	}

	public String getTripName() {
		return tripName;
	}

	public String getAreaName() {
		return areaName;
	}

	public double getPrice() {
		return price;
	}

	public String getUnitCode() {
		return unitCode;
	}

	public int getRoutineDays() {
		return routineDays;
	}

	public String getTripImageUrl() {
		return tripImageUrl;
	}
	
}

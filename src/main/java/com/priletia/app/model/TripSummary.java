package com.priletia.app.model;

import com.a.a.a.c;

/**
 * One trip row. TripListAdapter shows its name, area, price with unit code, routine days and
 * image.
 */
public class TripSummary {
	@c(a="ID")
	private int id;
	
	@c(a="TripName")
	private String tripName;
	
	@c(a="AreaName")
	private String areaName;
	
	@c(a="Price")
	private double price;
	
	@c(a="UnitCode")
	private String unitCode;
	
	@c(a="RoutineDays")
	private int routineDays;
	
	@c(a="TripImageURL")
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

	/**
	 * Passed through ApiRequests.normalizeImagePath before the image is loaded.
	 */
	public String getTripImageUrl() {
		return tripImageUrl;
	}
	
}

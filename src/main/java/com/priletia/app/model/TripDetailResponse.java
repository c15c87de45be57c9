/*
 * Gson model of a trip detail response: the trip object plus lists of images, day-by-day routines
 * and visited views, each taken from its named JSON key. A missing list stays null rather than
 * empty.
 */
package com.priletia.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TripDetailResponse {
	@SerializedName("trip")
	private TripDetail trip;

	@SerializedName("TripImgList")
	private List<TripImage> images;

	@SerializedName("TripRoutineList")
	private List<TripRoutine> routines;

	@SerializedName("TripViewList")
	private List<TripView> views;

	public TripDetail getTrip() {
		return trip;
	}

	public List<TripImage> getImages() {
		return images;
	}

	public List<TripRoutine> getRoutines() {
		return routines;
	}

	public List<TripView> getViews() {
		return views;
	}
}

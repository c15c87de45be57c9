package com.priletia.app.model;

import com.a.a.a.c;

import java.util.List;

/**
 * A trip's detail plus its image, routine and view lists. Nothing here initialises them, so any
 * may be null.
 */
public class TripDetailResponse {
	@c(a = "trip")
	private TripDetail trip;

	@c(a = "TripImgList")
	private List<TripImage> images;

	@c(a = "TripRoutineList")
	private List<TripRoutine> routines;

	@c(a = "TripViewList")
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

/*
 * Gson model of an area view holding its name, area name, local URL, local and general
 * introductions and weather, each read from the JSON key on its field. The values can only be
 * read, and a key missing from the JSON leaves its field null.
 */
package com.priletia.app.model;

import com.google.gson.annotations.SerializedName;

public class AreaInfo {
	@SerializedName("ViewName")
	private String viewName;
	
	@SerializedName("AreaName")
	private String areaName;
	
	@SerializedName("LocalUrl")
	private String localUrl;
	
	@SerializedName("LocalIntro")
	private String localIntro;
	
	@SerializedName("Intro")
	private String intro;
	
	@SerializedName("Weather")
	private String weather;

	public String getViewName() {
		return viewName;
	}

	public String getAreaName() {
		return areaName;
	}

	public String getLocalUrl() {
		return localUrl;
	}

	public String getLocalIntro() {
		return localIntro;
	}

	public String getIntro() {
		return intro;
	}

	public String getWeather() {
		return weather;
	}
	
}

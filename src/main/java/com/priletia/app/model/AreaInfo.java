package com.priletia.app.model;

import com.a.a.a.c;

/**
 * Area description of six string fields with getters only. This class never assigns them, so any
 * may be null.
 */
public class AreaInfo {
	@c(a="ViewName")
	private String viewName;
	
	@c(a="AreaName")
	private String areaName;
	
	@c(a="LocalUrl")
	private String localUrl;
	
	@c(a="LocalIntro")
	private String localIntro;
	
	@c(a="Intro")
	private String intro;
	
	@c(a="Weather")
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

package com.priletia.app.model;

import com.a.a.a.c;

/**
 * Trip detail with getters only. This class never assigns its fields.
 */
public class TripDetail {
	@c(a="TripName")
	private String tripName;
	
	@c(a="AreaName")
	private String areaName;
	
	/**
	 * A price that is never filled stays 0.0 and days stays 0. Unfilled text fields stay null, so
	 * callers must handle null strings.
	 */
	@c(a="Price")
	private double price;
	
	@c(a="UnitCode")
	private String unitCode;
	
	@c(a="Days")
	private int days;
	
	@c(a="QuotationUrl")
	private String quotationUrl;
	
	@c(a="ShortIntro")
	private String shortIntro;
	
	@c(a="Intro")
	private String intro;
	
	@c(a="NotInclude")
	private String notInclude;
	
	@c(a="MustPay")
	private String mustPay;
	
	@c(a="Matters")
	private String matters;
	
	@c(a="Note")
	private String note;
	
	@c(a="FromAddr")
	private String fromAddr;
	
	@c(a="ToAddr")
	private String toAddr;
	
	@c(a="BlackTitle")
	private String blackTitle;
	
	@c(a="RedTitle")
	private String redTitle;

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

	public int getDays() {
		return days;
	}

	public String getQuotationUrl() {
		return quotationUrl;
	}

	public String getShortIntro() {
		return shortIntro;
	}

	public String getIntro() {
		return intro;
	}

	public String getNotInclude() {
		return notInclude;
	}

	public String getMustPay() {
		return mustPay;
	}

	public String getMatters() {
		return matters;
	}

	public String getNote() {
		return note;
	}

	public String getFromAddr() {
		return fromAddr;
	}

	public String getToAddr() {
		return toAddr;
	}

	public String getBlackTitle() {
		return blackTitle;
	}

	public String getRedTitle() {
		return redTitle;
	}
	
}

/*
 * Gson model of one trip's full details: id, name, area, price with unit code, day count,
 * quotation URL, several introductory and note texts, start and end addresses and two titles, each
 * taken from the JSON key on its field. Here the id is a string, while TripSummary reads its ID as
 * an int. There are only getters, and keys absent from the JSON leave strings null and numbers 0.
 */
package com.priletia.app.model;

import com.google.gson.annotations.SerializedName;

public class TripDetail {
	@SerializedName("ID")
	private String id;
	
	@SerializedName("TripName")
	private String tripName;
	
	@SerializedName("AreaName")
	private String areaName;
	
	/**
	 * Read as a double; TripListAdapter formats the same key from TripSummary with at most two
	 * decimals.
	 */
	@SerializedName("Price")
	private double price;
	
	@SerializedName("UnitCode")
	private String unitCode;
	
	@SerializedName("Days")
	private int days;
	
	@SerializedName("QuotationUrl")
	private String quotationUrl;
	
	@SerializedName("ShortIntro")
	private String shortIntro;
	
	@SerializedName("Intro")
	private String intro;
	
	@SerializedName("NotInclude")
	private String notInclude;
	
	@SerializedName("MustPay")
	private String mustPay;
	
	@SerializedName("Matters")
	private String matters;
	
	@SerializedName("Note")
	private String note;
	
	@SerializedName("FromAddr")
	private String fromAddr;
	
	@SerializedName("ToAddr")
	private String toAddr;
	
	@SerializedName("BlackTitle")
	private String blackTitle;
	
	@SerializedName("RedTitle")
	private String redTitle;

	public String getId() {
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

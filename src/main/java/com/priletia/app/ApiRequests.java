/*
 * Builds the HTTP requests for the app's web services and supplies a fixed service address. The
 * info request is a GET with its parameter in the query string, while the category, trip list,
 * trip and view requests are POSTs with id and lan in a UTF-8 form body. Callers such as
 * TripListTask and TripDetailTask execute the returned request themselves.
 */
package com.priletia.app;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class ApiRequests
{
	public static final String normalizeImagePath(final String path)
	{
		// Returns the path unchanged; TripDetailTask puts a host in front of the result.
		return path;
	}
	
	public static final HttpUriRequest buildInfoRequest()
	{
		final List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("content", "version"));
		// The parameter is form-encoded, so the URL ends in "?content=version".
		final String url = String.format("%s?%s", "http://api.app-vendor.example/app/Info.aspx",
				URLEncodedUtils.format(params, "utf-8"));
		return new HttpGet(url);
	}
	
	public static final HttpUriRequest buildCategoryRequest(final int id, final int lan) throws UnsupportedEncodingException
	{
		final List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("id", String.valueOf(id)));
		params.add(new BasicNameValuePair("lan", String.valueOf(lan)));
		final HttpPost request = new HttpPost("http://www.tour-company-cn.example/ApiService/GetCategoryList");
		// The form body for id 30 and lan 0 is id=30&lan=0; the UnsupportedEncodingException in
		// the signature comes from this constructor.
		request.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
		return request;
	}
	
	public static final String getBusPickupUrl()
	{
		return "http://api.tour-company-cn.example/buspickup.html";
	}
	
	/**
	 * TripListTask calls this with id 30 and lan 0.
	 */
	public static final HttpUriRequest buildTripListRequest(final int id, final int lan) throws UnsupportedEncodingException
	{
		final List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("id", String.valueOf(id)));
		params.add(new BasicNameValuePair("lan", String.valueOf(lan)));
		final HttpPost request = new HttpPost("http://www.tour-company-cn.example/ApiService/GetTripList");
		request.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
		return request;
	}
	
	public static final HttpUriRequest buildTripRequest(final int id, final int lan) throws UnsupportedEncodingException
	{
		final List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("id", String.valueOf(id)));
		params.add(new BasicNameValuePair("lan", String.valueOf(lan)));
		final HttpPost request = new HttpPost("http://www.tour-company-cn.example/ApiService/GetTrip");
		request.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
		return request;
	}
	
	/**
	 * TripDetailTask passes the fragment's viewId as id and 0 as lan.
	 */
	public static final HttpUriRequest buildViewRequest(final int id, final int lan) throws UnsupportedEncodingException
	{
		final List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("id", String.valueOf(id)));
		params.add(new BasicNameValuePair("lan", String.valueOf(lan)));
		final HttpPost request = new HttpPost("http://www.tour-company-cn.example/ApiService/GetView");
		request.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
		return request;
	}
}

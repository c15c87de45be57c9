/*
 * Holds an app information record that Gson fills from the JSON keys name, version, url and
 * minversion; a missing key leaves null or 0.
 */
package com.priletia.app;

import com.google.gson.annotations.SerializedName;

public class AppInfo
{
	@SerializedName("name")
	private String name;
	
	@SerializedName("version")
	private int version;
	
	@SerializedName("url")
	private String url;
	
	@SerializedName("minversion")
	private int minVersion;
	
	public String getName()
	{
		return name;
	}
	
	public int getVersion()
	{
		return version;
	}
	
	public String getUrl()
	{
		return url;
	}
	
	public int getMinVersion()
	{
		return minVersion;
	}
}

/*
 * Gson model of an area response: the "view" object becomes an AreaInfo and the ViewImgList array
 * becomes a list of AreaImage.
 */
package com.priletia.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AreaResponse {
	@SerializedName("view")
	private AreaInfo view;
	
	@SerializedName("ViewImgList")
	private List<AreaImage> images;

	public AreaInfo getView() {
		return view;
	}

	public List<AreaImage> getImages() {
		return images;
	}
}

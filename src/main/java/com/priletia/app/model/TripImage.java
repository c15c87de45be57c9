/*
 * Gson model for one trip image, mapping the ImgUrl key to imgUrl.
 */
package com.priletia.app.model;

import com.google.gson.annotations.SerializedName;

public class TripImage {
	@SerializedName("ImgUrl")
	private String imgUrl;

	public String getImgUrl() {
		return imgUrl;
	}
}

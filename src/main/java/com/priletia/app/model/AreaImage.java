/*
 * Gson model for one entry of an area's image list, mapping the ImgUrl key to imgUrl.
 */
package com.priletia.app.model;

import com.google.gson.annotations.SerializedName;

public class AreaImage {
	@SerializedName("ImgUrl")
	private String imgUrl;

	public String getImgUrl() {
		return imgUrl;
	}
}

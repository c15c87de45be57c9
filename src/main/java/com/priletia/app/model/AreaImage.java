package com.priletia.app.model;

import com.a.a.a.c;

/**
 * One area image URL with a getter only, shaped like TripImage.
 */
public class AreaImage {
	@c(a="ImgUrl")
	private String imgUrl;

	public String getImgUrl() {
		return imgUrl;
	}
}

package com.priletia.app.model;

import com.a.a.a.c;

/**
 * One trip image URL with a getter only. This class never assigns it.
 */
public class TripImage {
	@c(a="ImgUrl")
	private String imgUrl;

	public String getImgUrl() {
		return imgUrl;
	}
}

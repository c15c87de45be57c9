package com.priletia.app.model;

import com.a.a.a.c;

import java.util.List;

/**
 * Pairs an area's info with its image list. Either may be null.
 */
public class AreaResponse {
	@c(a="view")
	private AreaInfo view;
	
	@c(a="ViewImgList")
	private List<AreaImage> images;

	public AreaInfo getView() {
		return view;
	}

	public List<AreaImage> getImages() {
		return images;
	}
}

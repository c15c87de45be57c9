package com.priletia.app.model;

import com.a.a.a.c;

/**
 * id and name have setters, but parentId is only readable.
 */
public class CategoryItem {
	@c(a="ID")
	private int id;
	
	@c(a="ParentID")
	private int parentId;
	
	@c(a="CategoryName")
	private String name;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getParentId() {
		return parentId;
	}

	public String getName() {
		return name;
	}
	
}

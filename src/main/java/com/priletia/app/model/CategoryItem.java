/*
 * Gson model of a category with id, parent id and name from the ID, ParentID and CategoryName
 * keys. The id and name also have setters, so an item can be built in code, and missing numeric
 * keys read as 0.
 */
package com.priletia.app.model;

import com.google.gson.annotations.SerializedName;

public class CategoryItem {
	@SerializedName("ID")
	private int id;
	
	@SerializedName("ParentID")
	private int parentId;
	
	@SerializedName("CategoryName")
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

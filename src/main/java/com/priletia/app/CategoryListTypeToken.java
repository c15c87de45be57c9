/*
 * Gives Gson the full generic type List of CategoryItem for parsing category JSON; the owner field
 * is never read here.
 */
package com.priletia.app;

import java.util.List;

import com.google.gson.reflect.TypeToken;
import com.priletia.app.model.CategoryItem;

class CategoryListTypeToken extends TypeToken<List<CategoryItem>> {

	final DetailLoadTask owner;

	CategoryListTypeToken(DetailLoadTask owner) {
		this.owner = owner;
	}

}

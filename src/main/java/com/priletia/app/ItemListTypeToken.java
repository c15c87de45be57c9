/*
 * Gives Gson the full generic type List of TripSummary for parsing trip JSON; the owner field is
 * never read here.
 */
package com.priletia.app;

import java.util.List;

import com.google.gson.reflect.TypeToken;
import com.priletia.app.model.TripSummary;

class ItemListTypeToken extends TypeToken<List<TripSummary>> {

	final ViewLoadTask owner;

	ItemListTypeToken(ViewLoadTask owner) {
		this.owner = owner;
	}

}

/*
 * Subclasses TypeToken so Gson can read List<TripSummary> from its generic superclass; the task
 * field holds the task that created it.
 */
package com.priletia.app;

import com.priletia.app.model.TripSummary;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class TripListTypeToken extends TypeToken<List<TripSummary>>
{
	final TripListTask task;
	
	TripListTypeToken(final TripListTask task)
	{
		this.task = task;
	}
}

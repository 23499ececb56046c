/*
 * Stores each airline logo that Glide finishes loading in the adapter's shared airlineLogos map,
 * keyed by the flight's airline IATA code, so later rows for that airline can set the drawable
 * directly instead of starting another request.
 */
package com.garvero.airport.airport

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.garvero.airport.common.FlightSchedule

class FlightLogoListener(private val adapter: TimeTableRecyclerAdapter, private val flight: FlightSchedule): RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        // cache the loaded logo for later rows of the same airline
        adapter.airlineLogos[flight.airlineIata] = resource!!
        // Returning false lets Glide still place the drawable into the target view itself.
        return false
    }

}

/*
 * Turns a JSON text of aircraft rows into RadarFlight objects and shows them on the radar
 * fragment. Each row is a positional array: indexes 2 and 3 hold latitude and longitude, and the
 * other indexes fill the remaining flight fields. A non-empty answer replaces the fragment's bird
 * list and the activity's copy, stamps the update time and then asks the fragment to draw. An
 * empty or unreadable answer shows the not-available text instead.
 */
package com.garvero.airport.radar

import android.view.View
import com.google.android.gms.maps.model.LatLng
import com.garvero.airport.MainActivity
import com.garvero.airport.common.RadarFlight
import com.garvero.airport.common.logd
import org.json.JSONArray
import org.threeten.bp.LocalDateTime

internal class RadarMapFragmentShowFetchedBirdsTask(private val fragment: RadarMapFragment, private val data: String) : (RadarMapFragment) -> Unit {
    override fun invoke(it: RadarMapFragment) {
        try {
            // Without a view the binder's widgets cannot be touched, so an answer that arrives
            // after the screen is gone is dropped whole.
            if (fragment.view != null) {
                fragment.binder.radarProgress.visibility = View.INVISIBLE
                val jsonArr = JSONArray(data)
                // An empty array leaves the previously shown birds in place and only shows the
                // not-available text.
                if (jsonArr.length() > 0) {
                    // clear previous birds
                    fragment.birds.clear()
                    // new birds are come copy them to main list
                    fragment.binder.radarNotAvailableText.visibility = View.INVISIBLE

                    // If a field has the wrong type, the get call throws and the loop stops. Rows
                    // added before that stay in fragment.birds, but the activity copy and the
                    // update time are not touched, and the catch shows the not-available text.
                    for (i in 0 until jsonArr.length()) {

                        val flight = RadarFlight()
                        val birdArr = jsonArr.getJSONArray(i)
                        // JSONArray.isNull is also true for an index past the end, so short rows
                        // still parse. A row without a position is skipped. For example, [null,
                        // null, 51.5, -0.1] gives a flight with an empty regNo, alt 0 and dir 0.0.
                        if (!birdArr.isNull(2) && !birdArr.isNull(3)) {
                            flight.location = LatLng(birdArr.getDouble(2), birdArr.getDouble(3))
                            flight.regNo = if (!birdArr.isNull(0)) birdArr.getString(0) else ""
                            flight.flag = if (!birdArr.isNull(1)) birdArr.getString(1) else ""
                            flight.alt = if (!birdArr.isNull(4)) birdArr.getInt(4) else 0
                            flight.dir = if (!birdArr.isNull(5)) birdArr.getDouble(5) else 0.0
                            flight.speed = if (!birdArr.isNull(6)) birdArr.getInt(6) else 0
                            flight.squawk = if (!birdArr.isNull(7)) birdArr.getString(7) else ""
                            flight.flightIcao = if (!birdArr.isNull(8)) birdArr.getString(8) else ""
                            flight.flightIata = if (!birdArr.isNull(9)) birdArr.getString(9) else ""
                            flight.depIata = if (!birdArr.isNull(10)) birdArr.getString(10) else ""
                            flight.arrIata = if (!birdArr.isNull(11)) birdArr.getString(11) else ""
                            flight.airlineIcao = if (!birdArr.isNull(12)) birdArr.getString(12) else ""
                            flight.airlineIata = if (!birdArr.isNull(13)) birdArr.getString(13) else ""
                            flight.aircraftIcao = if (!birdArr.isNull(14)) birdArr.getString(14) else ""
                            flight.status = if (!birdArr.isNull(15)) birdArr.getString(15) else ""
                            flight.depCity = if (!birdArr.isNull(16)) birdArr.getString(16) else ""
                            flight.arrCity = if (!birdArr.isNull(17)) birdArr.getString(17) else ""
                            fragment.birds.add(flight)
                        }

                    }
                    // add all birds to MainActivity as well
                    (fragment.activity as MainActivity).radarBirds.clear()
                    (fragment.activity as MainActivity).radarBirds.addAll(fragment.birds)

                    // mark the update time
                    (fragment.activity as MainActivity).radarLastUpdated = LocalDateTime.now()

                    // The drawing step runs after both lists and radarLastUpdated are set, so it
                    // sees the new data.
                    fragment.createImmediateBirds()
                    logd("downloaded " + (fragment.activity as MainActivity).radarBirds.size + " from server")
                } else {
                    // Earlier birds stay in both lists, so only the text tells the user the answer
                    // was empty.
                    fragment.binder.radarNotAvailableText.visibility = View.VISIBLE
                }
            }
        } catch (error: Exception) {
            // an unreadable answer: no aircraft to show
            fragment.binder.radarNotAvailableText.visibility = View.VISIBLE
        }
    }
}

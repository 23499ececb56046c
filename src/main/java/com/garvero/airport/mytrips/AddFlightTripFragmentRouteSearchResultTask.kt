/*
 * Turns the text answer of a route search into updates on the host add-flight fragment. The answer
 * is read as a JSON array. One entry is selected at once. Several entries fill the host's
 * multipleRoutesList so the user can pick one. None raises an alert and falls back to manual route
 * entry. Any exception stops the handling silently.
 */
package com.garvero.airport.mytrips

import android.view.View

import com.garvero.airport.R
import com.garvero.airport.common.FlightSchedule

import org.json.JSONArray
import org.json.JSONObject

internal class AddFlightTripFragmentRouteSearchResultTask(
    private val res: String,
    private val host: AddFlightTripFragment
) : Function1<AddFlightTripFragment, Unit> {
    override fun invoke(it: AddFlightTripFragment) {
        try {
            // a failed search (no answer, or one that is not a list) finds no flight: the route is entered by hand
            val jsonIn = try { JSONArray(res) } catch (e: Exception) { JSONArray() }
            if (jsonIn.length() == 1) {
                val route: FlightSchedule = host.parseFlightScheduleFromJSON(jsonIn.getJSONObject(0))
                host.routeSelected(route)
            } else if (jsonIn.length() > 1) {
                // Cleared first so routes from an earlier search do not mix in. An entry that
                // fails to parse is skipped, so four entries with one bad one list three routes.
                host.multipleRoutesList.clear()
                for (i in 0 until jsonIn.length()) {
                    try {
                        val jsonObject: JSONObject = jsonIn.getJSONObject(i)
                        val route = host.parseFlightScheduleFromJSON(jsonObject)
                        host.multipleRoutesList.add(route)
                    } catch (je: Exception) {
                    }
                }
                // The adapter learns of the refilled list before the list view is shown.
                host.adapter.notifyDataSetChanged()
                host.hideRouteProgressBar()
                host.showRouteRecyclerView()
            } else {
                host.showAlert(
                    host.getString(R.string.noflightsfounddesc),
                    host.getString(R.string.zeroflightsfound)
                )
                host.hideRouteProgressBar()
                host.stopAnimationRouteList()
                host.hideRouteRecyclerView()
                host.binder.routeListRoot.visibility = View.GONE
                host.showRoute()
            }
        } catch (e: Exception) {
        }
    }
}

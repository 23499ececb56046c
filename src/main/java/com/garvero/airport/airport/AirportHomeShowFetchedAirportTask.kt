/*
 * Callback run with the fetched airport data: if the home screen still has a view, it hides
 * loading, fills the UI and wires the buttons, then saves the airport.
 */
package com.garvero.airport.airport

import com.garvero.airport.common.logd

internal class AirportHomeShowFetchedAirportTask(private val home: AirportHome) : (AirportHome) -> Unit {
    override fun invoke(owner: AirportHome) {

        try {
            if (home.view != null) {
                home.hideLoading()

                home.updateUIWithAirportData()
                home.attachButtonFunctions()
            }
            // The save runs even when there is no view, but it is skipped if a UI step throws;
            // that error is only logged.
            home.airport.saveDataToPrefs(home.prefs)
        } catch (e: Exception) {
            logd("Error:AirportHome.FetchAirportAsync : " + e.localizedMessage)
        }
    }
}

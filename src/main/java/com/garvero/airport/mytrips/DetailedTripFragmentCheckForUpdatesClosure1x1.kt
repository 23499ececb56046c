package com.garvero.airport.mytrips

import com.garvero.airport.common.logd
import com.garvero.airport.common.makeUpdateFlightFromSchedule
import java.net.URL
import java.util.concurrent.atomic.AtomicReference
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.threeten.bp.LocalDateTime

class DetailedTripFragmentCheckForUpdatesClosure1x1(private val res: AtomicReference<String?>, private val initialScheduleType: AtomicReference<String?>, private val asyncContext: AnkoAsyncContext<DetailedTripFragment>, private val fragment: DetailedTripFragment) :
        (DetailedTripFragment) -> Unit {

    override fun invoke(it: DetailedTripFragment) {
        if (fragment.view == null) return // the trip was left before the answer came
        if (res.get() == "") {
            // No result for the first schedule type, so ask for the other one
            var newType = "departure"

            if (initialScheduleType.get() == "departure") {
                newType = "arrival"
            }
            logd("No response now asking $newType")
            asyncContext.doAsync {
                try {
                res.set(URL(
                        makeUpdateFlightFromSchedule(fragment.flightTrip.flightInfo.depIata,
                                fragment.flightTrip.flightInfo.arrIata,
                                newType,
                                fragment.flightTrip.airlineInfo.iata,
                                Integer.parseInt(fragment.flightTrip.airlineInfo.flightNumber)
                        )
                ).readText())
                } catch (e: Exception) {
                    uiThread { fragment.updateFailed() }
                    return@doAsync
                }

                uiThread {
                    if (fragment.view == null) return@uiThread
                    if (res.get() == "") {
                        fragment.flightTrip.flightInfo.lastUpdated = LocalDateTime.now()
                        fragment.db.updateFlightTrip(fragment.flightTrip)
                    } else {
                        fragment.updateTripWithJSON(res.get()!!)
                    }
                    fragment.hideUpdating()
                    fragment.initData()
                }
            }
        } else {
            fragment.updateTripWithJSON(res.get()!!)
            fragment.hideUpdating()
            fragment.initData()
        }
    }
}

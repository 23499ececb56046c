/*
 * Runs in the background as an Anko async task for round-trip rows: it builds the Kiwi get-offers
 * log URL from the adapter's request, logs it and fetches it once, discarding the response.
 */
package com.garvero.airport.getoffers

import com.garvero.airport.common.logd
import com.garvero.airport.common.makeLogGetOffersKiwi
import java.net.URL
import org.jetbrains.anko.AnkoAsyncContext

/**
 * Sends the Kiwi get-offers log request for the adapter's current search.
 */
internal class GetOffersResultRecyclerAdapterLogRoundTripOfferTask(private val adapter: GetOffersResultRecyclerAdapter) :
    (AnkoAsyncContext<GetOffersResultRecyclerAdapter.RoundTripViewHolder>) -> Unit {
    override fun invoke(asyncContext: AnkoAsyncContext<GetOffersResultRecyclerAdapter.RoundTripViewHolder>) {
        try {
            logd(makeLogGetOffersKiwi(adapter.request))
            // The body is read only so that the request is sent; its text is unused.
            URL(makeLogGetOffersKiwi(adapter.request)).readText()
        } catch (e: Exception) {
            // Every exception is caught and logged, so a failed log call never reaches the async
            // caller.
            logd("Logo Getoffers kiwi error. ${e.localizedMessage}")
        }
    }
}

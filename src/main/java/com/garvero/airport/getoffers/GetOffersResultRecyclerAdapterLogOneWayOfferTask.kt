/*
 * Runs in the background as an Anko async task: it builds the Kiwi get-offers log URL from the
 * adapter's request, logs it and fetches it once, ignoring the response body.
 */
package com.garvero.airport.getoffers

import com.garvero.airport.common.logd
import com.garvero.airport.common.makeLogGetOffersKiwi
import java.net.URL
import org.jetbrains.anko.AnkoAsyncContext

/**
 * Sends the Kiwi get-offers log request for the adapter's current search.
 */
internal class GetOffersResultRecyclerAdapterLogOneWayOfferTask(private val adapter: GetOffersResultRecyclerAdapter) :
    (AnkoAsyncContext<GetOffersResultRecyclerAdapter.OneWayViewHolder>) -> Unit {
    override fun invoke(asyncContext: AnkoAsyncContext<GetOffersResultRecyclerAdapter.OneWayViewHolder>) {
        try {
            logd(makeLogGetOffersKiwi(adapter.request))
            // The response text is read only to send the request and is then thrown away.
            URL(makeLogGetOffersKiwi(adapter.request)).readText()
        } catch (e: Exception) {
            // Any failure, such as a malformed URL or a network error, is only logged, so the
            // async caller never sees an exception.
            logd("Logo Getoffers kiwi error. ${e.localizedMessage}")
        }

    }
}

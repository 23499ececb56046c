/*
 * Anko async task that requests the upgrade-log URL built with "no", discarding the response and
 * swallowing any exception, such as a network failure.
 */
package com.garvero.airport.airport

import com.garvero.airport.common.makeLogUpgradeURL
import java.net.URL
import org.jetbrains.anko.AnkoAsyncContext

internal object AirportHomeLogUpgradeNoTask : (AnkoAsyncContext<AirportHome>) -> Unit {
    
    override fun invoke(asyncContext: AnkoAsyncContext<AirportHome>) {
        try {
            // Only the request matters; the response is ignored
            URL(makeLogUpgradeURL("no")).readText()
        } catch (e: Exception) {
        }
    }
}

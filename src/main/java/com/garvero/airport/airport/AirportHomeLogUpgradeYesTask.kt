/*
 * Anko async task that requests the upgrade-log URL built with "yes". readText blocks until the
 * whole body has been read, and any exception is dropped.
 */
package com.garvero.airport.airport

import com.garvero.airport.common.makeLogUpgradeURL
import java.net.URL
import org.jetbrains.anko.AnkoAsyncContext

internal object AirportHomeLogUpgradeYesTask : (AnkoAsyncContext<AirportHome>) -> Unit {
    
    override fun invoke(asyncContext: AnkoAsyncContext<AirportHome>) {
        try {
            // Only the request matters; the response is ignored
            URL(makeLogUpgradeURL("yes")).readText()
        } catch (e: Exception) {
        }
    }
}

package com.garvero.airport.airport

import com.garvero.airport.common.makeLogUpgradeYesURL
import java.net.URL
import org.jetbrains.anko.AnkoAsyncContext

internal object AirportHomeLogUpgradeNoTask : (AnkoAsyncContext<AirportHome>) -> Unit {
    
    override fun invoke(asyncContext: AnkoAsyncContext<AirportHome>) {
        try {
            // Only the request matters; the response is ignored
            URL(makeLogUpgradeYesURL("no")).readText()
        } catch (e: Exception) {
        }
    }
}

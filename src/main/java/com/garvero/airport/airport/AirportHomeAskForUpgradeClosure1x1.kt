package com.garvero.airport.airport

import com.garvero.airport.common.makeLogUpgradeYesURL
import java.net.URL
import org.jetbrains.anko.AnkoAsyncContext

internal object AirportHomeAskForUpgradeClosure1x1 : (AnkoAsyncContext<AirportHome>) -> Unit {
    
    override fun invoke(doAsync: AnkoAsyncContext<AirportHome>) {
        try {
            val urlString = makeLogUpgradeYesURL("yes")
            val url = URL(urlString)
            // Only the request matters; the response is ignored
            url.readText()
        } catch (e: Exception) {
        }
    }
}

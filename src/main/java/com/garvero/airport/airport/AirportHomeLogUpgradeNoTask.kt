package com.garvero.airport.airport

import com.garvero.airport.common.makeLogUpgradeYesURL
import java.net.URL
import org.jetbrains.anko.MyAsyncContext

internal object AirportHomeLogUpgradeNoTask : (MyAsyncContext<AirportHome>) -> Unit {
    
    override fun invoke(asyncContext: MyAsyncContext<AirportHome>) {
        try {
            val urlString = makeLogUpgradeYesURL("no")
            val url = URL(urlString)
            // Only the request matters; the response is ignored
            url.readText()
        } catch (e: Exception) {
        }
    }
}

package com.garvero.airport.airport

import com.garvero.airport.common.makeLogUpgradeYesURL
import java.net.URL
import org.jetbrains.anko.MyAsyncContext

internal object AirportHomeLogUpgradeYesTask : (MyAsyncContext<AirportHome>) -> Unit {
    
    override fun invoke(asyncContext: MyAsyncContext<AirportHome>) {
        try {
            // Only the request matters; the response is ignored
            URL(makeLogUpgradeYesURL("yes")).readText()
        } catch (e: Exception) {
        }
    }
}

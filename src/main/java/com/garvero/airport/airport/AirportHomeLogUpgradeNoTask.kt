package com.garvero.airport.airport

import com.garvero.airport.common.makeLogUpgradeYesURL
import java.net.URL
import org.jetbrains.anko.MyAsyncContext

internal object AirportHomeLogUpgradeNoTask : (MyAsyncContext<AirportHome>) -> Unit {
    
    override fun invoke(asyncContext: MyAsyncContext<AirportHome>) {
        try {
            // Only the request matters; the response is ignored
            URL(makeLogUpgradeYesURL("no")).readText()
        } catch (e: Exception) {
        }
    }
}

package com.garvero.airport.traveltools

import com.garvero.airport.common.logd
import java.util.Date
import org.json.JSONObject

/**
 * Runs with the raw answer of a rate request.
 */
internal class CurrencyFragmentApplyRatesTask(private val res: String, private val fragment: CurrencyFragment) : (CurrencyFragment) -> Unit {

    override fun invoke(it: CurrencyFragment) {
        try {
            JSONObject(res) // an empty answer or one that is not a price list fails here, before it is kept
            if (res != "") {
                fragment.priceListString = res
                // Update time in milliseconds since the epoch.
                fragment.cur_lastupd = Date().time
                fragment.savePriceList(res)
                fragment.loadPriceList()
                // isUpdating is cleared on success and failure alike.
                fragment.isUpdating = false
                fragment.updateTopCurrencies()
                fragment.calculateRates()
                fragment.hideLoading()
                logd("currency updated : ")
            }
        } catch (e: Exception) {
            // a failed update: the kept rates if there are any, else the retry (as when offline)
            fragment.isUpdating = false
            // Without a view only the flag is reset.
            if (fragment.view != null) {
                if (fragment.priceListString != "") fragment.hideLoading() else fragment.showNetworkError()
            }
        }
    }
}

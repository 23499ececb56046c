package com.garvero.airport.traveltools

import com.garvero.airport.common.logd
import java.util.Date

internal class CurrencyFragmentUpdateCurrenciesClosure1x1(private val res: String, private val fragment: CurrencyFragment) : (CurrencyFragment) -> Unit {

    override fun invoke(it: CurrencyFragment) {
        try {
            if (res != "") {
                fragment.priceListString = res
                fragment.cur_lastupd = Date().time
                fragment.savePriceList(res)
                fragment.loadPriceList()
                fragment.isUpdating = false
                fragment.updateTopCurrencies()
                fragment.calculateRates()
                fragment.hideLoading()
                logd("currency updated : ")
            }
        } catch (e: Exception) {
            // failures are ignored
        }
    }
}

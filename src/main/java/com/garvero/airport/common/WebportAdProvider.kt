/*
 * Lists two ad provider options: ADMOB and APPLOVIN_MAX.
 */
package com.garvero.airport.common

enum class WebportAdProvider{
    ADMOB,
    APPLOVIN_MAX
}

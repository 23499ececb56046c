/*
 * Wraps a single SubLinkType; equality depends only on that type.
 */
package com.garvero.airport.common

data class SubLink(
        var type: SubLinkType
)

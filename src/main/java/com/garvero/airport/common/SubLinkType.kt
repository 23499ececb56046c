/*
 * Fourteen link kinds; their ordinals follow declaration order, so reordering changes them.
 */
package com.garvero.airport.common

enum class SubLinkType{
    NEXTFLIGHT,
    PHONE,
    BOOKFLIGHTS,
    TOPDESTINATIONS,
    EXPLORE,
    FOODSHOPS,
    LOUNGES,
    ADDFLIGHTTRIP,
    NEWPACKINGLIST,
    DIRECTIONS,
    WEBLINK,
    WIKILINK,
    LOCATIONMAP,
    RADAR
}

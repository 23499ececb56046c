/*
 * Sorts trips by startDateTime, latest first, by swapping the arguments to compareValues; null
 * values sort last.
 */
package com.garvero.airport.database

import com.garvero.airport.common.MyTrip
import kotlin.comparisons.compareValues

class DatabaseHandlerListTripsByStartDescendingComparator: Comparator<MyTrip> {
    override fun compare(o1: MyTrip, o2: MyTrip): Int {
        //Descending includes future dates first
        return compareValues(o2.startDateTime, o1.startDateTime)
    }
}

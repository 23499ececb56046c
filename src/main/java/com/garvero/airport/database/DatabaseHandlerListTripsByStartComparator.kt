package com.garvero.airport.database

import com.garvero.airport.common.MyTrip
import kotlin.comparisons.compareValues

class DatabaseHandlerListTripsByStartComparator: Comparator<MyTrip> {
    /**
     * compareValues sorts a null start time before any non-null one.
     */
    override fun compare(o1: MyTrip, o2: MyTrip): Int {
        // Ascending includes older dates that will appear first
        return compareValues(o1.startDateTime, o2.startDateTime)
    }
}

/*
 * Makes smoothScrollToPosition animate with its own LinearSmoothScroller whose speed is fixed at
 * five milliseconds per inch of screen.
 */
package com.garvero.airport.common

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * A LinearLayoutManager whose smooth scroll runs fast
 */
class SpeedyLinearLayoutManager(context: Context?, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val smoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // Time per pixel is 5 ms per inch divided by the screen's dots per inch; at 480
                // dpi that is about 0.0104 ms, so scrolling 1000 pixels takes about 10 ms.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
            }
        }
        // The target must be set before startSmoothScroll hands the scroller to the RecyclerView
        // to run.
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    companion object {
        private const val MILLISECONDS_PER_INCH = 5f
    }
}

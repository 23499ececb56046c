/*
 * Runs the app from its launcher activity to the airport home screen and prints what that screen
 * shows: toolbar title, airport codes and city, weather, local time and the sublink labels. The
 * wait ends only once the home fragment has a view and its sublinks grid has children. The labels
 * are then read by creating and binding a view holder for every adapter position, so rows off
 * screen are included too.
 */
package com.garvero.airport

import android.view.View
import com.garvero.airport.databinding.FragmentAirportHomeBinding
import com.garvero.airport.databinding.GridSublinkItemBinding
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start command (README): the app from its launcher activity to the LHE home screen, printed. */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val main = AndroidHost.startApp()
        // lateinit because the binding is made only inside the wait's lambda.
        lateinit var home: FragmentAirportHomeBinding
        AndroidHost.waitFor("the LHE home screen") {
            val view = main.supportFragmentManager.findFragmentByTag("FRAGMENT_AIRPORT_HOME_TAG")?.view
            view != null && FragmentAirportHomeBinding.bind(view).also { home = it }.sublinksGridView.childCount > 0
        }
        val grid = home.sublinksGridView
        val adapter = grid.adapter!!
        val sublinks = (0 until adapter.itemCount).map { position ->
            val holder = adapter.createViewHolder(grid, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
            GridSublinkItemBinding.bind(holder.itemView).gridSubLinkItemText.text
        }
        println("""
            |${main.findViewById<android.widget.TextView>(R.id.toolbar_title).text}
            |${home.airportIata.text} / ${home.airportIcao.text}  ${home.airportCityText.text}
            |Weather: ${home.airportTemp.text} ${home.airportTempStatus.text} (${home.airportTempLow.text} .. ${home.airportTempHigh.text})
            |Local time: ${home.airportTimeText.text}  ${home.airportDateText.text}
            |Sublinks: ${sublinks.joinToString(", ")}
            """.trimMargin())
    }
}

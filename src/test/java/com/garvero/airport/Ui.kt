package com.garvero.airport

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.garvero.airport.databinding.FragmentAirportHomeBinding
import com.garvero.airport.databinding.GridSublinkItemBinding
import com.google.android.material.navigation.NavigationView
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** What a user does and sees on the running app, for the job tests. */
object Ui {
    /** The fragment shown in MainActivity's content area, once it is a [T] with its view. */
    inline fun <reified T : Fragment> shown(main: MainActivity): T = shown(main, T::class.java)

    fun <T : Fragment> shown(main: MainActivity, type: Class<T>): T {
        var found: Fragment? = null
        AndroidHost.waitFor("${type.simpleName} on screen") {
            found = main.supportFragmentManager.findFragmentById(R.id.main_content)
            // A fragment can be attached before its view exists; requiring the view lets callers
            // read it at once.
            type.isInstance(found) && found!!.view != null
        }
        return type.cast(found)!!
    }

    /** The LHE home screen, once the airport is loaded. */
    fun home(main: MainActivity): FragmentAirportHomeBinding {
        lateinit var home: FragmentAirportHomeBinding
        AndroidHost.waitFor("the LHE home screen") {
            val view = main.supportFragmentManager.findFragmentByTag("FRAGMENT_AIRPORT_HOME_TAG")?.view
            // The IATA text stays empty until the airport loads, so a non-empty one marks the
            // screen as ready.
            view != null && FragmentAirportHomeBinding.bind(view).also { home = it }.airportIata.text.isNotEmpty()
        }
        return home
    }

    /** Taps a drawer item; MainActivity opens its screen 250 ms later. */
    fun drawer(main: MainActivity, itemId: Int) {
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(itemId, 0)
        // Advances the main looper clock past that delay; without it the new screen would not open
        // in the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
    }

    /** Taps the home screen's sublink labelled [label]. */
    fun sublink(main: MainActivity, label: Int) {
        val grid = rows(home(main).sublinksGridView)
        // No row with that label throws NoSuchElementException.
        val item = (0 until grid.adapter!!.itemCount).asSequence().map { GridSublinkItemBinding.bind(row(grid, it)) }
            .first { it.gridSubLinkItemText.text.toString() == main.getString(label) }
        item.gridSubLinkItemRoot.performClick()
        AndroidHost.idle()
    }

    /** The row at [position], scrolled into view. */
    fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        var row: View? = null
        // The holder is null until the scroll has been laid out, hence the wait.
        AndroidHost.waitFor("row $position") {
            row = list.findViewHolderForAdapterPosition(position)?.itemView
            row != null
        }
        return row!!
    }

    /** Waits until [list] holds at least [count] rows. */
    fun rows(list: RecyclerView, count: Int = 1): RecyclerView {
        // No adapter yet counts as zero rows.
        AndroidHost.waitFor("$count rows") { (list.adapter?.itemCount ?: 0) >= count }
        return list
    }
}

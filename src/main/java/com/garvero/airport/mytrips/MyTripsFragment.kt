/*
 * Shows the user's saved trips in a list that switches between upcoming and past through a radio
 * segment, and offers a speed-dial menu for adding flight, hotel or car trips. onViewCreated opens
 * the database and builds the adapter first. It then checks the upcoming segment, so
 * onCheckedChanged can run the first load from db.listTrips into the shared trips list. Tapping a
 * row or a speed-dial action adds a detail or add fragment over main_content with a back-stack
 * entry. The view binding exists only between onCreateView and onDestroyView.
 */
package com.garvero.airport.mytrips

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.leinardi.android.speeddial.SpeedDialActionItem
import com.leinardi.android.speeddial.SpeedDialView
import com.garvero.airport.R
import com.garvero.airport.common.AirportTitleStyle
import com.garvero.airport.common.MyCarTrip
import com.garvero.airport.common.MyFlightTrip
import com.garvero.airport.common.MyHotelTrip
import com.garvero.airport.common.MyTrip
import com.garvero.airport.common.changeMainActivityTitle
import com.garvero.airport.common.logd
import com.garvero.airport.database.DatabaseHandler
import com.garvero.airport.databinding.FragmentMyTripsBinding

class MyTripsFragment : Fragment(), RadioGroup.OnCheckedChangeListener,
    ListTripsRecyclerAdapter.ListTripsListener,
    SpeedDialView.OnActionSelectedListener {
    /**
     * The adapter is given this list, and loads clear and refill it in place rather than
     * reassigning it.
     */
    var trips = ArrayList<MyTrip>()
    private lateinit var adapter: ListTripsRecyclerAdapter
    private lateinit var db: DatabaseHandler


    /**
     * These ids are generated in onViewCreated and stay 0 until then; onActionSelected matches a
     * tapped item against them.
     */
    var newflightTripID: Int = 0
    var newHotelTripID: Int = 0
    var newCarTripID: Int = 0

    /**
     * Another caller sets this before the view is created; onViewCreated uses it once and resets
     * it, so recreating the view does not reopen the add screen.
     */
    var shouldOpenNewFlightTrip = false

    private var _binder: FragmentMyTripsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the !! throws outside that window, which
     * includes reloadList.
     */
    private val binder get() = _binder!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        changeMainActivityTitle(AirportTitleStyle.DEFAULT,getString(R.string.mytrips))

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binder = FragmentMyTripsBinding.inflate(inflater, container, false)

        return binder.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment keeps no reference to the destroyed view hierarchy.
        _binder = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // db and adapter must exist before the segment is checked below, because the
        // checked-change callback loads through both.
        db = DatabaseHandler(requireContext())

        binder.mytripsList.layoutManager = LinearLayoutManager(context)
        adapter = ListTripsRecyclerAdapter(trips)
        adapter.listener = this
        binder.mytripsList.adapter = adapter

        // The listener is attached before the upcoming button is checked, so a change in checked
        // state at that point triggers the initial load.
        binder.segment.setOnCheckedChangeListener(this)
        binder.segmentUpcoming.isChecked = true


        // generateViewId returns ids that do not collide with aapt-generated resource ids, so the
        // three menu items cannot be confused with layout views.
        newflightTripID = View.generateViewId()
        newHotelTripID = View.generateViewId()
        newCarTripID = View.generateViewId()

        // The three action items share colours and label styling and differ only in id, icon and
        // label text.
        binder.speedDial.addActionItem(
            SpeedDialActionItem.Builder(newflightTripID, ContextCompat.getDrawable(requireContext(),R.drawable.ic_departure_1))
                .setFabBackgroundColor(ContextCompat.getColor(requireContext(),R.color.myflights_list_red))
                .setFabImageTintColor(ContextCompat.getColor(requireContext(),R.color.foregroundAlmostWhite))
                .setLabel(getString(R.string.addaflighttrip))
                .setLabelColor(Color.WHITE)
                .setLabelBackgroundColor(ContextCompat.getColor(requireContext(),R.color.myflights_list_red))
                .setLabelClickable(true)
                .create()
        )

        binder.speedDial.addActionItem(
            SpeedDialActionItem.Builder(newHotelTripID, ContextCompat.getDrawable(requireContext(),R.drawable.ic_bed))
                .setFabBackgroundColor(ContextCompat.getColor(requireContext(),R.color.myflights_list_red))
                .setFabImageTintColor(ContextCompat.getColor(requireContext(),R.color.foregroundAlmostWhite))
                .setLabel(getString(R.string.addahotelstay))
                .setLabelColor(Color.WHITE)
                .setLabelBackgroundColor(ContextCompat.getColor(requireContext(),R.color.myflights_list_red))
                .setLabelClickable(true)
                .create()
        )

        binder.speedDial.addActionItem(
            SpeedDialActionItem.Builder(newCarTripID, ContextCompat.getDrawable(requireContext(),R.drawable.ic_car))
                .setFabBackgroundColor(ContextCompat.getColor(requireContext(),R.color.myflights_list_red))
                .setFabImageTintColor(ContextCompat.getColor(requireContext(),R.color.foregroundAlmostWhite))
                .setLabel(getString(R.string.addrentalcar))
                .setLabelColor(Color.WHITE)
                .setLabelBackgroundColor(ContextCompat.getColor(requireContext(),R.color.myflights_list_red))
                .setLabelClickable(true)
                .create()
        )

        binder.speedDial.setOnActionSelectedListener(this)

        // This runs after the menu is built, so the add-flight screen opens above a fully set-up
        // list.
        if (shouldOpenNewFlightTrip) {
            shouldOpenNewFlightTrip = false
            openAddFlight()
        }
    }


    override fun onResume() {
        super.onResume()

        logd("Trip List Resuming")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        logd("attach")
    }


    override fun onActionSelected(actionItem: SpeedDialActionItem?): Boolean {

        // A null action item throws here. Each matched id opens its add screen before the menu
        // closes.
        if (actionItem!!.id == newflightTripID) {
            openAddFlight()

            binder.speedDial.close() // To close the Speed Dial with animation
            return true // false will close it without animation
        } else if (actionItem.id == newHotelTripID) {
            openAddHotel()

            binder.speedDial.close() // To close the Speed Dial with animation
            return true // false will close it without animation
        } else if (actionItem.id == newCarTripID) {
            openAddCar()

            binder.speedDial.close() // To close the Speed Dial with animation
            return true // false will close it without animation
        } else {
            // Ids other than the three generated here are left unhandled.
            return false
        }
    }

    /**
     * Creates the fragment with no arguments; callers set properties such as
     * shouldOpenNewFlightTrip directly.
     */
    companion object {
        @JvmStatic
        fun newInstance(): MyTripsFragment {
            return MyTripsFragment()
        }
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Only the trip segment is handled. Any checked id other than the upcoming button,
        // including -1 when the group is cleared, loads past trips.
        if (group == binder.segment) {

            if (checkedId == binder.segmentUpcoming.id) {
                loadUpcomingTrips()
            } else {
                loadPastTrips()
            }
        }
    }

    /**
     * Reloads whichever segment is currently shown, e.g. after a trip is added or changed
     * elsewhere.
     */
    fun reloadList() {
        if (binder.segmentUpcoming.isChecked) loadUpcomingTrips() else loadPastTrips()
    }

    private fun loadUpcomingTrips() {

        // true asks for upcoming trips; loadPastTrips passes false.
        val upcomingTrip = db.listTrips(true)

        trips.clear()
        trips.addAll(upcomingTrip)

        // The whole list is rebound because its contents are replaced wholesale.
        adapter.notifyDataSetChanged()
    }

    private fun loadPastTrips() {

        val pastTrips = db.listTrips(false)

        trips.clear()
        trips.addAll(pastTrips)

        adapter.notifyDataSetChanged()
    }

    /**
     * The trip is passed to the detail fragment through a property rather than arguments. add
     * keeps this list beneath, and back pops the detail.
     */
    override fun flightSelected(item: MyFlightTrip) {

        val fragment = DetailedTripFragment.newInstance()
        fragment.flightTrip = item

        requireActivity().supportFragmentManager.beginTransaction()
            .add(R.id.main_content, fragment, "FRAGMENT_MYTRIPS_DETAILED")
            .addToBackStack(null)
            .commit()
    }

    override fun hotelSelected(item: MyHotelTrip) {
        // Calls the listener interface's default implementation before opening the hotel detail.
        super.hotelSelected(item)

        val fragment = DetailedHotelTripFragment.newInstance()
        fragment.hotelTrip = item

        requireActivity().supportFragmentManager.beginTransaction()
            .add(R.id.main_content, fragment, "FRAGMENT_MYTRIPS_DETAILED_HOTEL")
            .addToBackStack(null)
            .commit()
    }

    override fun carSelected(item: MyCarTrip) {
        // Calls the listener interface's default implementation before opening the car detail.
        super.carSelected(item)

        val fragment = DetailedCarTripFragment.newInstance()
        fragment.carTrip = item

        requireActivity().supportFragmentManager.beginTransaction()
            .add(R.id.main_content, fragment, "FRAGMENT_MYTRIPS_DETAILED_CAR")
            .addToBackStack(null)
            .commit()
    }

    /**
     * Each add screen uses its own tag and back-stack entry, so back returns to this list.
     */
    private fun openAddFlight() {
        requireActivity().supportFragmentManager.beginTransaction()
            .add(R.id.main_content,  AddFlightTripFragment.newInstance(), "FRAGMENT_MYTRIPS_ADDFLIGHT")
            .addToBackStack(null)
            .commit()
    }

    private fun openAddHotel() {
        requireActivity().supportFragmentManager.beginTransaction()
            .add(R.id.main_content,  AddHotelTripFragment.newInstance(), "FRAGMENT_MYTRIPS_ADDHOTEL")
            .addToBackStack(null)
            .commit()
    }

    private fun openAddCar() {
        requireActivity().supportFragmentManager.beginTransaction()
            .add(R.id.main_content,  AddCarTripFragment.newInstance(), "FRAGMENT_MYTRIPS_ADDCAR")
            .addToBackStack(null)
            .commit()
    }
}

/*
 * Shows a two-column grid of city clocks read from the database, with an AM/PM switch whose value
 * is kept in shared preferences and an edit mode toggled by a button. onCreate opens the
 * preferences and initialises the time-zone library. onViewCreated then builds the adapter over
 * clockList, opens the database, wires the listeners and loads the clocks. A clock is added
 * through the speed-dial action or the adapter callback, which launch the city picker; a "success"
 * result leaves edit mode and reloads the list. A deletion goes through the database, and the list
 * is reloaded only when it reports success.
 */
package com.garvero.airport.traveltools

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.jakewharton.threetenabp.AndroidThreeTen
import com.leinardi.android.speeddial.SpeedDialActionItem
import com.leinardi.android.speeddial.SpeedDialView
import com.garvero.airport.R
import com.garvero.airport.activities.CityPickerActivity
import com.garvero.airport.common.AirportTitleStyle
import com.garvero.airport.common.City
import com.garvero.airport.common.changeMainActivityTitle
import com.garvero.airport.common.logd
import com.garvero.airport.database.DatabaseHandler
import com.garvero.airport.databinding.FragmentWorldClockBinding

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Fragment shown under travel-tools section
 */
class WorldClock : Fragment(),
    WorldClockRecyclerAdapter.WorldClockListener,
    SpeedDialView.OnActionSelectedListener {

    /**
     * Initialising work for the fragment on creation
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is null when the fragment has no context. Later code dereferences it with !!, so
        // onViewCreated depends on a context being present here.
        prefs = context?.getSharedPreferences(
            "com.garvero.airport.prefsfile",
            Context.MODE_PRIVATE
        )

        // Initialises the ThreeTenABP time-zone data, which must happen before any zone-based time
        // is computed.
        AndroidThreeTen.init(context)
    }

    /**
     * The nullable backing field lets the binding be dropped in onDestroyView, so the fragment
     * holds no destroyed view tree.
     */
    private var _binder: FragmentWorldClockBinding? = null

    // This property is only valid between onCreateView and onDestroyView.
    private val binder get() = _binder!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binder = FragmentWorldClockBinding.inflate(inflater, container, false)
        return binder.root
    }

    /**
     * Clearing fragment object on exiting
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any access to binder throws a NullPointerException until onCreateView runs
        // again.
        _binder = null
    }

    private lateinit var db: DatabaseHandler
    private lateinit var adapter: WorldClockRecyclerAdapter
    private var prefs: SharedPreferences? = null

    /**
     * This is generated in onViewCreated for the add-clock speed-dial item, and onActionSelected
     * matches the selected item against it.
     */
    var newViewID: Int = 0
    /**
     * The adapter holds this same list instance. loadClocks therefore refills it in place, because
     * reassigning the field would leave the adapter showing the old list.
     */
    var clockList: ArrayList<City> = arrayListOf()

    private var clockSettings = clock_settings

    /**
     * On resume function doesn't need any work
     */
    override fun onResume() {
        super.onResume()
    }

    /**
     * On destroy function doesn't need any work
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setting Action bar Title
        changeMainActivityTitle(AirportTitleStyle.DEFAULT, getString(R.string.worldclock))

        // Set layout manager to position the items
        binder.resultsListView.layoutManager = GridLayoutManager(activity, 2)

        /**
         * This is the add clock button
         */
        newViewID = View.generateViewId()
        binder.wcSpeedDial.addActionItem(
            SpeedDialActionItem.Builder(newViewID, ContextCompat.getDrawable(
                requireContext(), R.drawable.ic_world_clock
            ))
                .setFabBackgroundColor(
                    ContextCompat.getColor(
                    requireContext(), R.color.myflights_list_red
                ))
                .setFabImageTintColor(
                    ContextCompat.getColor(
                    requireContext(), R.color.foregroundAlmostWhite
                ))
                .setLabel(getString(R.string.addclock))
                .setLabelColor(Color.WHITE)
                .setLabelBackgroundColor(
                    ContextCompat.getColor(
                    requireContext(), R.color.myflights_list_red
                ))
                .setLabelClickable(true)
                .create()
        )

        binder.wcSpeedDial.setOnActionSelectedListener(this)

        // On the first run no key is stored, so the current showAMPM value is written as the
        // default. After that the stored value always wins.
        if (prefs!!.contains("worldclock_format")) {
            clockSettings.showAMPM = prefs!!.getBoolean("worldclock_format", true)
        } else {
            saveAMPMSetting()
        }

        adapter = WorldClockRecyclerAdapter(
            clockList
        )

        // This must be assigned before the switch is set below, because that change can fire the
        // listener, which calls loadClocks and uses db.
        db = DatabaseHandler(requireContext())

        // The listener is registered before isChecked is set below. If the stored value differs
        // from the switch's current state, setting it fires this callback once, which saves the
        // value and reloads.
        binder.clockAmpmSwitch.setOnCheckedChangeListener { _, _ ->
            clockSettings.showAMPM = binder.clockAmpmSwitch.isChecked

            exitEditClocks()
            saveAMPMSetting()
            loadClocks()
        }

        binder.clockAmpmSwitch.isChecked = clockSettings.showAMPM

        // Registering adapter listener callback
        adapter.listener = this

        // Connect the adapter with the recycler view.
        binder.resultsListView.adapter = adapter

        // enterEditClocks and exitEditClocks already refresh on a change, so the refreshList call
        // after them issues a second notification.
        binder.btnEdit.setOnClickListener {
            if (adapter.editMode) {
                exitEditClocks()
            } else {
                enterEditClocks()
            }

            refreshList()
        }

        loadClocks()
    }

    /**
     * Called when speeddial option is selected
     */
    override fun onActionSelected(actionItem: SpeedDialActionItem?): Boolean {

        // A null actionItem makes !! throw here.
        if (actionItem!!.id == newViewID) {
            addNewClock()

            binder.wcSpeedDial.close()
            return true
        }

        return false
    }

    fun enterEditClocks() {
        // The guard notifies the adapter only when edit mode actually changes.
        if (!adapter.editMode) {
            adapter.editMode = true
            refreshList()
        }
    }

    fun exitEditClocks() {
        if (adapter.editMode) {
            adapter.editMode = false
            refreshList()
        }
    }

    fun refreshList() {
        adapter.notifyDataSetChanged()
    }

    fun loadClocks() {
        logd("loading clocks...")

        // This local value shadows the field, so this.clockList below refers to the list the
        // adapter holds.
        val clockList = db.listClocks()

        this.clockList.clear()
        this.clockList.addAll(clockList)
        this.adapter.notifyDataSetChanged()
    }

    fun saveAMPMSetting() {
        val editor = prefs!!.edit()
        editor.putBoolean("worldclock_format", clockSettings.showAMPM)
        editor.apply()
    }

    /**
     * Clock add/delete callbacks from adapter
     */
    override fun onAddClockSelected() {
        addNewClock()
    }

    override fun onDelClockSelected(city: City) {
        // The list is reloaded only when delClock returns true; otherwise the grid is left as it
        // was.
        if (db.delClock(city.internal_rowid)) {
            loadClocks()
        }
    }

    // Opens the city picker to add a new clock
    private fun addNewClock() {
        val intent = Intent(activity, CityPickerActivity::class.java)
        // Passes the string extra "type" with the value "WORLDCLOCK" to the city picker.
        intent.putExtra("type", "WORLDCLOCK")

        // If no activity can handle the intent, the exception is swallowed and nothing happens.
        try { selectNewCity.launch(intent) }
        catch (ex: ActivityNotFoundException) { }
    }

    /**
     * This function takes in the resultCode returned from the city picker screen.
     * A resultCode of RESULT_OK with a "success" result means a clock was added.
     */
    private val selectNewCity: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            try {
                // All three checks must pass. A null data makes !! throw, which the catch below
                // logs instead of crashing. The launcher is created in a property initializer, so
                // it is registered while the fragment is constructed.
                if (result.resultCode == Activity.RESULT_OK &&
                    result.data!!.hasExtra("result") &&
                    result.data!!.getStringExtra("result") == "success"
                ) {
                    // to refresh any edits
                    exitEditClocks()

                    // to load additions
                    loadClocks()
                }
            } catch (ex: Exception) {
                logd("ERRROR:selectCityIntent ${ex.localizedMessage}")
            }
        }

    companion object {
        @JvmStatic
        fun newInstance() = WorldClock()
    }
}

/*
 * Shows saved packing lists split into upcoming and past trips, and opens screens to create a list
 * or view one in detail. The radio segment drives loading: a checked change calls a loader, which
 * refills the shared packingList in place and tells the adapter to redraw. A speed-dial action
 * launches the creation activity for a result, and an OK result reloads whichever segment is
 * checked. The view binding exists only between onCreateView and onDestroyView, so every method
 * that touches binder must run while the view is alive.
 */
package com.garvero.airport.traveltools.packinglist

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.leinardi.android.speeddial.SpeedDialActionItem
import com.leinardi.android.speeddial.SpeedDialView
import com.garvero.airport.R
import com.garvero.airport.common.AirportTitleStyle
import com.garvero.airport.common.PackingList
import com.garvero.airport.common.changeMainActivityTitle
import com.garvero.airport.common.hideKeyboard
import com.garvero.airport.common.logd
import com.garvero.airport.database.DatabaseHandler
import com.garvero.airport.databinding.FragmentPackingListHomeBinding

class PackingListHome : Fragment(), RadioGroup.OnCheckedChangeListener,
    SpeedDialView.OnActionSelectedListener, PackingListRecyclerAdapter.PackingListHomeListener {
  companion object {
    @JvmStatic
    fun newInstance(): PackingListHome {
      return PackingListHome()
    }
  }

  private var _binder: FragmentPackingListHomeBinding? = null
  /**
   * Throws if read before onCreateView or after onDestroyView has cleared _binder.
   */
  private val binder get() = _binder!!

  private lateinit var db: DatabaseHandler

  /**
   * Holds the id generated in onViewCreated for the speed-dial action, and onActionSelected
   * compares against it; it stays 0 until then.
   */
  var newPackingListId = 0

  /**
   * The adapter keeps this same list instance, so the loaders clear and refill it rather than
   * assigning a new list.
   */
  var packingList = ArrayList<PackingList>()
  private lateinit var adapter: PackingListRecyclerAdapter

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binder = FragmentPackingListHomeBinding.inflate(inflater, container, false)
    return binder.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binder = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    changeMainActivityTitle(AirportTitleStyle.DEFAULT, getString(R.string.packinglist))

    db = DatabaseHandler(requireContext())

    binder.apply {
      packList.layoutManager = LinearLayoutManager(context)
      adapter = PackingListRecyclerAdapter(packingList)
      adapter.listener = this@PackingListHome
      packList.adapter = adapter

      plSegment.setOnCheckedChangeListener(this@PackingListHome)
      // Set after the listener is attached, so that if this changes the checked state,
      // onCheckedChanged loads the upcoming trips.
      plSegmentUpcoming.isChecked = true

      newPackingListId = View.generateViewId()
      plSpeedDial.addActionItem(
        SpeedDialActionItem.Builder(
          newPackingListId,
          ContextCompat.getDrawable(requireContext(), R.drawable.ic_briefcase)
        )
          .setFabBackgroundColor(ContextCompat.getColor(requireContext(), R.color.myflights_list_red))
          .setFabImageTintColor(
            ContextCompat.getColor(
              requireContext(),
              R.color.foregroundAlmostWhite
            )
          )
          .setLabel(getString(R.string.newpackinglist))
          .setLabelColor(Color.WHITE)
          .setLabelBackgroundColor(ContextCompat.getColor(requireContext(), R.color.myflights_list_red))
          .setLabelClickable(true)
          .create()
      )
      plSpeedDial.setOnActionSelectedListener(this@PackingListHome)

      plNewList.setOnClickListener {
        // Clicked onto the screen; hide the keyboard (if shown)
        this@PackingListHome.hideKeyboard()
      }
    }

    // Lets a caller set the flag before the view exists so the creation screen opens once the view
    // is built; clearing it first stops it reopening if the view is created again.
    if (shouldOpenNewList) {
      shouldOpenNewList = false
      showNewPackingList()
    }
  }

  var shouldOpenNewList = false

  override fun onActionSelected(actionItem: SpeedDialActionItem?): Boolean {
    // The non-null assertion throws if the library passes a null item.
    if (actionItem!!.id == newPackingListId) {
      showNewPackingList()
      return true
    }
    return false
  }

  override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
    binder.apply {
      if (group == plSegment) {
        if (checkedId == plSegmentUpcoming.id) {
          loadUpcomingPackingList()
        } else {
          loadPastPackingList()
        }
      }
    }
  }

  /**
   * Registered as a property initializer, during construction, because the Activity Result API
   * requires launchers to be registered before the fragment starts; result codes other than OK and
   * CANCELED are ignored.
   */
  private val newPackingListPopup =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
      if (result.resultCode == Activity.RESULT_OK) {
        reloadList()
      } else if (result.resultCode == Activity.RESULT_CANCELED) {
        logd("Cancelled")
      }
    }

  private fun showNewPackingList() {
    binder.plSpeedDial.close()

    val newListIntent = Intent(activity, PackingListNewActivity::class.java)
    try {
      newPackingListPopup.launch(newListIntent)
    } catch (e: ActivityNotFoundException) { }
  }

  private fun loadUpcomingPackingList() {
    // The boolean passed here is the only difference from loadPastPackingList.
    val data = db.getPackingListTrips(true)

    packingList.clear()
    packingList.addAll(data)

    adapter.notifyDataSetChanged()
  }

  /**
   * Chooses the loader from the current segment state, so the refreshed data matches what the user
   * is viewing.
   */
  fun reloadList() {
    binder.apply {
      if (plSegmentUpcoming.isChecked) {
        loadUpcomingPackingList()
      } else {
        loadPastPackingList()
      }
    }
  }

  private fun loadPastPackingList() {
    val data = db.getPackingListTrips(false)

    packingList.clear()
    packingList.addAll(data)

    adapter.notifyDataSetChanged()
  }

  override fun tripSelected(item: PackingList) {
    val detailedView = PackingListDetailedView.newInstance()
    detailedView.packList = item

    // Uses add rather than replace, so this list stays underneath, and the back stack entry lets
    // Back remove the detail view.
    requireActivity().supportFragmentManager
      .beginTransaction()
      .add(
        R.id.main_content,
        detailedView,
        "FRAGMENT_PACKINGLIST_DETAILEDVIEW_TAG"
      )
      .addToBackStack(null)
      .commit()
  }
}

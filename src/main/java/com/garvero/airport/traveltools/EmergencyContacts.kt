/*
 * Shows emergency phone numbers for the country currently loaded in the app and opens the dialer
 * when one is tapped. On view creation the list is filled from the local database. It is then
 * either shown as is, or refreshed from the server when the database says it is due. The refresh
 * reads the URL on a background thread, then parses, saves and swaps the list contents on the UI
 * thread. The same list object is shared with the adapter throughout. Three helpers switch a
 * single overlay between its loading, error and hidden states.
 */
package com.garvero.airport.traveltools

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.garvero.airport.R
import com.garvero.airport.common.AirportTitleStyle
import com.garvero.airport.common.Constants
import com.garvero.airport.common.Contacts
import com.garvero.airport.common.changeMainActivityTitle
import com.garvero.airport.common.currentLoadedCountry
import com.garvero.airport.common.currentLoadedCountryCode
import com.garvero.airport.common.isConnected
import com.garvero.airport.common.logd
import com.garvero.airport.common.makeUpdateEmergencyContactsURL
import com.garvero.airport.common.openDialer
import com.garvero.airport.database.DatabaseHandler
import com.garvero.airport.databinding.FragmentEmergencyContactsBinding
import java.net.URL
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.json.JSONArray
import org.threeten.bp.Instant

/**
 * Implementing the adapter's listener is how a tapped number reaches callNumber.
 */
class EmergencyContacts : Fragment(), EmergencyContactsRecyclerAdapter.EmergencyContactsListener {

  private var _binder: FragmentEmergencyContactsBinding? = null
  /**
   * This is only valid between onCreateView and the view's end. Reading it while _binder is null
   * throws a NullPointerException.
   */
  private val binder get() = _binder!!

  /**
   * The adapter holds this exact list, so it is changed in place with clear and addAll. Assigning
   * a new list would leave the adapter showing the old one.
   */
  var contactList = ArrayList<Contacts>()
  lateinit var db: DatabaseHandler
  lateinit var adapter: EmergencyContactsRecyclerAdapter

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    this._binder = FragmentEmergencyContactsBinding.inflate(inflater, container, false)
    return binder.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // These shared values are set before the caption below reads DEFAULT_COUNTRY.
    Constants.DEFAULT_COUNTRY_CODE = requireContext().currentLoadedCountryCode()
    Constants.DEFAULT_COUNTRY = requireContext().currentLoadedCountry()
    changeMainActivityTitle(AirportTitleStyle.DEFAULT, getString(R.string.emergencytitle))
    db = DatabaseHandler(requireContext())

    // Retry runs the same path as the first load, including the offline check.
    binder.ecRetryText.setOnClickListener {
      updateContacts()
    }
    // CAPTION TEXT
    binder.ecInfocaption.text = String.format(
        getString(R.string.emergency_infocaption), Constants.DEFAULT_COUNTRY)

    // RECYCLER LAYOUT
    binder.ecList.layoutManager = LinearLayoutManager(requireContext())
    // The adapter gets the list while it is still empty. The rows appear once the list is filled
    // below and refreshList or a later update notifies the adapter.
    adapter = EmergencyContactsRecyclerAdapter(contactList)
    adapter.listener = this
    binder.ecList.adapter = adapter

    contactList.clear()
    contactList.addAll(db.getEmergencyContactList())
    // Either branch shows the database rows. An update paints them only when it fails offline or
    // when it finishes.
    if (db.shouldUpdateContacts()) {
      logd("should update contacts")
      updateContacts()
    } else {
      refreshList()
    }
  }

  private fun updateContacts() {
    showLoading()
    // When offline, no request is made.
    if (requireContext().isConnected()) {
      doAsync {
        // doAsync runs this block on a background thread. uiThread later hands control back to the
        // main thread, where views may be touched.
        val url = URL(makeUpdateEmergencyContactsURL())
        // a failed request leaves no answer, which fails to parse below like any answer that is not a list
        val read = try { url.readBytes() } catch (e: Exception) { ByteArray(0) }
        // String(ByteArray) decodes using the platform's default charset.
        val res = String(read)
        uiThread {
          if (view == null) return@uiThread // the screen was left before the answer came
          try {
            var i = 0
            val arr = JSONArray(res)
            val cons: ArrayList<Contacts> = ArrayList()
            while (i < arr.length()) {
              val jobj = arr.getJSONObject(i)
              val con = Contacts()
              // A missing key gives an empty string, so an object like {"title":"Police"} yields a
              // contact whose five phones are all empty.
              con.title = if (jobj.has("title")) jobj.getString("title") else ""
              con.countryCode = if (jobj.has("country_code")) jobj.getString("country_code") else ""
              con.phone1 = if (jobj.has("phone1")) jobj.getString("phone1") else ""
              con.phone2 = if (jobj.has("phone2")) jobj.getString("phone2") else ""
              con.phone3 = if (jobj.has("phone3")) jobj.getString("phone3") else ""
              con.phone4 = if (jobj.has("phone4")) jobj.getString("phone4") else ""
              con.phone5 = if (jobj.has("phone5")) jobj.getString("phone5") else ""
              // Every contact in one answer is stamped with the time it was parsed, in epoch
              // milliseconds.
              con.lastUpdated = Instant.now().toEpochMilli()
              cons.add(con)
              i++
            }
            // An empty array saves nothing and keeps the current list, yet the loading overlay is
            // still hidden. The user then sees the older entries.
            if (cons.size > 0) {
              db.saveEmergencyContacts(cons)
              contactList.clear()
              contactList.addAll(cons)
            }
            hideLoading()
            refreshList()
          } catch (e: Exception) {
            // This also catches an empty body from a failed read, because JSONArray("") throws.
            showNetworkError()
          }
        }
      }
    } else {
      // The list is refreshed behind the overlay. showNetworkError then hides the bottom section,
      // so the retry overlay is what shows.
      if (contactList.size > 0)
        refreshList()
      showNetworkError()
    }
  }

  internal fun refreshList() {
    adapter.notifyDataSetChanged()
  }

  /**
   * The error and loading states differ only in icon, text and whether retry is visible. Both hide
   * the bottom section and raise the overlay.
   */
  private fun showNetworkError() {
    binder.ecLoadingRoot.visibility = View.VISIBLE

    Glide.with(requireContext()).load(R.drawable.ic_warning).into(binder.ecLoaderIcon)
    binder.ecLoadingText.text = getText(R.string.network_unavailable)
    binder.ecRetryText.visibility = View.VISIBLE
    binder.ecBottomSection.visibility = View.INVISIBLE
    binder.ecLoadingRoot.bringToFront()
  }

  private fun showLoading() {
    binder.ecLoadingRoot.visibility = View.VISIBLE
    Glide.with(requireContext()).load(R.drawable.ic_sos).into(binder.ecLoaderIcon)
    binder.ecLoadingText.text = getText(R.string.updatingemergencycontact)
    binder.ecRetryText.visibility = View.INVISIBLE
    binder.ecBottomSection.visibility = View.INVISIBLE
    binder.ecLoadingRoot.bringToFront()
  }

  /**
   * This resets the text to the updating message, so a later showLoading and this state agree. It
   * then raises the bottom section over the overlay.
   */
  internal fun hideLoading() {
    binder.ecLoadingRoot.visibility = View.INVISIBLE
    binder.ecLoadingText.text = getText(R.string.updatingemergencycontact)
    binder.ecRetryText.visibility = View.INVISIBLE
    binder.ecBottomSection.visibility = View.VISIBLE
    binder.ecBottomSection.bringToFront()
  }

  /**
   * The interface's own callNumber runs first, then the dialer opens with the tapped number.
   */
  override fun callNumber(number: String) {
    super.callNumber(number)
    openDialer(requireContext(), number)
  }

  companion object {
    @JvmStatic
    fun newInstance() = EmergencyContacts()
  }
}

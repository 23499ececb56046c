/*
 * Runs a search-and-pick screen whose mode comes from the "type" extra and defaults to airline.
 * onCreate reads the mode, sets the title and, for packing templates, loads names from the
 * database, then gives a RecyclerView adapter the list for that mode. Currency and template modes
 * show a whole list at once, while the other modes start AutocompleteActivitySearchTask in the
 * background as the user types and cancel the run before it. Picking an item copies its fields
 * into a result Intent with RESULT_OK and closes; the close button returns RESULT_CANCELED
 * instead.
 */
package com.garvero.airport.activities

import android.app.Activity
import android.location.Location
import android.os.Bundle
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.garvero.airport.R
import com.garvero.airport.common.AirlineInfo
import com.garvero.airport.common.AirportInfo
import com.garvero.airport.common.AutoCompleteType
import com.garvero.airport.common.City
import com.garvero.airport.common.Currency
import com.garvero.airport.common.PackingListTemplateName
import com.garvero.airport.common.logd
import com.garvero.airport.common.showKeyboard
import com.garvero.airport.database.DatabaseHandler
import com.garvero.airport.databinding.ActivityAutocompleteBinding
import java.util.Locale
import java.util.concurrent.Future
import org.jetbrains.anko.doAsync
import org.json.JSONObject

class AutocompleteActivity : AppCompatActivity(), TextWatcher,
    AutoCompleteRecyclerAdapter.autoCompleteListener {
    /**
     * Holds the latest background search so the next keystroke can cancel it; it stays
     * uninitialized until the first search starts, hence the isInitialized check.
     */
    lateinit var task: Future<Unit>
    private lateinit var binding: ActivityAutocompleteBinding
    lateinit var adapter: AutoCompleteRecyclerAdapter
    /**
     * Used as is when the launching Intent has no "type" extra.
     */
    var type = AutoCompleteType.AIRLINE
    /**
     * Each list belongs to one mode, and onCreate hands the one matching type to the adapter.
     */
    var airlineList = arrayListOf<Any>()
    var airportList = arrayListOf<Any>()
    var cityList = arrayListOf<Any>()
    var currencyList = arrayListOf<Any>()
    var packingTemplateList = arrayListOf<Any>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAutocompleteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (intent.hasExtra("type")) {
            // The extra's toString must equal an AutoCompleteType constant name, or valueOf throws
            // and onCreate fails.
            val typeText = intent.getSerializableExtra("type")!!
            this.type = AutoCompleteType.valueOf(typeText.toString())
        }
        // Must run before the adapter is built, because in template mode it fills
        // packingTemplateList, which the adapter then receives.
        setScreenData()
        // Closing returns RESULT_CANCELED with "result" set to "close", so the caller can tell
        // this apart from a pick, which sends "success".
        binding.imgClose.setOnClickListener {
            val returnIntent = Intent()
            returnIntent.putExtra("result", "close")
            setResult(Activity.RESULT_CANCELED, returnIntent)

            finish()
        }

        binding.searchText.addTextChangedListener(this)
        binding.searchResults.layoutManager = LinearLayoutManager(this)
        if (this.type == AutoCompleteType.AIRLINE) {
            adapter = AutoCompleteRecyclerAdapter(airlineList, type)
        } else if (this.type == AutoCompleteType.AIRPORT) {
            adapter = AutoCompleteRecyclerAdapter(airportList, type)
        } else if (this.type == AutoCompleteType.CITY) {
            adapter = AutoCompleteRecyclerAdapter(cityList, type)
        } else if (this.type == AutoCompleteType.CURRENCY) {
            adapter = AutoCompleteRecyclerAdapter(currencyList, type)
        } else if (this.type == AutoCompleteType.PACKINGTEMPLATE) {
            adapter = AutoCompleteRecyclerAdapter(packingTemplateList, type)
        }

        adapter.listener = this
        binding.searchResults.adapter = adapter
        // Any exception from loading the list or showing the keyboard is swallowed here, and the
        // screen stays with whatever the adapter already holds.
        try {
            if (this.type == AutoCompleteType.CURRENCY) {
                // Currency and template modes hide the filter and show their full list without
                // typing; only the search modes raise the keyboard.
                binding.filterFlights.visibility = View.GONE
                loadCurrencies()
            } else if (this.type == AutoCompleteType.PACKINGTEMPLATE) {
                binding.filterFlights.visibility = View.GONE
                adapter.notifyDataSetChanged()
            } else {
                binding.filterFlights.visibility = View.VISIBLE
                binding.searchText.showKeyboard()
            }
        } catch (e: Exception) {
        }

    }

    private fun setScreenData() {
        var resourceText = ""

        when (type) {
            AutoCompleteType.AIRLINE -> resourceText = "selectairline"
            AutoCompleteType.AIRPORT -> resourceText = "selectairport"
            AutoCompleteType.CITY -> resourceText = "selectcity"
            AutoCompleteType.CURRENCY -> resourceText = "currency"
            AutoCompleteType.PACKINGTEMPLATE -> {
                // Template names are read from the database on the calling thread and copied one
                // by one into the list.
                val templateNames = DatabaseHandler(this).getTemplateNames()
                packingTemplateList.clear()
                templateNames.forEach {
                    packingTemplateList.add(it)
                }
                resourceText = "template"
            }
        }

        // Title string is looked up by name so each search type can use its own resource
        val resId = resources.getIdentifier(resourceText, "string", packageName)
        // The named string must exist, because getIdentifier yields 0 for an unknown name and
        // getString then throws.
        binding.txtSearchType.text = getString(resId)
    }

    private fun loadCurrencies() {
        // Reads the whole raw currency JSON into one object and turns each top-level key's entry
        // into a Currency.
        val currencies = JSONObject(
            resources.openRawResource(R.raw.currency).bufferedReader().readText()
        )
        currencyList.clear()
        for (key in currencies.keys()) {
            // Each entry must hold "code", "title" and "flag" strings, or getString throws
            // JSONException, which onCreate's catch swallows.
            val currency = Currency(currencies.getJSONObject(key).getString("code"))
            currency.title = currencies.getJSONObject(key).getString("title")
            // The flag is lowercased with the device locale before it is stored as the icon name.
            currency.flag_icon = currencies.getJSONObject(key).getString("flag").lowercase(Locale.getDefault())
            currencyList.add(currency)
        }
        // The adapter was built over currencyList, so it is refreshed after the list is filled in
        // place.
        adapter.notifyDataSetChanged()
    }




    /**
     * The cast matches the current mode, so an item of another class throws ClassCastException;
     * keys such as "title" and "iata" are shared across modes, and the caller reads them by the
     * "type" extra.
     */
    override fun itemSelected(item: Any) {
        val returnIntent = Intent()
        returnIntent.putExtra("result", "success")
        returnIntent.putExtra("type", this.type)

        if (this.type == AutoCompleteType.AIRLINE) {
            val airline = item as AirlineInfo
            returnIntent.putExtra("iata", airline.iata)
            returnIntent.putExtra("title", airline.title)
            returnIntent.putExtra("icao", airline.icao)
            returnIntent.putExtra("url", airline.url)
            returnIntent.putExtra("phone", airline.phone)
            returnIntent.putExtra("flightstatus", airline.flightStatusUrl)
            returnIntent.putExtra("webcheckin", airline.webCheckinUrl)
        } else if (this.type == AutoCompleteType.AIRPORT) {
            val airport = item as AirportInfo
            returnIntent.putExtra("iata", airport.iata)
            returnIntent.putExtra("title", airport.title)
            returnIntent.putExtra("icao", airport.icao)
            returnIntent.putExtra("cityid", airport.city.cityId)
            returnIntent.putExtra("city", airport.city.city)
            returnIntent.putExtra("state", airport.city.state)
            returnIntent.putExtra("country", airport.city.country)
            returnIntent.putExtra("countrycode", airport.city.countryCode)
            // Coordinates travel as strings, so the receiver has to parse them back to numbers.
            returnIntent.putExtra("latitude", airport.city.location.latitude.toString())
            returnIntent.putExtra("longitude", airport.city.location.longitude.toString())
            returnIntent.putExtra("timezone", airport.city.timezoneID)

        } else if (this.type == AutoCompleteType.CITY) {
            val city = item as City
            returnIntent.putExtra("city", city.city)
            returnIntent.putExtra("cityid", city.cityId)
            returnIntent.putExtra("state", city.state)
            returnIntent.putExtra("country", city.country)
            returnIntent.putExtra("countrycode", city.countryCode)
            // A city with no location gets a fresh Location, so its latitude and longitude extras
            // read "0.0" instead of failing on an uninitialized property.
            if (!city.isLocationInitialized()) city.location = Location("")
            returnIntent.putExtra("latitude", city.location.latitude.toString())
            returnIntent.putExtra("longitude", city.location.longitude.toString())


        } else if (this.type == AutoCompleteType.CURRENCY) {
            val currency = item as Currency
            returnIntent.putExtra("code", currency.code)
            returnIntent.putExtra("title", currency.title)
            returnIntent.putExtra("flag", currency.flag_icon)

        } else if (this.type == AutoCompleteType.PACKINGTEMPLATE) {
            val template = item as PackingListTemplateName
            returnIntent.putExtra("templateID", template.templateID)
            returnIntent.putExtra("title", template.title)
        }

        setResult(Activity.RESULT_OK, returnIntent)

        finish()
    }


    /**
     * Only onTextChanged reacts to typing; this TextWatcher callback and afterTextChanged do
     * nothing.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Airports need three characters and other modes two; for example "JF" starts no airport
        // search but "JFK" does, and "LH" is enough for an airline. Shorter text leaves any
        // running task alone.
        val lengthToReachLive = if (type == AutoCompleteType.AIRPORT) 3 else 2

        if (s!!.length >= lengthToReachLive) {
            try {
                // cancel(true) also interrupts the earlier search if it is running, and any error
                // from cancelling is only logged.
                if (::task.isInitialized) task.cancel(true)

            } catch (e: java.lang.Exception) {
                logd("Error AutocompletActivity:TextChanged " + e)
            }
            showProgress()
            // Passes the current text and this activity to AutocompleteActivitySearchTask on
            // Anko's background executor, keeping the Future for the next cancel.
            task = doAsync(task = AutocompleteActivitySearchTask(s, this@AutocompleteActivity))
        }

    }

    private fun showProgress() {
        try {
            // Shows the spinner in imgLoading, and load failures, such as starting one for a
            // destroyed activity, are ignored.
            Glide.with(this).load(R.mipmap.spinner).into(binding.imgLoading);
        } catch (ex: Exception) {

        }
    }

    fun hideProgress() {
        try {
            // Swaps the spinner for the blank image, undoing showProgress; failures are ignored
            // the same way.
            Glide.with(this).load(R.mipmap.blank_200).into(binding.imgLoading);
        } catch (ex: Exception) {

        }
    }


    override fun afterTextChanged(s: Editable?) {
    }

}

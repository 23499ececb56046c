/*
 * Lets the user search cities by typing and save one as a clock. Each edit of three or more
 * characters cancels the previous search and fetches a JSON array on a background thread. On the
 * UI thread, that array becomes City objects that replace the contents of the list shared with
 * CityPickerRecyclerAdapter. Tapping a row calls citySelected, which stores the city through
 * DatabaseHandler, sends a logging request only when the store succeeds, and closes with
 * RESULT_OK; the close image closes with result code 101 instead.
 */
package com.garvero.airport.activities

import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.garvero.airport.R
import com.garvero.airport.common.City
import com.garvero.airport.common.makeFetchCitiesForClock
import com.garvero.airport.common.makeLogNewClockURL
import com.garvero.airport.common.showKeyboard
import com.garvero.airport.database.DatabaseHandler
import com.garvero.airport.databinding.ActivityCityPickerBinding
import androidx.appcompat.app.AppCompatActivity
import java.net.URL
import java.util.concurrent.Future
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.json.JSONArray

class CityPickerActivity : AppCompatActivity(), TextWatcher, CityPickerRecyclerAdapter.CityPickerListener {

    private lateinit var adapter:CityPickerRecyclerAdapter
    private lateinit var binding: ActivityCityPickerBinding
    /**
     * Handle of the search in flight; it stays uninitialized until the first search starts.
     */
    lateinit var task:Future<Unit>
    /**
     * Same list instance the adapter was given, so it is changed in place and never reassigned.
     */
    var cities = ArrayList<City>()
    private var test = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCityPickerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.imgClose.setOnClickListener {
            val returnIntent = Intent()
            returnIntent.putExtra("result", "close")
            // Code 101 with "close" lets the caller tell a dismissal apart from RESULT_OK with
            // "success".
            setResult(101, returnIntent)
            finish()
        }
        binding.editText.addTextChangedListener(this)

        binding.resultsListView.layoutManager = LinearLayoutManager(this)
        adapter = CityPickerRecyclerAdapter(cities)
        adapter.listener = this
        binding.resultsListView.adapter = adapter

        try {
            binding.editText.showKeyboard()
        } catch (e: Exception) {}
    }

    override fun citySelected(city: City) {

        val dbHandler = DatabaseHandler(this)
        val success = dbHandler.addClock(city)

        // The logging request goes out only after a successful insert, but the activity finishes
        // either way.
        if (success) {
            try {
                doAsync {
                    val url = URL(makeLogNewClockURL(city.cityIata, city.city))
                    url.readText()
                }
            } catch (e: Exception) {}
        }

        val returnIntent = Intent()
        returnIntent.putExtra("result", "success")
        setResult(RESULT_OK, returnIntent)
        finish()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        // Searches start at three characters: "lo" does nothing and the list keeps its old rows,
        // while "lon" fetches.
        if (s!!.length > 2) {

            try {
                // On the first search task is still uninitialized, so this throws and the catch
                // ignores it; after that it interrupts the previous fetch.
                task.cancel(true)
            } catch (e: Exception) {}

            // Built fresh for each search and copied into cities only on the UI thread, so the
            // adapter's list is not changed from the worker.
            val tempcities = ArrayList<City>()
            showProgress()

            task = doAsync {
                val url = URL(makeFetchCitiesForClock(s.toString()))
                // A failed request yields an empty string, which JSONArray rejects below, so the
                // catch hides the spinner and the list stays as it was.
                val response = try { url.readText() } catch (e: Exception) { "" }
                // cancel(true) interrupts this worker, and checking here drops a superseded
                // response before it can post results.
                if (Thread.currentThread().isInterrupted) return@doAsync

                uiThread {
                    try {
                        val jsonArray = JSONArray(response)

                        for( i in 0 until jsonArray.length() ) {
                            val obj = jsonArray.getJSONObject(i)

                            val city = City()
                            city.city = if(obj.has("title")) obj.getString("title") else ""
                            city.cityIata = if(obj.has("iata")) obj.getString("iata") else ""
                            city.country = if(obj.has("country")) obj.getString("country") else ""
                            city.countryCode = if(obj.has("countrycode")) obj.getString("countrycode") else ""
                            city.location = Location("")
                            // Coordinates arrive as strings: a missing key gives 0.0, while a
                            // non-numeric value throws and the catch discards the whole batch.
                            city.location.latitude = if(obj.has("latitude")) obj.getString("latitude").toDouble() else 0.0
                            city.location.longitude = if(obj.has("longitude")) obj.getString("longitude").toDouble() else 0.0
                            city.timezoneID = if(obj.has("timezone")) obj.getString("timezone") else ""

                            tempcities.add(city)
                        }

                        reloadListView(tempcities)
                        hideProgress()
                    } catch (e: Exception) {
                        hideProgress()
                    }
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {}

    fun reloadListView(tempcities:ArrayList<City>) {
        // Clears and refills the shared list, then tells the adapter to redraw every row.
        cities.clear()
        cities.addAll(tempcities)
        adapter.notifyDataSetChanged()
    }

    private fun showProgress() {
        try {
            // The loading indicator is an image view: showing loads the spinner, hiding swaps in a
            // blank image, and failures are ignored.
            Glide
                .with(this)
                .load(R.mipmap.spinner)
                .into(binding.imgLoading)
        } catch (e: Exception) {}
    }

    fun hideProgress() {
        try {
            Glide
                .with(this)
                .load(R.mipmap.blank_200)
                .into(binding.imgLoading)
        } catch (e: Exception) {}
    }
}

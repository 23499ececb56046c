/*
 * Shows one labelled marker on a Google map. onCreate copies the lat, long and title extras into
 * string fields, then requests the map fragment asynchronously. onMapReady runs later, parses the
 * coordinates and places the marker, so the fields are set before they are read.
 */
package com.garvero.airport.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.garvero.airport.R
import com.garvero.airport.databinding.ActivityMapsBinding

class MapsActivity : AppCompatActivity(), OnMapReadyCallback {

    private lateinit var binding: ActivityMapsBinding
    private lateinit var mMap: GoogleMap
    private var latitude = ""
    private var longitude = ""
    private var title = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMapsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        try {
            if(intent.hasExtra("lat")) {
                latitude = intent.extras!!.getString("lat")!!
            }

            if(intent.hasExtra("long")) {
                longitude = intent.extras!!.getString("long")!!
            }

            if(intent.hasExtra("title")) {
                title = intent.extras!!.getString("title")!!
            }

            binding.mapClose.setOnClickListener {
                finish()
            }
        } catch (e: Exception) {}

        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        val latLng = LatLng(latitude.toDouble(), longitude.toDouble())
        mMap.addMarker(MarkerOptions().position(latLng).title(title))
        // Centres the camera on the marker at zoom level 13 without animation.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,13.0f))
    }
}

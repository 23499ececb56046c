/*
 * Shows the details of one Attraction (picture, title, address, distance, opening year,
 * classification and description) and offers buttons to open it on a map, open its wiki page or
 * share it. The place is assigned to the public property before display, or rebuilt from JSON in
 * saved state. onViewCreated calls loadData, which fills the views and starts the Glide image
 * load. The loaded drawable is kept so that sharing can write it to the cache directory and attach
 * it as a content URI. The binding is only valid between onCreateView and onDestroyView.
 */
package com.garvero.airport.explore

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.garvero.airport.common.DateDeserializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.garvero.airport.R
import com.garvero.airport.activities.MapsActivity
import com.garvero.airport.common.AirportTitleStyle
import com.garvero.airport.common.Attraction
import com.garvero.airport.common.changeMainActivityTitle
import com.garvero.airport.common.logd
import com.garvero.airport.common.makeLogExplorePlaceRequest
import com.garvero.airport.common.makeLogExplorePlaceShare
import com.garvero.airport.common.openBrowser
import com.garvero.airport.databinding.FragmentAttractionDetailBinding

import java.io.File
import java.io.FileOutputStream
import java.net.URL


import org.jetbrains.anko.doAsync
import org.threeten.bp.ZonedDateTime

class AttractionDetail : Fragment() {
    private var _binder: FragmentAttractionDetailBinding? = null
    /**
     * Throws if read while _binder is null, so late callbacks must check the view still exists
     * before using it.
     */
    private val binder get() = _binder!!
    /**
     * newInstance passes no arguments, so the place reaches this fragment only by assigning this
     * property or by restoring saved state.
     */
    var place: Attraction = Attraction()
    /**
     * Set only when Glide delivers the picture while the fragment is visible; openSharePlace
     * attaches it only if it is a BitmapDrawable.
     */
    private var placeImage: Drawable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "place" key is always written by onSaveInstanceState, so a bundle saved by this
        // fragment has it; an empty string leaves the default Attraction.
        savedInstanceState?.let {
            val placeJson: String = savedInstanceState.getString("place")!!
            if (placeJson.isNotEmpty()) {
                // Reading registers DateDeserializer for ZonedDateTime fields, while saving uses a
                // plain Gson.
                val gson = GsonBuilder().registerTypeAdapter(ZonedDateTime::class.java, DateDeserializer()).create()
                place = gson.fromJson(placeJson, Attraction::class.java)
            }
        }
        // Runs after the restore so the title comes from the restored place.
        changeMainActivityTitle(AirportTitleStyle.DEFAULT, place.title)
    }

    override fun onCreateView(
            inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View? {
        _binder = FragmentAttractionDetailBinding.inflate(inflater, container, false)
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy; any later binder access throws.
        _binder = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val gson = Gson()
        outState.putString("place", gson.toJson(place))
    }

    private fun loadData(){
        // Any exception in this block is only logged, and every view after the failing step keeps
        // its layout defaults.
        try{
            // Reports the opened place to the backend; the response is ignored
            doAsync {
                URL(makeLogExplorePlaceRequest(place.wikidataID)).readText()
            }
            if (place.pictures.size > 0) {
                // Only the first picture name is shown and kept for sharing.
                val url = "http://www.assets-host.example/assets/explore/${place.pictures[0]}"
                binder.exploreDetailImageProgress.visibility = View.VISIBLE
                Glide.with(requireActivity())
                        .load(url)
                        .into(object : CustomTarget<Drawable>() {
                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                // Glide may finish after the view is gone or hidden; the check
                                // keeps binder from being read then, and placeImage then stays
                                // unset.
                                if (isVisible) {
                                    binder.exploreDetailPlaceImage.setImageDrawable(resource)
                                    placeImage = resource
                                    binder.exploreDetailImageProgress.visibility = View.INVISIBLE
                                }
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {

                            }

                            // On failure the spinner is hidden and the image view keeps whatever
                            // the layout set.
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                if (isVisible) {
                                    super.onLoadFailed(errorDrawable)
                                    binder.exploreDetailImageProgress.visibility = View.INVISIBLE
                                }
                            }
                        })
            } else {
                binder.exploreDetailImageProgress.visibility = View.INVISIBLE
            }

            binder.exploreDetailPlaceTitle.text = place.title
            if(place.address != ""){
                binder.exploreDetailAddressTxt.text = place.address
                binder.exploreDetailAddressParent.visibility = View.VISIBLE
            }else{
                binder.exploreDetailAddressParent.visibility = View.GONE
            }
            if(place.distance > 0){
                // Divides distance by 1000 and keeps one decimal, e.g. 12480 becomes "12.5"; the
                // decimal separator follows the default locale.
                val kmDistance = String.format("%.1f", place.distance / 1000)
                binder.exploreDetailDistanceTxt.text = String.format(resources.getString(R.string.explore_distance_city), kmDistance)
                binder.exploreDetailDistanceParent.visibility = View.VISIBLE
            }else{
                binder.exploreDetailDistanceParent.visibility = View.GONE
                binder.exploreDetailDistanceTxt.text = ""
            }
            if(place.openedDate != ""){
                binder.exploreDetailOpenedParent.visibility = View.VISIBLE
                // substring(1,5) drops the first character and keeps the next four, e.g.
                // "+1998-05-01" gives "1998"; a value shorter than five characters throws and is
                // caught by the outer catch.
                binder.exploreDetailOpenedTxt.text = String.format("Opened: %s", place.openedDate.substring(1,5))
            }else{
                binder.exploreDetailOpenedParent.visibility = View.GONE
                binder.exploreDetailOpenedTxt.text = ""
            }
            if(place.classification != ""){
                binder.exploreDetailClassParent.visibility = View.VISIBLE
                binder.exploreDetailClassTxt.text = place.classification
            }else{
                binder.exploreDetailClassParent.visibility = View.GONE
                binder.exploreDetailClassTxt.text = ""
            }
            // Hidden first, so the button appears only for a non-null location.
            binder.exploreDetailLocationBtnParent.visibility = View.GONE
            if(place.location != null) {
                binder.exploreDetailLocationBtnParent.visibility = View.VISIBLE
                binder.exploreDetailLocationBtnParent.setOnClickListener { openLocationMap() }
            }
            if(place.wikiUrl != ""){
                binder.exploreDetailWikiBtnParent.visibility = View.VISIBLE
                binder.exploreDetailWikiBtnParent.setOnClickListener{
                    requireActivity().openBrowser(place.wikiUrl)
                }
            }else{
                binder.exploreDetailWikiBtnParent.visibility = View.GONE
            }
            // Sharing is always offered, even when no image has loaded.
            binder.exploreDetailShareBtnParent.visibility = View.VISIBLE
            binder.exploreDetailShareBtnParent.setOnClickListener{ openSharePlace()}
            if(place.description != ""){
                binder.exploreDetailWikiExtract.text = place.description
                binder.exploreDetailWikiExtract.visibility = View.VISIBLE
            }else{
                binder.exploreDetailWikiExtract.visibility = View.GONE
                binder.exploreDetailWikiExtract.text = ""
            }
        }catch (ex: Exception){
            logd("Error loading place details")
        }

    }

    private fun openLocationMap(){
        val mapIntent = Intent(activity, MapsActivity::class.java)
        // Coordinates are passed as strings under the "lat" and "long" keys.
        mapIntent.putExtra("lat", place.location.latitude.toString())
        mapIntent.putExtra("long", place.location.longitude.toString())
        mapIntent.putExtra("title", place.title)
        // If no activity handles the intent, nothing happens.
        try {
            startActivity(mapIntent)
        }catch (ex: ActivityNotFoundException){

        }
    }

    private fun openSharePlace(){
        try {
            // A null placeImage or any other Drawable type falls back to a text-only share.
            if(placeImage is BitmapDrawable) {
                val bitmapDrawable = placeImage as BitmapDrawable
                val nbitmap = bitmapDrawable.bitmap
                val cachePath = File(requireContext().cacheDir, "images")
                cachePath.mkdirs()
                val newFile = File(cachePath, "shared_image.png")
                // The fixed file name means each share replaces the previous image.
                val stream = FileOutputStream(newFile) // overwrites this image every time
                // PNG is lossless; the quality argument has no effect for this format.
                nbitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                stream.flush()
                stream.close()
                // The authority must match a FileProvider declared in the manifest and the
                // "images" cache path must be shared by it, or getUriForFile throws and nothing is
                // shared.
                val contentUri = FileProvider.getUriForFile(
                        requireContext(),
                        "com.frugalflyer.airport.lhe.fileProvider",
                        newFile
                )
                logd(contentUri.toString())
                sharePlace(contentUri)
            }else{
                sharePlace(null)
            }
        }catch ( ex: Exception){
            logd("Error making bitmap ${ex.localizedMessage}")
        }
    }

    private fun sharePlace(imageUri: Uri?){
        val sharecontent = Intent(Intent.ACTION_SEND)
        val playlink = String.format("http://play.google.com/store/apps/details?id=%s", "com.frugalflyer.airport.lhe")
        var googlemaps = ""
        try{
            // Spaces in the title become underscores and %f prints six decimals in the default
            // locale; if reading the location throws, googlemaps stays empty and that line of the
            // message is blank.
            googlemaps = String.format("Google Maps: https://maps.google.com/maps?q=%s&ll=%f,%f",place.title.replace(" ", "_"), place.location.latitude,place.location.longitude)
        }catch (ex: Exception){
            logd("googlemapserror${ex.message}")
        }
        val sharedonappmessage = String.format("%s %s", resources.getString(R.string.locationsharedonapp), playlink)
        // The layout is prefix and title, address, blank line, description, maps line, blank line,
        // then the app line.
        val placemessage = String.format("%s%s\n%s\n\n%s\n%s\n\n%s",resources.getString(R.string.checkthisplace),
                place.title,place.address, place.description,googlemaps, sharedonappmessage)
        sharecontent.putExtra(Intent.EXTRA_TEXT, placemessage)
        // With no image the extra is null and the type below becomes text/plain.
        sharecontent.putExtra(Intent.EXTRA_STREAM,imageUri)
        // Lets the chosen app read the content URI from the FileProvider.
        sharecontent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            // Logs the share in the background; its result is discarded.
            doAsync {
                URL(makeLogExplorePlaceShare(place.wikidataID)).readText()
            }
        }catch (ex: Exception){

        }

        sharecontent.type = if (imageUri != null) "image/*" else "text/plain"
        // A chooser is always shown, so the user picks the target app each time.
        startActivity(Intent.createChooser(sharecontent, getString(R.string.sharethisplace)))
    }

    companion object {

        @JvmStatic
        fun newInstance(): AttractionDetail {
            return AttractionDetail()
        }
    }
}

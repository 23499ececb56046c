/*
 * Shows one car booking held in carTrip and lets the user delete it after confirming or share a
 * screenshot of its card. On recreation carTrip is rebuilt from JSON saved in onSaveInstanceState
 * before the view is inflated. onViewCreated then opens the database handler, and initData fills
 * the views and wires both buttons. Sharing draws the card to a bitmap, writes it as a PNG in the
 * cache directory and hands a content URI to a share chooser.
 */
package com.garvero.airport.mytrips

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.garvero.airport.common.DateDeserializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.garvero.airport.R
import com.garvero.airport.common.MyCarTrip
import com.garvero.airport.common.alert
import com.garvero.airport.common.getBitmapFromView
import com.garvero.airport.common.logd
import com.garvero.airport.common.noButton
import com.garvero.airport.common.yesButton
import com.garvero.airport.database.DatabaseHandler
import com.garvero.airport.databinding.FragmentDetailedCarTripBinding
import java.io.File
import java.io.FileOutputStream
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class DetailedCarTripFragment : Fragment() {

    private var _binder: FragmentDetailedCarTripBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView clears the backing field.
     */
    private val binder get() = _binder!!
    /**
     * Set only in onViewCreated, so deleteCarTrip depends on that having run.
     */
    lateinit var db: DatabaseHandler;

    /**
     * Public and mutable so it can be assigned from outside; replaced from saved state when the
     * fragment is recreated.
     */
    var carTrip: MyCarTrip = MyCarTrip()
    /**
     * Abbreviated weekday and month plus two-digit day of month, with no year or time; names
     * follow the default locale.
     */
    private val dfDayWeek = DateTimeFormatter.ofPattern("EEE, MMM dd")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {


        if (savedInstanceState != null) {
            var json = savedInstanceState.getString("cartrip")
            // The non-null assertion relies on the "cartrip" key written by onSaveInstanceState;
            // an empty string keeps the default trip.
            if (json!!.isNotEmpty()) {
                // DateDeserializer is needed so the ZonedDateTime fields can be read back from the
                // JSON.
                var gson: Gson = GsonBuilder().registerTypeAdapter(ZonedDateTime::class.java, DateDeserializer()).create()
                carTrip = gson.fromJson(json, carTrip.javaClass)
            }
        }


        _binder = FragmentDetailedCarTripBinding.inflate(inflater, container, false)
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        db = DatabaseHandler(requireContext())
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binder = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("cartrip", Gson().toJson(carTrip))
    }


    private fun initData() {
        binder.carTripDetailedTitle.text = carTrip.carName
        // Any exception stops filling the remaining fields, but the button listeners below are
        // still set.
        try {
            binder.carTripDetailedStartDate.text = carTrip.pickupDate.format(dfDayWeek)
            // The flag guards access to an uninitialised drop-off date, leaving the field blank.
            binder.carTripDetailedEndDate.text = if(carTrip.isDropoffDateInitialized) carTrip.dropoffDate.format(dfDayWeek) else ""
            binder.carTripDetailedCity.text = if (carTrip.isCityInitialized) carTrip.city.city else ""
            binder.carTripDetailedState.text = if (carTrip.isCityInitialized) carTrip.city.cityTitle() else ""
            // An empty reservation number or empty notes are shown as "-".
            binder.carTripDetailedRecord.text = if (carTrip.reservationNo != "") carTrip.reservationNo else "-"
            binder.carTripDetailedNotes.text = if (carTrip.notes != "") carTrip.notes else "-"
        } catch (e: Exception) {
            logd("Err:" + e.toString())
        }

        //Delete
        binder.carTripDetailedDelBtn.setOnClickListener {
            deleteCarTrip()
        }

        //Share

        binder.carTripDetailedShareBtn.setOnClickListener {
            shareCarTrip()
        }

    }

    private fun deleteCarTrip() {
        requireContext().alert(
            getString(R.string.delbookingconfirm),
            String.format("(%s) - %s", carTrip.pickupDate.format(dfDayWeek), carTrip.carName)
        ) {

            yesButton {
                // Removes the row by rowid, then pops the back stack to leave the deleted
                // booking's screen.
                db.delCarTrip(carTrip.rowid)
                parentFragmentManager.popBackStack()
            }
            noButton { }

        }.show()
    }

    private fun shareCarTrip() {
        // 1. Hide buttons
        binder.carTripDetailedDelBtn.visibility = View.INVISIBLE
        // Buttons and sublinks are hidden so they are left out of the captured image; GONE also
        // removes their space from the layout.
        binder.carTripDetailedSublinksRoot.visibility = View.GONE
        val cardView = binder.carTripDetailedCardview

        val screenShot = cardView.getBitmapFromView()

        // 2. Show button
        binder.carTripDetailedDelBtn.visibility = View.VISIBLE
        // Restored straight after capture, so the user only briefly sees the change.
        binder.carTripDetailedSublinksRoot.visibility = View.VISIBLE


        //Share
        val cachePath: File = File(requireContext().getCacheDir(), "images")
        try {
            cachePath.mkdirs() // don't forget to make the directory
            // A fixed file name means each share overwrites the previous image.
            val imagePath = File(cachePath, "shared_image.png")
            val stream = FileOutputStream(imagePath) // overwrites this image every time
            // PNG is lossless, so the quality value of 100 has no effect.
            screenShot.compress(Bitmap.CompressFormat.PNG, 100, stream)
            stream.flush()
            stream.close()

            // A content URI is shared instead of a file path; the authority must match a provider
            // declared for the app.
            val contentUri: Uri = FileProvider.getUriForFile(requireContext(), "com.frugalflyer.airport.lhe.fileProvider", imagePath)
            logd(contentUri.toString())
            shareBitmap(contentUri)
        } catch (e: Exception) { // Catch the exception
            // A failed write or URI lookup is only logged, and no chooser opens.
            logd("IOException while trying to write file for sharing . $e")
        }

    }

    private fun shareBitmap(uri: Uri) { //--> Share Intent

        val intent = Intent(Intent.ACTION_SEND)

        val link  = String.format("http://play.google.com/store/apps/details?id=%s", "com.frugalflyer.airport.lhe")
        var shareBody =  String.format(getString(R.string.thisbookingwas), link)
        intent.putExtra(Intent.EXTRA_TEXT, shareBody)
        intent.putExtra(Intent.EXTRA_STREAM, uri) //use this when you want to send an image
        // Lets the receiving app read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.type = "image/*"
        startActivity(Intent.createChooser(intent,getString(R.string.sharebooking)))
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            DetailedCarTripFragment()
    }
}

/*
 * Shows one stored hotel booking on a card and lets the user delete it or share a picture of it.
 * The booking is held in the public hotelTrip field. onSaveInstanceState writes it as plain Gson
 * JSON under "hoteltrip", and onCreateView rebuilds it from that JSON with a Gson that adds
 * DateDeserializer for ZonedDateTime fields. onViewCreated opens the DatabaseHandler before
 * initData fills the views and wires the buttons, so db is ready when delete runs. The view
 * binding exists only between onCreateView and onDestroyView.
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
import com.garvero.airport.common.MyHotelTrip
import com.garvero.airport.common.alert
import com.garvero.airport.common.getBitmapFromView
import com.garvero.airport.common.logd
import com.garvero.airport.common.noButton
import com.garvero.airport.common.yesButton
import com.garvero.airport.database.DatabaseHandler
import com.garvero.airport.databinding.FragmentDetailedHotelTripBinding
import java.io.File
import java.io.FileOutputStream
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class DetailedHotelTripFragment : Fragment() {

    /**
     * Non-null view of the binding; it throws if touched before onCreateView or after
     * onDestroyView has cleared it.
     */
    private val binder get() = _binder!!
    private var _binder: FragmentDetailedHotelTripBinding? = null
    /**
     * Gives an abbreviated weekday, abbreviated month and two-digit day in the default locale; it
     * is used for the card, for the delete prompt and for the share snapshot.
     */
    private val dfDayWeek = DateTimeFormatter.ofPattern("EEE, MMM dd")
    lateinit var db: DatabaseHandler
    /**
     * Starts as an empty MyHotelTrip and is replaced here only when saved state is restored.
     */
    var hotelTrip: MyHotelTrip = MyHotelTrip()

    companion object {
        @JvmStatic
        fun newInstance() = DetailedHotelTripFragment()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        if (savedInstanceState != null) {
            // The !! assumes that every saved bundle holds the key written by onSaveInstanceState;
            // an empty string keeps the current trip.
            val json = savedInstanceState.getString("hoteltrip")!!
            if (json.isNotEmpty()) {
                // Restoring needs the ZonedDateTime adapter, but saving uses a default Gson.
                val gson = GsonBuilder()
                    .registerTypeAdapter(ZonedDateTime::class.java, DateDeserializer())
                    .create()
                // hotelTrip::class.java is the runtime class of the current object, so the JSON is
                // read back into that same type.
                hotelTrip = gson.fromJson(json, hotelTrip::class.java)
            }

        }

        _binder = FragmentDetailedHotelTripBinding.inflate(inflater, container, false)
        return binder.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new handler is made each time the view is created, before initData, because
        // deleteHotelTrip uses db.
        db = DatabaseHandler(requireContext())

        initData()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old views be freed while the fragment itself stays on the
        // back stack.
        _binder = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val gson = Gson()
        val json = gson.toJson(hotelTrip)
        outState.putString("hoteltrip", json)
    }

    private fun initData() {
        // The title is set outside the try, so it still shows if a date or city lookup throws.
        binder.hotelTripDetailedTitle.text = hotelTrip.hotelName

        // If any step throws, it is only logged, and the fields after it keep the text the layout
        // inflated with.
        try {
            binder.hotelTripDetailedStartDate.text = hotelTrip.checkinDate.format(dfDayWeek)


            // The checkout date and the city are read only when their flags report them set;
            // otherwise the views are blanked.
            if (hotelTrip.isCheckoutDateInitialized) {
                binder.hotelTripDetailedEndDate.text = hotelTrip.checkoutDate.format(dfDayWeek)
            } else {
                binder.hotelTripDetailedEndDate.text = ""
            }

            if (hotelTrip.isCityInitialized) {
                binder.hotelTripDetailedCity.text = hotelTrip.city.city
                binder.hotelTripDetailedState.text = hotelTrip.city.cityTitle()
            } else {
                binder.hotelTripDetailedCity.text = ""
                binder.hotelTripDetailedState.text = ""
            }


            // An empty reservation number or empty notes show "-" instead of a blank line.
            if (hotelTrip.reservationNo != "") {
                binder.hotelTripDetailedRecord.text = hotelTrip.reservationNo
            } else {
                binder.hotelTripDetailedRecord.text = "-"
            }

            if (hotelTrip.notes != "") {
                binder.hotelTripDetailedNotes.text = hotelTrip.notes
            } else {
                binder.hotelTripDetailedNotes.text = "-"
            }
        } catch (ex: Exception) {
            logd("Err:" + ex)
        }



        // The listeners are attached after the try, so the buttons work even when filling the
        // fields failed.
        binder.hotelTripDetailedDelBtn.setOnClickListener {
            deleteHotelTrip()
        }

        binder.hotelTripDetailedShareBtn.setOnClickListener {
            shareHotelTrip()
        }

    }

    private fun deleteHotelTrip() {
        // The message pairs the check-in date with the hotel name as "(<check-in>) - <hotel
        // name>".
        requireContext().alert(
                getString(R.string.delbookingconfirm),
                String.format(
                    "(%s) - %s",
                    hotelTrip.checkinDate.format(dfDayWeek),
                    hotelTrip.hotelName
                )
        ) {
            yesButton {
                // Yes removes the row by rowid and pops the back stack to leave this screen; No
                // does nothing.
                db.delHotelTrip(hotelTrip.rowid)
                parentFragmentManager.popBackStack()
            }
            noButton {
            }

        }.show()
    }

    /**
     * Snapshots the card to a PNG in the app cache, turns the file into a content Uri through
     * FileProvider and passes it to shareBitmap.
     */
    private fun shareHotelTrip() {
        // Hide the controls so they don't appear in the shared image
        binder.hotelTripDetailedDelBtn.visibility = View.INVISIBLE
        binder.hotelTripDetailedSublinksRoot.visibility = View.GONE
        // The snapshot is taken while the controls are hidden, and they are shown again right
        // after, before the file is written.
        val bitmap = binder.hotelTripDetailedCardview.getBitmapFromView()
        binder.hotelTripDetailedDelBtn.visibility = View.VISIBLE
        binder.hotelTripDetailedSublinksRoot.visibility = View.VISIBLE

        val imagesFolder = File(requireContext().cacheDir, "images")
        try {
            imagesFolder.mkdirs()
            // The file name is fixed, so each share overwrites the previous image.
            val file = File(imagesFolder, "shared_image.png")
            val stream = FileOutputStream(file)
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            stream.flush();
            stream.close();


            // Any failure in writing the file or mapping it to a Uri is only logged, and no share
            // sheet opens.
            val uri = FileProvider.getUriForFile(requireContext(), "com.frugalflyer.airport.lhe.fileProvider", file)

            logd(uri.toString())
            shareBitmap(uri)
        } catch (e: Exception) {
            logd("IOException while trying to write file for sharing . " + e)
        }

    }


    /**
     * Sends the image with a text body; FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read
     * the content Uri.
     */
    fun shareBitmap(uri: Uri) {


        val shareIntent = Intent(Intent.ACTION_SEND)


        val link = String.format("http://play.google.com/store/apps/details?id=%s",
            "com.frugalflyer.airport.lhe")


        // The thisbookingwas string must hold one %s, which receives the store link.
        val shareBody = String.format(getString(R.string.thisbookingwas), link)

        shareIntent.putExtra(Intent.EXTRA_TEXT,shareBody)



        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        shareIntent.type = "image/*"
        startActivity(Intent.createChooser(shareIntent, getString(R.string.sharebooking)))

    }
}

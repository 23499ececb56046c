/*
 * Shows a mixed list of flight, hotel and rental-car trips in a RecyclerView, choosing one of
 * three row layouts for each item. getItemViewType maps each MyTrip's tripType to a layout id,
 * onCreateViewHolder inflates the matching binding and holder, and onBindViewHolder casts both the
 * holder and the wrapped trip to the matching types before calling bind. The time-of-day formatter
 * is adapter state that is refreshed from the host activity whenever a holder is created. Taps are
 * forwarded to listener, which must be assigned before any row is clicked.
 */
package com.garvero.airport.mytrips

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garvero.airport.MainActivity
import com.garvero.airport.R
import com.garvero.airport.common.MyCarTrip
import com.garvero.airport.common.MyFlightTrip
import com.garvero.airport.common.MyHotelTrip
import com.garvero.airport.common.MyTrip
import com.garvero.airport.common.MyTripsType
import com.garvero.airport.databinding.RowListMytripsBinding
import com.garvero.airport.databinding.RowListMytripsCarBinding
import com.garvero.airport.databinding.RowListMytripsHotelBinding
import org.threeten.bp.format.DateTimeFormatter

class ListTripsRecyclerAdapter(private val items: ArrayList<MyTrip>) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder. They must stay
     * distinct, because the id decides which holder class a row gets, and onBindViewHolder casts
     * to that class.
     */
    private val LAYOUT_FLIGHT_TRIP = 1
    private val LAYOUT_HOTEL_TRIP = 2
    private val LAYOUT_CAR_TRIP = 3

    /**
     * Time-of-day pattern for flight rows. It starts as 24-hour and is replaced on every
     * onCreateViewHolder call, so holders bind with whatever pattern was set most recently.
     */
    var dateTimeFull = DateTimeFormatter.ofPattern("HH:mm")
    val dfMonth: DateTimeFormatter = DateTimeFormatter.ofPattern("MMM")
    /**
     * Month and zero-padded day, so March 5 gives "Mar 05" in an English locale. dfDayWeek adds
     * the abbreviated weekday in front, giving "Tue, Mar 05" for a Tuesday.
     */
    val dfDay: DateTimeFormatter = DateTimeFormatter.ofPattern("MMM dd")
    val dfDayWeek: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE, MMM dd")

    /**
     * Read only inside the click lambdas, so if it is never set, the failure is an
     * UninitializedPropertyAccessException at tap time, not at bind time.
     */
    lateinit var listener: ListTripsListener
    /**
     * Only flightSelected must be implemented. Hotel and car taps reach empty default bodies
     * unless they are overridden.
     */
    interface ListTripsListener
    {
        fun flightSelected(item: MyFlightTrip)
        fun hotelSelected(item: MyHotelTrip) {}
        fun carSelected(item: MyCarTrip) {}
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        // The cast requires the RecyclerView's context to be a MainActivity. A 14:05 departure
        // then reads "14:05" in 24-hour mode, or "02:05 PM" in an English locale otherwise.
        if ((parent.context as MainActivity).isTimeFormat24Hr)
            dateTimeFull = DateTimeFormatter.ofPattern("HH:mm")
        else
            dateTimeFull = DateTimeFormatter.ofPattern("hh:mm a")

        if (viewType == LAYOUT_FLIGHT_TRIP)
        {
            val binding: RowListMytripsBinding = RowListMytripsBinding.inflate(
                LayoutInflater.from(parent.context), parent,false)
            return MyTripsListFlightTripViewHolder(binding)
        }
        else if (viewType == LAYOUT_HOTEL_TRIP)
        {
            val binding: RowListMytripsHotelBinding = RowListMytripsHotelBinding.inflate(
                LayoutInflater.from(parent.context), parent,false)
            return MyTripsListHotelTripViewHolder(binding)
        }
        else
        {
            // Any view type that is neither flight nor hotel gets the car row.
            val binding: RowListMytripsCarBinding = RowListMytripsCarBinding.inflate(
                LayoutInflater.from(parent.context), parent,false)
            return MyTripsListCarTripViewHolder(binding)
        }
    }

    override fun getItemViewType(position: Int): Int
    {
        // Trip types outside the three listed fall back to the flight layout.
        return when (items[position].tripType)
        {
            MyTripsType.FLIGHT -> LAYOUT_FLIGHT_TRIP
            MyTripsType.HOTEL -> LAYOUT_HOTEL_TRIP
            MyTripsType.RENTALCAR -> LAYOUT_CAR_TRIP
            else -> LAYOUT_FLIGHT_TRIP
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int)
    {
        val trip = items[position]
        // The holder cast matches because getItemViewType gave this position the layout for the
        // same tripType. The inner cast assumes trip.trip holds the class that matches tripType;
        // otherwise it throws ClassCastException.
        if (trip.tripType == MyTripsType.FLIGHT)
        {
            (viewHolder as MyTripsListFlightTripViewHolder).bind(trip.trip as MyFlightTrip)
        }
        else if (trip.tripType==MyTripsType.HOTEL)
            (viewHolder as MyTripsListHotelTripViewHolder).bind(trip.trip as MyHotelTrip)
        else if (trip.tripType==MyTripsType.RENTALCAR)
            (viewHolder as MyTripsListCarTripViewHolder).bind(trip.trip as MyCarTrip)
    }

    override fun getItemCount(): Int = items.size

    inner class MyTripsListFlightTripViewHolder(private val binder: RowListMytripsBinding) :
        RecyclerView.ViewHolder(binder.root)
    {
        /**
         * depScheduled and arrScheduled must be non-null, because each !! turns a missing schedule
         * into a NullPointerException during binding.
         */
        fun bind(item: MyFlightTrip)
        {
            binder.myflightsListRowDepDate.text = item.flightInfo.depScheduled!!.format(dfDay)
            binder.myflightsListRowDepIata.text = item.flightInfo.depIata
            binder.myflightsListRowArrIata.text = item.flightInfo.arrIata

            if (item.flightInfo.depCity.city == "")
                binder.myflightsListRowDepCity.text = ""
            else
                binder.myflightsListRowDepCity.text = item.flightInfo.depCity.city

            binder.myflightsListRowDepTime.text = item.flightInfo.depScheduled!!.format(dateTimeFull)

            if (item.flightInfo.arrCity.city == "")
                binder.myflightsListRowArrCity.text = ""
            else
                binder.myflightsListRowArrCity.text = item.flightInfo.arrCity.city

            binder.myflightsListRowArrTime.text = item.flightInfo.arrScheduled!!.format(dateTimeFull)

            // Joins the airline code and flight number with one space, so "XY" and "123" give "XY
            // 123".
            binder.myflightsListRowAirlineNum.text = String.format("%s %s",
                                                                   item.airlineInfo.iata,
                                                                   item.airlineInfo.flightNumber)

            // Glide loads the logo asynchronously into the image view and shows the plane drawable
            // if the load fails.
            Glide.with(binder.root.context)
                .load(item.airlineInfo.logoUrl)
                .error(R.drawable.ic_plane_vertical)
                .into(binder.myflightsListRowAirlineLogo)

            // Registered again on every bind, so a recycled row reports the trip it shows now, not
            // the one it held before.
            binder.root.setOnClickListener { listener.flightSelected(item) }
        }
    }

    inner class MyTripsListHotelTripViewHolder(private val binder: RowListMytripsHotelBinding) :
        RecyclerView.ViewHolder(binder.root)
    {
        fun bind(item: MyHotelTrip)
        {
            // The check-in date appears twice: as the row's short date header, and with its
            // weekday as the start of the stay.
            binder.mytripsListHotelStartDate.text = item.checkinDate.format(dfDay)
            binder.mytripsListHotelTitle.text = item.hotelName
            binder.mytripsListHotelCity.text = item.city.cityTitle()
            binder.mytripsListHotelCheckinDate.text = item.checkinDate.format(dfDayWeek)
            binder.mytripsListHotelCheckoutDate.text = item.checkoutDate.format(dfDayWeek)

            binder.root.setOnClickListener { listener.hotelSelected(item) }
        }
    }

    inner class MyTripsListCarTripViewHolder(private val binder: RowListMytripsCarBinding) :
        RecyclerView.ViewHolder(binder.root)
    {
        fun bind(item: MyCarTrip)
        {
            // Mirrors the hotel row: the pickup date is both the header date and the rental start,
            // and the dropoff date is the end.
            binder.mytripsListCarStartDate.text = item.pickupDate.format(dfDay)
            binder.mytripsListCarTitle.text = item.carName
            binder.mytripsListCarCity.text = item.city.cityTitle()
            binder.mytripsListCarPickupDate.text = item.pickupDate.format(dfDayWeek)
            binder.mytripsListCarDropoffDate.text = item.dropoffDate.format(dfDayWeek)

            binder.root.setOnClickListener { listener.carSelected(item) }
        }
    }
}

/*
 * Lists candidate flight schedules, one row for each FlightSchedule, and reports the tapped one
 * through listener.routeSelected. Every item uses the same layout, so onCreateViewHolder ignores
 * viewType and onBindViewHolder passes the schedule straight to bindData.
 */
package com.garvero.airport.mytrips

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garvero.airport.common.FlightSchedule
import com.garvero.airport.databinding.RowMultipleRoutesBinding
import org.threeten.bp.format.DateTimeFormatter

class MultipleRoutesRecyclerAdapter(private val items: ArrayList<FlightSchedule>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    /**
     * Always 12-hour with an AM/PM marker, so 14:05 shows as "02:05 PM" in an English locale.
     * Unlike ListTripsRecyclerAdapter, it ignores the activity's 24-hour setting.
     */
    val df: DateTimeFormatter = DateTimeFormatter.ofPattern("hh:mm a")

    /**
     * Must be assigned before a row is tapped, since it is read only inside the click lambda.
     */
    lateinit var listener: MultipleRoutesListener
    interface MultipleRoutesListener
    {
        fun routeSelected(item: FlightSchedule)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        val binding = RowMultipleRoutesBinding.inflate(LayoutInflater.from(parent.context),
                                                       parent,false)
        return MultipleRouteViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int)
    {
        val schedule: FlightSchedule = items[position]
        (viewHolder as MultipleRouteViewHolder).bindData(schedule)
    }

    override fun getItemCount(): Int = items.size

    inner class MultipleRouteViewHolder(private val binder: RowMultipleRoutesBinding) :
        RecyclerView.ViewHolder(binder.root)
    {
        fun bindData(item: FlightSchedule)
        {
            binder.txtMultiDepIata.text = item.depIata
            binder.txtMultiDepCity.text = item.depCity.city
            // depScheduled and arrScheduled are dereferenced with !!, so a schedule that lacks
            // either time throws while binding.
            binder.txtMultiDepTime.text = item.depScheduled!!.format(df)

            binder.txtMultiArrIata.text = item.arrIata
            binder.txtMultiArrCity.text = item.arrCity.city
            binder.txtMultiArrTime.text = item.arrScheduled!!.format(df)

            // Set on each bind, so recycled rows report the schedule they show now.
            binder.root.setOnClickListener { listener.routeSelected(item) }
        }
    }
}

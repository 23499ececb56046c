/*
 * Binds each City in the shared list to a row showing its name, country and time zone, plus a
 * country flag when a matching image resource exists. Row taps are forwarded to the listener,
 * which CityPickerActivity sets to itself.
 */
package com.garvero.airport.activities

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garvero.airport.common.City
import com.garvero.airport.databinding.RowCitypickerBinding

    class CityPickerRecyclerAdapter(private val items : ArrayList<City>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        interface CityPickerListener {
            fun citySelected(city: City)
        }

        /**
         * Must be assigned before any row is tapped, since reading it uninitialized throws.
         */
        lateinit var listener:CityPickerListener

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = RowCitypickerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CityViewHolder(binding)
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            val city = items[position]
            (viewHolder as CityViewHolder).bind(city)
        }

        override fun getItemCount() = items.count()

        inner class CityViewHolder(private val binder: RowCitypickerBinding) : RecyclerView.ViewHolder(binder.root) {
            fun bind(city: City) {

                // Set on every bind so a recycled row reports the city it currently shows.
                binder.root.setOnClickListener {
                    listener.citySelected(city)
                }

                binder.txtCity.text = city.city
                binder.txtCountry.text = city.country
                binder.txtTimezone.text = city.timezoneID

                // Flag images are named "flag_<country code>" in the mipmap resources
                val logo = "flag_" + city.countryCode.lowercase()
                // getIdentifier returns 0 when no resource has that name; country code "GB" looks
                // up flag_gb, and if that resource is absent no image is loaded.
                val identifier = binder.root.context.resources.getIdentifier(logo, "mipmap", binder.root.context.packageName)
                if(identifier != 0) {
                    Glide
                        .with(binder.root.context)
                        .load(identifier)
                        .into(binder.imgFlag)
                }
            }
        }
    }

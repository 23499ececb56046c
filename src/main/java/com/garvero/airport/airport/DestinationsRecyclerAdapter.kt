/*
 * Adapter that lists KiwiCityDestination rows. Each row shows the tags, city, country, global rank
 * and a wide photo fetched by city id, and a tap forwards the destination to a listener that must
 * be set first.
 */
package com.garvero.airport.airport

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garvero.airport.common.KiwiCityDestination
import com.garvero.airport.common.cityPhotoWideURL
import com.garvero.airport.databinding.RowDestinationBinding
import java.util.ArrayList

class DestinationsRecyclerAdapter(
        private val items: ArrayList<KiwiCityDestination>) :
        RecyclerView.Adapter<DestinationsRecyclerAdapter.ViewHolder>() {

    interface DestinationsListener {
        fun destinationSelected(item: KiwiCityDestination)
    }

    inner class ViewHolder(private val binder: RowDestinationBinding) :
            RecyclerView.ViewHolder(binder.root) {
        fun bindPlace(item: KiwiCityDestination) {
            // Any exception stops the binding partway, so the views not yet set keep whatever a
            // recycled row showed before.
            try {
                // joinToString uses ", " by default, for example tags ["beach", "nightlife"]
                // become "beach, nightlife".
                binder.destListTags.text = item.tags.joinToString()
                binder.destListCity.text = item.name
                binder.destListCountry.text = item.country
                binder.destListRankText.text = item.globalRank.toString()
                // The listener is read only on tap, so an unassigned listener fails then, outside
                // this try.
                binder.destListRoot.setOnClickListener { listener.destinationSelected(item) }
                // The photo URL is derived only from the destination id.
                Glide.with(binder.root.context).load(cityPhotoWideURL(item.id)).into(binder.destListCityImage)
            } catch ( e: Exception) {
                // Binding failures are ignored
            }
        }
    }

    /**
     * Must be assigned before any row is tapped.
     */
    lateinit var listener: DestinationsListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binder = RowDestinationBinding.inflate(inflater, parent, false)
        return ViewHolder(binder)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.bindPlace(item)
    }

    override fun getItemCount(): Int {
        return items.size
    }


}

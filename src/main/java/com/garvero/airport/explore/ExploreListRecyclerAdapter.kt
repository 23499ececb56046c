/*
 * Binds a list of attractions to rows with one row type, each showing the title, capitalized
 * description, address, class and a thumbnail. Row clicks are reported through the listener, which
 * is lateinit and read at click time, so it must be set before any row is clicked. The list is
 * held by reference, so the adapter sees the owner's list and not a separate copy.
 */
package com.garvero.airport.explore

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garvero.airport.common.Attraction
import com.garvero.airport.databinding.RowExploreListBinding
import java.util.Locale

class ExploreListRecyclerAdapter(private val items: ArrayList<Attraction>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binder = RowExploreListBinding.inflate(LayoutInflater.from(parent.context),
            parent, false)
        return ExploreListViewHolder(binder)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, so the cast always succeeds.
        val item = items[position]
        (viewHolder as ExploreListViewHolder).bind(item)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    lateinit var listener: ExploreListListener
    interface ExploreListListener{
        fun placeSelected(item: Attraction)
        fun thumbDownloaded(resource: Drawable, position: Int)
    }

    /**
     * Inner so each row can reach the adapter's listener.
     */
    inner class ExploreListViewHolder(private val binder: RowExploreListBinding)
        : RecyclerView.ViewHolder(binder.root) {
        fun bind(item: Attraction) {
            binder.exploreListPlaceTitle.text = item.title
            // Only the first character is uppercased, so "old harbour" becomes "Old harbour", and
            // an empty description stays empty.
            binder.exploreListPlaceSubtitle.text = item.description.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
            }
            binder.exploreListPlaceAddress.text = item.address
            binder.exploreListPlaceClass.text = item.classification
            try{
                binder.exploreListPlaceThumb.setImageDrawable(item.thumbImage)
            }catch(e: Exception){
                // If showing the cached thumbnail throws, the picture is loaded remotely from the
                // first picture name with every dot replaced, so "tower.jpg" becomes
                // "tower_thumb.jpg"; with no pictures Glide gets an empty string.
                var wURL = if (item.pictures.isNotEmpty())
                    "http://www.sample-host.example//assets/explore/" +
                    item.pictures[0].replace(".","_thumb.")
                else
                   ""
                Glide.with(binder.root.context).load(wURL).into(binder.exploreListPlaceThumb)
            }
            binder.root.setOnClickListener { listener.placeSelected(item) }
        }
    }
}

/*
 * RecyclerView adapter that shows a list of SubLink items as grid cells and reports taps.
 * onCreateViewHolder inflates one cell binding, and onBindViewHolder takes the item at a position
 * and hands it to the holder's bind. bind picks an icon, loaded with Glide, and a string resource
 * label from the item's type. It also sets a click handler that passes the item to the shared
 * listener. That listener must be assigned before the first tap.
 */
package com.garvero.airport.airport

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garvero.airport.R
import com.garvero.airport.common.SubLink
import com.garvero.airport.common.SubLinkType
import com.garvero.airport.databinding.GridSublinkItemBinding
import java.util.ArrayList

/**
 * The adapter keeps the list it is given, so later changes to it appear only after the
 * RecyclerView is notified of them.
 */
class AirportHomeSubLinksAdapter(private val items: ArrayList<SubLink>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the exact SubLink instance bound to the tapped cell.
     */
    interface AirportHomeSubLinksListener {
        fun subMenuSelected(item: SubLink)
    }

    /**
     * Declared inner so its click handler can read the adapter's listener.
     */
    inner class SubLinksViewHolder(private val binder: GridSublinkItemBinding) :
            RecyclerView.ViewHolder(binder.root) {


        fun bind(item: SubLink) {
            // Icon and label depend on the link type
            when (item.type) {
                // Each branch loads a drawable into the image view through Glide, which replaces
                // any earlier request on this recycled view, and sets the text from resources.
                // Because this when is a statement, any type not listed keeps the recycled cell's
                // previous icon and text.
                SubLinkType.PHONE -> {
                    Glide.with(binder.root.context).load(R.drawable.ic_phone_call).into(binder.gridSubLinkImage)
                    binder.gridSubLinkItemText.setText(binder.root.context.resources.getText(R.string.phone))
                }
                SubLinkType.NEXTFLIGHT -> {
                    Glide.with(binder.root.context).load(R.drawable.ic_next_flight).into(binder.gridSubLinkImage)
                    binder.gridSubLinkItemText.setText(binder.root.context.resources.getText(R.string.nextflight))
                }
                SubLinkType.RADAR -> {
                    Glide.with(binder.root.context).load(R.drawable.ic_track_flight).into(binder.gridSubLinkImage)
                    binder.gridSubLinkItemText.setText(binder.root.context.resources.getText(R.string.drawer_radar))
                }
                SubLinkType.BOOKFLIGHTS -> {
                    Glide.with(binder.root.context).load(R.drawable.ic_supermarket).into(binder.gridSubLinkImage)
                    binder.gridSubLinkItemText.setText(binder.root.context.resources.getText(R.string.bookflights))
                }
                SubLinkType.TOPDESTINATIONS -> {
                    Glide.with(binder.root.context).load(R.drawable.ic_destinations).into(binder.gridSubLinkImage)
                    binder.gridSubLinkItemText.setText(binder.root.context.resources.getText(R.string.topdestinations))
                }
                SubLinkType.EXPLORE -> {
                    Glide.with(binder.root.context).load(R.drawable.ic_explore).into(binder.gridSubLinkImage)
                    binder.gridSubLinkItemText.setText(binder.root.context.resources.getText(R.string.drawer_explore))
                }
                SubLinkType.FOODSHOPS -> {
                    Glide.with(binder.root.context).load(R.drawable.ic_foodshops).into(binder.gridSubLinkImage)
                    binder.gridSubLinkItemText.setText(binder.root.context.resources.getText(R.string.foodshops))
                }
                SubLinkType.LOUNGES -> {
                    Glide.with(binder.root.context).load(R.drawable.ic_lounge_chair).into(binder.gridSubLinkImage)
                    binder.gridSubLinkItemText.setText(binder.root.context.resources.getText(R.string.lounges))
                }
                SubLinkType.ADDFLIGHTTRIP -> {
                    Glide.with(binder.root.context).load(R.drawable.ic_mytrips).into(binder.gridSubLinkImage)
                    binder.gridSubLinkItemText.setText(binder.root.context.resources.getText(R.string.addaflighttrip))
                }
                SubLinkType.NEWPACKINGLIST -> {
                    Glide.with(binder.root.context).load(R.drawable.ic_briefcase).into(binder.gridSubLinkImage)
                    binder.gridSubLinkItemText.setText(binder.root.context.resources.getText(R.string.newpackinglist))
                }
                SubLinkType.DIRECTIONS -> {
                    Glide.with(binder.root.context).load(R.drawable.ic_directions).into(binder.gridSubLinkImage)
                    binder.gridSubLinkItemText.setText(binder.root.context.resources.getText(R.string.directions))
                }
                SubLinkType.WEBLINK -> {
                    Glide.with(binder.root.context).load(R.drawable.ic_www).into(binder.gridSubLinkImage)
                    binder.gridSubLinkItemText.setText(binder.root.context.resources.getText(R.string.website))
                }
                SubLinkType.WIKILINK -> {
                    Glide.with(binder.root.context).load(R.drawable.ic_wikipedia).into(binder.gridSubLinkImage)
                    binder.gridSubLinkItemText.setText(binder.root.context.resources.getText(R.string.wikipedia))
                }
                SubLinkType.LOCATIONMAP -> {
                    Glide.with(binder.root.context).load(R.drawable.ic_pin).into(binder.gridSubLinkImage)
                    binder.gridSubLinkItemText.setText(binder.root.context.resources.getText(R.string.location))
                }

            }
            // The listener is read when the tap happens, not at bind time, so a listener assigned
            // after binding is still used. Rebinding replaces this handler, so a tap always
            // reports the cell's current item.
            binder.gridSubLinkItemRoot.setOnClickListener {
                listener.subMenuSelected(item)
            }
        }
    }

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException, which here would
     * happen on the first tap.
     */
    lateinit var listener: AirportHomeSubLinksListener

    /**
     * viewType is ignored, so every cell uses the same layout. attachToRoot is false because
     * RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binder = GridSublinkItemBinding.inflate(inflater, parent, false)
        return SubLinksViewHolder(binder)
    }

    /**
     * The cast always succeeds because onCreateViewHolder only creates SubLinksViewHolder
     * instances.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // position must be below items.size, otherwise the lookup throws
        // IndexOutOfBoundsException.
        val item = items[position]

        (holder as SubLinksViewHolder).bind(item)
    }

    override fun getItemCount(): Int {
        return items.size
    }


}

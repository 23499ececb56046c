/*
 * Shows search suggestions of one kind (airlines, airports, cities, currencies or packing-list
 * templates) in a RecyclerView and reports the tapped one to a listener. The type given at
 * construction picks one row layout for every row in both onCreateViewHolder and onBindViewHolder,
 * so every entry in items must be of the class matching that type. Each holder's bind fills the
 * row's texts, loads an image where the row has one, and wires a click that hands the row's own
 * object to listener.itemSelected.
 */
package com.garvero.airport.activities

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garvero.airport.common.AirlineInfo
import com.garvero.airport.common.AirportInfo
import com.garvero.airport.common.AutoCompleteType
import com.garvero.airport.common.City
import com.garvero.airport.common.Currency
import com.garvero.airport.common.PackingListTemplateName
import com.garvero.airport.databinding.RowAutocompleteAirlineBinding
import com.garvero.airport.databinding.RowAutocompleteAirportBinding
import com.garvero.airport.databinding.RowAutocompleteCityBinding
import com.garvero.airport.databinding.RowAutocompleteCurrencyBinding
import com.garvero.airport.databinding.RowAutocompletePackingtemplateBinding

/**
 * items is kept as the caller's list and read by position at bind time, so a changed list shows
 * only after the caller notifies the adapter.
 */
class AutoCompleteRecyclerAdapter(private val items: ArrayList<Any>, private val type: AutoCompleteType) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the row's own data object typed as Any, e.g. an AirportInfo when the adapter was
     * built with AIRPORT.
     */
    interface autoCompleteListener {
        fun itemSelected(item: Any)
    }

    /**
     * Must be assigned before any row is tapped; the click lambdas read it only at tap time, and
     * an unassigned lateinit then throws UninitializedPropertyAccessException.
     */
    lateinit var listener: autoCompleteListener

    // Flag images are named "flag_<code>" in the mipmap resources
    private fun loadFlag(code: String, into: ImageView) {
        // getIdentifier resolves the name at runtime and returns 0 when no such mipmap exists; a
        // city with country code "PK" asks for "flag_pk" because CityViewHolder lowercases the
        // code first.
        val identifier = into.context.resources.getIdentifier("flag_$code", "mipmap", into.context.packageName)
        if (identifier != 0) {
            Glide
                .with(into.context)
                .load(identifier)
                .into(into)
        } else {
            // Clearing is needed because holders are recycled: without it, a row whose item has no
            // flag would keep the image of the item it showed before.
            Glide.with(into.context).clear(into)
        }
    }

    /**
     * viewType is ignored: the adapter's fixed type alone chooses the layout, so every holder
     * created has the same class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (type) {
            AutoCompleteType.AIRLINE -> AirlineViewHolder(RowAutocompleteAirlineBinding.inflate(inflater, parent, false))
            AutoCompleteType.AIRPORT -> AirportViewHolder(RowAutocompleteAirportBinding.inflate(inflater, parent, false))
            AutoCompleteType.CITY -> CityViewHolder(RowAutocompleteCityBinding.inflate(inflater, parent, false))
            AutoCompleteType.CURRENCY -> CurrencyViewHolder(RowAutocompleteCurrencyBinding.inflate(inflater, parent, false))
            AutoCompleteType.PACKINGTEMPLATE -> PackingTemplateViewHolder(RowAutocompletePackingtemplateBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The holder cast and the item cast follow the same type, so an item of another class in
        // items fails here with ClassCastException.
        when (type) {
            AutoCompleteType.AIRLINE -> (viewHolder as AirlineViewHolder).bind(item as AirlineInfo)
            AutoCompleteType.AIRPORT -> (viewHolder as AirportViewHolder).bind(item as AirportInfo)
            AutoCompleteType.CITY -> (viewHolder as CityViewHolder).bind(item as City)
            AutoCompleteType.CURRENCY -> (viewHolder as CurrencyViewHolder).bind(item as Currency)
            AutoCompleteType.PACKINGTEMPLATE -> (viewHolder as PackingTemplateViewHolder).bind(item as PackingListTemplateName)
        }
    }

    override fun getItemCount() = items.count()

    inner class AirlineViewHolder(private val binder: RowAutocompleteAirlineBinding) : RecyclerView.ViewHolder(binder.root) {
        fun bind(airline: AirlineInfo) {
            // The click listener is set again on every bind, so a recycled row reports the item it
            // shows now and not an earlier one.
            binder.root.setOnClickListener { listener.itemSelected(airline) }

            binder.txtAirlineName.text = airline.title
            // The logo is fetched from a remote image path built by appending the IATA code and
            // ".png", so the picture depends on that server having a file for the code.
            Glide.with(binder.root.context)
                .load("https://images.kiwi.com/airlines/128/" + airline.iata + ".png")
                .into(binder.imgLogo)
        }
    }

    inner class AirportViewHolder(private val binder: RowAutocompleteAirportBinding) : RecyclerView.ViewHolder(binder.root) {
        fun bind(airport: AirportInfo) {
            binder.root.setOnClickListener { listener.itemSelected(airport) }

            binder.txtAutocompleteAirportIata.text = airport.iata
            binder.txtAutocompleteAirportTitle.text = airport.title
            // The third line comes from the airport's City through cityTitle(), the same text
            // CityViewHolder uses as its subtitle.
            binder.txtAutocompleteAirportCity.text = airport.city.cityTitle()
        }
    }

    inner class CityViewHolder(private val binder: RowAutocompleteCityBinding) : RecyclerView.ViewHolder(binder.root) {
        fun bind(city: City) {
            binder.root.setOnClickListener { listener.itemSelected(city) }

            binder.txtAutocompleteCityTitle.text = city.city
            binder.txtAutocompleteCitySubtitle.text = city.cityTitle()

            loadFlag(city.countryCode.lowercase(), binder.autocompleteCityLogo)
        }
    }

    inner class CurrencyViewHolder(private val binder: RowAutocompleteCurrencyBinding) : RecyclerView.ViewHolder(binder.root) {
        fun bind(currency: Currency) {
            binder.root.setOnClickListener { listener.itemSelected(currency) }

            // Joins code and title, e.g. code "EUR" and title "Euro" give "EUR - Euro".
            binder.autocompleteCurName.text = String.format("%s - %s", currency.code, currency.title)

            // flag_icon is passed as stored, unlike CityViewHolder, which lowercases its country
            // code before the lookup.
            loadFlag(currency.flag_icon, binder.autocompleteCurFlag)
        }
    }

    inner class PackingTemplateViewHolder(private val binder: RowAutocompletePackingtemplateBinding) : RecyclerView.ViewHolder(binder.root) {
        fun bind(template: PackingListTemplateName) {
            binder.root.setOnClickListener { listener.itemSelected(template) }

            binder.autocompleteTemplateName.text = template.title
        }
    }
}

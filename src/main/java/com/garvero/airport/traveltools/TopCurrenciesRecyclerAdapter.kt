/*
 * Shows a list of currencies, each row with a round flag image, the currency code, its title and
 * an amount rounded to two decimals and formatted for the device locale. The adapter creates a
 * TopCurrenciesViewHolder per inflated row and binds the Currency at each position into it. The
 * flag is found by resource name at bind time, with a fallback image when no match exists. The
 * listener is lateinit and must be assigned before anything reads it.
 */
package com.garvero.airport.traveltools

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.garvero.airport.R
import com.garvero.airport.common.Currency
import com.garvero.airport.databinding.RowTopCurrenciesBinding

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

/**
 * Recycler View Adapter for top currencies list
 */
class TopCurrenciesRecyclerAdapter internal constructor(
    private val items: ArrayList<Currency>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is lateinit, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: TopCurrenciesListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RowTopCurrenciesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TopCurrenciesViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast below holds because onCreateViewHolder only returns TopCurrenciesViewHolder.
        val item: Currency = items[position]
        (viewHolder as TopCurrenciesViewHolder).bind(item)
    }

    override fun getItemCount(): Int { return this.items.size }

    inner class TopCurrenciesViewHolder (private val binder: RowTopCurrenciesBinding) :
        RecyclerView.ViewHolder(binder.root) {

        /**
         * Binds the currency flag, code, title
         * and formatted amount to the row.
         */
        fun bind(currency: Currency) {

            run {
                // The resource name is built from the lowercased flag_icon, so "GB" becomes
                // "flag_gb". It is then looked up by name among this package's mipmap resources.
                val flagID = currency.flag_icon.lowercase(Locale.getDefault())
                val resourceString = "flag_$flagID"

                val drawableID = binder.root.context.resources.getIdentifier(
                    resourceString, "mipmap", binder.root.context.packageName
                )

                // getIdentifier returns 0 when no resource has that name, so a missing flag falls
                // back to flag_dummy instead of loading id 0.
                val finalID = if (drawableID == 0) {
                    binder.root.context.resources.getIdentifier(
                        "flag_dummy", "mipmap", binder.root.context.packageName
                    )
                } else {
                    drawableID
                }

                // Load the flag drawable into the row, circle-cropped
                Glide.with(binder.root.context).load(finalID)
                    .fitCenter()
                    .apply(RequestOptions.circleCropTransform())
                    .placeholder(R.mipmap.flag_dummy)
                    .into(binder.curListFlag)
            }

            run {
                binder.curListCode.text = currency.code
                binder.curListTitle.text = currency.title
            }

            run {
                // setScale(2, HALF_EVEN) rounds an exact tie to the even digit, so 1.125 becomes
                // 1.12. NumberFormat.getInstance uses the default locale and keeps no trailing
                // zeros by default, so 1234.50 shows as "1,234.5" in an English locale.
                val amountString = NumberFormat.getInstance().format(
                    BigDecimal(currency.customAmount)
                        .setScale(2, RoundingMode.HALF_EVEN)
                )

                binder.curListAmount.text = amountString
            }
        } // end of bind()
    } // end of ViewHolder

    interface TopCurrenciesListener {
        /**
         * Called with the currency
         * of the selected row
         */
        fun currencySelected(currency: Currency)
    }

}

/*
 * Runs a currency converter screen that turns a typed amount from one currency into a second
 * currency and into a fixed list of popular currencies. A bundled catalogue keyed by currency code
 * is read in onCreate, and stored or downloaded rates are merged into its entries as a "rate"
 * field. onViewCreated wires the views and then calls updateCurrencies. That method fetches new
 * rates in the background at most every 30 minutes and hands the raw response to
 * CurrencyFragmentApplyRatesTask on the UI thread, which can reach the internal members. The
 * chosen codes, the last amount, the rate list and its timestamp are all kept in one private
 * SharedPreferences file.
 */
package com.garvero.airport.traveltools

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.garvero.airport.R
import com.garvero.airport.activities.AutocompleteActivity
import com.garvero.airport.common.AirportTitleStyle
import com.garvero.airport.common.AutoCompleteType
import com.garvero.airport.common.Currency
import com.garvero.airport.common.changeMainActivityTitle
import com.garvero.airport.common.hideKeyboard
import com.garvero.airport.common.isConnected
import com.garvero.airport.common.logd
import com.garvero.airport.common.makeUpdateRatesURL
import com.garvero.airport.databinding.FragmentCurrencyBinding
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.URL
import java.text.NumberFormat
import java.util.Date
import java.util.Locale
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.json.JSONObject

/**
 * The fragment is its own TextWatcher, so every edit of the amount field saves that amount and
 * recomputes all results.
 */
class CurrencyFragment: Fragment(), TextWatcher, TopCurrenciesRecyclerAdapter.TopCurrenciesListener {

    private var _binder: FragmentCurrencyBinding? = null
    /**
     * This getter asserts non-null, so it may only be used between onCreateView and onDestroyView.
     */
    private val binder get() = _binder!!

    private var prefs: SharedPreferences? = null
    private lateinit var currency1: Currency
    private lateinit var currency2: Currency
    private lateinit var baseCurrency: Currency
    /**
     * Text restored into the amount field; loadSaved reads it from "currency_history_amount" and
     * falls back to "1".
     */
    private var default_amount = "1"
    /**
     * Catalogue objects keyed by code, each holding code, title and flag; loadPriceList adds a
     * "rate" to each entry it finds in the price list.
     */
    private var currencyList: JSONObject = JSONObject()
    private val dropDownList: ArrayList<String> = ArrayList()
    private val topCurrencies = ArrayList<Currency>()
    private var priceListUpdated = false
    internal var isUpdating = false
    /**
     * Raw JSON of rates keyed by currency code; the empty string means no rates are known yet.
     */
    internal var priceListString = ""
    /**
     * Epoch milliseconds of the last rate update, where 0 means never; updateCurrencies compares
     * it with the current time.
     */
    internal var cur_lastupd : Long = 0

    private lateinit var adapter : TopCurrenciesRecyclerAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        prefs = context?.getSharedPreferences(
            "com.garvero.airport.prefsfile", Context.MODE_PRIVATE)

        val jsonString = resources.openRawResource(R.raw.currency).bufferedReader().use { it.readText() }
        currencyList = JSONObject(jsonString)
        currencyList.keys().forEach {
            val code = currencyList.getJSONObject(it).getString("code")
            val title = currencyList.getJSONObject(it).getString("title")
            dropDownList.add(code + " - " + title)
        }

        // Nothing saved yields "", which loadPriceList and updateCurrencies treat as having no
        // rates.
        priceListString = prefs!!.getString("currency_pricelist","")!!

        // loadSaved must come first because it creates the lateinit currency1, currency2 and
        // baseCurrency objects that loadPriceList writes rates into.
        loadSaved()
        loadPriceList()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binder = FragmentCurrencyBinding.inflate(inflater, container, false)

        return binder.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding keeps views from being held after they are destroyed; binder
        // throws until the next onCreateView.
        _binder = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        changeMainActivityTitle(AirportTitleStyle.DEFAULT, getString(R.string.currencyconverter))

        binder.curListview.layoutManager = LinearLayoutManager(context)
        // The adapter shares the topCurrencies list itself, so calculateRates changes those items
        // in place and then calls notifyDataSetChanged.
        adapter = TopCurrenciesRecyclerAdapter(topCurrencies)
        adapter.listener = this
        binder.curListview.adapter = adapter

        binder.cur1EditText.addTextChangedListener(this)

        binder.currency1Root.setOnClickListener {
            autoCompleteCurrency1()
        }

        binder.currency2Root.setOnClickListener {
            autoCompleteCurrency2()
        }

        binder.cur1EditText.setOnKeyListener(object: View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                // Consuming Enter hides the keyboard and stops the key from reaching the field.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    binder.cur1EditText.hideKeyboard()
                    return true
                }
                return false
            }
        })

        binder.curSwapIcon.setOnClickListener {
            swapCurrencies()
        }

        setupRetry()

        // now everything is set, so start the updating process
        updateCurrencies()
        // Applying the stored rates here makes conversions work at once, before any download
        // returns.
        loadPriceList()
        updateTopCurrencies()
        // Setting the text fires afterTextChanged, which saves the amount and runs calculateRates
        // with the rates already loaded.
        binder.cur1EditText.setText(default_amount)
        setCurrenciesUI()
        logd("setText")
    }

    /**
     * Registered in a field initializer so that registration happens while the fragment is
     * constructed, as the Activity Result API requires. The picker returns the chosen code in the
     * "code" extra.
     */
    private val selectCurrency1: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val currencyCode = if (result.data!!.hasExtra("code")) {
                result.data!!.extras!!.getString("code","")
            } else {
                ""
            }
            val currencyObj = currencyList.getJSONObject(currencyCode)
            // The lowercased flag value with a "flag_" prefix names a mipmap resource; for
            // example, flag "US" gives "flag_us". getIdentifier returns 0 when no such resource
            // exists, and the flag image is then cleared.
            val flag = currencyObj.getString("flag").lowercase(Locale.ROOT)
            val resID = "flag_$flag"
            val id = resources.getIdentifier(resID, "mipmap", requireContext().packageName)
            binder.cur1Title.text = currencyObj.getString("title")
            binder.cur1Spinner.setText(currencyCode)
            if (id != 0) {
                Glide.with(requireContext()).load(id).fitCenter()
                    .apply(RequestOptions.circleCropTransform()).into(binder.cur1Flag)
            } else {
                binder.cur1Flag.setImageDrawable(null)
            }
            currency1.code = currencyObj.getString("code")
            currency1.title = currencyObj.getString("title")
            currency1.flag_icon = resID
            // With no rate known the rate becomes 0; calculateRates then catches the resulting
            // failure and logs it.
            currency1.rate = if (currencyObj.has("rate")) (currencyObj.getDouble("rate")) else (0.toDouble())
            calculateRates()
            saveDefaultCurrency()
        }

    }

    /**
     * Same flow as selectCurrency1, but for the target side.
     */
    private val selectCurrency2: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val currencyCode = if (result.data!!.hasExtra("code")) {
                result.data!!.extras!!.getString("code","")
            } else {
                ""
            }
            val currencyObj = currencyList.getJSONObject(currencyCode)
            val flag = currencyObj.getString("flag").lowercase(Locale.ROOT)
            val resID = "flag_$flag"
            val id = resources.getIdentifier(resID, "mipmap", requireContext().packageName)
            binder.cur2Title.text = currencyObj.getString("title")
            binder.cur2Spinner.setText(currencyCode)
            if (id != 0) {
                Glide.with(requireContext()).load(id).fitCenter()
                    .apply(RequestOptions.circleCropTransform()).into(binder.cur2Flag)
            } else {
                binder.cur2Flag.setImageDrawable(null)
            }
            currency2.code = currencyObj.getString("code")
            currency2.title = currencyObj.getString("title")
            currency2.flag_icon = resID
            currency2.rate = if (currencyObj.has("rate")) (currencyObj.getDouble("rate")) else (0.toDouble())
            calculateRates()
            saveDefaultCurrency()
        }

    }

    override fun onStop() {
        super.onStop()
        try {
            // Any exception from hideKeyboard is only logged, so stopping never fails on it.
            hideKeyboard()
        } catch (e: Exception) {
            logd("error: ${e}")
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            // Any exception is only logged here too, for the same reason as in onStop.
            hideKeyboard()
        } catch (e: Exception) {
            logd("error: ${e}")
        }
    }

    /**
     * Defaults are USD and EUR, and the base currency is always EUR. getJSONObject throws if a
     * saved code is missing from the catalogue. Rates are not set here; loadPriceList sets them.
     */
    private fun loadSaved() {
        val curr1Code = prefs!!.getString("currency1","USD")!!
        val currency1Obj = currencyList.getJSONObject(curr1Code)
        val curr2Code = prefs!!.getString("currency2","EUR")!!
        val currency2Obj = currencyList.getJSONObject(curr2Code)
        default_amount = prefs!!.getString("currency_history_amount","1")!!
        val baseCurrencyObj = currencyList.getJSONObject("EUR")
        cur_lastupd = prefs!!.getLong("currency_lastupd", 0)
        currency1 = Currency(currency1Obj.getString("code"))
        currency1.title = currency1Obj.getString("title")
        currency1.flag_icon = currency1Obj.getString("flag")
        currency2 = Currency(currency2Obj.getString("code"))
        currency2.title = currency2Obj.getString("title")
        currency2.flag_icon = currency2Obj.getString("flag")
        baseCurrency = Currency(baseCurrencyObj.getString("code"))
        baseCurrency.title = baseCurrencyObj.getString("title")
        baseCurrency.flag_icon = baseCurrencyObj.getString("flag")
    }

    /**
     * Redraws the title, code and flag for both sides from the catalogue, using the current
     * currency1 and currency2 codes.
     */
    private fun setCurrenciesUI() {
        val currencyObj = currencyList.getJSONObject(currency1.code)
        val flag_abbr = currencyObj.getString("flag").lowercase(Locale.ROOT)
        val resId = "flag_$flag_abbr"
        val id = resources.getIdentifier(resId, "mipmap", requireContext().packageName)
        binder.cur1Title.text = currencyObj.getString("title")
        binder.cur1Spinner.setText(currency1.code)
        if (id!=0) {
            Glide.with(requireContext()).load(id).fitCenter().apply(RequestOptions.circleCropTransform()).into(binder.cur1Flag)
        } else {
            binder.cur1Flag.setImageDrawable(null)
        }

        val currencyObj2 = currencyList.getJSONObject(currency2.code)
        val flag_abbr2 = currencyObj2.getString("flag").lowercase(Locale.ROOT)
        val resId2 = "flag_$flag_abbr2"
        val id2 = resources.getIdentifier(resId2, "mipmap", requireContext().packageName)
        binder.cur2Title.text = currencyObj2.getString("title")
        binder.cur2Spinner.setText(currency2.code)
        if (id2!=0) {
            Glide.with(requireContext()).load(id2).fitCenter().apply(RequestOptions.circleCropTransform()).into(binder.cur2Flag)
        } else {
            binder.cur2Flag.setImageDrawable(null)
        }
    }

    // AutoCompleteActivity

    private fun autoCompleteCurrency1() {
        val intent = Intent(activity, AutocompleteActivity::class.java)
        intent.putExtra("type", AutoCompleteType.CURRENCY)
        try {
            // If no activity can handle the intent, the exception is swallowed and the tap does
            // nothing.
            selectCurrency1.launch(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    private fun autoCompleteCurrency2() {
        val intent = Intent(activity, AutocompleteActivity::class.java)
        intent.putExtra("type", AutoCompleteType.CURRENCY)
        try {
            selectCurrency2.launch(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    // === UPDATING CURRENCIES ===
    private fun updateCurrencies() {
        // The overlay stays up after this; each branch below hides it, replaces it with the error
        // view, or leaves it for the apply task.
        showLoading()
        if (requireContext().isConnected()) {
            val now = Date().time
            // Example: a last update 20 minutes ago gives 1,200,000 ms, which is not above 1.8e6,
            // so the stored rates stay. A cur_lastupd of 0 always passes the check.
            val diff = now - cur_lastupd
            // refresh the rates at most every 30 minutes
            if (diff > 1.8e6) {
                isUpdating = true
                doAsync {
                    // a failed download leaves no answer, which the task handles as a failed update
                    val res = try { URL( makeUpdateRatesURL()).readText(Charsets.UTF_8) } catch (e: Exception) { "" }
                    // The raw response, or "" on failure, is passed with this fragment to the
                    // task, which runs on the main thread.
                    uiThread(CurrencyFragmentApplyRatesTask(res, this@CurrencyFragment))
                }
            } else {
                hideLoading()
            }
        } else {
            // When offline, stored rates are still applied if any exist; with none, the error
            // overlay with its retry link is shown instead.
            if (priceListString != "") {
                loadPriceList()
                updateTopCurrencies()
                calculateRates()
                hideLoading()
            } else {
                showNetworkError()
            }
        }
    }

    // === CURRENCY MANIPULATIONS ===

    private fun swapCurrencies() {
        // Fresh copies are built, including the rates, and then exchanged between the two sides.
        val cur1 = Currency(currency1.code)
        cur1.title = currency1.title
        cur1.flag_icon = currency1.flag_icon
        cur1.rate = currency1.rate
        val cur2 = Currency(currency2.code)
        cur2.title = currency2.title
        cur2.flag_icon = currency2.flag_icon
        cur2.rate = currency2.rate
        currency1 = cur2
        currency2 = cur1
        // The shown converted amount, already rounded to 2 places, is parsed in the default locale
        // and becomes the new input. Example: 1 USD showing 0.92 EUR becomes 0.92 EUR after the
        // swap. Setting the text then triggers a recalculation with the swapped rates.
        val currentCurrency2 = NumberFormat.getInstance().parse(binder.cur2Text.text.toString())
        val stringAsBigDecimal = BigDecimal(currentCurrency2.toString())
        binder.cur1EditText.setText(NumberFormat.getInstance().format(stringAsBigDecimal))
        setCurrenciesUI()
        saveDefaultCurrency()
    }

    internal fun updateTopCurrencies() {
        // Rebuilt in the fixed order below; codes missing from the catalogue are skipped by the
        // empty catch. Rates come from currencyList, so this must run after loadPriceList.
        topCurrencies.clear()
        val topCurrenciesList : Array<String> = arrayOf("USD", "EUR", "JPY",
            "GBP", "AUD", "CAD", "CHF", "CNY", "HKD", "NZD", "SEK", "KRW", "SGD",
            "NOK", "MXN", "INR", "RUB")
        for (i in topCurrenciesList.indices) {
            try {
                val currencyObj = currencyList.getJSONObject(topCurrenciesList[i])
                val curr = getCurrencyFromJSONObject(currencyObj)
                topCurrencies.add(curr)
            } catch (e: Exception) {

            }
        }
    }

    internal fun loadPriceList() {
        if (priceListString != "") {
            // Each catalogue code is looked up in the rates object; codes absent there make
            // getString throw, and those entries keep whatever rate they had before.
            val rates = JSONObject(priceListString)
            currencyList.keys().forEach {
                try {
                    currencyList.getJSONObject(it).put("rate", rates.getString(it).toDouble())
                } catch (e: Exception) {

                }
            }
            // currency1, currency2 and baseCurrency are objects separate from the JSON entries, so
            // their rates are copied over explicitly, with 0 when no rate exists.
            currency1.rate = if (currencyList.getJSONObject(currency1.code).has("rate")) (currencyList.getJSONObject(currency1.code).getDouble("rate")) else (0.toDouble())
            currency2.rate = if (currencyList.getJSONObject(currency2.code).has("rate")) (currencyList.getJSONObject(currency2.code).getDouble("rate")) else (0.toDouble())
            baseCurrency.rate = if (currencyList.getJSONObject(baseCurrency.code).has("rate")) (currencyList.getJSONObject(baseCurrency.code).getDouble("rate")) else (0.toDouble())
            priceListUpdated = true
        }
    }

    internal fun savePriceList(res: String) {
        val edit = prefs!!.edit()
        // Whatever cur_lastupd holds is stored, so it must be set to the update time before this
        // call for the 30-minute check to see it.
        edit.putLong("currency_lastupd", cur_lastupd)
        edit.putString("currency_pricelist", res)
        edit.apply()
    }

    private fun saveDefaultCurrency() {
        val edit = prefs!!.edit()
        edit.putString("currency1", currency1.code)
        edit.putString("currency2", currency2.code)
        edit.apply()
    }

    private fun saveAmountHistory() {
        val edit = prefs!!.edit()
        // Runs on every edit, including the programmatic setText calls in onViewCreated and
        // swapCurrencies.
        edit.putString("currency_history_amount", binder.cur1EditText.text.toString())
        edit.apply()
    }

    internal fun calculateRates() {
        var codes = ""
        try {
            // The target amount is rounded HALF_EVEN to 2 places; for example, 10 at rate 1.1 into
            // rate 1 gives 9.0909…, shown as 9.09. The amounts for the top currencies stay
            // unrounded.
            binder.cur2Text.setText(
                NumberFormat.getInstance().format(
                    BigDecimal(convertAmount(binder.cur1EditText.text.toString(), currency1.rate, currency2.rate)).setScale(2, RoundingMode.HALF_EVEN)))
            for ( i in topCurrencies.indices ) {
                // codes is only used in the log message, to name the last pair tried.
                codes = currency1.code + "," + topCurrencies[i].code
                topCurrencies[i].customAmount = convertAmount(binder.cur1EditText.text.toString(), currency1.rate, topCurrencies[i].rate)
            }
            binder.curListviewTitle.text = String.format(resources.getString(R.string.currency_listview_title), binder.cur1EditText.text.toString(), currency1.code)
            adapter.notifyDataSetChanged()
        } catch (e: Exception) {
            logd("Error in CalculateRates for " + codes + ": " + e)
        }
    }

    private fun convertAmount(amount: String, cur1_rate: Double, cur2_rate: Double) : Double {
        // Converts through the common base: divide by the source rate, then multiply by the target
        // rate. For example, 100 with rates 4 and 2 gives 50. Parsing uses the default locale, so
        // the decimal separator follows the device settings.
        return ((NumberFormat.getInstance().parse(amount).toDouble() / cur1_rate) * cur2_rate)
    }

    private fun getCurrencyFromJSONObject(jsonObj: JSONObject) : Currency {
        val code = jsonObj.getString("code")
        val title = jsonObj.getString("title")
        val flag = jsonObj.getString("flag")
        // The rate is read as a string and then converted, which works whether the JSON holds it
        // as a number or as text.
        val rate = if (jsonObj.has("rate")) (jsonObj.getString("rate").toDouble()) else (0.toDouble())
        val currency = Currency(code)
        currency.title = title
        currency.flag_icon = flag
        currency.rate = rate
        // Stays 0 until calculateRates fills in the converted amount.
        currency.customAmount = 0.toDouble()
        return currency
    }

    companion object {
        @JvmStatic
        fun newInstance(): CurrencyFragment = CurrencyFragment()
    }

    override fun currencySelected(currency: Currency) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Saving comes before calculating, so the amount is stored even when the conversion
        // throws.
        saveAmountHistory()
        calculateRates()
    }

    // === Networks and loading

    fun setupRetry() {
        binder.curRetryText.setOnClickListener {
            // A retry runs the whole update path again, including the 30-minute check and the
            // offline fallback.
            updateCurrencies()
        }
    }

    internal fun showNetworkError() {
        // Covers the converter with the warning overlay and shows the retry link, which setupRetry
        // wired.
        binder.curLoadingRoot.visibility = View.VISIBLE
        Glide.with(requireContext()).load(R.drawable.ic_warning).into(binder.curLoaderIcon)
        binder.curLoadingText.text = getText(R.string.network_unavailable)
        binder.curRetryText.visibility = View.VISIBLE
        binder.curBottomSection.visibility = View.INVISIBLE
        binder.curLoadingRoot.bringToFront()
    }

    private fun showLoading() {
        binder.curLoadingRoot.visibility = View.VISIBLE
        Glide.with(requireContext()).load(R.drawable.ic_investment).into(binder.curLoaderIcon)
        binder.curLoadingText.text = getText(R.string.loading_currency)
        binder.curRetryText.visibility = View.INVISIBLE
        binder.curBottomSection.visibility = View.INVISIBLE
        binder.curLoadingRoot.bringToFront()
    }

    internal fun hideLoading() {
        binder.curLoadingRoot.visibility = View.INVISIBLE
        // Resets the text to the loading message, so a later overlay does not keep showing the
        // network error.
        binder.curLoadingText.text = getText(R.string.loading_currency)
        binder.curRetryText.visibility = View.INVISIBLE
        binder.curBottomSection.visibility = View.VISIBLE
        binder.curBottomSection.bringToFront()
    }
}

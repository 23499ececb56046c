/*
 * Shows flight offers, each held as a JSON object, as RecyclerView rows. The search params' trip
 * type picks a one-way or round-trip layout, and every row in the list uses the same one. Each
 * holder's bind walks the offer's route legs to collect the first departure, the last arrival, the
 * distinct airports in visit order and the distinct carrier-plus-flight strings. It then fills in
 * the times, a duration, up to three carrier logo slots loaded with Glide, a stop count, the price
 * and the given currency. Round trips first split their legs by the return flag and run the same
 * steps for each direction. Clicking a row starts a background logging task for the adapter, then
 * opens the offer's deep link in the browser.
 */
package com.garvero.airport.getoffers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.garvero.airport.R
import com.garvero.airport.common.KiwiGetOffersSearchParams
import com.garvero.airport.common.logd
import com.garvero.airport.common.openBrowser
import com.garvero.airport.databinding.RowGetOffersResultsOnewayBinding
import com.garvero.airport.databinding.RowGetOffersResultsRoundtripBinding
import org.jetbrains.anko.doAsync
import org.json.JSONObject
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.floor

/**
 * Rows are read straight from items by adapter position. The request's triptype decides the layout
 * and binding of every row, and currency is shown unchanged on each row.
 */
class GetOffersResultRecyclerAdapter(private val items: ArrayList<JSONObject>,
                                     val request: KiwiGetOffersSearchParams,
                                     val currency: String):RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Parses leg timestamps. The trailing Z is matched as a literal, so any offset is dropped and
     * the wall-clock time is kept as a LocalDateTime.
     */
    val dtf: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    /**
     * Gives a two-digit day followed by the short month name, with month text taken from the
     * default locale.
     */
    val dfDateMonth = DateTimeFormatter.ofPattern("dd MMM")
    val dfTime24 = DateTimeFormatter.ofPattern("HH:mm")

    /**
     * View type ids returned by getItemViewType and compared in onCreateViewHolder to pick the row
     * binding.
     */
    private val layoutOneway = 1
    private val layoutRoundTrip = 2

    /**
     * Reading this before it is assigned throws. The interface it is typed with declares no
     * members.
     */
    lateinit var listener: GetOffersResultListener

    interface GetOffersResultListener{
    }

    /**
     * Binds a one-way offer. The route legs are expected in travel order, since the first leg
     * gives the departure and the last gives the arrival.
     */
    inner class OneWayViewHolder(private val binder: RowGetOffersResultsOnewayBinding):RecyclerView.ViewHolder(binder.root){

        fun bind(item:JSONObject, curr: String){
            try {
                binder.getoffersResultOwFrom.text = item.getString("flyFrom")
                binder.getoffersResultOwTo.text = item.getString("flyTo")

                val route = item.getJSONArray("route")

                // These now() defaults are only displayed when the route array is empty, because
                // the loop replaces them from the first and last legs.
                var depDate = LocalDateTime.now()
                var arrDate = LocalDateTime.now()
                val routeList = ArrayList<String>()
                val carrierList = ArrayList<String>()

                for(i in 0 until route.length()){
                    val leg = route.getJSONObject(i)
                    //set leg start datetime
                    if(i == 0) {
                        depDate = LocalDateTime.parse(leg.getString("local_departure"), dtf)
                    }

                    //get 3-letter iata for routeList
                    if(!routeList.contains(leg.getString("flyFrom"))){
                        routeList.add(leg.getString("flyFrom"))
                    }
                    if(!routeList.contains(leg.getString("flyTo"))){
                        routeList.add(leg.getString("flyTo"))
                    }

                    //carrier + flight no
                    val cf = String.format("%s %s", leg.getString("airline"), leg.getString("flight_no"))
                    // A repeated airline and flight number pair is added only once, so legs
                    // sharing a flight fill a single logo slot.
                    if(!carrierList.contains(cf)) carrierList.add(cf)

                    //set leg end datetime
                    if(i == (route.length()-1)){
                        arrDate = LocalDateTime.parse(leg.getString("local_arrival"), dtf)
                    }
                }

                binder.getoffersResultOwDepdate.text = depDate.format(dfDateMonth)
                binder.getoffersResultOwDeptime.text = depDate.format(dfTime24)
                //set total depart duration to hh:mm
                val fullDur = item.getJSONObject("duration").getLong("total")
                val duration = Duration.ofSeconds(fullDur)
                val durHour = floor(duration.toHours().toDouble())
                val durMinute = duration.toMinutes().toDouble() - (durHour * 60)

                binder.getoffersResultOwArrtime.text = arrDate.format(dfTime24)
                binder.getoffersResultOwDuration.text = String.format("%dh %dm", durHour.toInt(), durMinute.toInt())

                binder.getoffersResultOwRoute.text = routeList.joinToString(" - ")

                // Visibility is set in both branches because holders are reused across positions,
                // and a slot shown for an earlier offer must be hidden again. Entries past the
                // third are never displayed.
                if (carrierList.size >= 1) {
                    binder.getoffersResultOwFlight1Root.visibility = View.VISIBLE
                    // The logo file is named by the first two characters of the entry, which come
                    // from the leg's airline field.
                    val logo1 = "https://images.kiwi.com/airlines/128/${carrierList[0].substring(0, 2)}.png"
                    Glide.with(binder.root.context).load(logo1).into(binder.getoffersResultOwFlight1Logo)
                    binder.getoffersResultOwFlight1Num.text = carrierList[0]
                } else
                    binder.getoffersResultOwFlight1Root.visibility = View.GONE

                if (carrierList.size >= 2) {
                    val logo2 = "https://images.kiwi.com/airlines/128/${carrierList[1].substring(0, 2)}.png"
                    Glide.with(binder.root.context).load(logo2).into(binder.getoffersResultOwFlight2Logo)
                    binder.getoffersResultOwFlight2Root.visibility = View.VISIBLE
                    binder.getoffersResultOwFlight2Num.text = carrierList[1]
                } else
                    binder.getoffersResultOwFlight2Root.visibility = View.GONE

                if (carrierList.size >= 3) {
                    val logo3 = "https://images.kiwi.com/airlines/128/${carrierList[2].substring(0, 2)}.png"
                    Glide.with(binder.root.context).load(logo3).into(binder.getoffersResultOwFlight3Logo)
                    binder.getoffersResultOwFlight3Root.visibility = View.VISIBLE
                    binder.getoffersResultOwFlight3Num.text = carrierList[2]
                } else
                    binder.getoffersResultOwFlight3Root.visibility = View.GONE

                // Stops are the distinct airports minus origin and destination. [A, B, C] gives 1
                // stop, and [A, B] gives 0, which shows the nonstop string instead of the
                // formatted count.
                val stop = routeList.size - 2
                if(stop == 0)
                    binder.getoffersResultOwMaxstops.text = binder.root.context.resources.getString(R.string.nonstop)
                else
                    binder.getoffersResultOwMaxstops.text = String.format(binder.root.context.resources.getString(R.string.numstops), stop)

                binder.getoffersResultOwPrice.text = item.getString("price")
                binder.getoffersResultOwCurr.text = curr

                // The logging task is only dispatched with doAsync and is not waited on, so the
                // browser opens straight away. The deep link is read when the click happens, not
                // at bind time.
                binder.getoffersResultOwClick.setOnClickListener {
                    doAsync(task = GetOffersResultRecyclerAdapterLogOneWayOfferTask(this@GetOffersResultRecyclerAdapter))

                    binder.root.context.openBrowser(item.getString("deep_link"))
                }
            } catch(e: Exception){
                // Any missing key or unparsable timestamp ends binding at that point. The
                // remaining views are not updated and only this log line records the failure.
                logd("bindOneWay error : ${e.localizedMessage}")
            }
        }
    }

    /**
     * Binds a round-trip offer by running the one-way steps separately for outbound and inbound
     * legs, each with its own route list, carrier list and dates.
     */
    inner class RoundTripViewHolder(private val binder: RowGetOffersResultsRoundtripBinding):RecyclerView.ViewHolder(binder.root){

        fun bind(item:JSONObject, curr: String){
            try {
                binder.getoffersResultRtobFrom.text = item.getString("flyFrom")
                binder.getoffersResultRtobTo.text = item.getString("flyTo")

                val route = item.getJSONArray("route")
                val obRoutes = ArrayList<JSONObject>()
                val rtRoutes = ArrayList<JSONObject>()

                var obDepDate = LocalDateTime.now()
                var obArrDate = LocalDateTime.now()
                var rtDepDate = LocalDateTime.now()
                var rtArrDate = LocalDateTime.now()

                val obRouteList = ArrayList<String>()
                val rtRouteList = ArrayList<String>()
                val obCfList = ArrayList<String>()
                val rtCfList = ArrayList<String>()

                //split leg flights into 2 arrays by return=0 for outbound or return=1 for inbound
                for(i in 0 until route.length()){
                    val flight = route.getJSONObject(i)
                    // Legs with return 0 are outbound and legs with 1 are inbound. Legs with any
                    // other value fall into neither list and are left out of both directions.
                    if(flight.getInt("return") == 0)
                        obRoutes.add(flight)
                    else if(flight.getInt("return") == 1)
                        rtRoutes.add(flight)
                }

                //process the outbound flight legs
                for(i in 0 until obRoutes.size){
                    //set leg start datetime
                    if(i == 0) {
                        // Within each direction the first leg's departure and the last leg's
                        // arrival bound the displayed times, so legs must be in travel order
                        // inside each list.
                        obDepDate = LocalDateTime.parse(obRoutes[i].getString("local_departure"), dtf)
                    }

                    //get 3-letter iata for routeList
                    if(!obRouteList.contains(obRoutes[i].getString("flyFrom"))){
                        obRouteList.add(obRoutes[i].getString("flyFrom"))
                    }
                    if(!obRouteList.contains(obRoutes[i].getString("flyTo"))){
                        obRouteList.add(obRoutes[i].getString("flyTo"))
                    }

                    //carrier + flight no
                    val cf = String.format("%s %s", obRoutes[i].getString("airline"), obRoutes[i].getString("flight_no"))
                    if(!obCfList.contains(cf)) obCfList.add(cf)

                    //set leg end datetime
                    if(i == (obRoutes.size-1)){
                        obArrDate = LocalDateTime.parse(obRoutes[i].getString("local_arrival"), dtf)
                    }
                }

                //process the inbound flight legs
                for(i in 0 until rtRoutes.size){
                    //set leg start datetime
                    if(i == 0) {
                        rtDepDate = LocalDateTime.parse(rtRoutes[i].getString("local_departure"), dtf)
                    }

                    //get 3-letter iata for routeList
                    if(!rtRouteList.contains(rtRoutes[i].getString("flyFrom"))){
                        rtRouteList.add(rtRoutes[i].getString("flyFrom"))
                    }
                    if(!rtRouteList.contains(rtRoutes[i].getString("flyTo"))){
                        rtRouteList.add(rtRoutes[i].getString("flyTo"))
                    }

                    //carrier + flight no
                    val cf = String.format("%s %s", rtRoutes[i].getString("airline"), rtRoutes[i].getString("flight_no"))
                    if(!rtCfList.contains(cf)) rtCfList.add(cf)

                    //set leg end datetime
                    if(i == (rtRoutes.size-1)){
                        rtArrDate = LocalDateTime.parse(rtRoutes[i].getString("local_arrival"), dtf)
                    }
                }

                //bind outbound flight info
                binder.getoffersResultRtOutbound.text = String.format("%s - %s", binder.root.resources.getString(R.string.outbound), obDepDate.format(dfDateMonth))

                //departure time
                binder.getoffersResultRtobDeptime.text = obDepDate.format(dfTime24)

                //set total depart duration to hh:mm
                val fullOb = item.getJSONObject("duration").getLong("departure")
                // The outbound duration comes from the departure key, not from total. It is split
                // into hours and leftover minutes as in the one-way row.
                val obDuration = Duration.ofSeconds(fullOb)
                val obHour = floor(obDuration.toHours().toDouble())
                val obMinute = obDuration.toMinutes().toDouble() - (obHour * 60)

                binder.getoffersResultRtobArrtime.text = obArrDate.format(dfTime24)
                binder.getoffersResultRtobDuration.text = String.format("%dh %dm", obHour.toInt(), obMinute.toInt())

                //route
                binder.getoffersResultRtobRoute.text = obRouteList.joinToString(" - ")

                if (obCfList.size >= 1) {
                    binder.getoffersResultRtobFlight1Root.visibility = View.VISIBLE
                    val logo1 = "https://images.kiwi.com/airlines/128/${obCfList[0].substring(0, 2)}.png"
                    Glide.with(binder.root.context).load(logo1).into(binder.getoffersResultRtobFlight1Logo)
                    binder.getoffersResultRtobFlight1Num.text = obCfList[0]
                } else
                    binder.getoffersResultRtobFlight1Root.visibility = View.GONE

                if (obCfList.size >= 2) {
                    val logo2 = "https://images.kiwi.com/airlines/128/${obCfList[1].substring(0, 2)}.png"
                    Glide.with(binder.root.context).load(logo2).into(binder.getoffersResultRtobFlight2Logo)
                    binder.getoffersResultRtobFlight2Root.visibility = View.VISIBLE
                    binder.getoffersResultRtobFlight2Num.text = obCfList[1]
                } else
                    binder.getoffersResultRtobFlight2Root.visibility = View.GONE

                if (obCfList.size >= 3) {
                    val logo3 = "https://images.kiwi.com/airlines/128/${obCfList[2].substring(0, 2)}.png"
                    Glide.with(binder.root.context).load(logo3).into(binder.getoffersResultRtobFlight3Logo)
                    binder.getoffersResultRtobFlight3Root.visibility = View.VISIBLE
                    binder.getoffersResultRtobFlight3Num.text = obCfList[2]
                } else
                    binder.getoffersResultRtobFlight3Root.visibility = View.GONE

                // Same stop rule as the one-way row, applied to outbound airports only.
                val stop = obRouteList.size - 2
                if(stop == 0)
                    binder.getoffersResultRtobMaxstops.text = binder.root.resources.getString(R.string.nonstop)
                else
                    binder.getoffersResultRtobMaxstops.text = String.format(binder.root.resources.getString(R.string.numstops), stop)

                //bind inbound flight info
                binder.getoffersResultRtibFrom.text = rtRouteList[0]
                // Inbound endpoints are the first and last distinct inbound airports, not the
                // item's flyFrom and flyTo. With no inbound legs, the index access above throws
                // and the catch logs it.
                binder.getoffersResultRtibTo.text = rtRouteList.last()
                binder.getoffersResultRtInbound.text = String.format("%s - %s", binder.root.resources.getString(R.string.inbound), rtDepDate.format(dfDateMonth))

                //departure time
                binder.getoffersResultRtibDeptime.text = rtDepDate.format(dfTime24)

                //set total return duration to hh:mm
                val fullRt = item.getJSONObject("duration").getLong("return")
                // The inbound duration uses the return key of the duration object.
                val rtDuration = Duration.ofSeconds(fullRt)
                val rtHour = floor(rtDuration.toHours().toDouble())
                val rtMinute = rtDuration.toMinutes().toDouble() - (rtHour * 60)

                binder.getoffersResultRtibArrtime.text = rtArrDate.format(dfTime24)
                binder.getoffersResultRtibDuration.text = String.format("%dh %dm", rtHour.toInt(), rtMinute.toInt())

                //route
                binder.getoffersResultRtibRoute.text = rtRouteList.joinToString(" - ")

                if (rtCfList.size >= 1) {
                    binder.getoffersResultRtibFlight1Root.visibility = View.VISIBLE
                    val logo1 = "https://images.kiwi.com/airlines/128/${rtCfList[0].substring(0, 2)}.png"
                    Glide.with(binder.root.context).load(logo1).into(binder.getoffersResultRtibFlight1Logo)
                    binder.getoffersResultRtibFlight1Num.text = rtCfList[0]
                } else
                    binder.getoffersResultRtibFlight1Root.visibility = View.GONE

                if (rtCfList.size >= 2) {
                    val logo2 = "https://images.kiwi.com/airlines/128/${rtCfList[1].substring(0, 2)}.png"
                    Glide.with(binder.root.context).load(logo2).into(binder.getoffersResultRtibFlight2Logo)
                    binder.getoffersResultRtibFlight2Root.visibility = View.VISIBLE
                    binder.getoffersResultRtibFlight2Num.text = rtCfList[1]
                } else
                    binder.getoffersResultRtibFlight2Root.visibility = View.GONE

                if (rtCfList.size >= 3) {
                    val logo3 = "https://images.kiwi.com/airlines/128/${rtCfList[2].substring(0, 2)}.png"
                    Glide.with(binder.root.context).load(logo3).into(binder.getoffersResultRtibFlight3Logo)
                    binder.getoffersResultRtibFlight3Root.visibility = View.VISIBLE
                    binder.getoffersResultRtibFlight3Num.text = rtCfList[2]
                } else
                    binder.getoffersResultRtibFlight3Root.visibility = View.GONE

                // The inbound stop count is worked out independently of the outbound one, so the
                // two directions can differ.
                val rtStop = rtRouteList.size - 2
                if(rtStop == 0)
                    binder.getoffersResultRtibMaxstops.text = binder.root.resources.getString(R.string.nonstop)
                else
                    binder.getoffersResultRtibMaxstops.text = String.format(binder.root.resources.getString(R.string.numstops), rtStop)

                binder.getoffersResultRtPrice.text = item.getString("price")
                binder.getoffersResultRtCurr.text = curr

                // Logs through the round-trip task rather than the one-way one, then opens the
                // same deep link field.
                binder.getoffersResultRtClick.setOnClickListener {
                    doAsync(task = GetOffersResultRecyclerAdapterLogRoundTripOfferTask(this@GetOffersResultRecyclerAdapter))

                    binder.root.context.openBrowser(item.getString("deep_link"))
                }
            } catch(e: Exception){
                logd("bindRoundTrip error : ${e.localizedMessage}")
            }
        }
    }

    /**
     * Any view type other than layoutOneway gets the round-trip layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType == layoutOneway){
            val binding = RowGetOffersResultsOnewayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            OneWayViewHolder(binding)
        } else {
            val binding = RowGetOffersResultsRoundtripBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            RoundTripViewHolder(binding)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The position is ignored, so every row in the list has the same type.
        return if(request.triptype == "oneway") layoutOneway else layoutRoundTrip
    }

    override fun onBindViewHolder(vHolder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The casts match the holders made in onCreateViewHolder because both read the same
        // triptype. A triptype other than oneway or round gets a round-trip holder that is never
        // bound.
        when(request.triptype){
            "oneway" -> (vHolder as OneWayViewHolder).bind(item, currency)
            "round" -> (vHolder as RoundTripViewHolder).bind(item, currency)
        }
    }

    override fun getItemCount(): Int {
        // The count follows the items list, so changes to it are only shown after the adapter is
        // notified.
        return items.size
    }
}

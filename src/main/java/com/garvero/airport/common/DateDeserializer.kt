/*
 * Rebuilds a ZonedDateTime from the nested JSON form described on the class, reading each date and
 * time part as an int and then restoring the zone and the offset; Gson calls deserialize when this
 * class is registered for ZonedDateTime.
 */
package com.garvero.airport.common

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

/**
 * Reads back a ZonedDateTime that plain Gson() wrote field by field:
 * {"dateTime":{"date":{…},"time":{…}},"offset":{"totalSeconds":…},"zone":{"id":…} or {"totalSeconds":…}}
 */
class DateDeserializer : JsonDeserializer<ZonedDateTime> {

    /**
     * Every key is required: a missing one surfaces as a NullPointerException from the chained
     * accessors, and out-of-range parts such as month 13 make LocalDateTime.of throw
     * DateTimeException.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ZonedDateTime {
        val o = json.asJsonObject
        val date = o.getAsJsonObject("dateTime").getAsJsonObject("date")
        val time = o.getAsJsonObject("dateTime").getAsJsonObject("time")
        val dateTime = LocalDateTime.of(
            date.get("year").asInt, date.get("month").asInt, date.get("day").asInt,
            time.get("hour").asInt, time.get("minute").asInt, time.get("second").asInt, time.get("nano").asInt
        )
        val offset = ZoneOffset.ofTotalSeconds(o.getAsJsonObject("offset").get("totalSeconds").asInt)
        val zone = o.getAsJsonObject("zone")
        // A region zone carries an "id", a fixed-offset zone only "totalSeconds"; e.g.
        // {"totalSeconds":18000} becomes the fixed zone +05:00.
        val zoneId: ZoneId = if (zone.has("id")) ZoneId.of(zone.get("id").asString)
                             else ZoneOffset.ofTotalSeconds(zone.get("totalSeconds").asInt)
        // ofLocal treats offset only as a preference: in a daylight-saving overlap it picks which
        // of the two instants is meant, and where it is not valid for the zone at that local time
        // it is ignored.
        return ZonedDateTime.ofLocal(dateTime, zoneId, offset)
    }
}

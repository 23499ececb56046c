/*
 * Sends GET requests to report endpoints on APP_HOST and URL-encodes each caller-supplied
 * parameter. Both calls block the calling thread and pass any IOException on to the caller.
 */
package com.garvero.airport.common

import com.garvero.airport.common.Constants.APP_HOST
import java.io.IOException
import java.net.URL
import java.net.URLEncoder

class WebportAPI {
    //region API Methods

    @Throws(IOException::class)
    fun reportBrokenLink(table:String,column:String,key:String) {
        // Encoding each value as UTF-8 keeps ampersands, spaces or equals signs from splitting the
        // query; deviceType goes in as is.
        val path = "$APP_HOST/rpc/v2/linkreport.php?code=${URLEncoder.encode(key, "UTF-8")}&table=${URLEncoder.encode(table, "UTF-8")}&column=${URLEncoder.encode(column, "UTF-8")}&device=${Constants.deviceType}"
        val apiURL = URL(path)
        // The response body is read and discarded; the request is made only for its effect on the
        // server.
        apiURL.readText()
    }
    @Throws(IOException::class)
    fun reportMissingAirports(list:ArrayList<String>) {
        // Codes are joined with commas before encoding, so [JFK, LAX] becomes JFK%2CLAX; an empty
        // list sends an empty codes value.
        val path = "$APP_HOST/rpc/v2/missing.php?type=airport&codes=${URLEncoder.encode(list.joinToString(","), "UTF-8")}&device=${Constants.deviceType}"
        val apiURL = URL(path)
        apiURL.readText()
    }


    //endregion
}

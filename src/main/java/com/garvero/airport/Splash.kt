/*
 * Shows a splash screen while it checks online whether this app version may run. If connected, a
 * background request fetches a JSON config, and the result is handled back on the UI thread. That
 * result sets the ad and consent flags in Constants and compares the app's version with the
 * required minimum. The app then either moves on to MainActivity or shows an upgrade panel whose
 * button opens a store page. If there is no connection or the reply cannot be parsed, an alert is
 * shown and the screen stays put.
 */
package com.garvero.airport

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.garvero.airport.common.Constants
import com.garvero.airport.common.Constants.CONFIG_HOST
import com.garvero.airport.common.isConnected
import com.garvero.airport.common.logd
import com.garvero.airport.common.showSimpleAlert
import com.garvero.airport.databinding.ActivitySplashBinding
import java.net.URL
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.json.JSONObject

class Splash : AppCompatActivity() {

    /**
     * Assigned first in onCreate, before any view access, including the callbacks that run later.
     */
    lateinit var binding: ActivitySplashBinding

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState : Bundle?) {

        super.onCreate(savedInstanceState)


        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        binding.textView1.text = "LHE"   
        binding.txtCity.text = "Allama Iqbal International Airport"
        // Built ahead of time but started only when the version check passes.
        val mIntent = Intent(this, MainActivity::class.java)
        binding.newVersionUpdateButton.setOnClickListener { openStore() }

        val pInfo = this.packageManager.getPackageInfo(this.packageName, 0)
        val appVer = pInfo.versionName
        // The version name must be a plain number such as "2.5"; anything else makes toFloat throw
        // here.
        val currentVersion = appVer!!.toFloat()

        val connected = isConnected()
        if(connected) {
            // The network read runs off the main thread, and uiThread hands the text back to the
            // UI thread.
            doAsync {

                // a failed request leaves no answer, which the parse below turns into the network alert
                val cfgData = try { URL("$CONFIG_HOST/rpc/cfg.php?iata=LHE&os=android&v=${currentVersion}").readText() } catch (e: Exception) { "" }

                uiThread {
                    logd(cfgData)

                    val cfg: JSONObject
                    val minVersion: Float
                    try {
                        cfg = JSONObject(cfgData)
                        // If "min" is missing, the minimum equals the current version, so no
                        // upgrade is needed. A non-numeric "min" throws into the same alert as a
                        // failed parse.
                        minVersion = if (cfg.has("min")) cfg.getString("min").toFloat() else currentVersion
                    } catch (e: Exception) {
                        showSimpleAlert(resources.getString(R.string.network_unavailable), resources.getString(R.string.app_name))
                        binding.progress.visibility = View.INVISIBLE
                        return@uiThread
                    }

                    // A missing key counts as "show", and only the exact string "hide" clears a
                    // flag. These lines only ever set flags to false, never back to true.
                    val b = if (cfg.has("b")) cfg.getString("b") else "show"
                    val i = if (cfg.has("i")) cfg.getString("i") else "show"
                    val gdpr = if (cfg.has("gdpr")) cfg.getString("gdpr") else "show"

                    logd("B : $b , I : $i")

                    if (b == "hide" ) {
                        Constants.SHOWADMOB_BANNER = false
                    }

                    if ( i == "hide" ) {
                        Constants.SHOWADMOB_INTERSTITIAL = false
                    }

                    if ( gdpr == "hide" ) {
                        Constants.GDPR = false
                    }
                    
                    logd("Minimum Required: ${minVersion}, App Version: $currentVersion")

                    // Stops the spinner animation before either outcome.
                    binding.progress.isIndeterminate = false
                    
                    // For example, app 2.5 with min 3.0 shows the upgrade panel and stays here,
                    // while min 2.5 is not greater and proceeds.
                    if(currentVersion < minVersion) {
                        logd("Upgrade Required")
                        binding.newVersionRoot.visibility = View.VISIBLE
                        binding.progress.visibility = View.INVISIBLE   
                    }
                    else {
                        binding.newVersionRoot.visibility = View.INVISIBLE
                        startActivity(mIntent)
                        // Finishing removes the splash from the back stack, so Back does not
                        // return to it.
                        finish()
                    }
                }
            }
        }
        else {

            // Offline means no request is sent, and the user is left on this screen with the
            // alert.
            showSimpleAlert(resources.getString(R.string.network_unavailable), resources.getString(R.string.app_name))
            binding.progress.visibility = View.INVISIBLE

        }
    }   

    /**
     * Any STORE_TYPE other than the two handled values does nothing. Each branch first tries the
     * store app's own URI scheme, and if startActivity throws, it opens the https page instead.
     */
    private fun openStore() {
        if ( Constants.STORE_TYPE == "google") {
            try {
                val uri = Uri.parse("market://details?id=" + BuildConfig.APPLICATION_ID)
                startActivity(Intent(Intent.ACTION_VIEW, uri) )
            }
            catch ( anfe : Exception ) {
                val uri = Uri.parse( "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID)
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        }
        else if ( Constants.STORE_TYPE == "samsung") {
            try {
                val uri = Uri.parse("samsungapps://ProductDetail/" + BuildConfig.APPLICATION_ID)
                startActivity(Intent(Intent.ACTION_VIEW, uri) )
            }
            catch ( anfe : Exception ) {
                val uri = Uri.parse( "https://galaxystore.samsung.com/detail/" + BuildConfig.APPLICATION_ID)
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }

        }
    }
}

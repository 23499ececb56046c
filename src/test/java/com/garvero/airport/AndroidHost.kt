package com.garvero.airport

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import java.time.Instant
import java.util.concurrent.atomic.AtomicInteger
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.ReplacementServer

/**
 * Android's part of a run under Robolectric, for the tests and the start command: the replacement server on 127.0.0.1
 * with the app's host settings pointed at it, the network reported as connected, and the activity manager's work
 * (launching the manifest's launcher activity, following the activities the app starts, handing results back).
 */
object AndroidHost {
    /**
     * One server per JVM: startServer returns at once after the first start.
     */
    private var server: HttpServer? = null
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    fun startServer() {
        if (server != null) return
        // Port 0 lets the system pick a free port, read back from the address.
        val s = ReplacementServer.start(0)
        val base = "http://127.0.0.1:${s.address.port}"
        // All three host settings point at the same server.
        listOf("airport.infoHost", "airport.configHost", "airport.appHost").forEach { System.setProperty(it, base) }
        server = s
    }

    /** A base URL where nothing answers: each request there fails at once. */
    const val CLOSED = "http://127.0.0.1:1"

    /** A host on 127.0.0.1 that answers every request with an error page: status 200, a body that is not JSON. */
    val errorPage: String by lazy { scriptedHost(0, "<html><body>Service unavailable</body></html>") }

    /** A host on 127.0.0.1 answering its requests in turn with [bodies] (the last repeats; null: status 500), each [delayMs] late. */
    fun scriptedHost(delayMs: Long, vararg bodies: String?): String {
        val asked = AtomicInteger()
        // Bound to loopback only. Port 0 picks a free port.
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        s.createContext("/") { ex ->
            Thread.sleep(delayMs)
            // asked counts every request. E.g. bodies ("a", "b") answer "a", then "b", and "b"
            // from then on.
            val body = bodies[minOf(asked.getAndIncrement(), bodies.size - 1)]?.toByteArray()
            // For HttpServer a length of -1 means no body, while 0 would mean a chunked one.
            ex.sendResponseHeaders(if (body == null) 500 else 200, if (body == null || body.isEmpty()) -1 else body.size.toLong())
            ex.responseBody.use { if (body != null) it.write(body) }
        }
        s.start()
        return "http://127.0.0.1:${s.address.port}"
    }

    /** Runs [block] with the host setting [name] (`airport.infoHost`, ...) pointed at [base], then restores it. */
    fun <T> withHost(name: String, base: String, block: () -> T): T {
        // Started first, so before is read after the server has set the host settings, and
        // restoring gives back the server's base.
        startServer()
        val before = System.getProperty(name)
        System.setProperty(name, base)
        try {
            return block()
        } finally {
            // Restored even when block throws.
            System.setProperty(name, before)
        }
    }

    fun setNetwork(connected: Boolean) {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        // Connected means a Wi-Fi transport. Disconnected reports no capabilities at all.
        if (connected) shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, if (connected) caps else null)
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper, its clock going on, while background work goes on, until [done] holds. */
    fun waitFor(what: String, timeoutMs: Long = 20000, done: () -> Boolean) {
        val end = Instant.now().plusMillis(timeoutMs) // real time: Robolectric's clock is the looper's
        while (true) {
            // Each round moves the looper's clock 50 ms so posted delays pass. The real sleep
            // gives background threads time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            if (Instant.now().isAfter(end)) throw AssertionError("timed out waiting for $what")
            Thread.sleep(5)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> start(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

    /** Launches the manifest's launcher activity, as the launcher does. */
    fun <T : Activity> launch(): T {
        startServer()
        return start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    /** Starts the activity that [from] asked for. */
    fun <T : Activity> follow(from: Activity): T {
        // Peeking leaves the intent queued, and nextStartedActivity then takes it.
        waitFor("an activity started by ${from.javaClass.simpleName}") { shadowOf(from).peekNextStartedActivity() != null }
        return start(shadowOf(from).nextStartedActivity)
    }

    /** The start: Splash fetches the config and opens MainActivity. */
    fun startApp(): MainActivity {
        setNetwork(true)
        // Splash is the launcher activity. follow waits until it starts MainActivity.
        return follow(launch<Splash>())
    }

    /** Starts the picker that [from] asked for with a result, lets [choose] use it, and hands its result back. */
    fun pick(from: Activity, choose: (Activity) -> Unit) {
        waitFor("a picker started by ${from.javaClass.simpleName}") { shadowOf(from).peekNextStartedActivityForResult() != null }
        val started = shadowOf(from).nextStartedActivityForResult
        val picker = start<Activity>(started.intent)
        choose(picker)
        // The picker finishes once a choice is made. Its result is then passed back by hand with
        // receiveResult.
        waitFor("the picker to finish") { picker.isFinishing }
        shadowOf(from).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // Runs any work the result handler posted.
        idle()
    }
}

// Stand-in for Anko Commons (org.jetbrains.anko): the async helpers the app calls.
package org.jetbrains.anko

import android.os.Handler
import android.os.Looper
import android.util.Log
import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

// Background tasks with a hop back to the main thread

class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

/**
 * This is an unbounded daemon pool; Anko uses a fixed pool of twice the core count.
 */
private val backgroundExecutor: ExecutorService =
    Executors.newCachedThreadPool { runnable -> Thread(runnable).apply { isDaemon = true } }

/**
 * Runs [task] on a background thread. An exception ends the task; it is only logged.
 */
fun <T> T.doAsync(task: AnkoAsyncContext<T>.() -> Unit): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return backgroundExecutor.submit(Callable<Unit> {
        try {
            context.task()
        } catch (thr: Throwable) {
            Log.w("doAsync", "Task ended by an exception", thr)
        }
    })
}

/**
 * Runs [f] on the main thread with the referent, if it is still alive.
 * Returns true when [f] was run or posted.
 */
fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    val ref = weakRef.get() ?: return false
    if (Looper.myLooper() == Looper.getMainLooper()) {
        f(ref)
    } else {
        Handler(Looper.getMainLooper()).post { f(ref) }
    }
    return true
}

/*
 * Watches for an ANR (application not responding) in this app by scanning the process error states
 * reported by ActivityManager. It keeps only NOT_RESPONDING entries whose uid matches this
 * process. For those, it captures the main thread's stack as a JSON array string and sends a
 * StackTraceReport only when ThreadStackChecker says the thread is blocked. The same stack is not
 * sent twice in a row. AnrCheckRunnable wraps reportAnr with the app context's ActivityManager,
 * and CrashReporter both receives failures and disables the work for objects it marks as crashing.
 */
package anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import crash.CrashReporter
import instrument.StackTraceReport
import instrument.ThreadStackChecker
import org.json.JSONArray
import sdk.AppContextProvider
import java.util.concurrent.Executors

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object AnrDetector {

    /**
     * Error entries from other uids are skipped, so only this app's ANRs are reported.
     */
    private val myUid = android.os.Process.myUid()

    private val scheduler = Executors.newSingleThreadScheduledExecutor()

    /**
     * Holds the stack sent last; it is shared across calls and starts empty, so the first blocked
     * stack is always different.
     */
    private var lastStackTrace = ""

    /**
     * Exceptions are swallowed here, while other Throwables such as Errors go to CrashReporter.
     */
    private object AnrCheckRunnable : Runnable {
        override fun run() {
            if (CrashReporter.isObjectCrashing(this)) {
                return
            }
            try {
                val ctx = AppContextProvider.getContext()
                val manager = ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                reportAnr(manager)
            } catch (e: Exception) {
                // ignored
            } catch (t: Throwable) {
                CrashReporter.handleThrowable(t, this)
            }
        }
    }

    private val anrCheckTask = AnrCheckRunnable
    @JvmStatic
    @VisibleForTesting
    fun reportAnr(manager: ActivityManager?){
        if (CrashReporter.isObjectCrashing(AnrDetector::class.java)) {
            return
        }
        try {
            // A null manager throws here; the throw is caught below and passed to CrashReporter.
            val processErrors = manager!!.processesInErrorState
            if (processErrors != null) {
                for (error in processErrors) {
                    if (error.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                        // It may be an ANR occurs
                        if (error.uid != myUid) {
                            continue
                        }

                        val mainThread = Looper.getMainLooper().thread
                        val mainStackArray = JSONArray()
                        for (stackElement in mainThread.stackTrace) {
                            mainStackArray.put(stackElement.toString())
                        }
                        // The result looks like ["a.B.c(B.kt:10)", ...], one entry per frame, top
                        // frame first.
                        val stackTrace = mainStackArray.toString()

                        // lastStackTrace changes only when a report is sent, so a stack that was
                        // seen but not blocked can still be reported later.
                        if (stackTrace != lastStackTrace && ThreadStackChecker.isBlocked(mainThread)) {
                            lastStackTrace = stackTrace
                            StackTraceReport(error.shortMsg, stackTrace).send()
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            CrashReporter.handleThrowable(t, AnrDetector::class.java)
        }
    }

}

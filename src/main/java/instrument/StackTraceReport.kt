package instrument

import java.util.Collections

/**
 * A not-responding report: the system's short message and the main thread's stack as a JSON array
 * of frames. [send] adds it to [sent], where a caller reads the reports.
 */
class StackTraceReport(val shortMsg: String?, val stackTrace: String) {

    fun send() {
        sent.add(this)
    }

    companion object {
        @JvmField
        val sent: MutableList<StackTraceReport> = Collections.synchronizedList(ArrayList())
    }
}

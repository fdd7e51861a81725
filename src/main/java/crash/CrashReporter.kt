package crash

import android.util.Log
import java.util.Collections
import java.util.IdentityHashMap

/**
 * Keeps a failing object from running again: once [handleThrowable] has taken a throwable for an
 * object, [isObjectCrashing] is true for that same object.
 */
object CrashReporter {

    private val crashingObjects: MutableSet<Any> =
        Collections.synchronizedSet(Collections.newSetFromMap(IdentityHashMap()))

    @JvmStatic
    fun isObjectCrashing(o: Any): Boolean = crashingObjects.contains(o)

    @JvmStatic
    fun handleThrowable(t: Throwable, o: Any) {
        crashingObjects.add(o)
        Log.w("CrashReporter", "Disabled $o after a failure", t)
    }
}

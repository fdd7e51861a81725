package instrument

object ThreadStackChecker {

    /**
     * True while the thread waits on a lock, a sleep or another thread. An idle looper thread
     * waits in native code, which counts as running, so it is not blocked.
     */
    @JvmStatic
    fun isBlocked(thread: Thread): Boolean = when (thread.state) {
        Thread.State.BLOCKED, Thread.State.WAITING, Thread.State.TIMED_WAITING -> true
        else -> false
    }
}

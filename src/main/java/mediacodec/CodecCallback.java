package mediacodec;

/**
 * State that a codec's callback thread shares with flush completions, all guarded by lock. Each
 * flush requested adds one to pendingFlushCount, and each completion takes one away.
 */
public class CodecCallback {
    public final Object lock = new Object();

    // Once set, flush completions change nothing.
    public boolean shutDown;

    public long pendingFlushCount;

    // The last error stored instead of thrown; null when there is none.
    public IllegalStateException error;

    public void setError(IllegalStateException error) {
        synchronized (lock) {
            this.error = error;
        }
    }

    /**
     * Clears what came before the flush, so the restarted codec starts without an old error.
     */
    public void flush() {
        synchronized (lock) {
            error = null;
        }
    }
}

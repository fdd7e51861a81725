package adlistener;

/**
 * Hears that a native ad failed after the screen laid it out, so the layout can be undone.
 */
public abstract class AdListener {
    public abstract void onAdFailed();
}

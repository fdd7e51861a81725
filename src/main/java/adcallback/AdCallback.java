package adcallback;

/**
 * Hears how a full-screen ad ended: watched to its close, or skipped.
 */
public abstract class AdCallback {
    public abstract void onFinished();

    public abstract void onSkipped();
}

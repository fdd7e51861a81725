package ads;

/**
 * A loaded ad in AdCache's pools. timestamp is when it was loaded; AdCache drops it after
 * 3,000,000 ms. A higher weight comes first in its pool.
 */
public abstract class CachedAd {
    public final long timestamp = System.currentTimeMillis();
    public final int weight;

    public CachedAd(int weight) {
        this.weight = weight;
    }
}

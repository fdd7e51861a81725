/*
 * Declares the eight fixed ad placements as shared static constants, each with its name, a null
 * second argument and its own AtomicBoolean starting at false.
 */
package app.adcache;

import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

public final class AdSlots {
    /**
     * The name is the key AdCache.pollAd uses to look up this placement's list in AdCache.pools,
     * so it must match the key ads are stored under.
     */
    @NotNull
    public static final AdPlacement startUpSlot = new AdPlacement("start_up", null, new AtomicBoolean(false));
    @NotNull
    public static final AdPlacement jxSlot = new AdPlacement("jx", null, new AtomicBoolean(false));
    @NotNull
    public static final AdPlacement zyNSlot = new AdPlacement("zy_n", null, new AtomicBoolean(false));
    @NotNull
    public static final AdPlacement zyFhSlot = new AdPlacement("zy_fh", null, new AtomicBoolean(false));
    @NotNull
    public static final AdPlacement ckBackSlot = new AdPlacement("ck_back", null, new AtomicBoolean(false));
    @NotNull
    public static final AdPlacement jrQhSlot = new AdPlacement("jr_qh", null, new AtomicBoolean(false));
    @NotNull
    public static final AdPlacement postSlot = new AdPlacement("post", null, new AtomicBoolean(false));
    @NotNull
    public static final AdPlacement downNavSlot = new AdPlacement("down_nav", null, new AtomicBoolean(false));
}

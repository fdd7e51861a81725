/*
 * Tests NativeAdLoader and AdCache against an ad config that FirebaseRemoteConfig reads from a
 * temp file named by a system property. Each test starts with empty pools and a cleared MMKV
 * store, and ends back on the built-in config. load starts one load of the jx slot, records its
 * result and idles the main looper. Tests then poll or count the pooled ads to check weight order,
 * the admob-only rule, the daily show and click caps, one-time interstitial shows, fifty-minute
 * expiry, and a single callback for overlapping loads.
 */
package app.adcache;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import adcache.AdCacheStore;
import adcallback.AdCallback;
import ads.AdRequestBuilder;
import ads.CachedAd;
import ads.InterstitialAd;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** Ads and the pool read the looper's clock here, so expiry is tested without waiting. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"ads", "app.adcache"})
public class NativeAdLoaderTest {
    // Each load's callback result, in the order the loads finish.
    private final List<Boolean> results = new ArrayList<>();
    private final AdPlacement slot = AdSlots.jxSlot;

    @Before
    public void clear() {
        // The pools are static, so they are emptied before each test to keep out ads from earlier
        // tests.
        AdCache.pools.clear();
        // Clears the stored show and click counts, which would otherwise carry the daily caps from
        // one test into the next.
        AdCacheStore.INSTANCE.getMmkv().clearAll();
    }

    @After
    public void builtInConfig() throws Exception {
        // An empty config sends later tests back to the built-in one, as
        // remoteConfigIsUsedAndEmptyFallsBackToBuiltIn shows.
        remoteConfig("");
        System.clearProperty("firebase.remoteconfig.file");
    }

    /** The remote config server answers with this ad config (Base64 JSON, as the app reads it). */
    private static void remoteConfig(String json) throws Exception {
        File file = File.createTempFile("remote", ".json");
        // The JSON is Base64 encoded and becomes the value of the ad_config key in the file's
        // top-level object.
        String value = Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
        Files.write(file.toPath(), ("{\"ad_config\":\"" + value + "\"}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.remoteconfig.file", file.getPath());
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
    }

    private static String entry(String type, String mediation, int weight) {
        // Builds one config entry with the ad type in cate, the mediation, and the weight in wei.
        // For example, entry("it", "admob", 1) gives unit u1 with weight 1.
        return "{\"unit\":\"u" + weight + "\",\"cate\":\"" + type + "\",\"mediation\":\"" + mediation + "\",\"wei\":" + weight + "}";
    }

    private final Function1<Boolean, Unit> record = loaded -> {
        results.add(loaded);
        return Unit.INSTANCE;
    };

    private void load() {
        new NativeAdLoader().loadAd(slot, record);
        // Idling runs the load's callbacks queued on the main looper before the caller checks
        // results.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void loadsSlotIntoPoolAndPollsIt() {
        load();
        assertEquals(List.of(true), results);
        // pollAd removes the ad it returns, so a second poll finds the pool empty.
        assertNotNull(AdCache.pollAd(slot));
        assertNull(AdCache.pollAd(slot));
    }

    @Test
    public void remoteConfigIsUsedAndEmptyFallsBackToBuiltIn() throws Exception {
        // Caps of 9 stay out of the way here. The only entry uses a mediation other than admob, so
        // this load fails, and the empty config that follows restores a loadable one.
        remoteConfig("{\"t\":9,\"c\":9,\"jx\":[" + entry("it", "other", 1) + "]}");
        load();
        remoteConfig("");
        load();
        assertEquals(List.of(false, true), results);
    }

    @Test
    public void entriesAreTriedByWeightAndOnlyOnAdmob() throws Exception {
        // Four entries: an admob interstitial of weight 1, another mediation at weight 20, an
        // admob native of weight 9, and an admob entry of unknown type xx at weight 15. The pooled
        // ad is the weight-9 native, so the highest usable weight wins and the other two entries
        // are passed over.
        remoteConfig("{\"t\":9,\"c\":9,\"jx\":[" + entry("it", "admob", 1) + "," + entry("it", "other", 20)
                + "," + entry("nt", "admob", 9) + "," + entry("xx", "admob", 15) + "]}");
        load();
        CachedAd ad = AdCache.pollAd(slot);
        assertTrue(ad instanceof AdRequestBuilder);
        assertEquals(9, ad.weight);
    }

    @Test
    public void dailyShowAndClickCapsStopLoads() throws Exception {
        // t and c are the daily caps, set to 1 here so that one show or one click reaches them.
        remoteConfig("{\"t\":1,\"c\":1,\"jx\":[" + entry("it", "admob", 1) + "]}");
        load();
        ((InterstitialAd) AdCache.pollAd(slot)).show(Robolectric.buildActivity(Activity.class).get());
        // The interstitial show above reached its cap, so this load reports false.
        load();
        assertEquals(List.of(true, false), results);

        // Clearing the stored counts lets the click cap be tested on its own.
        AdCacheStore.INSTANCE.getMmkv().clearAll();
        remoteConfig("{\"t\":1,\"c\":1,\"jx\":[" + entry("nt", "admob", 1) + "]}");
        load();
        AdRequestBuilder ad = (AdRequestBuilder) AdCache.pollAd(slot);
        Context context = getApplication();
        NativeAdView view = new NativeAdView(context, null);
        // bind attaches the native ad to the NativeAdView, so a click on that view counts as an ad
        // click.
        ad.bind(new TextView(context), new TextView(context), new ImageView(context),
                new MediaView(context, null), new Button(context), view);
        view.performClick();
        // One click reached the click cap, so this load fails as well.
        load();
        assertEquals(List.of(true, false, true, false), results);
    }

    @Test
    public void interstitialShownTwiceIsSkippedTheSecondTime() throws Exception {
        remoteConfig("{\"t\":9,\"c\":9,\"jx\":[" + entry("it", "admob", 1) + "]}");
        load();
        InterstitialAd ad = (InterstitialAd) AdCache.pollAd(slot);
        List<String> ends = new ArrayList<>();
        ad.callback = new AdCallback() {
            @Override
            public void onFinished() {
                ends.add("finished");
            }

            @Override
            public void onSkipped() {
                ends.add("skipped");
            }
        };
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        ad.show(activity);
        shadowOf(getMainLooper()).idle();
        // A second show of the same ad ends in onSkipped instead of a second onFinished.
        ad.show(activity);
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("finished", "skipped"), ends);
    }

    @Test
    public void pooledAdsExpireAfterFiftyMinutes() {
        load();
        // A load while the slot still holds a valid ad adds no second ad.
        load();
        assertEquals(1, AdCache.getValidAds(slot.name).size());
        // 3,000,000 ms is exactly fifty minutes, and the ad is still valid at that point.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3_000_000));
        assertEquals(1, AdCache.getValidAds(slot.name).size());
        // One millisecond more and the pooled ad has expired.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(0, AdCache.getValidAds(slot.name).size());
        // Once the pool has no valid ad, a new load fills it again.
        load();
        assertEquals(1, AdCache.getValidAds(slot.name).size());
    }

    @Test
    public void callbackRunsOnceForLoadsInFlight() {
        // Started without idling, so this load is still in flight when load starts a second one.
        new NativeAdLoader().loadAd(slot, record);
        load();
        // Both loads put an ad in the pool, yet record is called only once.
        assertEquals(List.of(true), results);
        assertEquals(2, AdCache.getValidAds(slot.name).size());
    }
}

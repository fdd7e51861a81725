package host;

import android.os.Looper;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import twitterapi.TwitterApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the app's start and tests need around it: the Twitter API replacement on loopback, with
 * the app pointed at it, and the device's MediaStore.
 */
public final class Host {
    private static String base;

    public static synchronized String start() throws IOException {
        if (base == null) {
            base = new TwitterApiServer(new File("stubs/twitterapi/data")).start();
        }
        System.setProperty("twitter.api.base", base);
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        return base;
    }

    /** Runs the main thread, and lets other threads work, until the condition holds or 10 s pass. */
    public static boolean await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        return true;
    }
}

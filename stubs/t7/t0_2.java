// Stand-in for Google Mobile Ads (not served): its log of failed remote calls.
package t7;

import android.util.Log;

public final class t0_2 {
    public static void i(int priority) {
        Log.println(priority, "Ads", "A remote call of the ad loader failed.");
    }
}

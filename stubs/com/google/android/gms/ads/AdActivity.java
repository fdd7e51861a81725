// Stand-in for Google Mobile Ads (not served): the activity a full-screen ad would show in.
package com.google.android.gms.ads;

import android.app.Activity;

public final class AdActivity extends Activity {
}

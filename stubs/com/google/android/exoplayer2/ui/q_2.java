// Stand-in for an ExoPlayer UI class whose click handler the project calls as q_2.a(target, view).
package com.google.android.exoplayer2.ui;

import android.view.View;

public class q_2 {
    // Handles a click on one of target's views; this stand-in has no views of its own to act on.
    public static void a(q_2 target, View view) {
    }
}

// Stand-in for ExoPlayer's audio renderer event listener and its dispatcher, under the names the project calls.
package com.google.android.exoplayer2.audio;

public interface b_2 {
    // Told of an error in the audio codec.
    void K(Exception error);

    // Holds the listener that events are handed to.
    final class a_2 {
        public final b_2 b;

        public a_2(b_2 listener) {
            this.b = listener;
        }
    }
}

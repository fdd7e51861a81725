// Stand-in for ExoPlayer's video renderer event listener and its dispatcher, under the names the project calls.
package com.google.android.exoplayer2.video;

public interface e_2 {
    // Told that the named video decoder was released.
    void g(String decoderName);

    // Holds the listener that events are handed to.
    final class a_2 {
        public final e_2 b;

        public a_2(e_2 listener) {
            this.b = listener;
        }
    }
}

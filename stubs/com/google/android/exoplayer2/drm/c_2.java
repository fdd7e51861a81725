// Stand-in for ExoPlayer's DRM session event listener and its dispatcher, under the names the project calls.
package com.google.android.exoplayer2.drm;

import com.google.android.exoplayer2.source.MediaSource;

public interface c_2 {
    // Told of a DRM session event for the media period of the given window.
    void a0(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId);

    // The window and media period that each event is reported for.
    final class a_2 {
        public final int a;
        public final MediaSource.MediaPeriodId b;

        public a_2(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
            this.a = windowIndex;
            this.b = mediaPeriodId;
        }
    }
}

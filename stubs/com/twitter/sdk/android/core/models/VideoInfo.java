// Stand-in for Twitter Kit's VideoInfo model and its Variant.
package com.twitter.sdk.android.core.models;

import java.util.List;

/**
 * Lacks Twitter Kit's aspect ratio and duration, keeping only the variants.
 */
public class VideoInfo {
    public final List<Variant> variants;

    public VideoInfo(List<Variant> variants) {
        this.variants = variants;
    }

    public static class Variant {
        public final String contentType;
        public final String url;
        public final long bitrate;

        public Variant(String contentType, String url, long bitrate) {
            this.contentType = contentType;
            this.url = url;
            this.bitrate = bitrate;
        }
    }
}

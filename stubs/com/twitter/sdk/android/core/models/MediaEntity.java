// Stand-in for Twitter Kit's MediaEntity model.
package com.twitter.sdk.android.core.models;

/**
 * Holds only four of Twitter Kit's MediaEntity fields.
 */
public class MediaEntity {
    public final String type;
    public final String mediaUrl;
    public final String mediaUrlHttps;
    public final VideoInfo videoInfo;

    public MediaEntity(String type, String mediaUrl, String mediaUrlHttps, VideoInfo videoInfo) {
        this.type = type;
        this.mediaUrl = mediaUrl;
        this.mediaUrlHttps = mediaUrlHttps;
        this.videoInfo = videoInfo;
    }
}

package listeners;

import com.twitter.sdk.android.core.models.Tweet;

/**
 * Receives a link clicked in a tweet view, with the tweet it belongs to.
 */
public interface LinkClickListener {
    void onLinkClick(Tweet tweet, String url);
}

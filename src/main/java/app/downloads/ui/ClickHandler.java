/*
 * Serves as one click listener for two kinds of view, chosen by which constructor is used. A
 * history row hands its HistoryItem to the adapter's itemListener, and a tweet view opens its
 * author's profile link. The constructor stores the kind in type, along with the owner of the view
 * and the clicked data, and onClick casts target and data back according to that kind.
 */
package app.downloads.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.twitter.sdk.android.core.IntentUtils;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.tweetui.BaseTweetView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import links.ProfileLinks;

import listeners.LinkClickListener;

public final class ClickHandler implements View.OnClickListener {
    /**
     * 0 for a history row and 1 for a tweet view; any value other than 0 takes the tweet branch.
     */
    public final int type;
    public final Object target;
    public final Object data;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                HistoryAdapter historyAdapter = (HistoryAdapter) target;
                HistoryItem historyItem = (HistoryItem) data;
                // These throw if either stored reference is null.
                Intrinsics.checkNotNullParameter(historyAdapter, "this$0");
                Intrinsics.checkNotNullParameter(historyItem, "$item");
                // Read at click time, so a listener set after the row was bound is still used;
                // with none set, the click does nothing.
                Function1<? super HistoryItem, Unit> listener = historyAdapter.itemListener;
                if (listener != null) {
                    listener.invoke(historyItem);
                    return;
                }
                return;
            default:
                BaseTweetView baseTweetView = (BaseTweetView) target;
                Tweet tweet = (Tweet) data;
                LinkClickListener linkClickListener = baseTweetView.linkClickListener;
                // A registered link listener receives the profile URL in place of the default VIEW
                // intent.
                if (linkClickListener != null) {
                    linkClickListener.onLinkClick(tweet, ProfileLinks.profileUrl(tweet.user.screenName));
                } else {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(ProfileLinks.profileUrl(tweet.user.screenName)));
                    // When no activity can handle the intent, the failure is only logged.
                    if (!IntentUtils.safeStartActivity(baseTweetView.getContext(), intent)) {
                        Twitter.getLogger().e("TweetUi", "Activity cannot be found to open URL");
                        return;
                    }
                    return;
                }
                return;
        }
    }

    public ClickHandler(BaseTweetView baseTweetView, Tweet tweet) {
        this.type = 1;
        this.target = baseTweetView;
        this.data = tweet;
    }

    public ClickHandler(HistoryAdapter historyAdapter, HistoryItem historyItem) {
        this.type = 0;
        this.target = historyAdapter;
        this.data = historyItem;
    }
}

/*
 * Tests one click handler class built either from a history adapter and an item or from a tweet
 * view and a tweet. For the adapter, the handler forwards the item to the adapter's itemListener
 * when one is set and does nothing otherwise. For the tweet view, it passes the author's profile
 * URL to the view's linkClickListener. Without a listener, it starts an ACTION_VIEW on that URL
 * once some activity can handle it.
 */
package app.downloads.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.core.models.User;
import com.twitter.sdk.android.tweetui.BaseTweetView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import links.ProfileLinks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class ClickHandlerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).create().get();

    @Test
    public void historyRowClickHandsItsItemToTheListener() {
        HistoryAdapter adapter = new HistoryAdapter(activity);
        HistoryItem item = HistoryItemTest.item(1);
        // The clicked view is passed as null, so the history-row path must not need it.
        new ClickHandler(adapter, item).onClick(null); // no listener yet: nothing happens
        List<HistoryItem> clicked = new ArrayList<>();
        // itemListener is a Kotlin function type, so the Java lambda has to return Unit.INSTANCE.
        adapter.itemListener = it -> {
            clicked.add(it);
            return Unit.INSTANCE;
        };
        new ClickHandler(adapter, item).onClick(null);
        // Exactly one call arrives, from the second click; the first click, made before any
        // listener was set, adds nothing.
        assertEquals(Collections.singletonList(item), clicked);
    }

    @Test
    public void authorClickGoesToTheLinkListenerElseOpensTheProfile() {
        BaseTweetView view = new BaseTweetView(activity);
        Tweet tweet = new Tweet(1, "text", new User("Name", "someone", null), null);
        // The expected link comes from the same ProfileLinks helper, applied to the user's screen
        // name "someone".
        String url = ProfileLinks.profileUrl("someone");
        List<String> links = new ArrayList<>();
        view.linkClickListener = (clickedTweet, link) -> links.add(link);
        new ClickHandler(view, tweet).onClick(view);
        assertEquals(Collections.singletonList(url), links);

        view.linkClickListener = null;
        new ClickHandler(view, tweet).onClick(view); // nothing opens links yet: only logged
        // No activity matches ACTION_VIEW yet, so nothing is recorded as started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A browser activity whose filter accepts the profile URL's scheme lets the view intent
        // resolve, so the third click starts it with the profile URL as its data.
        ComponentName browser = new ComponentName("browser", "Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme(Uri.parse(url).getScheme());
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        packages.addActivityIfNotPresent(browser);
        packages.addIntentFilterForActivity(browser, filter);
        new ClickHandler(view, tweet).onClick(view);
        assertEquals(Uri.parse(url), shadowOf(activity).getNextStartedActivity().getData());
    }
}

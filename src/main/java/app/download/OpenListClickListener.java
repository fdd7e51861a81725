/*
 * Click handler for the finished download: it logs an analytics event, then opens ViewActivity
 * with the downloaded list.
 */
package app.download;

import android.view.View;

import com.android.tweet.scene.other.DownloadActivity;
import com.android.tweet.scene.view.ViewActivity;

import analytics.Analytics;

import java.util.ArrayList;

public final class OpenListClickListener implements View.OnClickListener {
    public final ArrayList list;
    public final DownloadActivity activity;

    public OpenListClickListener(DownloadActivity downloadActivity, ArrayList arrayList){
        this.activity = downloadActivity;
        this.list = arrayList;
    }
    @Override
    public final void onClick(View view) {
        // The event is logged before the screen opens, so it is recorded even if start throws.
        Analytics.logEvent("click_download_view");
        ViewActivity.start(activity, list, 0);
    }
}

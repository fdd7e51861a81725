/*
 * Opens a history entry's media in the viewer, keeping only the items that still exist on the
 * device. On Android 10 and newer, an item counts as present when the content resolver reports a
 * MIME type for its URI. On older releases, it counts as present when its file exists. If no item
 * remains, a short toast with the source-deleted message is shown instead.
 */
package app.downloads.ui;

import android.content.ContentResolver;
import android.net.Uri;
import android.widget.Toast;

import com.android.tweet.base.App;
import com.android.tweet.scene.view.ViewActivity;
import com.tweet.videodownloader.R;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;

import media.DownloadItem;

public final class OpenItemsAction extends Lambda implements Function1 {
    /**
     * Fragment that supplies the context for the toast and the activity for the viewer.
     */
    public final DownloadListFragment host;

    @Override
    public final Object invoke(Object obj) {
        HistoryItem historyItem = (HistoryItem) obj;
        Intrinsics.checkNotNullParameter(historyItem, "it");
        ContentResolver contentResolver = App.getInstance().getContentResolver();
        Iterable<DownloadItem> iterable = historyItem.media;
        ArrayList<DownloadItem> list = new ArrayList<>();
        for (DownloadItem downloadItem : iterable) {
            Intrinsics.checkNotNullParameter(downloadItem, "item");
            String uri = downloadItem.uri;
            boolean available = false;
            // Items with neither a URI nor a file path are dropped without a check.
            if (uri != null || downloadItem.filePath != null) {
                if (App.IS_ANDROID_10_OR_NEWER) {
                    try {
                        if ((contentResolver == null ? null : contentResolver.getType(Uri.parse(uri))) != null) {
                            available = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    String path = downloadItem.filePath;
                    // An empty path counts as missing without a file-system check.
                    boolean blank = path == null || path.length() == 0;
                    if (!blank) {
                        if (new File(downloadItem.filePath).exists()) {
                            available = true;
                        }
                    }
                }
            }
            if (available) {
                list.add(downloadItem);
            }
        }
        if (list.isEmpty()) {
            Toast.makeText(this.host.requireContext(), this.host.getString(R.string.source_deleted), Toast.LENGTH_SHORT).show();
        } else {
            // The viewer opens at index 0 of the filtered list, so missing items shift the rest
            // forward: if the first of three is gone, the old second item opens first.
            ViewActivity.start(this.host.requireActivity(), list, 0);
        }
        return Unit.INSTANCE;
    }

    public OpenItemsAction(DownloadListFragment downloadListFragment) {
        super(1);
        this.host = downloadListFragment;
    }
}

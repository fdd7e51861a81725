/*
 * Rebuilds albums and videos from mediaMap while holding the map's lock. For each url list it
 * keeps the items still present on the device and appends them to videos. It then merges the whole
 * list into the album with the same url, or creates one from the list's first item. Both
 * collections are cleared at the start and sorted newest first by addedTime. create and invoke let
 * a coroutine builder run it as a two-argument suspend lambda.
 */
package media;

import android.content.ContentResolver;
import android.net.Uri;

import com.android.tweet.base.App;

import app.downloads.ui.HistoryItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class AlbumLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    @Nullable
    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        ResultKt.throwOnFailure(result);

        HashMap mediaMap = MediaStoreHelper.mediaMap;
        // cacheMedia and MediaReloadCoroutine hold this same monitor while changing the map, so
        // the rebuild never reads a half-filled map. albums and videos are rewritten only here.
        synchronized(mediaMap) {
            ContentResolver contentResolver = App.getInstance().getContentResolver();
            // Cleared first because every run rebuilds both lists from the whole map; without
            // this, items would repeat.
            MediaStoreHelper.albums.clear();
            MediaStoreHelper.videos.clear();
            Iterable values = mediaMap.values();
            Intrinsics.checkNotNullExpressionValue(values, "mediaMap.values");

            for (Object value : values) {
                ArrayList list = (ArrayList) value;
                Intrinsics.checkNotNullExpressionValue(list, "list");
                // An empty list yields no album, and list.get(0) below needs at least one item.
                if (list.isEmpty()) {
                    continue;
                }

                // 只保留在媒体库或磁盘上仍然存在的条目
                Collection destination = new ArrayList();
                for (Object element : list) {
                    DownloadItem item = (DownloadItem) element;
                    Intrinsics.checkNotNullParameter(item, "item");
                    boolean exists = false;
                    // An item with neither a uri nor a path is treated as missing.
                    if (item.uri != null || item.filePath != null) {
                        // On Android 10 and newer only the uri is checked. A non-null type from
                        // the resolver counts as present, and any exception from parsing or lookup
                        // is logged and counts as missing.
                        if (App.IS_ANDROID_10_OR_NEWER) {
                            String type = null;
                            if (contentResolver != null) {
                                try {
                                    type = contentResolver.getType(Uri.parse(item.uri));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (type != null) {
                                exists = true;
                            }
                        } else {
                            // Older devices check only that the file path is non-empty and exists
                            // on disk.
                            boolean emptyPath = item.filePath == null || item.filePath.length() == 0;
                            if (!emptyPath && (new File(item.filePath)).exists()) {
                                exists = true;
                            }
                        }
                    }
                    if (exists) {
                        destination.add(element);
                    }
                }

                MediaStoreHelper.videos.addAll(destination);
                // Re-sorted after each list is appended, so videos stays newest first by
                // addedTime; lists of zero or one item are left as they are.
                if (MediaStoreHelper.videos.size() > 1) {
                    CollectionsKt.sortWith(MediaStoreHelper.videos, new MediaDateComparator<>());
                }

                // 随便获取一条数据，后面需要使用其中的部分字段
                DownloadItem item = (DownloadItem) list.get(0);
                Intrinsics.checkNotNullExpressionValue(item, "list[0]");
                HistoryItem album = null;
                // Linear search by url; a matching album absorbs this list instead of a second
                // entry being added.
                for (HistoryItem candidate : MediaStoreHelper.albums) {
                    if (Intrinsics.areEqual(candidate.url, item.url)) {
                        album = candidate;
                        break;
                    }
                }

                // The album takes its fields from the first item, but it holds the whole list,
                // including items filtered out above.
                if (album == null) {
                    MediaStoreHelper.albums.add(new HistoryItem(item.name,
                            item.icon, item.isVideo, item.content, item.url, item.preview, item.addedTime, list));
                } else {
                    album.media.addAll((Collection) list);
                }
            }

            // 媒体数量大于1才去排序
            if (MediaStoreHelper.albums.size() > 1) {
                // Album order follows the addedTime copied from each album's first item.
                CollectionsKt.sortWith(MediaStoreHelper.albums, new AlbumDateComparator());
            }
            return Unit.INSTANCE;
        }
    }

    public AlbumLoadCoroutine(Continuation<? super AlbumLoadCoroutine> continuation) {
        super(2, (Continuation) continuation);
    }

    @NotNull
    @Override
    public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> completion) {
        // The argument value is ignored; each call yields a new instance bound to the given
        // completion.
        return (Continuation) (new AlbumLoadCoroutine((Continuation) completion));
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Runs the fresh instance at once by passing Unit as a successful result.
        return ((AlbumLoadCoroutine) (Continuation) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}

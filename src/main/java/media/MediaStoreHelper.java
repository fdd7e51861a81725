/*
 * Keeps the in-memory media cache used by the loader coroutines and saves downloaded images and
 * videos into the system MediaStore. mediaMap groups DownloadItems by url, and its lock also
 * guards the albums and videos lists derived from it. saveImage and saveVideo insert a MediaStore
 * row. They copy the file in on Android 10 and newer, or point the row at the file on older
 * versions. They then store a DownloadItem through MediaDao and call cacheMedia, which adds it to
 * the map and starts an album rebuild. reloadMedia instead rebuilds everything from the database.
 */
package media;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.FileUtils;
import android.provider.MediaStore;

import com.android.tweet.base.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import org.greenrobot.eventbus.EventBus;

import event.DownloadEvent;

import model.MediaInfo;
import model.MediaItem;

import app.downloads.ui.HistoryItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("ALL")
public final class MediaStoreHelper {
    /**
     * Keyed by source url; each list keeps insertion order. Its monitor also guards albums and
     * videos, which are derived from it.
     */
    @NotNull
    public static final HashMap<String, ArrayList<DownloadItem>> mediaMap;
    /**
     * One entry per url, newest first; rebuilt only by AlbumLoadCoroutine.
     */
    @NotNull
    public static final LinkedList<HistoryItem> albums;
    /**
     * Items still present on the device, newest first; rebuilt together with albums.
     */
    @NotNull
    public static final ArrayList<DownloadItem> videos;

    /**
     * Chosen once at class load; a later change in storage state does not update it.
     */
    @NotNull
    public static final Uri imagesUri;
    @NotNull
    public static final Uri videosUri;

    /**
     * Shared instance built at class load; the save and cache methods are instance methods reached
     * through it.
     */
    @NotNull
    public static final MediaStoreHelper instance;

    /**
     * Rebuilds mediaMap from the database on an IO thread; MediaReloadCoroutine then rebuilds
     * albums and videos.
     */
    public static void reloadMedia() {
        // Returns at once; albums and videos reflect the reload only after both coroutines have
        // run.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new MediaReloadCoroutine(null));
    }

    /**
     * Adds the item to its url list, creating the list on first use, and starts an album rebuild,
     * while holding the mediaMap lock. A DownloadEvent is posted once that rebuild has completed.
     */
    public final void cacheMedia(@NotNull DownloadItem item) {
        // Held while the map is updated and the rebuild is launched, so concurrent saves append to
        // the lists one at a time.
        synchronized (mediaMap) {
            ArrayList list = mediaMap.get(item.url);
            // The first item for a url creates its list.
            if (list == null) {
                list = new ArrayList();
                mediaMap.put(item.url, list);
            }
            list.add(item);

            // The launched rebuild takes the mediaMap lock held here, so it starts only after the
            // new item is in the map.
            BuildersKt.launch(
                GlobalScope.INSTANCE,
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new AlbumLoadCoroutine(null)
            ).invokeOnCompletion(cause -> {
                // The completion cause is ignored, so the event is posted even when the rebuild
                // fails or is cancelled.
                EventBus.getDefault().post(new DownloadEvent());
                return Unit.INSTANCE;
            });
        }
    }

    @Nullable
    public final DownloadItem saveImage(@NotNull MediaInfo mediaInfo, @NotNull MediaItem item, @NotNull File file) throws IOException {
        Intrinsics.checkNotNullParameter(mediaInfo, "mediaInfo");
        // On Android 10 and newer the row is created pending, the file is copied into it, and then
        // the pending flag is cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 新存储机制 沙盒机制
            ContentValues values = new ContentValues();
            values.put("relative_path", Environment.DIRECTORY_PICTURES + File.separator + "twitter");
            values.put("_display_name", file.getName());
            values.put("bucket_id", "twitter");
            values.put("mime_type", "image/*");
            // The same timestamp goes into date_added and into the DownloadItem's addedTime, which
            // orders albums and videos newest first.
            long date = System.currentTimeMillis();
            values.put("date_added", date);
            // Pending keeps the entry hidden from other apps until the copy is done.
            values.put("is_pending", 1);

            ContentResolver contentResolver = App.getInstance().getContentResolver();
            Uri uri = contentResolver.insert(imagesUri, values);

            // A null uri means the resolver created no row; nothing is copied and null is
            // returned.
            if (uri == null) {
                return null;
            } else {
                OutputStream os = null;
                boolean success = false;
                DownloadItem target = null;
                try {
                    os = contentResolver.openOutputStream(uri);
                    // Returning here still runs the finally block.
                    if (os == null)     return null;
                    try (FileInputStream input = new FileInputStream(file)) {
                        FileUtils.copy(input, os);
                    }
                    // values is reused and cleared so that the update changes only the pending
                    // flag.
                    values.clear();
                    values.put("is_pending", 0);
                    contentResolver.update(uri, values, null, null);

                    // The file path is null because the copy now lives behind the uri and the
                    // source file is deleted below; isVideo is false.
                    target = new DownloadItem(0L,
                            mediaInfo.name, mediaInfo.icon, mediaInfo.content, false,
                            mediaInfo.url, mediaInfo.preview, null,
                            uri.toString(), date, 1);
                    // The row is stored before cacheMedia, so a later reloadMedia rebuilds the
                    // same entry from the database.
                    MediaDatabase.getMediaDao().insert(target);
                    cacheMedia(target);
                    // Deleted only after the entry is published and recorded. A failure before
                    // this leaves the original file in place.
                    file.delete();
                    success = true;
                }
                catch (Exception e) {
                    // Any failure in copying, updating or recording removes the MediaStore row and
                    // leads to a null return.
                    e.printStackTrace();
                    contentResolver.delete(uri, null, null);
                }
                finally {
                    // An IOException from close propagates to the caller even after a successful
                    // save.
                    if (os != null) {
                        os.close();
                    }
                }

                if (!success) {
                    return null;
                } else {
                    return target;
                }
            }
        } else {
            // On older devices the row points at the existing file through _data, so nothing is
            // copied or deleted. The DownloadItem keeps the absolute path that AlbumLoadCoroutine
            // checks there.
            ContentValues values = new ContentValues();
            values.put("_data", file.getAbsolutePath());
            values.put("bucket_display_name", "twitter");
            values.put("mime_type", "image/*");
            values.put("_display_name", file.getName());
            long date = System.currentTimeMillis();
            values.put("date_added", date);

            Uri uri = App.getInstance().getContentResolver().insert(imagesUri, values);
            // A null uri returns null before the scan request or any database write.
            if (uri == null) {
                return null;
            } else {
                // Asks the media scanner to index the new file.
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(Uri.fromFile(file));
                App.getInstance().sendBroadcast(intent);

                // Unlike the newer branch, a failure in the database insert or in caching here
                // propagates to the caller.
                DownloadItem target = new DownloadItem(0L,
                        mediaInfo.name, mediaInfo.icon, mediaInfo.content, false,
                        mediaInfo.url, mediaInfo.preview, file.getAbsolutePath(),
                        uri.toString(), date, 1);
                MediaDatabase.getMediaDao().insert(target);
                cacheMedia(target);

                return target;
            }
        }
    }

    @Nullable
    public final DownloadItem saveVideo(@NotNull MediaInfo mediaInfo, @NotNull MediaItem item, @NotNull File file) throws IOException {
        Intrinsics.checkNotNullParameter(mediaInfo, "mediaInfo");
        // Same steps as saveImage, but with the Movies directory, a video mime type, videosUri and
        // isVideo true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 新存储机制 沙盒机制
            ContentValues values = new ContentValues();
            values.put("relative_path", Environment.DIRECTORY_MOVIES + File.separator + "twitter");
            values.put("_display_name", file.getName());
            values.put("bucket_id", "twitter");
            values.put("mime_type", "video/*");
            long date = System.currentTimeMillis();
            values.put("date_added", date);
            values.put("is_pending", 1);

            ContentResolver contentResolver = App.getInstance().getContentResolver();
            Uri uri = contentResolver.insert(videosUri, values);

            if (uri == null) {
                return null;
            } else {
                OutputStream os = null;
                boolean success = false;
                DownloadItem target = null;
                try {
                    os = contentResolver.openOutputStream(uri);
                    if (os == null)     return null;
                    try (FileInputStream input = new FileInputStream(file)) {
                        FileUtils.copy(input, os);
                    }
                    values.clear();
                    values.put("is_pending", 0);
                    contentResolver.update(uri, values, null, null);

                    target = new DownloadItem(0L,
                            mediaInfo.name, mediaInfo.icon, mediaInfo.content, true,
                            mediaInfo.url, mediaInfo.preview, null,
                            uri.toString(), date, 1);
                    MediaDatabase.getMediaDao().insert(target);
                    cacheMedia(target);
                    // Deleted only after the entry is published and recorded. A failure before
                    // this leaves the original file in place.
                    file.delete();
                    success = true;
                }
                catch (Exception e) {
                    e.printStackTrace();
                    // Deleting the row on failure leaves no half-written pending entry in the
                    // video collection.
                    contentResolver.delete(uri, null, null);
                }
                finally {
                    if (os != null) {
                        os.close();
                    }
                }

                if (!success) {
                    return null;
                } else {
                    return target;
                }
            }
        } else {
            ContentValues values = new ContentValues();
            values.put("_data", file.getAbsolutePath());
            values.put("bucket_display_name", "twitter");
            values.put("mime_type", "video/*");
            values.put("_display_name", file.getName());
            long date = System.currentTimeMillis();
            values.put("date_added", date);

            Uri uri = App.getInstance().getContentResolver().insert(videosUri, values);
            if (uri == null) {
                return null;
            } else {
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(Uri.fromFile(file));
                App.getInstance().sendBroadcast(intent);

                DownloadItem target = new DownloadItem(0L,
                        mediaInfo.name, mediaInfo.icon, mediaInfo.content, true,
                        mediaInfo.url, mediaInfo.preview, file.getAbsolutePath(),
                        uri.toString(), date, 1);
                MediaDatabase.getMediaDao().insert(target);
                cacheMedia(target);

                return target;
            }
        }
    }

    static {
        @NotNull Uri imageContentUri;
        // Storage state is read once per collection at class load; if external storage is not
        // mounted, the internal content uris are used.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            imageContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // Throws if the platform constant is null; the message string only labels the check.
            Intrinsics.checkNotNullExpressionValue(imageContentUri, "{\n        MediaStore.Images.Media.EXTERNAL_CONTENT_URI\n    }");
        } else {
            imageContentUri = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
            Intrinsics.checkNotNullExpressionValue(imageContentUri, "{\n        MediaStore.Images.Media.INTERNAL_CONTENT_URI\n    }");
        }

        imagesUri = imageContentUri;

        @NotNull Uri videoContentUri;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            videoContentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            Intrinsics.checkNotNullExpressionValue(videoContentUri, "{\n        MediaStore.Video.Media.EXTERNAL_CONTENT_URI\n    }");
        } else {
            videoContentUri = MediaStore.Video.Media.INTERNAL_CONTENT_URI;
            Intrinsics.checkNotNullExpressionValue(videoContentUri, "{\n        MediaStore.Video.Media.INTERNAL_CONTENT_URI\n    }");
        }

        videosUri = videoContentUri;

        // The collections and the instance are created last, after both uris are set.
        mediaMap = new HashMap();
        albums = new LinkedList();
        videos = new ArrayList();
        instance = new MediaStoreHelper();
    }
}

/*
 * Holds one download-history entry: the poster's name and icon, the text, a link, a preview image,
 * the time it was added, whether it is a video, and its downloaded media. equals, hashCode and
 * toString each cover all eight fields. Two entries are equal only when every field matches,
 * including each media element in the same order.
 */
package app.downloads.ui;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import hashing.Hashes;
import media.DownloadItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HistoryItem {
    @NotNull
    public final String name;
    @NotNull
    public final String icon;
    /**
     * When true, HistoryAdapter shows the single video preview; when false, it shows the photo
     * grid.
     */
    public final boolean isVideo;
    @NotNull
    public final String content;
    @NotNull
    public final String url;
    @NotNull
    public final String preview;
    public final long addedTime;
    @NotNull
    public final ArrayList<DownloadItem> media;

    /**
     * Throws if name, icon, content, url or preview is null.
     */
    public HistoryItem(@NotNull String name, @NotNull String icon, boolean isVideo, @NotNull String content, @NotNull String url, @NotNull String preview, long addedTime, @NotNull ArrayList<DownloadItem> list) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(preview, "preview");
        this.name = name;
        this.icon = icon;
        this.isVideo = isVideo;
        this.content = content;
        this.url = url;
        this.preview = preview;
        this.addedTime = addedTime;
        this.media = list;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HistoryItem)) {
            return false;
        }
        HistoryItem historyItem = (HistoryItem) obj;
        if (!Intrinsics.areEqual(this.name, historyItem.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.icon, historyItem.icon)) {
            return false;
        }
        if (this.isVideo != historyItem.isVideo) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, historyItem.content)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, historyItem.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.preview, historyItem.preview)) {
            return false;
        }
        if (this.addedTime != historyItem.addedTime) {
            return false;
        }
        // ArrayList equality compares sizes and then elements in order, so the same media in a
        // different order makes a different entry.
        if (!Intrinsics.areEqual(this.media, historyItem.media)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starting from the name's hash, the running value is multiplied by 31 before each next
        // field is folded in through Hashes.combine.
        int result = Hashes.combine(this.icon, this.name.hashCode() * 31, 31);
        int combined = Hashes.combine(this.preview, Hashes.combine(this.url, Hashes.combine(this.content, (result + (this.isVideo ? 1 : 0)) * 31, 31), 31), 31);
        long time = this.addedTime;
        // The long time is folded to an int by XOR of its two halves: for 0x100000002, 0x100000002
        // ^ 1 keeps 3 in its low 32 bits.
        return this.media.hashCode() + ((combined + ((int) (time ^ (time >>> 32)))) * 31);
    }

    @Override
    @NotNull
    public final String toString() {
        StringBuilder builder = new StringBuilder("HistoryItem(name=");
        builder.append(this.name);
        builder.append(", icon=");
        builder.append(this.icon);
        builder.append(", isVideo=");
        builder.append(this.isVideo);
        builder.append(", content=");
        builder.append(this.content);
        builder.append(", url=");
        builder.append(this.url);
        builder.append(", preview=");
        builder.append(this.preview);
        builder.append(", addedTime=");
        builder.append(this.addedTime);
        // The media list is printed under the label list.
        builder.append(", list=");
        builder.append(this.media);
        builder.append(')');
        return builder.toString();
    }
}

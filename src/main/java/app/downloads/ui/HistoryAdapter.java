/*
 * Shows download history in a RecyclerView, with one native ad row ahead of the entries. Position
 * 0 is always the ad row, with its own view type and layout, and the entry at position p is
 * items[p - 1]. Binding an entry loads its avatar, name and text, then either a video preview or
 * up to three photos through Glide. Each bind also sets a ClickHandler that forwards row clicks to
 * itemListener.
 */
package app.downloads.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.adcache.AdSlots;
import app.adcache.NativeAdLoader;

import com.android.tweet.base.App;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.tweet.videodownloader.R;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedList;

import kotlin.Unit;

import media.DownloadItem;
import media.MediaStoreHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @NotNull
    public final Context context;
    /**
     * While null, only the ad row is counted and shown.
     */
    @Nullable
    public LinkedList<HistoryItem> items;
    /**
     * Called with the entry whose row was clicked; while it is null, clicks do nothing.
     */
    @Nullable
    public Function1<? super HistoryItem, Unit> itemListener;

    public HistoryAdapter(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        LinkedList<HistoryItem> linkedList = this.items;
        // The extra row is the ad: 3 entries give 4 rows, and a null list gives 1.
        return (linkedList == null ? 0 : linkedList.size()) + 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        Intrinsics.checkNotNullParameter(itemViewHolder, "holder");
        if (position == 0) {
            // Every bind of position 0 starts a new ad load, and NativeAdBinder fills this holder
            // when the loader calls back.
            new NativeAdLoader().loadAd(AdSlots.postSlot, new NativeAdBinder(itemViewHolder, this));
            return;
        }
        LinkedList<HistoryItem> linkedList = this.items;
        HistoryItem historyItem;
        // The albums and their media lists change on other threads under mediaMap's lock, so
        // they are read under it too.
        synchronized (MediaStoreHelper.mediaMap) {
            // Position 2 maps to index 1, the second entry.
            historyItem = linkedList == null ? null : linkedList.get(position - 1);
        }
        if (historyItem != null) {
            View view = itemViewHolder.itemView;
            ImageView iconView = (ImageView) view.findViewById(R.id.post_icon);
            TextView userNameView = (TextView) view.findViewById(R.id.user_name);
            TextView contentView = (TextView) view.findViewById(R.id.post_content);
            ImageView[] imageViews = {(ImageView) view.findViewById(R.id.img_1), (ImageView) view.findViewById(R.id.img_2), (ImageView) view.findViewById(R.id.img_3)};
            Group photoGroup = (Group) view.findViewById(R.id.group_photo);
            ImageView previewView = (ImageView) view.findViewById(R.id.video_preview);
            Group videoGroup = (Group) view.findViewById(R.id.group_video);
            Glide.with(this.context).load(historyItem.icon).transform(new CircleCrop()).into(iconView);
            userNameView.setText(historyItem.name);
            contentView.setText(historyItem.content);
            // Video entries show one preview, and photo entries show up to three images.
            if (historyItem.isVideo) {
                videoGroup.setVisibility(View.VISIBLE);
                photoGroup.setVisibility(View.GONE);
                Glide.with(this.context).load(historyItem.preview).centerCrop().into(previewView);
            } else {
                videoGroup.setVisibility(View.GONE);
                photoGroup.setVisibility(View.VISIBLE);
                int imageIndex = 0;
                DownloadItem[] media;
                synchronized (MediaStoreHelper.mediaMap) {
                    // Copying to an array under the lock lets the image loads below run without
                    // holding it.
                    media = historyItem.media.toArray(new DownloadItem[0]);
                }
                for (DownloadItem next : media) {
                    // With five media items, slots 0 to 2 are filled and the other two items are
                    // skipped.
                    if (imageIndex < 3) {
                        // On Android 10 and newer the content URI is loaded, and on older releases
                        // the file path.
                        String imageSource = App.IS_ANDROID_10_OR_NEWER ? next.uri : next.filePath;
                        Glide.with(this.context).load(imageSource).centerCrop().into(imageViews[imageIndex]);
                        imageIndex++;
                    }
                }
                // Slots past the entry's media are cleared, so a recycled row keeps no pictures of
                // the entry it showed before.
                for (; imageIndex < 3; imageIndex++) {
                    // With one photo, this clears slots 1 and 2.
                    Glide.with(this.context).clear(imageViews[imageIndex]);
                }
            }
            // Set on every bind, so a recycled row always points at the entry it now shows.
            itemViewHolder.itemView.setOnClickListener(new ClickHandler(this, historyItem));
        }
    }

    @Override
    @NotNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int viewType) {
        View view;
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // View type 0, which getItemViewType gives only to position 0, gets the ad layout; every
        // other type gets the post layout.
        if (viewType == 0) {
            // Inflated against the parent for its layout params but not attached, because
            // RecyclerView attaches the view itself.
            view = LayoutInflater.from(this.context).inflate(R.layout.layout_ad, viewGroup, false);
        } else {
            view = LayoutInflater.from(this.context).inflate(R.layout.layout_post, viewGroup, false);
        }
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ItemViewHolder(view);
    }

    @Override
    public final int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    /**
     * Keeps the row view in its own field; both binders look up child views from it.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        public final View itemView;

        public ItemViewHolder(@NotNull View view) {
            super(view);
            this.itemView = view;
        }
    }
}

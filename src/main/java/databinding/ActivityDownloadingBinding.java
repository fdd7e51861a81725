/*
 * Holds thirteen views of one layout plus its ConstraintLayout root. The constructor sets each one
 * once, with no lookups or checks. getRoot returns the root for the caller to attach.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ActivityDownloadingBinding {
    private final ConstraintLayout rootView;

    /**
     * bgDownload, bgProgress and viewAction are typed as plain View, so only View methods can be
     * used on them without a cast.
     */
    public final View bgDownload;
    public final View bgProgress;
    public final ImageView imgAdPlace;
    public final ImageView imgBack;
    public final ImageView imgIcon;
    public final ImageView imgPlay;
    public final ImageView imgPreview;
    public final FrameLayout layoutAd;
    public final TextView tvContent;
    public final TextView tvName;
    public final TextView tvProgress;
    public final TextView tvTitle;
    public final View viewAction;

    /**
     * Arguments follow the alphabetical order of the field names. Five ImageViews and four
     * TextViews share types, so swapping two of the same type compiles but binds the wrong view.
     * Nulls are stored as given.
     */
    public ActivityDownloadingBinding(ConstraintLayout rootView, View bgDownload, View bgProgress, ImageView imgAdPlace, ImageView imgBack, ImageView imgIcon, ImageView imgPlay, ImageView imgPreview, FrameLayout layoutAd, TextView tvContent, TextView tvName, TextView tvProgress, TextView tvTitle, View viewAction) {
        this.rootView = rootView;
        this.bgDownload = bgDownload;
        this.bgProgress = bgProgress;
        this.imgAdPlace = imgAdPlace;
        this.imgBack = imgBack;
        this.imgIcon = imgIcon;
        this.imgPlay = imgPlay;
        this.imgPreview = imgPreview;
        this.layoutAd = layoutAd;
        this.tvContent = tvContent;
        this.tvName = tvName;
        this.tvProgress = tvProgress;
        this.tvTitle = tvTitle;
        this.viewAction = viewAction;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}

/*
 * Holds twelve views of one layout under a ConstraintLayout root, each set once by the
 * constructor. The fields are final, and getRoot returns the root for the caller to attach.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class MainBinding {
    private final ConstraintLayout rootView;

    public final View actionBar;
    public final View bgBottom;
    /**
     * fragmentContent and layoutLoading are both FrameLayouts, so a swapped argument between them
     * still compiles.
     */
    public final FrameLayout fragmentContent;
    public final ImageView imgDownloads;
    public final ImageView imgGuide;
    public final ImageView imgHome;
    public final ImageView imgPost;
    public final ImageView imgTitle;
    public final ImageView imgTwee;
    public final FrameLayout layoutLoading;
    public final ImageView loadingRotate;
    public final LinearLayout loadingWhite;

    /**
     * Arguments follow the alphabetical order of the names. Seven ImageViews share a type, so
     * their order in the call must match the fields exactly. Nulls are stored without a check.
     */
    public MainBinding(ConstraintLayout rootView, View actionBar, View bgBottom, FrameLayout fragmentContent, ImageView imgDownloads, ImageView imgGuide, ImageView imgHome, ImageView imgPost, ImageView imgTitle, ImageView imgTwee, FrameLayout layoutLoading, ImageView loadingRotate, LinearLayout loadingWhite) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.bgBottom = bgBottom;
        this.fragmentContent = fragmentContent;
        this.imgDownloads = imgDownloads;
        this.imgGuide = imgGuide;
        this.imgHome = imgHome;
        this.imgPost = imgPost;
        this.imgTitle = imgTitle;
        this.imgTwee = imgTwee;
        this.layoutLoading = layoutLoading;
        this.loadingRotate = loadingRotate;
        this.loadingWhite = loadingWhite;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}

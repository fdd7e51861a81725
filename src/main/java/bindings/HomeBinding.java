/*
 * Holds the home layout's views under a ScrollView root. The constructor sets each field once and
 * getRoot returns that root. The class does no lookups or checks of its own.
 */
package bindings;

import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;

public final class HomeBinding {
    /**
     * Private, so callers reach the root only through getRoot.
     */
    private final ScrollView rootView;

    /**
     * A ConstraintLayout Barrier only positions other views, but it is held here like any other
     * view.
     */
    public final Barrier barrierBottom;
    public final Button btnDownload;
    public final EditText etLink;
    public final TextView galleryPhotos;
    public final TextView galleryVideos;
    public final ImageView imgAdPlace;
    public final ImageView imgGallery;
    public final ImageView imgPaste;
    public final FrameLayout layoutAd;
    public final FrameLayout layoutDownload;
    public final TextView tvPrivacy;

    /**
     * Arguments are matched by position, and several share a type (three ImageViews, three
     * TextViews, two FrameLayouts). Swapping two of the same type compiles but binds the wrong
     * view. A null argument is stored as is.
     */
    public HomeBinding(ScrollView rootView, Barrier barrierBottom, Button btnDownload, EditText etLink, TextView galleryPhotos, TextView galleryVideos, ImageView imgAdPlace, ImageView imgGallery, ImageView imgPaste, FrameLayout layoutAd, FrameLayout layoutDownload, TextView tvPrivacy) {
        this.rootView = rootView;
        this.barrierBottom = barrierBottom;
        this.btnDownload = btnDownload;
        this.etLink = etLink;
        this.galleryPhotos = galleryPhotos;
        this.galleryVideos = galleryVideos;
        this.imgAdPlace = imgAdPlace;
        this.imgGallery = imgGallery;
        this.imgPaste = imgPaste;
        this.layoutAd = layoutAd;
        this.layoutDownload = layoutDownload;
        this.tvPrivacy = tvPrivacy;
    }

    public ScrollView getRoot() {
        return rootView;
    }
}

/*
 * Holds twelve views of one layout under a ConstraintLayout root, each set once by the
 * constructor; getRoot returns the root. It does no lookups or checks of its own.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ActivityTeachBinding {
    private final ConstraintLayout rootView;

    public final ImageView imgBack;
    public final ImageView imgEgCopy;
    public final TextView shareOne;
    /**
     * sharePost is an ImageView, while its neighbours shareOne and shareTwo are TextViews.
     */
    public final ImageView sharePost;
    public final TextView shareTwo;
    public final TextView stepOne;
    public final TextView stepThree;
    public final TextView stepTwo;
    public final TextView tvCopy;
    public final TextView tvShare;
    public final TextView tvTitle;
    public final View viewAction;

    /**
     * Parameters follow the alphabetical order of the names, so stepThree comes before stepTwo.
     * Eight TextViews share a type, so a swapped argument compiles but binds the wrong view.
     */
    public ActivityTeachBinding(ConstraintLayout rootView, ImageView imgBack, ImageView imgEgCopy, TextView shareOne, ImageView sharePost, TextView shareTwo, TextView stepOne, TextView stepThree, TextView stepTwo, TextView tvCopy, TextView tvShare, TextView tvTitle, View viewAction) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.imgEgCopy = imgEgCopy;
        this.shareOne = shareOne;
        this.sharePost = sharePost;
        this.shareTwo = shareTwo;
        this.stepOne = stepOne;
        this.stepThree = stepThree;
        this.stepTwo = stepTwo;
        this.tvCopy = tvCopy;
        this.tvShare = tvShare;
        this.tvTitle = tvTitle;
        this.viewAction = viewAction;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}

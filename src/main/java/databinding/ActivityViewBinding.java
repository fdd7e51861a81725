/*
 * Holds five views of one layout under a ConstraintLayout root, each set once by the constructor;
 * getRoot returns the root.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager.widget.ViewPager;

public final class ActivityViewBinding {
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group applies its visibility to all the views it references, so hiding
     * groupHud hides that whole set at once.
     */
    public final Group groupHud;
    public final ImageView imgBack;
    public final TextView postContent;
    public final TextView tvNum;
    public final ViewPager viewPager;

    /**
     * tvNum and postContent are both TextViews, so swapping them compiles but binds the wrong
     * view.
     */
    public ActivityViewBinding(ConstraintLayout rootView, Group groupHud, ImageView imgBack, TextView postContent, TextView tvNum, ViewPager viewPager) {
        this.rootView = rootView;
        this.groupHud = groupHud;
        this.imgBack = imgBack;
        this.postContent = postContent;
        this.tvNum = tvNum;
        this.viewPager = viewPager;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}

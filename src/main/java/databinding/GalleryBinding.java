/*
 * Holds seven views of one layout under a ConstraintLayout root, each set once by the constructor;
 * getRoot returns the root.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

public final class GalleryBinding {
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group sets the visibility of every view it references, so this one call
     * can show or hide an empty state.
     */
    public final Group groupEmpty;
    public final ImageView imgBack;
    public final ImageView imgEmpty;
    public final RecyclerView recyclerView;
    public final TextView tvEmpty;
    public final TextView tvTitle;
    public final View viewAction;

    /**
     * Arguments follow the alphabetical order of the names. The two ImageViews and the two
     * TextViews can be swapped without a compile error, which would bind the wrong views.
     */
    public GalleryBinding(ConstraintLayout rootView, Group groupEmpty, ImageView imgBack, ImageView imgEmpty, RecyclerView recyclerView, TextView tvEmpty, TextView tvTitle, View viewAction) {
        this.rootView = rootView;
        this.groupEmpty = groupEmpty;
        this.imgBack = imgBack;
        this.imgEmpty = imgEmpty;
        this.recyclerView = recyclerView;
        this.tvEmpty = tvEmpty;
        this.tvTitle = tvTitle;
        this.viewAction = viewAction;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}

/*
 * Binds a layout with a rotating image and a progress text. inflate builds activity_first, finds
 * both children by id in order and wraps them with the ConstraintLayout root. The fields are final
 * after construction.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tweet.videodownloader.R;

public final class ActivityFirstBinding {
    private final ConstraintLayout rootView;

    public final ImageView imgRotate;
    public final TextView progressText;

    public ActivityFirstBinding(ConstraintLayout rootView, ImageView imgRotate, TextView progressText) {
        this.rootView = rootView;
        this.imgRotate = imgRotate;
        this.progressText = progressText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates activity_first without a parent. A missing child throws a NullPointerException naming
     * its resource.
     */
    public static ActivityFirstBinding inflate(LayoutInflater inflater) {
        // Because attachToRoot is false, the returned view is the layout's own root, which the
        // cast below relies on.
        View root = inflater.inflate(R.layout.activity_first, null, false);
        // id is reassigned before each lookup, so the exception names whichever view was missing
        // first; progress_text is not looked up when img_rotate is absent.
        int id = R.id.img_rotate;
        ImageView imgRotate = root.findViewById(id);
        if (imgRotate != null) {
            id = R.id.progress_text;
            TextView progressText = root.findViewById(id);
            if (progressText != null) {
                // This throws ClassCastException if the layout's root is not a ConstraintLayout.
                return new ActivityFirstBinding((ConstraintLayout) root, imgRotate, progressText);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}

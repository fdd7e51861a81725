/*
 * Binds the post list layout. inflate builds fragment_post, looks up the empty-state group and the
 * recycler view by id, and wraps both with the ConstraintLayout root. Once built, the fields are
 * final and getRoot returns the root.
 */
package com.tweet.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.tweet.videodownloader.R;

public final class FragmentPostBinding {
    private final ConstraintLayout rootView;

    public final Group groupEmpty;
    public final RecyclerView recyclerView;

    public FragmentPostBinding(ConstraintLayout rootView, Group groupEmpty, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.groupEmpty = groupEmpty;
        this.recyclerView = recyclerView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates fragment_post without a parent. A missing child throws a NullPointerException naming
     * its resource.
     */
    public static FragmentPostBinding inflate(LayoutInflater inflater) {
        // Because attachToRoot is false, the returned view is the layout's own root, which the
        // cast below relies on.
        View root = inflater.inflate(R.layout.fragment_post, null, false);
        // id is set before each lookup, so the exception names the first missing view. If
        // group_empty is absent, recycler_view is not looked up at all.
        int id = R.id.group_empty;
        Group groupEmpty = root.findViewById(id);
        if (groupEmpty != null) {
            id = R.id.recycler_view;
            RecyclerView recyclerView = root.findViewById(id);
            if (recyclerView != null) {
                // The cast assumes the layout's root is a ConstraintLayout; any other root type
                // throws ClassCastException here.
                return new FragmentPostBinding((ConstraintLayout) root, groupEmpty, recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}

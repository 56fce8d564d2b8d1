/*
 * Binds the activity_main layout's ConstraintLayout root and its two required children, a
 * BottomNavigationView and a FrameLayout, into final fields. inflate builds the view tree from the
 * layout and passes it to bind. bind looks up each child by id in a fixed order and either returns
 * a binding or throws, naming the first child it could not find. getRoot returns the same root
 * view that bind received, and the public fields give typed access to the children.
 */
package com.veldavia.mateai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldavia.mateai.Resources2;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /** {@link BottomNavigationView} bound view. */
    @NonNull
    public final BottomNavigationView bottomNavigation;

    /** {@link FrameLayout} bound view. */
    @NonNull
    public final FrameLayout homeContainer;

    /**
     * Private, so instances come only from bind, after every field has been found non-null.
     */
    private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull BottomNavigationView bottomNavigation, @NonNull FrameLayout homeContainer) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.homeContainer = homeContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull 
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // A break out of this labeled block skips the return and falls through to the throw, with
        // id still holding the id that failed; if bottomNavigation is found but homeContainer is
        // not, id equals Resources2.Id.homeContainer when the message is built.
        missingId: {
            id = Resources2.Id.bottomNavigation;
            BottomNavigationView bottomNavigation = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation == null) {
                break missingId;
            }

            id = Resources2.Id.homeContainer;
            FrameLayout homeContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (homeContainer == null) {
                break missingId;
            }

            // The cast requires the root itself to be a ConstraintLayout; any other root type
            // fails here with a ClassCastException rather than the missing-view message.
            return new ActivityMainBinding((ConstraintLayout) rootView, bottomNavigation,
                    homeContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent is passed so the inflater can derive layout params from it, but attachToRoot
        // stays false so the root is added below only when requested.
        View root = inflater.inflate(Resources2.Layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}

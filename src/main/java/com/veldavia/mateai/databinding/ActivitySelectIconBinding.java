/*
 * Wraps the activity_select_icon layout in a binding that exposes a header container, a back
 * image, a RecyclerView and a status view. Both inflate overloads end in bind, which resolves the
 * four children by id in order and throws a NullPointerException naming the first missing one.
 * Callers keep the returned object and reach the views through its final fields, with getRoot
 * giving the top-level ConstraintLayout.
 */
package com.veldavia.mateai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldavia.mateai.Resources2;

public final class ActivitySelectIconBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /** {@link ConstraintLayout} bound view. */
    @NonNull
    public final ConstraintLayout clHeader;

    /** {@link ImageView} bound view. */
    @NonNull
    public final ImageView ivBack;

    /** {@link RecyclerView} bound view. */
    @NonNull
    public final RecyclerView rcyIcon;

    /** {@link View} bound view. */
    @NonNull
    public final View statusView;

    /**
     * Reachable only from bind, so no binding exists with a null child.
     */
    private ActivitySelectIconBinding(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout clHeader, @NonNull ImageView ivBack,
        @NonNull RecyclerView rcyIcon, @NonNull View statusView) {
        this.rootView = rootView;
        this.clHeader = clHeader;
        this.ivBack = ivBack;
        this.rcyIcon = rcyIcon;
        this.statusView = statusView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectIconBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // On any break, control skips the return and reaches the throw with id set to the failed
        // lookup; a layout lacking only rcyIcon reports Resources2.Id.rcyIcon even though clHeader
        // and ivBack were found.
        missingId: {
            id = Resources2.Id.clHeader;
            ConstraintLayout clHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clHeader == null) {
                break missingId;
            }

            id = Resources2.Id.ivBack;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = Resources2.Id.rcyIcon;
            RecyclerView rcyIcon = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rcyIcon == null) {
                break missingId;
            }

            id = Resources2.Id.status_view;
            // Returned uncast as View, so any widget type with this id is accepted.
            View statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout for this cast to pass.
            return new ActivitySelectIconBinding((ConstraintLayout) rootView, clHeader, ivBack,
                    rcyIcon, statusView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivitySelectIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectIconBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only informs layout params; addView below does the actual
        // attachment, so bind always receives the inflated root itself.
        View root = inflater.inflate(Resources2.Layout.activity_select_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}

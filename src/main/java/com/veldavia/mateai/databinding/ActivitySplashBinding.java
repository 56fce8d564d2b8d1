/*
 * Binds the activity_splash layout's ConstraintLayout root and three required children: two
 * ImageViews and a TextView. inflate builds the tree and passes it to bind, which finds each child
 * by id in turn and throws a NullPointerException naming the first id it cannot find. As a result,
 * a returned binding never holds a null field.
 */
package com.veldavia.mateai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldavia.mateai.Resources2;

public final class ActivitySplashBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /** {@link ImageView} bound view. */
    @NonNull
    public final ImageView imageView4;

    /** {@link TextView} bound view. */
    @NonNull
    public final TextView iv2;

    /** {@link ImageView} bound view. */
    @NonNull
    public final ImageView ivLoad;

    /**
     * Private and called only from bind once all three children are found.
     */
    private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
        @NonNull ImageView imageView4, @NonNull TextView iv2, @NonNull ImageView ivLoad) {
        this.rootView = rootView;
        this.imageView4 = imageView4;
        this.iv2 = iv2;
        this.ivLoad = ivLoad;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // If imageView4 is found but iv2 is not, break leaves id equal to Resources2.Id.iv2, and
        // ivLoad is never searched.
        missingId: {
            id = Resources2.Id.imageView4;
            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView4 == null) {
                break missingId;
            }

            // The iv2 lookup is cast to TextView, not ImageView, so the layout element behind this
            // id must be a TextView or subclass.
            id = Resources2.Id.iv2;
            TextView iv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (iv2 == null) {
                break missingId;
            }

            id = Resources2.Id.ivLoad;
            ImageView ivLoad = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLoad == null) {
                break missingId;
            }

            // The root cast assumes the layout's top element is a ConstraintLayout.
            return new ActivitySplashBinding((ConstraintLayout) rootView, imageView4, iv2, ivLoad);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only for layout params; attachment happens through addView
        // when requested.
        View root = inflater.inflate(Resources2.Layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}

/*
 * Binds the item_image_style layout and exposes five children of its root ConstraintLayout: a
 * ConstraintLayout clDefault, an ImageView ivDefault, a plain View ivSelected, a
 * ShapeableImageView ivStyle and a TextView tvStyle. inflate builds the tree and hands it to bind.
 * bind resolves all five by id in field order before constructing the binding, and it throws on
 * the first one missing. A returned binding therefore always has all five views set.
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

import com.veldavia.mateai.Resources2;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemImageStyleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clDefault;

    @NonNull
    public final ImageView ivDefault;

    /**
     * Typed as a plain View despite its name, so callers get only View methods and need their own
     * cast for anything image-specific.
     */
    @NonNull
    public final View ivSelected;

    @NonNull
    public final ShapeableImageView ivStyle;

    @NonNull
    public final TextView tvStyle;

    /**
     * Private so that the only path to an instance is bind, after all five lookups have passed.
     */
    private ItemImageStyleBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clDefault,
            @NonNull ImageView ivDefault, @NonNull View ivSelected, @NonNull ShapeableImageView ivStyle,
            @NonNull TextView tvStyle) {
        this.rootView = rootView;
        this.clDefault = clDefault;
        this.ivDefault = ivDefault;
        this.ivSelected = ivSelected;
        this.ivStyle = ivStyle;
        this.tvStyle = tvStyle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemImageStyleBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root with no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemImageStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed for layout params only; attaching is done below, so a null parent
        // with attachToParent true fails at addView.
        View root = inflater.inflate(Resources2.Layout.item_image_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImageStyleBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the one reported in the exception.
        int id;
        missingId: {
            id = Resources2.Id.clDefault;
            // First check; if clDefault and tvStyle are both absent, the message names clDefault.
            ConstraintLayout clDefault = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clDefault == null) {
                break missingId;
            }

            id = Resources2.Id.ivDefault;
            ImageView ivDefault = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDefault == null) {
                break missingId;
            }

            id = Resources2.Id.ivSelected;
            // No cast here, so any view class at this id is accepted.
            View ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            id = Resources2.Id.ivStyle;
            // The cast needs a ShapeableImageView or a subclass of it; a plain ImageView at this
            // id throws ClassCastException.
            ShapeableImageView ivStyle = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivStyle == null) {
                break missingId;
            }

            id = Resources2.Id.tvStyle;
            TextView tvStyle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvStyle == null) {
                break missingId;
            }

            // Reached only after every lookup succeeded; the root is cast to ConstraintLayout.
            return new ItemImageStyleBinding((ConstraintLayout) rootView, clDefault, ivDefault, ivSelected, ivStyle,
                    tvStyle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

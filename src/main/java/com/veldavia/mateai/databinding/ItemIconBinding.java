/*
 * Binds the item_icon layout, which exposes a single ImageView ivIcon under a root
 * ConstraintLayout. inflate creates the tree and bind looks up the image by id, throwing with its
 * resource name if it is absent.
 */
package com.veldavia.mateai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldavia.mateai.Resources2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemIconBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    private ItemIconBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemIconBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is returned detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only lets the inflater build layout params; attachToParent true with a null
        // parent fails at the addView below.
        View root = inflater.inflate(Resources2.Layout.item_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemIconBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the one reported in the exception.
        int id;
        missingId: {
            id = Resources2.Id.ivIcon;
            // The only lookup, so a miss always names ivIcon; a view at this id that is not an
            // ImageView throws ClassCastException.
            ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast.
            return new ItemIconBinding((ConstraintLayout) rootView, ivIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the item_christmas_vip_right layout and gives typed access to its root ConstraintLayout,
 * one ImageView and one TextView. Both inflate overloads build the view tree and pass it to bind.
 * bind looks up the two children by id and only then calls the private constructor. bind also
 * works on a tree inflated elsewhere. Every field is final and set once, so a binding keeps the
 * views it found at creation.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemChristmasVipRightBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvText;

    private ItemChristmasVipRightBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
            @NonNull TextView tvText) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChristmasVipRightBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params from, so the
        // root's own layout attributes in the XML take effect only once a caller adds it
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChristmasVipRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params; attaching
        // stays false and is done by hand below, so the inflated root is what gets bound either
        // way. attachToParent true therefore needs a non-null parent.
        View root = inflater.inflate(Resources2.Layout.item_christmas_vip_right, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChristmasVipRightBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the one reported in the exception.
        int id;
        missingId: {
            id = Resources2.Id.ivIcon;
            // Lookups run in field order and stop at the first miss, so when both views are absent
            // the exception names ivIcon; a view of another type throws ClassCastException
            // instead.
            ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = Resources2.Id.tvText;
            TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            // The root cast assumes the layout's top element is a ConstraintLayout; any other type
            // throws ClassCastException here.
            return new ItemChristmasVipRightBinding((ConstraintLayout) rootView, ivIcon, tvText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

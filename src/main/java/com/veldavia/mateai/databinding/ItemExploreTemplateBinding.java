/*
 * Binds the item_explore_template layout: two ImageViews (ivCollect, ivIcon) and two TextViews
 * (tvDesc, tvTemplateName) under a root ConstraintLayout. inflate builds the tree and bind finds
 * all four children by id before constructing the binding, so every public field is non-null once
 * bind returns. The first child that cannot be found ends binding with an exception naming its id.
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

public final class ItemExploreTemplateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCollect;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvTemplateName;

    /**
     * Private so that instances come only from bind, after every lookup has succeeded.
     */
    private ItemExploreTemplateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCollect,
            @NonNull ImageView ivIcon, @NonNull TextView tvDesc, @NonNull TextView tvTemplateName) {
        this.rootView = rootView;
        this.ivCollect = ivCollect;
        this.ivIcon = ivIcon;
        this.tvDesc = tvDesc;
        this.tvTemplateName = tvTemplateName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemExploreTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the returned root is detached and its XML layout attributes are not yet
        // backed by parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemExploreTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only lets the inflater create matching layout params; attachToParent true
        // with a null parent fails at the addView below.
        View root = inflater.inflate(Resources2.Layout.item_explore_template, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemExploreTemplateBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the one reported in the exception.
        int id;
        missingId: {
            id = Resources2.Id.ivCollect;
            // Lookups follow field order; for example, if ivCollect exists but tvDesc and
            // tvTemplateName are absent, the exception names tvDesc.
            ImageView ivCollect = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCollect == null) {
                break missingId;
            }

            id = Resources2.Id.ivIcon;
            // A view at this id that is not an ImageView throws ClassCastException rather than the
            // missing-view exception.
            ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = Resources2.Id.tvDesc;
            TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = Resources2.Id.tvTemplateName;
            TextView tvTemplateName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTemplateName == null) {
                break missingId;
            }

            // Reached only when all four lookups returned non-null; the root cast needs a
            // ConstraintLayout.
            return new ItemExploreTemplateBinding((ConstraintLayout) rootView, ivCollect, ivIcon, tvDesc,
                    tvTemplateName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the item_history layout: a TextView named content, an ImageView ivDel and a TextView
 * tvDate inside a root ConstraintLayout. inflate builds the tree and passes it to bind. bind looks
 * up the three children by id in that order and builds the binding only when all are present.
 * Otherwise it throws and names the first one it could not find.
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

public final class ItemHistoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView content;

    @NonNull
    public final ImageView ivDel;

    @NonNull
    public final TextView tvDate;

    /**
     * Only bind calls this, and only with views that were all found, which keeps the NonNull
     * fields true.
     */
    private ItemHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
            @NonNull ImageView ivDel, @NonNull TextView tvDate) {
        this.rootView = rootView;
        this.content = content;
        this.ivDel = ivDel;
        this.tvDate = tvDate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means a detached root without parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only to create layout params; a true attachToParent then adds the
        // root by hand and needs a non-null parent.
        View root = inflater.inflate(Resources2.Layout.item_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHistoryBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the one reported in the exception.
        int id;
        missingId: {
            id = Resources2.Id.content;
            // Checked first, so a layout missing every child reports content; a view of another
            // type throws ClassCastException instead.
            TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = Resources2.Id.ivDel;
            ImageView ivDel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDel == null) {
                break missingId;
            }

            id = Resources2.Id.tvDate;
            // The last check; an exception naming tvDate means content and ivDel were both found.
            TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout top element.
            return new ItemHistoryBinding((ConstraintLayout) rootView, content, ivDel, tvDate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

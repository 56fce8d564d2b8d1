/*
 * Binds the item_command layout and exposes its root ConstraintLayout and five children: a
 * ConstraintLayout clCopy, a plain View named line, an ExpandTextView and two TextViews. inflate
 * creates the tree and hands it to bind. bind resolves all five children by id before building the
 * instance, so a returned binding never holds a null field. Code that inflates the layout itself
 * can call bind directly on the root.
 */
package com.veldavia.mateai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldavia.mateai.Resources2;
import com.yinjin.expandtextview.ExpandTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCommandBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clCopy;

    @NonNull
    public final View line;

    @NonNull
    public final ExpandTextView tvCommand;

    @NonNull
    public final TextView tvCopy;

    @NonNull
    public final TextView tvQ;

    /**
     * Only bind calls this, after every lookup has succeeded, which is what backs the NonNull
     * marks on the fields.
     */
    private ItemCommandBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clCopy,
            @NonNull View line, @NonNull ExpandTextView tvCommand, @NonNull TextView tvCopy,
            @NonNull TextView tvQ) {
        this.rootView = rootView;
        this.clCopy = clCopy;
        this.line = line;
        this.tvCommand = tvCommand;
        this.tvCopy = tvCopy;
        this.tvQ = tvQ;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommandBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root comes back detached for the
        // caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here; the manual addView below attaches the same
        // root that bind receives, and it fails if attachToParent is true while parent is null.
        View root = inflater.inflate(Resources2.Layout.item_command, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommandBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the one reported in the exception.
        int id;
        missingId: {
            id = Resources2.Id.clCopy;
            // Children are checked in field order and the first miss ends the block; for example,
            // with clCopy present but both line and tvQ absent, the message names line.
            ConstraintLayout clCopy = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clCopy == null) {
                break missingId;
            }

            id = Resources2.Id.line;
            // line is kept as a plain View, so no cast is applied and a view of any class with
            // this id is accepted.
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = Resources2.Id.tvCommand;
            // The cast needs the view at this id to be an ExpandTextView or a subclass of it;
            // otherwise ClassCastException is thrown rather than the missing-view exception.
            ExpandTextView tvCommand = (ExpandTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCommand == null) {
                break missingId;
            }

            id = Resources2.Id.tvCopy;
            TextView tvCopy = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCopy == null) {
                break missingId;
            }

            id = Resources2.Id.tvQ;
            TextView tvQ = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvQ == null) {
                break missingId;
            }

            // Reached only when all five lookups returned non-null; the root is cast to
            // ConstraintLayout here.
            return new ItemCommandBinding((ConstraintLayout) rootView, clCopy, line, tvCommand, tvCopy, tvQ);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

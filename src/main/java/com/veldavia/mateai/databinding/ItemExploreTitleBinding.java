/*
 * Binds the item_explore_title layout and exposes a single TextView found under the tvClassName
 * id, inside a root ConstraintLayout. Its shape matches the class item binding, but it inflates a
 * different layout. inflate builds the tree and bind resolves the text view, throwing if it is
 * absent.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemExploreTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvClassName;

    private ItemExploreTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvClassName) {
        this.rootView = rootView;
        this.tvClassName = tvClassName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemExploreTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root; the caller decides where it goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemExploreTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params, and attaching happens in the addView below, so a
        // null parent with attachToParent true fails there.
        View root = inflater.inflate(Resources2.Layout.item_explore_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemExploreTitleBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the one reported in the exception.
        int id;
        missingId: {
            id = Resources2.Id.tvClassName;
            // The single lookup; a miss reports tvClassName, and a non-TextView at this id throws
            // ClassCastException.
            TextView tvClassName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvClassName == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a ConstraintLayout.
            return new ItemExploreTitleBinding((ConstraintLayout) rootView, tvClassName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

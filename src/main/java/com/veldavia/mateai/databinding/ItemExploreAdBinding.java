/*
 * Binds the item_explore_ad layout, which holds a native ad TemplateView, a loading area and two
 * ShimmerFrameLayouts. The root ConstraintLayout is exposed twice, as getRoot() and as clAdArea.
 * inflate builds the tree and passes it to bind. bind resolves the four child views by id in order
 * and reports the first one missing. The root cast serves both root and clAdArea, so the two
 * always refer to the same object.
 */
package com.veldavia.mateai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldavia.mateai.Resources2;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.ads.nativetemplates.TemplateView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemExploreAdBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TemplateView adTemplate;

    /**
     * Holds the root view itself, not a child, so changes made through clAdArea apply to the whole
     * item.
     */
    @NonNull
    public final ConstraintLayout clAdArea;

    @NonNull
    public final ConstraintLayout loadingArea;

    @NonNull
    public final ShimmerFrameLayout shimmer1;

    @NonNull
    public final ShimmerFrameLayout shimmer2;

    private ItemExploreAdBinding(@NonNull ConstraintLayout rootView, @NonNull TemplateView adTemplate,
            @NonNull ConstraintLayout clAdArea, @NonNull ConstraintLayout loadingArea,
            @NonNull ShimmerFrameLayout shimmer1, @NonNull ShimmerFrameLayout shimmer2) {
        this.rootView = rootView;
        this.adTemplate = adTemplate;
        this.clAdArea = clAdArea;
        this.loadingArea = loadingArea;
        this.shimmer1 = shimmer1;
        this.shimmer2 = shimmer2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemExploreAdBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root is detached and carries no parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemExploreAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with attach false lets the inflater create fitting layout params; the
        // manual addView then attaches, which requires a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(Resources2.Layout.item_explore_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemExploreAdBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the one reported in the exception.
        int id;
        missingId: {
            id = Resources2.Id.adTemplate;
            // The first check; if adTemplate is absent, nothing else is looked up and its id is
            // reported.
            TemplateView adTemplate = (TemplateView) ViewBindings.findChildViewById(rootView, id);
            if (adTemplate == null) {
                break missingId;
            }

            // clAdArea is taken from the root rather than looked up, so this step cannot fail and
            // id keeps its last value; a later miss on loadingArea still reports loadingArea.
            ConstraintLayout clAdArea = (ConstraintLayout) rootView;

            id = Resources2.Id.loadingArea;
            ConstraintLayout loadingArea = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (loadingArea == null) {
                break missingId;
            }

            id = Resources2.Id.shimmer1;
            // The two shimmer views are checked one after the other, so a layout missing only
            // shimmer2 reports shimmer2 after shimmer1 has been found.
            ShimmerFrameLayout shimmer1 = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (shimmer1 == null) {
                break missingId;
            }

            id = Resources2.Id.shimmer2;
            ShimmerFrameLayout shimmer2 = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (shimmer2 == null) {
                break missingId;
            }

            // rootView is cast a second time here; it is the same object as clAdArea, so both
            // casts succeed or fail together.
            return new ItemExploreAdBinding((ConstraintLayout) rootView, adTemplate, clAdArea, loadingArea, shimmer1,
                    shimmer2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

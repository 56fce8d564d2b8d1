/*
 * Binds the activity_set layout: a ConstraintLayout root and thirteen required children, nine of
 * them ConstraintLayout rows, plus one LinearLayoutCompat, a back image, a status view and a user
 * id text view. inflate produces the tree and passes it to bind. bind looks the children up in
 * declaration order and either builds the binding or throws a NullPointerException carrying the
 * resource name of the first child not found. Because every lookup must succeed before the
 * constructor runs, code using the public fields can rely on them being non-null for the life of
 * the binding.
 */
package com.veldavia.mateai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldavia.mateai.Resources2;

public final class ActivitySetBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /** {@link ConstraintLayout} bound view. */
    @NonNull
    public final ConstraintLayout clClickArea;

    /** {@link ConstraintLayout} bound view. */
    @NonNull
    public final ConstraintLayout clFb;

    /** {@link LinearLayoutCompat} bound view. */
    @NonNull
    public final LinearLayoutCompat clFunc1;

    /** {@link ConstraintLayout} bound view. */
    @NonNull
    public final ConstraintLayout clFunc2;

    /** {@link ConstraintLayout} bound view. */
    @NonNull
    public final ConstraintLayout clGetFreeMessage;

    /** {@link ConstraintLayout} bound view. */
    @NonNull
    public final ConstraintLayout clHeader;

    /** {@link ConstraintLayout} bound view. */
    @NonNull
    public final ConstraintLayout clJoinDiscord;

    /** {@link ConstraintLayout} bound view. */
    @NonNull
    public final ConstraintLayout clPp;

    /** {@link ConstraintLayout} bound view. */
    @NonNull
    public final ConstraintLayout clShare;

    /** {@link ConstraintLayout} bound view. */
    @NonNull
    public final ConstraintLayout clTou;

    /** {@link ImageView} bound view. */
    @NonNull
    public final ImageView ivBack;

    /** {@link View} bound view. */
    @NonNull
    public final View statusView;

    /** {@link TextView} bound view. */
    @NonNull
    public final TextView tvUserId;

    /**
     * Fourteen arguments in field order; only bind calls it, with every child already confirmed
     * present.
     */
    private ActivitySetBinding(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout clClickArea, @NonNull ConstraintLayout clFb,
        @NonNull LinearLayoutCompat clFunc1, @NonNull ConstraintLayout clFunc2,
        @NonNull ConstraintLayout clGetFreeMessage, @NonNull ConstraintLayout clHeader,
        @NonNull ConstraintLayout clJoinDiscord, @NonNull ConstraintLayout clPp,
        @NonNull ConstraintLayout clShare, @NonNull ConstraintLayout clTou,
        @NonNull ImageView ivBack, @NonNull View statusView, @NonNull TextView tvUserId) {
        this.rootView = rootView;
        this.clClickArea = clClickArea;
        this.clFb = clFb;
        this.clFunc1 = clFunc1;
        this.clFunc2 = clFunc2;
        this.clGetFreeMessage = clGetFreeMessage;
        this.clHeader = clHeader;
        this.clJoinDiscord = clJoinDiscord;
        this.clPp = clPp;
        this.clShare = clShare;
        this.clTou = clTou;
        this.ivBack = ivBack;
        this.statusView = statusView;
        this.tvUserId = tvUserId;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySetBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // The thirteen lookups run in field order, and a break leaves id at the failing lookup; a
        // layout missing both clPp and tvUserId reports only clPp, since the break happens before
        // tvUserId is searched.
        missingId: {
            id = Resources2.Id.clClickArea;
            ConstraintLayout clClickArea = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clClickArea == null) {
                break missingId;
            }

            id = Resources2.Id.clFb;
            ConstraintLayout clFb = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clFb == null) {
                break missingId;
            }

            // Prefixed like the ConstraintLayout rows but cast to LinearLayoutCompat; changing
            // that view's type in the layout means changing this cast, the field and the
            // constructor parameter together.
            id = Resources2.Id.clFunc1;
            LinearLayoutCompat clFunc1 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (clFunc1 == null) {
                break missingId;
            }

            id = Resources2.Id.clFunc2;
            ConstraintLayout clFunc2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clFunc2 == null) {
                break missingId;
            }

            id = Resources2.Id.clGetFreeMessage;
            ConstraintLayout clGetFreeMessage = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clGetFreeMessage == null) {
                break missingId;
            }

            id = Resources2.Id.clHeader;
            ConstraintLayout clHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clHeader == null) {
                break missingId;
            }

            id = Resources2.Id.clJoinDiscord;
            ConstraintLayout clJoinDiscord = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clJoinDiscord == null) {
                break missingId;
            }

            id = Resources2.Id.clPp;
            ConstraintLayout clPp = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clPp == null) {
                break missingId;
            }

            id = Resources2.Id.clShare;
            ConstraintLayout clShare = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clShare == null) {
                break missingId;
            }

            id = Resources2.Id.clTou;
            ConstraintLayout clTou = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clTou == null) {
                break missingId;
            }

            id = Resources2.Id.ivBack;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            // Kept as a plain View, so this lookup cannot fail on type; the resource id uses an
            // underscore, unlike the field name.
            id = Resources2.Id.status_view;
            View statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = Resources2.Id.tvUserId;
            TextView tvUserId = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUserId == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter list, and the cast requires
            // the inflated root to be a ConstraintLayout.
            return new ActivitySetBinding((ConstraintLayout) rootView, clClickArea, clFb, clFunc1,
                    clFunc2, clGetFreeMessage, clHeader, clJoinDiscord, clPp, clShare, clTou, ivBack,
                    statusView, tvUserId);
        }
        // The name is resolved through the resources of the root view's context, so the id must be
        // defined there for the message to be built.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment: the caller gets an unattached root without parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout root; when attachToParent is
        // true, addView attaches it, and bind still gets that root.
        View root = inflater.inflate(Resources2.Layout.activity_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}

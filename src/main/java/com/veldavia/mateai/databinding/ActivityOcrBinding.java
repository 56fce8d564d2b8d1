/*
 * Ties the activity_ocr layout to one binding object holding the ConstraintLayout root and eight
 * required children, among them an OcrImageView and two text views. inflate creates the tree and
 * always routes it through bind, so a returned binding has every field non-null. bind checks the
 * ids in declaration order and stops at the first absent one, so with several views missing only
 * the earliest is named in the exception. statusView is kept as a plain View, so no cast can fail
 * for it, whereas every other lookup casts to its declared widget type.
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
import com.veldavia.mateai.widget.OcrImageView;

public final class ActivityOcrBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /** {@link ImageView} bound view. */
    @NonNull
    public final ImageView arrow;

    /** {@link ConstraintLayout} bound view. */
    @NonNull
    public final ConstraintLayout clHeader;

    /** {@link ConstraintLayout} bound view. */
    @NonNull
    public final ConstraintLayout clSelectLanguage;

    /** {@link ImageView} bound view. */
    @NonNull
    public final ImageView ivBack;

    /** {@link OcrImageView} bound view. */
    @NonNull
    public final OcrImageView ocrImage;

    /** {@link View} bound view. */
    @NonNull
    public final View statusView;

    /** {@link TextView} bound view. */
    @NonNull
    public final TextView tvOcrModel;

    /** {@link TextView} bound view. */
    @NonNull
    public final TextView tvRecognizedText;

    /**
     * Only bind calls this, once all eight lookups have succeeded; the fields are final and never
     * reassigned.
     */
    private ActivityOcrBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
        @NonNull ConstraintLayout clHeader, @NonNull ConstraintLayout clSelectLanguage,
        @NonNull ImageView ivBack, @NonNull OcrImageView ocrImage, @NonNull View statusView,
        @NonNull TextView tvOcrModel, @NonNull TextView tvRecognizedText) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.clHeader = clHeader;
        this.clSelectLanguage = clSelectLanguage;
        this.ivBack = ivBack;
        this.ocrImage = ocrImage;
        this.statusView = statusView;
        this.tvOcrModel = tvOcrModel;
        this.tvRecognizedText = tvRecognizedText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the exact view passed to bind, so on the inflate path it is the freshly inflated
        // layout root.
        return rootView;
    }

    @NonNull
    public static ActivityOcrBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // Leaving through break means id is the last one assigned; for example, if arrow, clHeader
        // and clSelectLanguage are found but ivBack is not, the message is built from
        // Resources2.Id.ivBack and the later four ids are never queried.
        missingId: {
            id = Resources2.Id.arrow;
            ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = Resources2.Id.clHeader;
            ConstraintLayout clHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clHeader == null) {
                break missingId;
            }

            id = Resources2.Id.clSelectLanguage;
            ConstraintLayout clSelectLanguage = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clSelectLanguage == null) {
                break missingId;
            }

            id = Resources2.Id.ivBack;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = Resources2.Id.ocrImage;
            // A view with this id that is not an OcrImageView or subclass raises
            // ClassCastException instead of the missing-view error.
            OcrImageView ocrImage = (OcrImageView) ViewBindings.findChildViewById(rootView, id);
            if (ocrImage == null) {
                break missingId;
            }

            // The resource id is status_view while the field is statusView, so search layout files
            // for the underscored name.
            id = Resources2.Id.status_view;
            View statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = Resources2.Id.tvOcrModel;
            TextView tvOcrModel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOcrModel == null) {
                break missingId;
            }

            id = Resources2.Id.tvRecognizedText;
            TextView tvRecognizedText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRecognizedText == null) {
                break missingId;
            }

            // Casting the root assumes the layout's top element is a ConstraintLayout.
            return new ActivityOcrBinding((ConstraintLayout) rootView, arrow, clHeader,
                    clSelectLanguage, ivBack, ocrImage, statusView, tvOcrModel, tvRecognizedText);
        }
        // getResourceName raises Resources.NotFoundException if the id has no entry in the
        // resources of the root's context, replacing the intended message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityOcrBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root gets no parent-derived layout params and is
        // returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOcrBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; when attachment is requested it is done by addView,
        // so bind still receives the layout root rather than the parent.
        View root = inflater.inflate(Resources2.Layout.activity_ocr, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}

/*
 * Wraps an inflated dialog_consult_user view tree, exposing its ConstraintLayout root, the close
 * image and two text views as final fields. Both inflate overloads lead into bind. bind looks each
 * child up by id and either builds the holder or throws, so callers never see a partly filled
 * instance.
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

/**
 * Binding for dialog_consult_user.
 */
public final class DialogConsultUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvGoodReview;

  /**
   * Private, so an instance can only come from bind, which passes only views it has already
   * checked for null.
   */
  private DialogConsultUserBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvFeedback, @NonNull TextView tvGoodReview) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvFeedback = tvFeedback;
    this.tvGoodReview = tvGoodReview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConsultUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConsultUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only to build layout params. Any attaching is
    // done by hand below, so bind always gets the inflated root itself and not the parent.
    View root = inflater.inflate(Resources2.Layout.dialog_consult_user, parent, false);
    // The one-argument overload passes null and false, so its view is never added to a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConsultUserBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first missing child breaks out with id still set to it.
    // For example, if ivClose is found but tvFeedback is not, the message names tvFeedback's
    // resource.
    missingId: {
      id = Resources2.Id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = Resources2.Id.tvFeedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = Resources2.Id.tvGoodReview;
      TextView tvGoodReview = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodReview == null) {
        break missingId;
      }

      return new DialogConsultUserBinding((ConstraintLayout) rootView, ivClose, tvFeedback, tvGoodReview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

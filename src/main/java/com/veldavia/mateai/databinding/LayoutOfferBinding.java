/*
 * Binds the offer layout, made of two images and three text views under a ConstraintLayout root.
 * The inflate overloads build that tree first and then call bind, which checks that all five views
 * exist and wraps them. The lookup order, from ivTextBg to tvSpecialOffer, decides which id is
 * reported when several views are missing, because only the first missing one is named.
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

import com.veldavia.mateai.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTextBg;

  @NonNull
  public final ImageView ivTree;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvSpecialOffer;

  /**
   * Only reached from bind once all five views were found, so none of the fields can be null.
   */
  private LayoutOfferBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTextBg,
      @NonNull ImageView ivTree, @NonNull TextView tvMinute, @NonNull TextView tvSecond,
      @NonNull TextView tvSpecialOffer) {
    this.rootView = rootView;
    this.ivTextBg = ivTextBg;
    this.ivTree = ivTree;
    this.tvMinute = tvMinute;
    this.tvSecond = tvSecond;
    this.tvSpecialOffer = tvSpecialOffer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters. Attaching happens below and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOfferBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the return and falls through to the throw, with id still
    // holding the view that was not found.
    missingId: {
      id = R.id.ivTextBg;
      ImageView ivTextBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTextBg == null) {
        break missingId;
      }

      id = R.id.ivTree;
      ImageView ivTree = ViewBindings.findChildViewById(rootView, id);
      if (ivTree == null) {
        break missingId;
      }

      id = R.id.tvMinute;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tvSecond;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tvSpecialOffer;
      TextView tvSpecialOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialOffer == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or this cast throws ClassCastException.
      return new LayoutOfferBinding((ConstraintLayout) rootView, ivTextBg, ivTree, tvMinute,
          tvSecond, tvSpecialOffer);
    }
    // Turns the numeric id into its resource name so the message says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the ConstraintLayout root of the dialog_retention layout and its twelve required child
 * views: two ConstraintLayout containers, two close ImageViews, a LottieAnimationView and seven
 * TextViews. Each inflate overload inflates the layout and passes the root to bind, which resolves
 * the children in a fixed order inside one labeled block. Either every view is found and the
 * private constructor fills all final fields at once, or the block is left at the first miss and a
 * NullPointerException names that view's resource. The fields are public and final, so callers
 * read the views directly but cannot replace them.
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
import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for dialog_retention.
 */
public final class DialogRetentionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCard;

  @NonNull
  public final ConstraintLayout clStep1;

  @NonNull
  public final ImageView ivClose1;

  @NonNull
  public final ImageView ivClose2;

  /**
   * Typed as LottieAnimationView, so the child with this id must be that class or a subclass. The
   * generic findChildViewById result is cast when it is assigned.
   */
  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final TextView tvAutoOpenTip;

  @NonNull
  public final TextView tvBillingPeriod;

  @NonNull
  public final TextView tvGetNow;

  @NonNull
  public final TextView tvNeedToKnow;

  @NonNull
  public final TextView tvNextBillingDetail;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  /**
   * Private and called only from bind, which guarantees that none of the thirteen arguments is
   * null.
   */
  private DialogRetentionBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clCard, @NonNull ConstraintLayout clStep1, @NonNull ImageView ivClose1, @NonNull ImageView ivClose2, @NonNull LottieAnimationView lottieAnimationView, @NonNull TextView tvAutoOpenTip, @NonNull TextView tvBillingPeriod, @NonNull TextView tvGetNow, @NonNull TextView tvNeedToKnow, @NonNull TextView tvNextBillingDetail, @NonNull TextView tvOriginalPrice, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.clCard = clCard;
    this.clStep1 = clStep1;
    this.ivClose1 = ivClose1;
    this.ivClose2 = ivClose2;
    this.lottieAnimationView = lottieAnimationView;
    this.tvAutoOpenTip = tvAutoOpenTip;
    this.tvBillingPeriod = tvBillingPeriod;
    this.tvGetNow = tvGetNow;
    this.tvNeedToKnow = tvNeedToKnow;
    this.tvNextBillingDetail = tvNextBillingDetail;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRetentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRetentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root separate from parent, so bind gets the ConstraintLayout root.
    // When attachToParent is true, the root is then added as parent's last child.
    View root = inflater.inflate(Resources2.Layout.dialog_retention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRetentionBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups run from clCard to tvPrice. Each one sets id before searching, so id holds
    // whichever child is missing first when the block breaks.
    missingId: {
      id = Resources2.Id.clCard;
      ConstraintLayout clCard = ViewBindings.findChildViewById(rootView, id);
      if (clCard == null) {
        break missingId;
      }

      id = Resources2.Id.clStep1;
      ConstraintLayout clStep1 = ViewBindings.findChildViewById(rootView, id);
      if (clStep1 == null) {
        break missingId;
      }

      id = Resources2.Id.ivClose1;
      ImageView ivClose1 = ViewBindings.findChildViewById(rootView, id);
      if (ivClose1 == null) {
        break missingId;
      }

      id = Resources2.Id.ivClose2;
      ImageView ivClose2 = ViewBindings.findChildViewById(rootView, id);
      if (ivClose2 == null) {
        break missingId;
      }

      // If clCard through ivClose2 are found but no lottieAnimationView child exists, control
      // leaves here and the message names Resources2.Id.lottieAnimationView.
      id = Resources2.Id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = Resources2.Id.tvAutoOpenTip;
      TextView tvAutoOpenTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoOpenTip == null) {
        break missingId;
      }

      id = Resources2.Id.tvBillingPeriod;
      TextView tvBillingPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingPeriod == null) {
        break missingId;
      }

      id = Resources2.Id.tvGetNow;
      TextView tvGetNow = ViewBindings.findChildViewById(rootView, id);
      if (tvGetNow == null) {
        break missingId;
      }

      id = Resources2.Id.tvNeedToKnow;
      TextView tvNeedToKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedToKnow == null) {
        break missingId;
      }

      id = Resources2.Id.tvNextBillingDetail;
      TextView tvNextBillingDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvNextBillingDetail == null) {
        break missingId;
      }

      id = Resources2.Id.tvOriginalPrice;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = Resources2.Id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The constructor argument order matches the field order. Views of the same type, such as
      // the seven TextViews, would compile in any order, so a swap here would attach the wrong
      // view to a field.
      return new DialogRetentionBinding((ConstraintLayout) rootView, clCard, clStep1, ivClose1, ivClose2, lottieAnimationView, tvAutoOpenTip, tvBillingPeriod, tvGetNow, tvNeedToKnow, tvNextBillingDetail, tvOriginalPrice, tvPrice);
    }
    // Reached only by a break, so id is one of the twelve child ids; the root itself is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

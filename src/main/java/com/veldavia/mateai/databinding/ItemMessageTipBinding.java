/*
 * Wraps the inflated item_message_tip layout and exposes its tip container, quota container,
 * icons, a loading GIF view and several text labels as typed final fields. The inflate overloads
 * build the layout and pass its root to bind. bind looks up all ten children by ID and builds the
 * binding only when each one is present, and throws otherwise. getRoot returns the view bind was
 * given, cast to ConstraintLayout.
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

import pl.droidsonroids.gif.GifImageView;

public final class ItemMessageTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTip;

  /**
   * Uses the name cllFreeQuotaExhausted exactly as the layout ID does; bind looks it up through
   * Resources2.Id.cllFreeQuotaExhausted, so renaming one side alone makes bind throw.
   */
  @NonNull
  public final ConstraintLayout cllFreeQuotaExhausted;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Typed as GifImageView from the pl.droidsonroids.gif library, so the layout must declare this
   * ID with that class or bind fails with ClassCastException.
   */
  @NonNull
  public final GifImageView ivLoading;

  @NonNull
  public final ImageView ivReceive;

  @NonNull
  public final TextView tvIcon;

  @NonNull
  public final TextView tvLabelMateAi;

  @NonNull
  public final TextView tvLookAd;

  @NonNull
  public final TextView tvShareToGetFree;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so only bind creates instances, and it supplies all ten children already checked
   * against null.
   */
  private ItemMessageTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTip, @NonNull ConstraintLayout cllFreeQuotaExhausted,
      @NonNull ImageView ivIcon, @NonNull GifImageView ivLoading, @NonNull ImageView ivReceive,
      @NonNull TextView tvIcon, @NonNull TextView tvLabelMateAi, @NonNull TextView tvLookAd,
      @NonNull TextView tvShareToGetFree, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.clTip = clTip;
    this.cllFreeQuotaExhausted = cllFreeQuotaExhausted;
    this.ivIcon = ivIcon;
    this.ivLoading = ivLoading;
    this.ivReceive = ivReceive;
    this.tvIcon = tvIcon;
    this.tvLabelMateAi = tvLabelMateAi;
    this.tvLookAd = tvLookAd;
    this.tvShareToGetFree = tvShareToGetFree;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so the inflater returns the layout root; the attaching
    // is done by the addView below when the caller asks.
    View root = inflater.inflate(Resources2.Layout.item_message_tip, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageTipBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // Lookups run in a fixed order, and the first null breaks to the throw. For example, if
    // tvLookAd is absent, id holds Resources2.Id.tvLookAd and tvShareToGetFree is never searched
    // for.
    missingId: {
      id = Resources2.Id.clTip;
      ConstraintLayout clTip = ViewBindings.findChildViewById(rootView, id);
      if (clTip == null) {
        break missingId;
      }

      id = Resources2.Id.cllFreeQuotaExhausted;
      ConstraintLayout cllFreeQuotaExhausted = ViewBindings.findChildViewById(rootView, id);
      if (cllFreeQuotaExhausted == null) {
        break missingId;
      }

      id = Resources2.Id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = Resources2.Id.ivLoading;
      GifImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = Resources2.Id.ivReceive;
      ImageView ivReceive = ViewBindings.findChildViewById(rootView, id);
      if (ivReceive == null) {
        break missingId;
      }

      id = Resources2.Id.tvIcon;
      TextView tvIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon == null) {
        break missingId;
      }

      id = Resources2.Id.tvLabelMateAi;
      TextView tvLabelMateAi = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelMateAi == null) {
        break missingId;
      }

      id = Resources2.Id.tvLookAd;
      TextView tvLookAd = ViewBindings.findChildViewById(rootView, id);
      if (tvLookAd == null) {
        break missingId;
      }

      id = Resources2.Id.tvShareToGetFree;
      TextView tvShareToGetFree = ViewBindings.findChildViewById(rootView, id);
      if (tvShareToGetFree == null) {
        break missingId;
      }

      id = Resources2.Id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The unchecked cast requires the layout root to
      // be a ConstraintLayout.
      return new ItemMessageTipBinding((ConstraintLayout) rootView, clTip, cllFreeQuotaExhausted,
          ivIcon, ivLoading, ivReceive, tvIcon, tvLabelMateAi, tvLookAd, tvShareToGetFree, tvTip);
    }
    // getResourceName converts the ID that was not found into a readable name, and the thrown
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the five views of the item_vip layout, a nested ConstraintLayout and four text views, to
 * final non-null fields. Callers inflate through either inflate overload or pass an existing root
 * to bind. bind checks every child by id before constructing, so a binding is only created when
 * all five are present. When one is absent, bind throws a NullPointerException naming that view's
 * resource.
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

public final class ItemVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSelectBg;

  @NonNull
  public final TextView tvBottomTip;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvText;

  private ItemVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSelectBg, @NonNull TextView tvBottomTip,
      @NonNull TextView tvName, @NonNull TextView tvPrice, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.clSelectBg = clSelectBg;
    this.tvBottomTip = tvBottomTip;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. The view is added to it below only
    // if attachToParent is true, which then requires the parent to be non-null.
    View root = inflater.inflate(Resources2.Layout.item_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The lookups follow field order, so with several ids missing the error names the earliest
    // one. For example, if tvName and tvText are both absent, only tvName is reported.
    missingId: {
      id = Resources2.Id.clSelectBg;
      ConstraintLayout clSelectBg = ViewBindings.findChildViewById(rootView, id);
      if (clSelectBg == null) {
        break missingId;
      }

      id = Resources2.Id.tvBottomTip;
      TextView tvBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTip == null) {
        break missingId;
      }

      id = Resources2.Id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = Resources2.Id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = Resources2.Id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ItemVipBinding((ConstraintLayout) rootView, clSelectBg, tvBottomTip, tvName,
          tvPrice, tvText);
    }
    // id still holds the failed lookup; getResourceName converts it into the name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_ad_tip_2 layout into one object holding its root ConstraintLayout and seven
 * children, among them an inner ConstraintLayout, a ShapeableImageView and four TextViews. inflate
 * creates the tree and passes its root to bind. bind finds each child by ID in field order and
 * builds the binding only when all seven exist; otherwise it throws a NullPointerException
 * carrying the missing view's resource name. Callers read the views through the public final
 * fields and the root through getRoot.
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

import com.veldavia.mateai.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * XML 文件：dialog_ad_tip_2.xml
 */
public final class DialogAdTip2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivClose;

  /**
   * A Material ShapeableImageView, so the layout element with ID ivTopBg must be that class or a
   * subclass.
   */
  @NonNull
  public final ShapeableImageView ivTopBg;

  @NonNull
  public final TextView tvAdTip3;

  @NonNull
  public final TextView tvGetNow;

  @NonNull
  public final TextView tvGetTimes;

  @NonNull
  public final TextView tvNextAdUnlockTimes;

  /**
   * Reached only after bind has found all seven children, so every field of a binding is non-null.
   */
  private DialogAdTip2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivClose,
      @NonNull ShapeableImageView ivTopBg, @NonNull TextView tvAdTip3, @NonNull TextView tvGetNow,
      @NonNull TextView tvGetTimes, @NonNull TextView tvNextAdUnlockTimes) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivClose = ivClose;
    this.ivTopBg = ivTopBg;
    this.tvAdTip3 = tvAdTip3;
    this.tvGetNow = tvGetNow;
    this.tvGetTimes = tvGetTimes;
    this.tvNextAdUnlockTimes = tvNextAdUnlockTimes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdTip2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent: the root is inflated standalone and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdTip2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the root below keeps inflation and attachment separate, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ad_tip_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdTip2Binding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivTopBg;
      ShapeableImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.tvAdTip3;
      TextView tvAdTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAdTip3 == null) {
        break missingId;
      }

      id = R.id.tvGetNow;
      TextView tvGetNow = ViewBindings.findChildViewById(rootView, id);
      if (tvGetNow == null) {
        break missingId;
      }

      id = R.id.tvGetTimes;
      TextView tvGetTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvGetTimes == null) {
        break missingId;
      }

      // This is the last lookup: if it is the only missing view, the six before it were found and
      // the exception names tvNextAdUnlockTimes.
      id = R.id.tvNextAdUnlockTimes;
      TextView tvNextAdUnlockTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvNextAdUnlockTimes == null) {
        break missingId;
      }

      return new DialogAdTip2Binding((ConstraintLayout) rootView, clContent, ivClose, ivTopBg,
          tvAdTip3, tvGetNow, tvGetTimes, tvNextAdUnlockTimes);
    }
    // id is the ID of the lookup that broke out of the block, resolved here to its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps the dialog_func_intro layout onto typed fields: the root ConstraintLayout, a nested
 * ConstraintLayout, an ImageView, a Material ShapeableImageView and three TextViews. The inflate
 * overloads create the root and hand it to bind. bind finds all six children, in field-name order,
 * before constructing the binding, and otherwise throws a NullPointerException naming the first
 * absent ID.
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
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogFuncIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeableImageView ivFunc;

  @NonNull
  public final TextView tvFuncDesc;

  @NonNull
  public final TextView tvFuncTitle;

  @NonNull
  public final TextView tvNext;

  /**
   * Private, so instances exist only through bind, with all six views non-null.
   */
  private DialogFuncIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ImageView ivClose,
      @NonNull ShapeableImageView ivFunc, @NonNull TextView tvFuncDesc,
      @NonNull TextView tvFuncTitle, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.ivClose = ivClose;
    this.ivFunc = ivFunc;
    this.tvFuncDesc = tvFuncDesc;
    this.tvFuncTitle = tvFuncTitle;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFuncIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFuncIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout parameters
    // suited to parent while still returning the layout's own root.
    View root = inflater.inflate(Resources2.Layout.dialog_func_intro, parent, false);
    if (attachToParent) {
      // Throws when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFuncIntroBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = Resources2.Id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = Resources2.Id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = Resources2.Id.ivFunc;
      // ShapeableImageView is a Material Components class; a plain ImageView under this ID would
      // fail the cast on assignment with ClassCastException.
      ShapeableImageView ivFunc = ViewBindings.findChildViewById(rootView, id);
      if (ivFunc == null) {
        break missingId;
      }

      id = Resources2.Id.tvFuncDesc;
      TextView tvFuncDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFuncDesc == null) {
        break missingId;
      }

      id = Resources2.Id.tvFuncTitle;
      TextView tvFuncTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFuncTitle == null) {
        break missingId;
      }

      // tvNext is checked last, so it is reported only when the five earlier children are all
      // present.
      id = Resources2.Id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      return new DialogFuncIntroBinding((ConstraintLayout) rootView, clBottom, ivClose, ivFunc,
          tvFuncDesc, tvFuncTitle, tvNext);
    }
    // Resolves id, left at the failing check's value, to a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

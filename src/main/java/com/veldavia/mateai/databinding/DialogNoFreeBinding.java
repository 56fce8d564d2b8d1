/*
 * Binds the dialog_no_free layout: its ConstraintLayout root, the two nested ConstraintLayout
 * sections clGetFreeMsg and clLiftingLimit, and a close ImageView. Ids and the layout come from
 * R.layout and R.id here instead of Resources2, but the inflate-then-bind flow is the same.
 * inflate produces the root, and bind resolves each child once and either returns a complete
 * holder or throws.
 */
package com.veldavia.mateai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldavia.mateai.R;

/**
 * XML 文件：dialog_no_free.xml
 */
public final class DialogNoFreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGetFreeMsg;

  @NonNull
  public final ConstraintLayout clLiftingLimit;

  @NonNull
  public final ImageView ivClose;

  private DialogNoFreeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clGetFreeMsg, @NonNull ConstraintLayout clLiftingLimit, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.clGetFreeMsg = clGetFreeMsg;
    this.clLiftingLimit = clLiftingLimit;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoFreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root even when parent is given.
    // parent.addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_no_free, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoFreeBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order clGetFreeMsg, clLiftingLimit, ivClose, and the first child not found
    // is the one named in the exception.
    missingId: {
      id = R.id.clGetFreeMsg;
      ConstraintLayout clGetFreeMsg = ViewBindings.findChildViewById(rootView, id);
      if (clGetFreeMsg == null) {
        break missingId;
      }

      id = R.id.clLiftingLimit;
      ConstraintLayout clLiftingLimit = ViewBindings.findChildViewById(rootView, id);
      if (clLiftingLimit == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      return new DialogNoFreeBinding((ConstraintLayout) rootView, clGetFreeMsg, clLiftingLimit, ivClose);
    }
    // id still holds the failed lookup's constant, for example R.id.clLiftingLimit if only that
    // child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

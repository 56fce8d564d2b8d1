/*
 * Binds the item-analysis file layout, whose root doubles as the file info container, plus a
 * delete icon, a file icon and a file name text. The inflate overloads build the layout and call
 * bind. bind casts the root and then resolves the three children by id, throwing on the first that
 * is absent. A returned binding therefore always has all fields non-null.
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

public final class LayoutAnalyseDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, so changes made through either field act on one view.
   */
  @NonNull
  public final ConstraintLayout clAnalyseFileInfo;

  @NonNull
  public final ImageView ivDeleteFileInfo;

  @NonNull
  public final ImageView ivFile;

  @NonNull
  public final TextView tvFileName;

  private LayoutAnalyseDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAnalyseFileInfo, @NonNull ImageView ivDeleteFileInfo,
      @NonNull ImageView ivFile, @NonNull TextView tvFileName) {
    this.rootView = rootView;
    this.clAnalyseFileInfo = clAnalyseFileInfo;
    this.ivDeleteFileInfo = ivDeleteFileInfo;
    this.ivFile = ivFile;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnalyseDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnalyseDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point. The addView below attaches the root
    // when requested and needs a non-null parent in that case.
    View root = inflater.inflate(Resources2.Layout.layout_analyse_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnalyseDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The root layout itself is the file info container.
      ConstraintLayout clAnalyseFileInfo = (ConstraintLayout) rootView;

      // Only the three children below can be reported missing. A root that is not a
      // ConstraintLayout already failed at the cast above with ClassCastException, before any
      // lookup.
      id = Resources2.Id.ivDeleteFileInfo;
      ImageView ivDeleteFileInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteFileInfo == null) {
        break missingId;
      }

      id = Resources2.Id.ivFile;
      ImageView ivFile = ViewBindings.findChildViewById(rootView, id);
      if (ivFile == null) {
        break missingId;
      }

      id = Resources2.Id.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      return new LayoutAnalyseDataBinding((ConstraintLayout) rootView, clAnalyseFileInfo,
          ivDeleteFileInfo, ivFile, tvFileName);
    }
    // id holds the first failed lookup, checked in the order ivDeleteFileInfo, ivFile, tvFileName;
    // getResourceName turns it into the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

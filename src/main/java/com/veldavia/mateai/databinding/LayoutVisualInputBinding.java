/*
 * Binds the visual-input layout, whose root ConstraintLayout doubles as the file info area,
 * together with its delete, loading, photo and mask views. inflate builds the tree and delegates
 * to bind, which finds the four children, fails naming the missing id if any is absent, and
 * returns the wrapper. rootView and clAnalyseFileInfo point to the same object, so changes made
 * through either affect the view that getRoot returns.
 */
package com.veldavia.mateai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldavia.mateai.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutVisualInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, not a child, so hiding it hides the whole layout.
   */
  @NonNull
  public final ConstraintLayout clAnalyseFileInfo;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ShapeableImageView ivPhoto;

  /**
   * Typed only as View, so any view class carrying this id satisfies bind.
   */
  @NonNull
  public final View mask;

  private LayoutVisualInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAnalyseFileInfo, @NonNull ImageView ivDelete,
      @NonNull ImageView ivLoading, @NonNull ShapeableImageView ivPhoto, @NonNull View mask) {
    this.rootView = rootView;
    this.clAnalyseFileInfo = clAnalyseFileInfo;
    this.ivDelete = ivDelete;
    this.ivLoading = ivLoading;
    this.ivPhoto = ivPhoto;
    this.mask = mask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVisualInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVisualInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only lends layout parameters. attachToParent set to true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.layout_visual_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVisualInputBinding bind(@NonNull View rootView) {
    int id;
    // The root is taken by a cast rather than a lookup because findChildViewById searches only the
    // root's descendants. A root that is not a ConstraintLayout throws ClassCastException here,
    // before any child is looked up.
    missingId: {
      // The root layout itself is the file info area.
      ConstraintLayout clAnalyseFileInfo = (ConstraintLayout) rootView;

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      // The result is assigned to a ShapeableImageView, so a plain ImageView with this id passes
      // the null check's lookup but fails with ClassCastException at this assignment.
      ShapeableImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      return new LayoutVisualInputBinding((ConstraintLayout) rootView, clAnalyseFileInfo, ivDelete,
          ivLoading, ivPhoto, mask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

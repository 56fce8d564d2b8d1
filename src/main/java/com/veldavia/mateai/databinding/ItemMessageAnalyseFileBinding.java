/*
 * Holds typed references to the root and the child views of the item_message_analyse_file layout.
 * Callers get an instance either from inflate, which builds the tree and then delegates to bind,
 * or from bind called directly on an existing tree. bind looks the children up one at a time in a
 * fixed order and stops at the first id it cannot resolve. It then throws a NullPointerException
 * carrying that id's resource name, so a binding never holds a null field.
 */
package com.veldavia.mateai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldavia.mateai.Resources2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMessageAnalyseFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAskAgain;

  @NonNull
  public final ConstraintLayout clCopy;

  @NonNull
  public final ConstraintLayout clSaveAsTemplate;

  @NonNull
  public final ConstraintLayout clShare;

  @NonNull
  public final ImageView ivAskAgain;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivSavaAsTemplate;

  @NonNull
  public final ImageView ivShare;

  /**
   * Found by id like the rest. bind expects a HorizontalScrollView here, and a view of another
   * type under this id would fail the assignment with a ClassCastException.
   */
  @NonNull
  public final HorizontalScrollView layoutFunc;

  @NonNull
  public final TextView tvAskAgain;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvSaveAsTemplate;

  @NonNull
  public final TextView tvShare;

  /**
   * Private, so every instance comes from bind and every argument has passed its null check.
   */
  private ItemMessageAnalyseFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAskAgain, @NonNull ConstraintLayout clCopy,
      @NonNull ConstraintLayout clSaveAsTemplate, @NonNull ConstraintLayout clShare,
      @NonNull ImageView ivAskAgain, @NonNull ImageView ivCopy, @NonNull ImageView ivSavaAsTemplate,
      @NonNull ImageView ivShare, @NonNull HorizontalScrollView layoutFunc,
      @NonNull TextView tvAskAgain, @NonNull TextView tvContent, @NonNull TextView tvCopy,
      @NonNull TextView tvFileName, @NonNull TextView tvSaveAsTemplate, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.clAskAgain = clAskAgain;
    this.clCopy = clCopy;
    this.clSaveAsTemplate = clSaveAsTemplate;
    this.clShare = clShare;
    this.ivAskAgain = ivAskAgain;
    this.ivCopy = ivCopy;
    this.ivSavaAsTemplate = ivSavaAsTemplate;
    this.ivShare = ivShare;
    this.layoutFunc = layoutFunc;
    this.tvAskAgain = tvAskAgain;
    this.tvContent = tvContent;
    this.tvCopy = tvCopy;
    this.tvFileName = tvFileName;
    this.tvSaveAsTemplate = tvSaveAsTemplate;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageAnalyseFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageAnalyseFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while never attaching lets the inflater give the root layout parameters from
    // the parent. The manual addView below then attaches only when asked, so parent must not be
    // null if attachToParent is true.
    View root = inflater.inflate(Resources2.Layout.item_message_analyse_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new tree whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static ItemMessageAnalyseFileBinding bind(@NonNull View rootView) {
    int id;
    // In this labelled block, finding every view falls through to the return inside it. Any break
    // skips that return and reaches the throw after the block.
    missingId: {
      // id is assigned before each lookup so that, on a break, it still holds the id that failed.
      id = Resources2.Id.clAskAgain;
      ConstraintLayout clAskAgain = ViewBindings.findChildViewById(rootView, id);
      if (clAskAgain == null) {
        break missingId;
      }

      id = Resources2.Id.clCopy;
      ConstraintLayout clCopy = ViewBindings.findChildViewById(rootView, id);
      if (clCopy == null) {
        break missingId;
      }

      id = Resources2.Id.clSaveAsTemplate;
      ConstraintLayout clSaveAsTemplate = ViewBindings.findChildViewById(rootView, id);
      if (clSaveAsTemplate == null) {
        break missingId;
      }

      id = Resources2.Id.clShare;
      ConstraintLayout clShare = ViewBindings.findChildViewById(rootView, id);
      if (clShare == null) {
        break missingId;
      }

      id = Resources2.Id.ivAskAgain;
      ImageView ivAskAgain = ViewBindings.findChildViewById(rootView, id);
      if (ivAskAgain == null) {
        break missingId;
      }

      id = Resources2.Id.ivCopy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = Resources2.Id.ivSavaAsTemplate;
      ImageView ivSavaAsTemplate = ViewBindings.findChildViewById(rootView, id);
      if (ivSavaAsTemplate == null) {
        break missingId;
      }

      id = Resources2.Id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = Resources2.Id.layoutFunc;
      HorizontalScrollView layoutFunc = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunc == null) {
        break missingId;
      }

      id = Resources2.Id.tvAskAgain;
      TextView tvAskAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvAskAgain == null) {
        break missingId;
      }

      id = Resources2.Id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = Resources2.Id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = Resources2.Id.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = Resources2.Id.tvSaveAsTemplate;
      TextView tvSaveAsTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveAsTemplate == null) {
        break missingId;
      }

      id = Resources2.Id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups succeed, so a missing child is
      // reported before a root of the wrong type.
      return new ItemMessageAnalyseFileBinding((ConstraintLayout) rootView, clAskAgain, clCopy,
          clSaveAsTemplate, clShare, ivAskAgain, ivCopy, ivSavaAsTemplate, ivShare, layoutFunc,
          tvAskAgain, tvContent, tvCopy, tvFileName, tvSaveAsTemplate, tvShare);
    }
    // getResourceName turns the int id into its package:type/name form, giving a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, instead of returning a partial binding, keeps every field non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

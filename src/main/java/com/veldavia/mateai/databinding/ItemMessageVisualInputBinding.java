/*
 * Wraps the inflated item_message_visual_input layout and exposes its action rows, their icons and
 * labels, a photo view, a content label and a horizontal scroll container as typed final fields.
 * inflate builds item_message_visual_input and hands the root to bind, and bind can also wrap an
 * existing view. bind resolves every child by ID in a fixed order and passes them to the private
 * constructor. It throws, naming the missing ID, if any child is absent. getRoot returns the view
 * bind received.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldavia.mateai.Resources2;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Fields are assigned once and never refreshed, so they always refer to the views present when
 * bind ran.
 */
public final class ItemMessageVisualInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAskAgain;

  @NonNull
  public final ConstraintLayout clCopy;

  @NonNull
  public final ConstraintLayout clSaveAsTemplate;

  @NonNull
  public final ConstraintLayout clSend;

  @NonNull
  public final ConstraintLayout clShare;

  @NonNull
  public final ImageView ivAskAgain;

  @NonNull
  public final ImageView ivCopy;

  /**
   * Typed as a Material ShapeableImageView, so the layout's view with this ID must be of that
   * class.
   */
  @NonNull
  public final ShapeableImageView ivPhoto;

  @NonNull
  public final ImageView ivSavaAsTemplate;

  @NonNull
  public final ImageView ivShare;

  /**
   * Must be a HorizontalScrollView in the layout; a view of another class under this ID makes bind
   * throw ClassCastException instead of reporting a missing view.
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
  public final TextView tvSaveAsTemplate;

  @NonNull
  public final TextView tvShare;

  /**
   * Unlike the send binding, this constructor takes no tvSend but adds ivPhoto and tvContent. The
   * order of arguments must match the new call in bind exactly, because several parameters share a
   * type and a swap would still compile.
   */
  private ItemMessageVisualInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAskAgain, @NonNull ConstraintLayout clCopy,
      @NonNull ConstraintLayout clSaveAsTemplate, @NonNull ConstraintLayout clSend,
      @NonNull ConstraintLayout clShare, @NonNull ImageView ivAskAgain, @NonNull ImageView ivCopy,
      @NonNull ShapeableImageView ivPhoto, @NonNull ImageView ivSavaAsTemplate,
      @NonNull ImageView ivShare, @NonNull HorizontalScrollView layoutFunc,
      @NonNull TextView tvAskAgain, @NonNull TextView tvContent, @NonNull TextView tvCopy,
      @NonNull TextView tvSaveAsTemplate, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.clAskAgain = clAskAgain;
    this.clCopy = clCopy;
    this.clSaveAsTemplate = clSaveAsTemplate;
    this.clSend = clSend;
    this.clShare = clShare;
    this.ivAskAgain = ivAskAgain;
    this.ivCopy = ivCopy;
    this.ivPhoto = ivPhoto;
    this.ivSavaAsTemplate = ivSavaAsTemplate;
    this.ivShare = ivShare;
    this.layoutFunc = layoutFunc;
    this.tvAskAgain = tvAskAgain;
    this.tvContent = tvContent;
    this.tvCopy = tvCopy;
    this.tvSaveAsTemplate = tvSaveAsTemplate;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageVisualInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageVisualInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root even when the caller wants it
    // attached; addView below performs the attach.
    View root = inflater.inflate(Resources2.Layout.item_message_visual_input, parent, false);
    // When attachToParent is true, parent must not be null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageVisualInputBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block to the throw, and success returns from within it,
    // so the code after the block handles only the missing-view case.
    missingId: {
      // id is updated before every lookup so that, on a break, it identifies exactly which view
      // was missing.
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

      // clSend is required here as in the other bindings; a layout without it fails even though no
      // tvSend is looked up.
      id = Resources2.Id.clSend;
      ConstraintLayout clSend = ViewBindings.findChildViewById(rootView, id);
      if (clSend == null) {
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

      id = Resources2.Id.ivPhoto;
      ShapeableImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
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

      // The unchecked cast requires the layout's top-level view to be a ConstraintLayout; it is
      // reached only when all sixteen children were found.
      return new ItemMessageVisualInputBinding((ConstraintLayout) rootView, clAskAgain, clCopy,
          clSaveAsTemplate, clSend, clShare, ivAskAgain, ivCopy, ivPhoto, ivSavaAsTemplate, ivShare,
          layoutFunc, tvAskAgain, tvContent, tvCopy, tvSaveAsTemplate, tvShare);
    }
    // Runs only after a break. The ID of the missing view is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

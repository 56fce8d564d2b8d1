/*
 * Wraps the inflated item_message_text2img layout and exposes its download, regenerate and share
 * icons, an image view and a label as typed final fields. inflate inflates the layout and passes
 * its root to bind, and bind can also be given an existing view. bind resolves all six children by
 * ID before calling the private constructor, so a binding never holds a missing view.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemMessageText2imgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivRegenerate;

  @NonNull
  public final ImageView ivShare;

  /**
   * A Material ShapeableImageView rather than a plain ImageView, so the layout must declare this
   * ID with that class.
   */
  @NonNull
  public final ShapeableImageView ivShareImage;

  @NonNull
  public final TextView tvLabelMateAi;

  private ItemMessageText2imgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDownload, @NonNull ImageView ivIcon, @NonNull ImageView ivRegenerate,
      @NonNull ImageView ivShare, @NonNull ShapeableImageView ivShareImage,
      @NonNull TextView tvLabelMateAi) {
    // Stores the arguments as given; the non-null guarantee comes entirely from bind.
    this.rootView = rootView;
    this.ivDownload = ivDownload;
    this.ivIcon = ivIcon;
    this.ivRegenerate = ivRegenerate;
    this.ivShare = ivShare;
    this.ivShareImage = ivShareImage;
    this.tvLabelMateAi = tvLabelMateAi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageText2imgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageText2imgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses false so the returned view is the layout root itself and not the parent; the attaching
    // is done by the addView below when requested.
    View root = inflater.inflate(Resources2.Layout.item_message_text2img, parent, false);
    // Attaching with a null parent throws at the addView call, so callers that attach must supply
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageText2imgBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // Any null lookup breaks out to the exception below, and only a full set of six views reaches
    // the return inside the block.
    missingId: {
      id = Resources2.Id.ivDownload;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = Resources2.Id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = Resources2.Id.ivRegenerate;
      ImageView ivRegenerate = ViewBindings.findChildViewById(rootView, id);
      if (ivRegenerate == null) {
        break missingId;
      }

      id = Resources2.Id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = Resources2.Id.ivShareImage;
      ShapeableImageView ivShareImage = ViewBindings.findChildViewById(rootView, id);
      if (ivShareImage == null) {
        break missingId;
      }

      id = Resources2.Id.tvLabelMateAi;
      TextView tvLabelMateAi = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelMateAi == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout without a check, so the layout's top-level element must
      // be one.
      return new ItemMessageText2imgBinding((ConstraintLayout) rootView, ivDownload, ivIcon,
          ivRegenerate, ivShare, ivShareImage, tvLabelMateAi);
    }
    // The resource name of the last ID tried goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

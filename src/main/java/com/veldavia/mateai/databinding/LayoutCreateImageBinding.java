/*
 * Holds typed references to a RecyclerView and a tip text view from the layout_create_image
 * layout. Both inflate overloads inflate the layout and pass the root to bind. bind looks up each
 * child by id and throws, naming the first one absent, so fields are never null. The RecyclerView
 * is only located here; any adapter or layout manager is left to the caller.
 */
package com.veldavia.mateai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.veldavia.mateai.Resources2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCreateImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcyImgStyle;

  @NonNull
  public final TextView tvCreateImgTip;

  private LayoutCreateImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcyImgStyle, @NonNull TextView tvCreateImgTip) {
    this.rootView = rootView;
    this.rcyImgStyle = rcyImgStyle;
    this.tvCreateImgTip = tvCreateImgTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreateImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCreateImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the layout root itself. The addView below
    // does any attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(Resources2.Layout.layout_create_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCreateImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // rcyImgStyle is checked before tvCreateImgTip. If both are missing, the error names
    // rcyImgStyle.
    missingId: {
      id = Resources2.Id.rcyImgStyle;
      RecyclerView rcyImgStyle = ViewBindings.findChildViewById(rootView, id);
      if (rcyImgStyle == null) {
        break missingId;
      }

      id = Resources2.Id.tvCreateImgTip;
      TextView tvCreateImgTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateImgTip == null) {
        break missingId;
      }

      return new LayoutCreateImageBinding((ConstraintLayout) rootView, rcyImgStyle, tvCreateImgTip);
    }
    // Reached only through a break, with id still set to the view that failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_visual_input layout, giving callers the ConstraintLayout root and the clCamera
 * and clChooseImage ConstraintLayout children. Instances are built only through bind, reached from
 * either inflate overload or called directly with a root that is already inflated.
 */
package com.veldavia.mateai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldavia.mateai.Resources2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for dialog_visual_input.
 */
public final class DialogVisualInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCamera;

  @NonNull
  public final ConstraintLayout clChooseImage;

  private DialogVisualInputBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clCamera, @NonNull ConstraintLayout clChooseImage) {
    this.rootView = rootView;
    this.clCamera = clCamera;
    this.clChooseImage = clChooseImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVisualInputBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is returned detached, for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVisualInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root, which is what bind needs to cast
    // and search.
    View root = inflater.inflate(Resources2.Layout.dialog_visual_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVisualInputBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. clCamera is checked before clChooseImage, so the first
    // absent one is reported.
    missingId: {
      id = Resources2.Id.clCamera;
      ConstraintLayout clCamera = ViewBindings.findChildViewById(rootView, id);
      if (clCamera == null) {
        break missingId;
      }

      id = Resources2.Id.clChooseImage;
      ConstraintLayout clChooseImage = ViewBindings.findChildViewById(rootView, id);
      if (clChooseImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogVisualInputBinding((ConstraintLayout) rootView, clCamera, clChooseImage);
    }
    // Missing children are reported as a NullPointerException carrying the resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

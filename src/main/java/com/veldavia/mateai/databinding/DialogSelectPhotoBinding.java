/*
 * Binds the dialog_select_photo layout, exposing its ConstraintLayout root and two
 * ConstraintLayout children, clOpenCamera and clOpenGallery. The inflate overloads inflate the
 * layout and pass its root to bind, which builds the holder only when both children are found and
 * otherwise throws.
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
 * Binding for dialog_select_photo.
 */
public final class DialogSelectPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clOpenCamera;

  @NonNull
  public final ConstraintLayout clOpenGallery;

  /**
   * Both children have the same type as the root, so swapping the second and third arguments would
   * still compile; bind passes camera before gallery.
   */
  private DialogSelectPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clOpenCamera, @NonNull ConstraintLayout clOpenGallery) {
    this.rootView = rootView;
    this.clOpenCamera = clOpenCamera;
    this.clOpenGallery = clOpenGallery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Resources2.Layout.dialog_select_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectPhotoBinding bind(@NonNull View rootView) {
    int id;
    // clOpenCamera is checked first. If it is absent, the gallery lookup never runs and the
    // message names clOpenCamera.
    missingId: {
      id = Resources2.Id.clOpenCamera;
      ConstraintLayout clOpenCamera = ViewBindings.findChildViewById(rootView, id);
      if (clOpenCamera == null) {
        break missingId;
      }

      id = Resources2.Id.clOpenGallery;
      ConstraintLayout clOpenGallery = ViewBindings.findChildViewById(rootView, id);
      if (clOpenGallery == null) {
        break missingId;
      }

      return new DialogSelectPhotoBinding((ConstraintLayout) rootView, clOpenCamera, clOpenGallery);
    }
    // getResourceName gives the package, type and entry name of the id left from the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

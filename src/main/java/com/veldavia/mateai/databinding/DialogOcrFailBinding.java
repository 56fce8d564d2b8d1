/*
 * Wraps the dialog_ocr_fail layout, exposing its ConstraintLayout root and the single tvRetake
 * text view. Inflation and binding are split, so a view inflated elsewhere can be passed straight
 * to bind.
 */
package com.veldavia.mateai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldavia.mateai.Resources2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for dialog_ocr_fail.
 */
public final class DialogOcrFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvRetake;

  private DialogOcrFailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvRetake) {
    this.rootView = rootView;
    this.tvRetake = tvRetake;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOcrFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOcrFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Resources2.Layout.dialog_ocr_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOcrFailBinding bind(@NonNull View rootView) {
    int id;
    // With one required child the labeled block has a single exit: if tvRetake is absent, id is
    // always Resources2.Id.tvRetake in the message below.
    missingId: {
      id = Resources2.Id.tvRetake;
      TextView tvRetake = ViewBindings.findChildViewById(rootView, id);
      if (tvRetake == null) {
        break missingId;
      }

      // Getting here requires tvRetake to sit below the root. ViewBindings.findChildViewById
      // searches the root's children and their descendants, never the root view itself.
      return new DialogOcrFailBinding((ConstraintLayout) rootView, tvRetake);
    }
    // A missing child shows up as a NullPointerException, never as a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a dialog_select_ocr_model view tree: its ConstraintLayout root and the
 * rcyOcrModel RecyclerView. Both inflate overloads end in bind, so whichever entry point is used,
 * the RecyclerView is found and checked before the holder is built.
 */
package com.veldavia.mateai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.veldavia.mateai.Resources2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the dialog_select_ocr_model views that bind requires, looked up once in bind.
 */
public final class DialogSelectOcrModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcyOcrModel;

  private DialogSelectOcrModelBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rcyOcrModel) {
    this.rootView = rootView;
    this.rcyOcrModel = rcyOcrModel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectOcrModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectOcrModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching, when requested, happens after inflation, so
    // the result stays the layout root.
    View root = inflater.inflate(Resources2.Layout.dialog_select_ocr_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectOcrModelBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    missingId: {
      id = Resources2.Id.rcyOcrModel;
      // The child must be a RecyclerView or a subclass. The generic result is cast when assigned,
      // so a different view type with this id throws ClassCastException.
      RecyclerView rcyOcrModel = ViewBindings.findChildViewById(rootView, id);
      if (rcyOcrModel == null) {
        break missingId;
      }

      // Reached only when rcyOcrModel was found, so the field is never null.
      return new DialogSelectOcrModelBinding((ConstraintLayout) rootView, rcyOcrModel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one AI-character item layout, exposing its shaped character image, delete icon and name
 * text. inflate builds the view tree and hands it to bind, which requires all three children and
 * throws on the first one that is absent.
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
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAiCharacterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivCharacter;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvCharacter;

  /**
   * Private, so instances come only from bind after all three views are found.
   */
  private ItemAiCharacterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivCharacter, @NonNull ImageView ivDelete,
      @NonNull TextView tvCharacter) {
    this.rootView = rootView;
    this.ivCharacter = ivCharacter;
    this.ivDelete = ivDelete;
    this.tvCharacter = tvCharacter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiCharacterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiCharacterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only reads layout parameters from parent. Attaching is done below, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(Resources2.Layout.item_ai_character, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiCharacterBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // Lookups run in the order ivCharacter, ivDelete, tvCharacter. If ivCharacter exists but
    // ivDelete does not, id names ivDelete and tvCharacter is never searched.
    missingId: {
      id = Resources2.Id.ivCharacter;
      ShapeableImageView ivCharacter = ViewBindings.findChildViewById(rootView, id);
      if (ivCharacter == null) {
        break missingId;
      }

      id = Resources2.Id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = Resources2.Id.tvCharacter;
      TextView tvCharacter = ViewBindings.findChildViewById(rootView, id);
      if (tvCharacter == null) {
        break missingId;
      }

      // Reached only when all three views were found. The cast fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new ItemAiCharacterBinding((ConstraintLayout) rootView, ivCharacter, ivDelete,
          tvCharacter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

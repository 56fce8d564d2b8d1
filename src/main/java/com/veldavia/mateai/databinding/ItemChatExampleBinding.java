/*
 * Binds one chat-example item layout, exposing its icon and question text. inflate builds the view
 * tree and passes it to bind, which finds both children and returns the binding, or throws naming
 * the first one that is absent.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemChatExampleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tvQuestion;

  /**
   * Private; only bind constructs it, with views it has already found.
   */
  private ItemChatExampleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.icon = icon;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatExampleBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent and no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Adding happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(Resources2.Layout.item_chat_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatExampleBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // If icon is missing, the error names icon and tvQuestion is not searched.
    missingId: {
      id = Resources2.Id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = Resources2.Id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemChatExampleBinding((ConstraintLayout) rootView, icon, tvQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

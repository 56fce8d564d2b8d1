/*
 * Maps the dialog_feedback layout onto typed fields for a root ConstraintLayout and three
 * TextViews. The inflate overloads create the root and pass it to bind. bind needs all three
 * children present before it builds the binding, and otherwise throws a NullPointerException
 * naming the first absent one.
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

public final class DialogFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvYes;

  @NonNull
  public final TextView tvway;

  /**
   * Private, so each instance comes from bind with all three views already found.
   */
  private DialogFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView4,
      @NonNull TextView tvYes, @NonNull TextView tvway) {
    this.rootView = rootView;
    this.textView4 = textView4;
    this.tvYes = tvYes;
    this.tvway = tvway;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so root is the layout's own root view; attaching, if asked
    // for, follows.
    View root = inflater.inflate(Resources2.Layout.dialog_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Checks run textView4, tvYes, tvway; if tvYes and tvway are both missing, the message names
      // tvYes.
      id = Resources2.Id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = Resources2.Id.tvYes;
      TextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      id = Resources2.Id.tvway;
      TextView tvway = ViewBindings.findChildViewById(rootView, id);
      if (tvway == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views; the cast needs a ConstraintLayout
      // root.
      return new DialogFeedbackBinding((ConstraintLayout) rootView, textView4, tvYes, tvway);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds activity_ai_instructions, holding the ivBack ImageView, the rcyCommand RecyclerView and
 * the status_view View under a ConstraintLayout root. inflate hands the new tree to bind, which
 * calls the private constructor only after all three lookups succeed, so no field is ever null.
 */
package com.veldavia.mateai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.veldavia.mateai.Resources2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for activity_ai_instructions.
 */
public final class ActivityAiInstructionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * rcyCommand must be a RecyclerView or subclass in the layout, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RecyclerView rcyCommand;

  @NonNull
  public final View statusView;

  private ActivityAiInstructionsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull RecyclerView rcyCommand, @NonNull View statusView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rcyCommand = rcyCommand;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root itself; attaching,
    // when asked, happens on the next line.
    View root = inflater.inflate(Resources2.Layout.activity_ai_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiInstructionsBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when a lookup fails the break leaves it pointing at the
    // missing view.
    int id;
    missingId: {
      id = Resources2.Id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = Resources2.Id.rcyCommand;
      RecyclerView rcyCommand = ViewBindings.findChildViewById(rootView, id);
      if (rcyCommand == null) {
        break missingId;
      }

      id = Resources2.Id.status_view;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      return new ActivityAiInstructionsBinding((ConstraintLayout) rootView, ivBack, rcyCommand, statusView);
    }
    // Builds the message from the resource name of the missing id; for example, the name ends in
    // ivBack when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

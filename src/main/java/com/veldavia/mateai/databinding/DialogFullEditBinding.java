/*
 * Maps the dialog_full_edit layout onto typed fields for its root ConstraintLayout and eleven
 * children: three ConstraintLayouts, an EditText, four ImageViews and three TextViews. The two
 * inflate overloads inflate the layout and pass the root to bind, which can also take a view
 * inflated elsewhere. bind checks every child in field-name order and constructs the binding only
 * after all eleven are found, so any returned instance has no null view. The first missing child
 * aborts the remaining checks and is reported in a NullPointerException.
 */
package com.veldavia.mateai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldavia.mateai.Resources2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogFullEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCopy;

  @NonNull
  public final ConstraintLayout clEditArea;

  @NonNull
  public final ConstraintLayout clSwitch;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivMinimize;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final TextView tvWordCounts;

  /**
   * Private; bind passes the views in the same order as the fields are declared.
   */
  private DialogFullEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCopy, @NonNull ConstraintLayout clEditArea,
      @NonNull ConstraintLayout clSwitch, @NonNull EditText editText, @NonNull ImageView ivCopy,
      @NonNull ImageView ivDelete, @NonNull ImageView ivMinimize, @NonNull ImageView ivSwitch,
      @NonNull TextView tvCopy, @NonNull TextView tvSwitch, @NonNull TextView tvWordCounts) {
    this.rootView = rootView;
    this.clCopy = clCopy;
    this.clEditArea = clEditArea;
    this.clSwitch = clSwitch;
    this.editText = editText;
    this.ivCopy = ivCopy;
    this.ivDelete = ivDelete;
    this.ivMinimize = ivMinimize;
    this.ivSwitch = ivSwitch;
    this.tvCopy = tvCopy;
    this.tvSwitch = tvSwitch;
    this.tvWordCounts = tvWordCounts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFullEditBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container-derived layout parameters and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFullEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root, which bind needs;
    // attaching, when requested, is done next.
    View root = inflater.inflate(Resources2.Layout.dialog_full_edit, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFullEditBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Only the lookups before the first failure run; a missing clCopy stops the search at once,
      // so any later absent children go unreported while it is absent.
      id = Resources2.Id.clCopy;
      ConstraintLayout clCopy = ViewBindings.findChildViewById(rootView, id);
      if (clCopy == null) {
        break missingId;
      }

      id = Resources2.Id.clEditArea;
      ConstraintLayout clEditArea = ViewBindings.findChildViewById(rootView, id);
      if (clEditArea == null) {
        break missingId;
      }

      id = Resources2.Id.clSwitch;
      ConstraintLayout clSwitch = ViewBindings.findChildViewById(rootView, id);
      if (clSwitch == null) {
        break missingId;
      }

      id = Resources2.Id.editText;
      // The generic lookup result is cast to EditText on assignment, so a view with this ID of
      // another type throws ClassCastException rather than breaking out.
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = Resources2.Id.ivCopy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = Resources2.Id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = Resources2.Id.ivMinimize;
      ImageView ivMinimize = ViewBindings.findChildViewById(rootView, id);
      if (ivMinimize == null) {
        break missingId;
      }

      id = Resources2.Id.ivSwitch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = Resources2.Id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = Resources2.Id.tvSwitch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = Resources2.Id.tvWordCounts;
      TextView tvWordCounts = ViewBindings.findChildViewById(rootView, id);
      if (tvWordCounts == null) {
        break missingId;
      }

      // Casts rootView to ConstraintLayout; a different root type throws here even with every
      // child present.
      return new DialogFullEditBinding((ConstraintLayout) rootView, clCopy, clEditArea, clSwitch,
          editText, ivCopy, ivDelete, ivMinimize, ivSwitch, tvCopy, tvSwitch, tvWordCounts);
    }
    // id still names the child whose check failed, because each check assigns id just before its
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

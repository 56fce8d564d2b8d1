/*
 * Binds the create-command screen layout, holding typed references to its EditText, TextView,
 * ImageView, ScrollView and ConstraintLayout children. Both inflate overloads route through bind,
 * which looks up all nineteen child ids in declaration order and constructs the binding only when
 * every one is present. The first absent id ends the search and is reported by name in a
 * NullPointerException, so later ids are never checked in that case. Every field is final and
 * non-null after construction, so callers can use the fields without null checks, but they must
 * bind again after replacing the view tree.
 */
package com.veldavia.mateai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldavia.mateai.Resources2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCreateCommandBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; the public fields cover the children, not the root itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up here as a plain ConstraintLayout, unlike the chat binding, where the same clBottom
   * id is wrapped in an included-layout binding. The cast in bind must match the type the layout
   * declares.
   */
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clFindInspirations;

  /**
   * The three EditText fields give direct access to the entered text; the binding itself stores no
   * text and adds no listeners.
   */
  @NonNull
  public final EditText etAppName;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final EditText etInstruction;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Bound from the status_view id, whose name differs from this field's.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvInspiration;

  @NonNull
  public final TextView tvInstructionLimit;

  @NonNull
  public final TextView tvLabelAppName;

  @NonNull
  public final TextView tvLabelCreate;

  @NonNull
  public final TextView tvLabelDescription;

  @NonNull
  public final TextView tvLabelInstruction;

  @NonNull
  public final TextView tvNameLimit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityCreateCommandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clFindInspirations,
      @NonNull EditText etAppName, @NonNull EditText etDescription, @NonNull EditText etInstruction,
      @NonNull ImageView ivBack, @NonNull ImageView ivIcon, @NonNull ImageView ivRight,
      @NonNull ScrollView scrollView, @NonNull View statusView, @NonNull TextView tvCreate,
      @NonNull TextView tvInspiration, @NonNull TextView tvInstructionLimit,
      @NonNull TextView tvLabelAppName, @NonNull TextView tvLabelCreate,
      @NonNull TextView tvLabelDescription, @NonNull TextView tvLabelInstruction,
      @NonNull TextView tvNameLimit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clFindInspirations = clFindInspirations;
    this.etAppName = etAppName;
    this.etDescription = etDescription;
    this.etInstruction = etInstruction;
    this.ivBack = ivBack;
    this.ivIcon = ivIcon;
    this.ivRight = ivRight;
    this.scrollView = scrollView;
    this.statusView = statusView;
    this.tvCreate = tvCreate;
    this.tvInspiration = tvInspiration;
    this.tvInstructionLimit = tvInstructionLimit;
    this.tvLabelAppName = tvLabelAppName;
    this.tvLabelCreate = tvLabelCreate;
    this.tvLabelDescription = tvLabelDescription;
    this.tvLabelInstruction = tvLabelInstruction;
    this.tvNameLimit = tvNameLimit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateCommandBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed on to the inflater. The view is inflated detached and added
    // below only if asked, so the value handed to bind is always the layout root. A true flag with
    // a null parent throws at addView.
    View root = inflater.inflate(Resources2.Layout.activity_create_command, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateCommandBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so breaking out of this labelled block carries the id of
    // the first missing view to the code after it.
    missingId: {
      id = Resources2.Id.clBottom;
      ConstraintLayout clBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = Resources2.Id.clFindInspirations;
      ConstraintLayout clFindInspirations = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clFindInspirations == null) {
        break missingId;
      }

      id = Resources2.Id.etAppName;
      EditText etAppName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etAppName == null) {
        break missingId;
      }

      id = Resources2.Id.etDescription;
      EditText etDescription = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = Resources2.Id.etInstruction;
      EditText etInstruction = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etInstruction == null) {
        break missingId;
      }

      id = Resources2.Id.ivBack;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = Resources2.Id.ivIcon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = Resources2.Id.ivRight;
      ImageView ivRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = Resources2.Id.scrollView;
      // Each cast assumes the layout declares that id with a matching type. A mismatch throws
      // ClassCastException, not the missing-view exception below.
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = Resources2.Id.status_view;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = Resources2.Id.tvCreate;
      TextView tvCreate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = Resources2.Id.tvInspiration;
      TextView tvInspiration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInspiration == null) {
        break missingId;
      }

      id = Resources2.Id.tvInstructionLimit;
      TextView tvInstructionLimit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionLimit == null) {
        break missingId;
      }

      id = Resources2.Id.tvLabelAppName;
      TextView tvLabelAppName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelAppName == null) {
        break missingId;
      }

      id = Resources2.Id.tvLabelCreate;
      TextView tvLabelCreate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelCreate == null) {
        break missingId;
      }

      id = Resources2.Id.tvLabelDescription;
      TextView tvLabelDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelDescription == null) {
        break missingId;
      }

      id = Resources2.Id.tvLabelInstruction;
      TextView tvLabelInstruction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelInstruction == null) {
        break missingId;
      }

      id = Resources2.Id.tvNameLimit;
      TextView tvNameLimit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNameLimit == null) {
        break missingId;
      }

      id = Resources2.Id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every local here is non-null, since any null would have broken out earlier. The root must
      // still be a ConstraintLayout for the cast.
      return new ActivityCreateCommandBinding((ConstraintLayout) rootView, clBottom,
          clFindInspirations, etAppName, etDescription, etInstruction, ivBack, ivIcon, ivRight,
          scrollView, statusView, tvCreate, tvInspiration, tvInstructionLimit, tvLabelAppName,
          tvLabelCreate, tvLabelDescription, tvLabelInstruction, tvNameLimit, tvTitle);
    }
    // Runs only after a break. For example, if etDescription is absent but every id before it
    // exists, the message names etDescription, and nothing after it was looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

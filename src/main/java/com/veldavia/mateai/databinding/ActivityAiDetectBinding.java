/*
 * Gives typed access to the views of the activity_ai_detect layout. inflate builds the view tree
 * and hands it to bind, which looks up every required child by id and passes them to the private
 * constructor, so every public field is non-null once an instance exists. The root must be a
 * ConstraintLayout and each child must be of its field's type; a missing id stops bind with a
 * NullPointerException naming that id.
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

/**
 * Binding for activity_ai_detect.
 */
public final class ActivityAiDetectBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the view passed to bind, not one of the
   * looked-up children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clCopy, clFull and clSwitch must each resolve to a ConstraintLayout or subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout clCopy;

  @NonNull
  public final ConstraintLayout clFull;

  @NonNull
  public final ConstraintLayout clSwitch;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDetectorBg;

  /**
   * Looked up under the id status_view; the field name is its camelCase form.
   */
  @NonNull
  public final View statusView;

  /**
   * The nine TextViews from tvAI to tvWordCounts are each bound to the id of the same name.
   */
  @NonNull
  public final TextView tvAI;

  @NonNull
  public final TextView tvAiPercent;

  @NonNull
  public final TextView tvCheckForAi;

  @NonNull
  public final TextView tvFreeMsgNum;

  @NonNull
  public final TextView tvHuman;

  @NonNull
  public final TextView tvHumanPercent;

  @NonNull
  public final TextView tvHumanizeNow;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final TextView tvWordCounts;

  /**
   * Private, so instances only come from bind, which has already verified that every argument is
   * non-null.
   */
  private ActivityAiDetectBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clCopy, @NonNull ConstraintLayout clFull, @NonNull ConstraintLayout clSwitch, @NonNull EditText editText, @NonNull ImageView ivBack, @NonNull ImageView ivDelete, @NonNull ImageView ivDetectorBg, @NonNull View statusView, @NonNull TextView tvAI, @NonNull TextView tvAiPercent, @NonNull TextView tvCheckForAi, @NonNull TextView tvFreeMsgNum, @NonNull TextView tvHuman, @NonNull TextView tvHumanPercent, @NonNull TextView tvHumanizeNow, @NonNull TextView tvSwitch, @NonNull TextView tvWordCounts) {
    this.rootView = rootView;
    this.clCopy = clCopy;
    this.clFull = clFull;
    this.clSwitch = clSwitch;
    this.editText = editText;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivDetectorBg = ivDetectorBg;
    this.statusView = statusView;
    this.tvAI = tvAI;
    this.tvAiPercent = tvAiPercent;
    this.tvCheckForAi = tvCheckForAi;
    this.tvFreeMsgNum = tvFreeMsgNum;
    this.tvHuman = tvHuman;
    this.tvHumanPercent = tvHumanPercent;
    this.tvHumanizeNow = tvHumanizeNow;
    this.tvSwitch = tvSwitch;
    this.tvWordCounts = tvWordCounts;
  }

  /**
   * Narrows ViewBinding.getRoot's View return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes from the XML get no LayoutParams and the
   * view stays unattached.
   */
  @NonNull
  public static ActivityAiDetectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent, that parent supplies LayoutParams for the root; attachToParent true with a null
   * parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityAiDetectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the layout's own root rather
    // than parent, which is what bind needs.
    View root = inflater.inflate(Resources2.Layout.activity_ai_detect, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, gives the same result as letting LayoutInflater attach,
      // while still returning the inflated root.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in a fixed order, clCopy first and tvWordCounts last; the first one
   * missing ends the search.
   */
  @NonNull
  public static ActivityAiDetectBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names exactly the view that was
    // not found.
    int id;
    // Labeled block: break missingId jumps past the return to the error path below, skipping the
    // remaining lookups.
    missingId: {
      id = Resources2.Id.clCopy;
      // findChildViewById searches below rootView and returns null when no view has the id; the
      // generic result is cast to the local's type at assignment.
      ConstraintLayout clCopy = ViewBindings.findChildViewById(rootView, id);
      if (clCopy == null) {
        break missingId;
      }

      id = Resources2.Id.clFull;
      ConstraintLayout clFull = ViewBindings.findChildViewById(rootView, id);
      if (clFull == null) {
        break missingId;
      }

      id = Resources2.Id.clSwitch;
      ConstraintLayout clSwitch = ViewBindings.findChildViewById(rootView, id);
      if (clSwitch == null) {
        break missingId;
      }

      id = Resources2.Id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = Resources2.Id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = Resources2.Id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = Resources2.Id.ivDetectorBg;
      ImageView ivDetectorBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDetectorBg == null) {
        break missingId;
      }

      id = Resources2.Id.status_view;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = Resources2.Id.tvAI;
      TextView tvAI = ViewBindings.findChildViewById(rootView, id);
      if (tvAI == null) {
        break missingId;
      }

      id = Resources2.Id.tvAiPercent;
      TextView tvAiPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvAiPercent == null) {
        break missingId;
      }

      id = Resources2.Id.tvCheckForAi;
      TextView tvCheckForAi = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckForAi == null) {
        break missingId;
      }

      id = Resources2.Id.tvFreeMsgNum;
      TextView tvFreeMsgNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeMsgNum == null) {
        break missingId;
      }

      id = Resources2.Id.tvHuman;
      TextView tvHuman = ViewBindings.findChildViewById(rootView, id);
      if (tvHuman == null) {
        break missingId;
      }

      id = Resources2.Id.tvHumanPercent;
      TextView tvHumanPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvHumanPercent == null) {
        break missingId;
      }

      id = Resources2.Id.tvHumanizeNow;
      TextView tvHumanizeNow = ViewBindings.findChildViewById(rootView, id);
      if (tvHumanizeNow == null) {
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

      // Reached only when all seventeen children were found; the cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ActivityAiDetectBinding((ConstraintLayout) rootView, clCopy, clFull, clSwitch, editText, ivBack, ivDelete, ivDetectorBg, statusView, tvAI, tvAiPercent, tvCheckForAi, tvFreeMsgNum, tvHuman, tvHumanPercent, tvHumanizeNow, tvSwitch, tvWordCounts);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; it
    // throws Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a missing view must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the edit-input layout, whose root is a ConstraintLayout. Both
 * inflate overloads build the view tree and then hand it to bind. bind looks up each required
 * child by id and binds three nested sub-layouts with their own binding classes before it calls
 * the private constructor. A missing view makes bind throw rather than return a partly filled
 * object, so every public field is non-null once an instance exists. The binding holds the root
 * and every child for its whole lifetime, so it should not outlive the views it wraps.
 */
package com.veldavia.mateai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldavia.mateai.R;
import com.google.android.ads.nativetemplates.TemplateView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutEditInputBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
   * rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TemplateView adTemplate;

  @NonNull
  public final ConstraintLayout clAdArea;

  @NonNull
  public final ConstraintLayout clAudioTip;

  @NonNull
  public final ConstraintLayout clEdit;

  @NonNull
  public final ConstraintLayout clExtraInfo;

  @NonNull
  public final ConstraintLayout clInputArea;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivOcr;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivVoice;

  /**
   * Holds the nested binding for this sub-layout rather than its bare root view, so the
   * sub-layout's own children are reached through it.
   */
  @NonNull
  public final LayoutAnalyseDataBinding layoutAnalyseData;

  @NonNull
  public final LayoutCreateImageBinding layoutCreateImage;

  @NonNull
  public final LayoutVisualInputBinding layoutVisualInput;

  /**
   * Private, so instances come only from bind after every reference has been checked non-null; it
   * only stores the arguments.
   */
  private LayoutEditInputBinding(@NonNull ConstraintLayout rootView, @NonNull TemplateView adTemplate,
      @NonNull ConstraintLayout clAdArea, @NonNull ConstraintLayout clAudioTip,
      @NonNull ConstraintLayout clEdit, @NonNull ConstraintLayout clExtraInfo,
      @NonNull ConstraintLayout clInputArea, @NonNull EditText etInput, @NonNull ImageView ivArrow,
      @NonNull ImageView ivClear, @NonNull ImageView ivOcr, @NonNull ImageView ivSend,
      @NonNull ImageView ivVoice, @NonNull LayoutAnalyseDataBinding layoutAnalyseData,
      @NonNull LayoutCreateImageBinding layoutCreateImage,
      @NonNull LayoutVisualInputBinding layoutVisualInput) {
    this.rootView = rootView;
    this.adTemplate = adTemplate;
    this.clAdArea = clAdArea;
    this.clAudioTip = clAudioTip;
    this.clEdit = clEdit;
    this.clExtraInfo = clExtraInfo;
    this.clInputArea = clInputArea;
    this.etInput = etInput;
    this.ivArrow = ivArrow;
    this.ivClear = ivClear;
    this.ivOcr = ivOcr;
    this.ivSend = ivSend;
    this.ivVoice = ivVoice;
    this.layoutAnalyseData = layoutAnalyseData;
    this.layoutCreateImage = layoutCreateImage;
    this.layoutVisualInput = layoutVisualInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against any
   * container, and the caller must add the root to a view tree itself.
   */
  @NonNull
  public static LayoutEditInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent only supplies layout parameters, and
    // attaching is done by the addView below. When attachToParent is true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_edit_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view below rootView in a fixed order. id is set before each lookup so
   * that, when a lookup returns null and break leaves the block, id still names the missing view.
   * Example: adTemplate, clAdArea and clAudioTip are found but clEdit is null, so id stays
   * R.id.clEdit, the later views are never looked up, and the exception names clEdit.
   */
  @NonNull
  public static LayoutEditInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adTemplate;
      TemplateView adTemplate = ViewBindings.findChildViewById(rootView, id);
      if (adTemplate == null) {
        break missingId;
      }

      id = R.id.clAdArea;
      ConstraintLayout clAdArea = ViewBindings.findChildViewById(rootView, id);
      if (clAdArea == null) {
        break missingId;
      }

      id = R.id.clAudioTip;
      ConstraintLayout clAudioTip = ViewBindings.findChildViewById(rootView, id);
      if (clAudioTip == null) {
        break missingId;
      }

      id = R.id.clEdit;
      ConstraintLayout clEdit = ViewBindings.findChildViewById(rootView, id);
      if (clEdit == null) {
        break missingId;
      }

      id = R.id.clExtraInfo;
      ConstraintLayout clExtraInfo = ViewBindings.findChildViewById(rootView, id);
      if (clExtraInfo == null) {
        break missingId;
      }

      id = R.id.clInputArea;
      ConstraintLayout clInputArea = ViewBindings.findChildViewById(rootView, id);
      if (clInputArea == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivOcr;
      ImageView ivOcr = ViewBindings.findChildViewById(rootView, id);
      if (ivOcr == null) {
        break missingId;
      }

      id = R.id.ivSend;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.ivVoice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.layout_analyse_data;
      View layoutAnalyseData = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnalyseData == null) {
        break missingId;
      }
      // If the nested layout lacks one of its own required views, its bind throws naming that
      // nested id, and the exception passes straight out of this method.
      LayoutAnalyseDataBinding binding_layoutAnalyseData = LayoutAnalyseDataBinding.bind(layoutAnalyseData);

      id = R.id.layout_create_image;
      View layoutCreateImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreateImage == null) {
        break missingId;
      }
      LayoutCreateImageBinding binding_layoutCreateImage = LayoutCreateImageBinding.bind(layoutCreateImage);

      id = R.id.layout_visual_input;
      View layoutVisualInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisualInput == null) {
        break missingId;
      }
      LayoutVisualInputBinding binding_layoutVisualInput = LayoutVisualInputBinding.bind(layoutVisualInput);

      // This cast throws ClassCastException if rootView is not a ConstraintLayout, even when every
      // child was found.
      return new LayoutEditInputBinding((ConstraintLayout) rootView, adTemplate, clAdArea,
          clAudioTip, clEdit, clExtraInfo, clInputArea, etInput, ivArrow, ivClear, ivOcr, ivSend,
          ivVoice, binding_layoutAnalyseData, binding_layoutCreateImage, binding_layoutVisualInput);
    }
    // getResourceName turns the numeric id into its full resource name, so the message reads like
    // "Missing required view with ID: <package>:id/clEdit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

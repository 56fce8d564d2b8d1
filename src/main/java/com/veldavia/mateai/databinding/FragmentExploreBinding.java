/*
 * Gives the explore screen's code direct, typed handles on the views of fragment_explore,
 * including a native-ad TemplateView and a RecyclerView. The inflate overloads create the tree and
 * forward its root to bind. bind looks up the twelve required children one by one, in field order,
 * and builds the binding through the private constructor. Any absent id ends the walk and raises a
 * NullPointerException naming that id, so no caller can hold a partly filled binding. bind also
 * accepts a root inflated by other means, as long as that root is a ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;

import com.veldavia.mateai.Resources2;
import com.google.android.ads.nativetemplates.TemplateView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for fragment_explore.
 */
public final class FragmentExploreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TemplateView adTemplate;

  @NonNull
  public final ConstraintLayout clAiDetector;

  @NonNull
  public final ConstraintLayout clAnalyseData;

  @NonNull
  public final ConstraintLayout clCreateImage;

  @NonNull
  public final ConstraintLayout clLogoDesign;

  @NonNull
  public final ConstraintLayout clVisualInput;

  @NonNull
  public final ImageView ivPro;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final RecyclerView rcyCharacter;

  @NonNull
  public final View statusView;

  @NonNull
  public final TextView tvCreateCharacter;

  @NonNull
  public final TextView tvFreeMsgNum;

  private FragmentExploreBinding(@NonNull ConstraintLayout rootView, @NonNull TemplateView adTemplate, @NonNull ConstraintLayout clAiDetector, @NonNull ConstraintLayout clAnalyseData, @NonNull ConstraintLayout clCreateImage, @NonNull ConstraintLayout clLogoDesign, @NonNull ConstraintLayout clVisualInput, @NonNull ImageView ivPro, @NonNull ImageView ivSetting, @NonNull RecyclerView rcyCharacter, @NonNull View statusView, @NonNull TextView tvCreateCharacter, @NonNull TextView tvFreeMsgNum) {
    this.rootView = rootView;
    this.adTemplate = adTemplate;
    this.clAiDetector = clAiDetector;
    this.clAnalyseData = clAnalyseData;
    this.clCreateImage = clCreateImage;
    this.clLogoDesign = clLogoDesign;
    this.clVisualInput = clVisualInput;
    this.ivPro = ivPro;
    this.ivSetting = ivSetting;
    this.rcyCharacter = rcyCharacter;
    this.statusView = statusView;
    this.tvCreateCharacter = tvCreateCharacter;
    this.tvFreeMsgNum = tvFreeMsgNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received, so adding getRoot() to a container places the
    // whole layout.
    return rootView;
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root has no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below, so that the inflated root,
    // not the parent, is what reaches bind.
    View root = inflater.inflate(Resources2.Layout.fragment_explore, parent, false);
    if (attachToParent) {
      // A true flag with a null parent cannot be handled here, so a non-null parent is required in
      // that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExploreBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a break occurs it names the view that failed.
    int id;
    missingId: {
      id = Resources2.Id.adTemplate;
      TemplateView adTemplate = ViewBindings.findChildViewById(rootView, id);
      if (adTemplate == null) {
        // The break skips every remaining lookup and the constructor, and jumps straight to the
        // error path.
        break missingId;
      }

      id = Resources2.Id.clAiDetector;
      ConstraintLayout clAiDetector = ViewBindings.findChildViewById(rootView, id);
      if (clAiDetector == null) {
        break missingId;
      }

      id = Resources2.Id.clAnalyseData;
      ConstraintLayout clAnalyseData = ViewBindings.findChildViewById(rootView, id);
      if (clAnalyseData == null) {
        break missingId;
      }

      id = Resources2.Id.clCreateImage;
      ConstraintLayout clCreateImage = ViewBindings.findChildViewById(rootView, id);
      if (clCreateImage == null) {
        break missingId;
      }

      id = Resources2.Id.clLogoDesign;
      ConstraintLayout clLogoDesign = ViewBindings.findChildViewById(rootView, id);
      if (clLogoDesign == null) {
        break missingId;
      }

      id = Resources2.Id.clVisualInput;
      ConstraintLayout clVisualInput = ViewBindings.findChildViewById(rootView, id);
      if (clVisualInput == null) {
        break missingId;
      }

      id = Resources2.Id.ivPro;
      ImageView ivPro = ViewBindings.findChildViewById(rootView, id);
      if (ivPro == null) {
        break missingId;
      }

      id = Resources2.Id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = Resources2.Id.rcyCharacter;
      RecyclerView rcyCharacter = ViewBindings.findChildViewById(rootView, id);
      if (rcyCharacter == null) {
        break missingId;
      }

      id = Resources2.Id.status_view;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = Resources2.Id.tvCreateCharacter;
      TextView tvCreateCharacter = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateCharacter == null) {
        break missingId;
      }

      id = Resources2.Id.tvFreeMsgNum;
      TextView tvFreeMsgNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeMsgNum == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentExploreBinding((ConstraintLayout) rootView, adTemplate, clAiDetector, clAnalyseData, clCreateImage, clLogoDesign, clVisualInput, ivPro, ivSetting, rcyCharacter, statusView, tvCreateCharacter, tvFreeMsgNum);
    }
    // Example: with clLogoDesign absent, the lookups of adTemplate through clCreateImage succeed,
    // the break leaves id at clLogoDesign, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds fragment_guide_2 and exposes the same four views as the first guide page: adTemplate,
 * clAdArea, ivContinue and statusView. The inflate overloads build the view tree and then call
 * bind on its root. bind checks each required child in turn and builds the binding only if all
 * four exist. Otherwise it throws a NullPointerException carrying the resource name of the first
 * id that failed.
 */
package com.veldavia.mateai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldavia.mateai.Resources2;
import com.google.android.ads.nativetemplates.TemplateView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for fragment_guide_2.
 */
public final class FragmentGuide2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TemplateView adTemplate;

  @NonNull
  public final ConstraintLayout clAdArea;

  @NonNull
  public final ImageView ivContinue;

  @NonNull
  public final View statusView;

  private FragmentGuide2Binding(@NonNull ConstraintLayout rootView, @NonNull TemplateView adTemplate, @NonNull ConstraintLayout clAdArea, @NonNull ImageView ivContinue, @NonNull View statusView) {
    this.rootView = rootView;
    this.adTemplate = adTemplate;
    this.clAdArea = clAdArea;
    this.ivContinue = ivContinue;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuide2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false at this point makes inflate return the new root; the parent is used
    // only for its layout params.
    View root = inflater.inflate(Resources2.Layout.fragment_guide_2, parent, false);
    if (attachToParent) {
      // The root is added to the parent only here and only on request; the parent must then be
      // non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuide2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these assignments sets which id is reported when more than one view is
      // absent: here adTemplate is reported first.
      id = Resources2.Id.adTemplate;
      TemplateView adTemplate = ViewBindings.findChildViewById(rootView, id);
      if (adTemplate == null) {
        break missingId;
      }

      id = Resources2.Id.clAdArea;
      ConstraintLayout clAdArea = ViewBindings.findChildViewById(rootView, id);
      if (clAdArea == null) {
        break missingId;
      }

      id = Resources2.Id.ivContinue;
      ImageView ivContinue = ViewBindings.findChildViewById(rootView, id);
      if (ivContinue == null) {
        break missingId;
      }

      id = Resources2.Id.status_view;
      // The id is status_view even though the field is named statusView.
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // All lookups found a view; the root must be a ConstraintLayout for this cast.
      return new FragmentGuide2Binding((ConstraintLayout) rootView, adTemplate, clAdArea, ivContinue, statusView);
    }
    // Example: if ivContinue is absent, adTemplate and clAdArea resolve, the break leaves id at
    // ivContinue, and that id's resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

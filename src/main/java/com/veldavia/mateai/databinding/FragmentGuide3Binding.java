/*
 * Wraps the guide-3 layout so callers reach its ad template, ad area, three images, status view
 * and intro text through typed final fields. The inflate overloads build the view tree and pass it
 * to bind, and bind can also be called on a view tree that already exists. bind looks up every
 * required child before building the binding, so a binding it returns never has a null field.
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
import com.google.android.ads.nativetemplates.TemplateView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentGuide3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TemplateView adTemplate;

  @NonNull
  public final ConstraintLayout clAdArea;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivContinue;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final View statusView;

  @NonNull
  public final TextView tvIntro;

  /**
   * Private, so every instance comes from bind, which has already found each argument in the
   * layout.
   */
  private FragmentGuide3Binding(@NonNull ConstraintLayout rootView,
      @NonNull TemplateView adTemplate, @NonNull ConstraintLayout clAdArea, @NonNull ImageView ivBg,
      @NonNull ImageView ivContinue, @NonNull ImageView ivGuide, @NonNull View statusView,
      @NonNull TextView tvIntro) {
    this.rootView = rootView;
    this.adTemplate = adTemplate;
    this.clAdArea = clAdArea;
    this.ivBg = ivBg;
    this.ivContinue = ivContinue;
    this.ivGuide = ivGuide;
    this.statusView = statusView;
    this.tvIntro = tvIntro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuide3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuide3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters from it. Adding the
    // view happens in the next step, and only when asked; in that case parent must be non-null.
    View root = inflater.inflate(Resources2.Layout.fragment_guide_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuide3Binding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // Each step sets id before its lookup, so the first null breaks out with id naming that view.
    // For example, if adTemplate and clAdArea are found but ivBg is not, the error names ivBg and
    // the later views are never checked.
    missingId: {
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

      id = Resources2.Id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = Resources2.Id.ivContinue;
      ImageView ivContinue = ViewBindings.findChildViewById(rootView, id);
      if (ivContinue == null) {
        break missingId;
      }

      id = Resources2.Id.ivGuide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = Resources2.Id.status_view;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = Resources2.Id.tvIntro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      // Reached only when all seven children were found. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentGuide3Binding((ConstraintLayout) rootView, adTemplate, clAdArea, ivBg,
          ivContinue, ivGuide, statusView, tvIntro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

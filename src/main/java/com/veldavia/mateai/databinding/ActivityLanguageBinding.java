/*
 * Binds the language screen layout, exposing a native ad TemplateView, a RecyclerView, two image
 * views, a title TextView and the status_view child. inflate always inflates detached, optionally
 * adds the root to parent, and calls bind, which resolves seven ids in declaration order. The
 * binding is constructed only when all seven are found; otherwise the first missing id is named in
 * a NullPointerException and later ids are not looked up.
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

public final class ActivityLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * TemplateView comes from the Google native ads templates library; the cast in bind needs the
   * layout to declare that exact type under adTemplate.
   */
  @NonNull
  public final TemplateView adTemplate;

  @NonNull
  public final ConstraintLayout clAdArea;

  @NonNull
  public final ImageView ivApply;

  @NonNull
  public final ImageView ivBg;

  /**
   * The binding only holds the RecyclerView; nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rcyLanguage;

  @NonNull
  public final View statusView;

  @NonNull
  public final TextView tvTitle;

  private ActivityLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TemplateView adTemplate, @NonNull ConstraintLayout clAdArea,
      @NonNull ImageView ivApply, @NonNull ImageView ivBg, @NonNull RecyclerView rcyLanguage,
      @NonNull View statusView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adTemplate = adTemplate;
    this.clAdArea = clAdArea;
    this.ivApply = ivApply;
    this.ivBg = ivBg;
    this.rcyLanguage = rcyLanguage;
    this.statusView = statusView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so inflate returns the layout root. Attaching happens below,
    // and a true flag with a null parent throws at addView.
    View root = inflater.inflate(Resources2.Layout.activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break leaves it naming the first missing view; adTemplate
    // is checked first.
    missingId: {
      id = Resources2.Id.adTemplate;
      TemplateView adTemplate = (TemplateView) ViewBindings.findChildViewById(rootView, id);
      if (adTemplate == null) {
        break missingId;
      }

      id = Resources2.Id.clAdArea;
      ConstraintLayout clAdArea = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAdArea == null) {
        break missingId;
      }

      id = Resources2.Id.ivApply;
      ImageView ivApply = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivApply == null) {
        break missingId;
      }

      id = Resources2.Id.ivBg;
      ImageView ivBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = Resources2.Id.rcyLanguage;
      RecyclerView rcyLanguage = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcyLanguage == null) {
        break missingId;
      }

      id = Resources2.Id.status_view;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = Resources2.Id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new ActivityLanguageBinding((ConstraintLayout) rootView, adTemplate, clAdArea, ivApply,
          ivBg, rcyLanguage, statusView, tvTitle);
    }
    // Reached only via a break. getResourceName formats the id as package:type/name and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

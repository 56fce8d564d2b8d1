/*
 * Binds the guide screen layout, exposing its status_view child and a ViewPager2. inflate always
 * inflates detached and calls bind, which looks up both ids in order and throws an exception
 * naming the first one missing.
 */
package com.veldavia.mateai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.veldavia.mateai.Resources2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View statusView;

  @NonNull
  public final ViewPager2 viewPage2;

  private ActivityGuideBinding(@NonNull ConstraintLayout rootView, @NonNull View statusView,
      @NonNull ViewPager2 viewPage2) {
    this.rootView = rootView;
    this.statusView = statusView;
    this.viewPage2 = viewPage2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view to parent by hand only when asked; a true flag needs a
    // non-null parent.
    View root = inflater.inflate(Resources2.Layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    int id;
    // With both ids absent, id still holds status_view at the break, because that id is checked
    // first.
    missingId: {
      id = Resources2.Id.status_view;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = Resources2.Id.viewPage2;
      ViewPager2 viewPage2 = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPage2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityGuideBinding((ConstraintLayout) rootView, statusView, viewPage2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the tip-template layout, whose only required child is a RecyclerView. inflate builds the
 * view tree and passes it to bind, which either finds that list and returns the binding or throws.
 */
package com.veldavia.mateai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.veldavia.mateai.Resources2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTipTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rlvTemplate;

  /**
   * Private; bind is the only caller, and it passes a RecyclerView that was found.
   */
  private FragmentTipTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rlvTemplate) {
    this.rootView = rootView;
    this.rlvTemplate = rlvTemplate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTipTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTipTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that parent only supplies layout parameters. A true attachToParent
    // needs a non-null parent for the addView call.
    View root = inflater.inflate(Resources2.Layout.fragment_tip_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTipTemplateBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // With a single lookup, a missing rlvTemplate is the only way to reach the throw below.
    missingId: {
      id = Resources2.Id.rlvTemplate;
      RecyclerView rlvTemplate = ViewBindings.findChildViewById(rootView, id);
      if (rlvTemplate == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentTipTemplateBinding((ConstraintLayout) rootView, rlvTemplate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the tip-all layout, giving typed access to a banner image, a collapsing toolbar, two
 * RecyclerViews and a label. The inflate overloads create the view tree and pass it to bind, which
 * finds each required child and either builds the binding or throws. A returned binding therefore
 * always has all five fields set.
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
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTipAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final RecyclerView rcyTool;

  @NonNull
  public final RecyclerView rlvTemplate;

  @NonNull
  public final TextView tvLabelTool;

  /**
   * Private, so only bind creates instances, after checking every view.
   */
  private FragmentTipAllBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView banner,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull RecyclerView rcyTool,
      @NonNull RecyclerView rlvTemplate, @NonNull TextView tvLabelTool) {
    this.rootView = rootView;
    this.banner = banner;
    this.collapsingToolbar = collapsingToolbar;
    this.rcyTool = rcyTool;
    this.rlvTemplate = rlvTemplate;
    this.tvLabelTool = tvLabelTool;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTipAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root stays detached and gets no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTipAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that the inflater only takes layout parameters from parent.
    // When attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(Resources2.Layout.fragment_tip_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTipAllBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // A null result breaks out with id still set to the view just sought. If banner and
    // collapsingToolbar exist but rcyTool does not, for example, the error names rcyTool and
    // rlvTemplate is not looked up.
    missingId: {
      id = Resources2.Id.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = Resources2.Id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = Resources2.Id.rcyTool;
      RecyclerView rcyTool = ViewBindings.findChildViewById(rootView, id);
      if (rcyTool == null) {
        break missingId;
      }

      id = Resources2.Id.rlvTemplate;
      RecyclerView rlvTemplate = ViewBindings.findChildViewById(rootView, id);
      if (rlvTemplate == null) {
        break missingId;
      }

      id = Resources2.Id.tvLabelTool;
      TextView tvLabelTool = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTool == null) {
        break missingId;
      }

      // All five children were found. The cast requires the root to be a ConstraintLayout and
      // throws ClassCastException otherwise.
      return new FragmentTipAllBinding((ConstraintLayout) rootView, banner, collapsingToolbar,
          rcyTool, rlvTemplate, tvLabelTool);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

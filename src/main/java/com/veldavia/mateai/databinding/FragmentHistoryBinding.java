/*
 * Binds the history layout, exposing its ad template, header, pro and settings icons, history
 * list, status view and three text views as typed fields. Either inflate overload builds the view
 * tree and passes it to bind, or a caller binds an existing tree directly. bind requires all nine
 * children; it returns a fully populated binding or throws, so fields never need null checks.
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

public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TemplateView adTemplate;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ImageView ivPro;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final RecyclerView rlvHistory;

  @NonNull
  public final View statusView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvFreeMsgNum;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way in is bind, after every view passed here has been found.
   */
  private FragmentHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TemplateView adTemplate, @NonNull ConstraintLayout clHeader, @NonNull ImageView ivPro,
      @NonNull ImageView ivSetting, @NonNull RecyclerView rlvHistory, @NonNull View statusView,
      @NonNull TextView textView, @NonNull TextView tvFreeMsgNum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adTemplate = adTemplate;
    this.clHeader = clHeader;
    this.ivPro = ivPro;
    this.ivSetting = ivSetting;
    this.rlvHistory = rlvHistory;
    this.statusView = statusView;
    this.textView = textView;
    this.tvFreeMsgNum = tvFreeMsgNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind received and cast, whether or not inflate attached it to a
    // parent.
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a container: the root is detached and gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater only reads layout parameters from parent. The
    // optional addView below does the attaching, which means parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(Resources2.Layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // The lookups run in a fixed order, and the first one that finds nothing breaks out of this
    // block. Because id was set just before that lookup, it names the missing view. If rlvHistory
    // is absent, for example, the message names rlvHistory even when views after it are also
    // absent.
    missingId: {
      id = Resources2.Id.adTemplate;
      TemplateView adTemplate = ViewBindings.findChildViewById(rootView, id);
      if (adTemplate == null) {
        break missingId;
      }

      id = Resources2.Id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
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

      id = Resources2.Id.rlvHistory;
      RecyclerView rlvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rlvHistory == null) {
        break missingId;
      }

      id = Resources2.Id.status_view;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = Resources2.Id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = Resources2.Id.tvFreeMsgNum;
      TextView tvFreeMsgNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeMsgNum == null) {
        break missingId;
      }

      id = Resources2.Id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. A root that is not a ConstraintLayout makes
      // this cast fail with ClassCastException.
      return new FragmentHistoryBinding((ConstraintLayout) rootView, adTemplate, clHeader, ivPro,
          ivSetting, rlvHistory, statusView, textView, tvFreeMsgNum, tvTitle);
    }
    // Turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

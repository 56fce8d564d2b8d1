/*
 * Binds the tip layout, exposing its toolbar area, pro and settings icons, class list, status
 * view, four text views and a ViewPager2 as typed fields. Callers use inflate to build and bind in
 * one step, or bind on a view tree they already have. bind looks up all ten children in a fixed
 * order and throws on the first one that is absent, so a returned binding is fully populated.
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
import androidx.viewpager2.widget.ViewPager2;

import com.veldavia.mateai.Resources2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clToolBar;

  @NonNull
  public final ImageView ivPro;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final RecyclerView rlvClass;

  @NonNull
  public final View statusView;

  @NonNull
  public final TextView tvFreeMsgNum;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvNoNet;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so that instances exist only after bind has found every view passed here.
   */
  private FragmentTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clToolBar, @NonNull ImageView ivPro, @NonNull ImageView ivSetting,
      @NonNull RecyclerView rlvClass, @NonNull View statusView, @NonNull TextView tvFreeMsgNum,
      @NonNull TextView tvNoData, @NonNull TextView tvNoNet, @NonNull TextView tvTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.clToolBar = clToolBar;
    this.ivPro = ivPro;
    this.ivSetting = ivSetting;
    this.rlvClass = rlvClass;
    this.statusView = statusView;
    this.tvFreeMsgNum = tvFreeMsgNum;
    this.tvNoData = tvNoData;
    this.tvNoNet = tvNoNet;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same view bind was given, cast to ConstraintLayout; inflate may or may not have attached
    // it to a parent.
    return rootView;
  }

  @NonNull
  public static FragmentTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller gets a detached root without parent
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout parameters from parent without adding
    // it. Attaching is left to the branch below, which needs a non-null parent.
    View root = inflater.inflate(Resources2.Layout.fragment_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTipBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // id is overwritten before each lookup, so when a lookup returns null and breaks out, id names
    // that view. For example, if the first five views are found but tvFreeMsgNum is not, the
    // message names tvFreeMsgNum and the remaining four are never searched.
    missingId: {
      id = Resources2.Id.clToolBar;
      ConstraintLayout clToolBar = ViewBindings.findChildViewById(rootView, id);
      if (clToolBar == null) {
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

      id = Resources2.Id.rlvClass;
      RecyclerView rlvClass = ViewBindings.findChildViewById(rootView, id);
      if (rlvClass == null) {
        break missingId;
      }

      id = Resources2.Id.status_view;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = Resources2.Id.tvFreeMsgNum;
      TextView tvFreeMsgNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeMsgNum == null) {
        break missingId;
      }

      id = Resources2.Id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = Resources2.Id.tvNoNet;
      TextView tvNoNet = ViewBindings.findChildViewById(rootView, id);
      if (tvNoNet == null) {
        break missingId;
      }

      id = Resources2.Id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = Resources2.Id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeed. A non-ConstraintLayout root fails here with
      // ClassCastException.
      return new FragmentTipBinding((ConstraintLayout) rootView, clToolBar, ivPro, ivSetting,
          rlvClass, statusView, tvFreeMsgNum, tvNoData, tvNoNet, tvTitle, viewPager);
    }
    // Converts the numeric id into its full resource name so the failure message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

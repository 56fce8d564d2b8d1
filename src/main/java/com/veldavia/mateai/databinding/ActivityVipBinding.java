/*
 * Wraps the inflated activity_vip layout in one object that holds typed references to its root
 * ConstraintLayout and twenty child views, so callers reach each view through a field instead of
 * repeated ID lookups. Both inflate overloads inflate the layout and hand the root to bind. bind
 * resolves every child by ID in a fixed order and passes them all to the private constructor. A
 * missing child stops the lookups at that point and raises a NullPointerException carrying the
 * resource name, so a returned binding always has every field set.
 */
package com.veldavia.mateai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldavia.mateai.R;
import com.veldavia.mateai.widget.AutoPollRecyclerView;

/**
 * XML 文件：activity_vip.xml
 */
public final class ActivityVipBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a ConstraintLayout;
   * bind supplies it by casting the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNoNeedToPayNow;

  @NonNull
  public final ConstraintLayout clSubscribe;

  @NonNull
  public final ConstraintLayout clSwitch;

  @NonNull
  public final Switch freeTrialSwitch;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRobot;

  @NonNull
  public final AutoPollRecyclerView rcyVipRights1;

  @NonNull
  public final AutoPollRecyclerView rcyVipRights2;

  @NonNull
  public final RecyclerView rvRcy;

  /**
   * Bound from the layout ID status_view; the field name is the camel-case form of that ID.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final TextView tvAutoRenew;

  @NonNull
  public final TextView tvLabelSwitch;

  @NonNull
  public final TextView tvNoNeedToPayNow;

  @NonNull
  public final TextView tvRestore;

  @NonNull
  public final TextView tvSubscribe;

  @NonNull
  public final TextView tvText3;

  @NonNull
  public final TextView tvText4;

  @NonNull
  public final TextView tvText6;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, so the NonNull
   * annotation on each parameter holds for every instance.
   */
  private ActivityVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNoNeedToPayNow, @NonNull ConstraintLayout clSubscribe,
      @NonNull ConstraintLayout clSwitch, @NonNull Switch freeTrialSwitch,
      @NonNull ImageView ivChecked, @NonNull ImageView ivClose, @NonNull ImageView ivRobot,
      @NonNull AutoPollRecyclerView rcyVipRights1, @NonNull AutoPollRecyclerView rcyVipRights2,
      @NonNull RecyclerView rvRcy, @NonNull View statusView, @NonNull TextView tvAutoRenew,
      @NonNull TextView tvLabelSwitch, @NonNull TextView tvNoNeedToPayNow,
      @NonNull TextView tvRestore, @NonNull TextView tvSubscribe, @NonNull TextView tvText3,
      @NonNull TextView tvText4, @NonNull TextView tvText6, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clNoNeedToPayNow = clNoNeedToPayNow;
    this.clSubscribe = clSubscribe;
    this.clSwitch = clSwitch;
    this.freeTrialSwitch = freeTrialSwitch;
    this.ivChecked = ivChecked;
    this.ivClose = ivClose;
    this.ivRobot = ivRobot;
    this.rcyVipRights1 = rcyVipRights1;
    this.rcyVipRights2 = rcyVipRights2;
    this.rvRcy = rvRcy;
    this.statusView = statusView;
    this.tvAutoRenew = tvAutoRenew;
    this.tvLabelSwitch = tvLabelSwitch;
    this.tvNoNeedToPayNow = tvNoNeedToPayNow;
    this.tvRestore = tvRestore;
    this.tvSubscribe = tvSubscribe;
    this.tvText3 = tvText3;
    this.tvText4 = tvText4;
    this.tvText6 = tvText6;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, whether it came from inflate or from a
    // caller.
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout attributes on the root are not turned
    // into LayoutParams. The caller must add getRoot to a hierarchy itself, for example through
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attach, so the parent, when given, only supplies matching
    // LayoutParams for the root. The conditional addView below does the attaching, which means
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind performs every child lookup, so an inflated layout that lacks a required view fails
    // here with the NullPointerException from bind.
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it, with id
    // still set to the ID that was just tried; reaching the end of the block means every view was
    // found.
    missingId: {
      // Each step writes id before its lookup so that the error path can name it. For example, if
      // clSubscribe is absent, the block exits with id equal to R.id.clSubscribe, and clSwitch
      // through tvTitle are never looked up.
      id = R.id.clNoNeedToPayNow;
      ConstraintLayout clNoNeedToPayNow = ViewBindings.findChildViewById(rootView, id);
      if (clNoNeedToPayNow == null) {
        break missingId;
      }

      id = R.id.clSubscribe;
      ConstraintLayout clSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (clSubscribe == null) {
        break missingId;
      }

      id = R.id.clSwitch;
      ConstraintLayout clSwitch = ViewBindings.findChildViewById(rootView, id);
      if (clSwitch == null) {
        break missingId;
      }

      id = R.id.freeTrialSwitch;
      Switch freeTrialSwitch = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialSwitch == null) {
        break missingId;
      }

      id = R.id.ivChecked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivRobot;
      ImageView ivRobot = ViewBindings.findChildViewById(rootView, id);
      if (ivRobot == null) {
        break missingId;
      }

      id = R.id.rcyVipRights1;
      AutoPollRecyclerView rcyVipRights1 = ViewBindings.findChildViewById(rootView, id);
      if (rcyVipRights1 == null) {
        break missingId;
      }

      id = R.id.rcyVipRights2;
      AutoPollRecyclerView rcyVipRights2 = ViewBindings.findChildViewById(rootView, id);
      if (rcyVipRights2 == null) {
        break missingId;
      }

      id = R.id.rvRcy;
      RecyclerView rvRcy = ViewBindings.findChildViewById(rootView, id);
      if (rvRcy == null) {
        break missingId;
      }

      // The layout ID here is status_view, not statusView.
      id = R.id.status_view;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tvAutoRenew;
      TextView tvAutoRenew = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoRenew == null) {
        break missingId;
      }

      id = R.id.tvLabelSwitch;
      TextView tvLabelSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSwitch == null) {
        break missingId;
      }

      id = R.id.tvNoNeedToPayNow;
      TextView tvNoNeedToPayNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNoNeedToPayNow == null) {
        break missingId;
      }

      id = R.id.tvRestore;
      TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tvSubscribe;
      TextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = R.id.tvText3;
      TextView tvText3 = ViewBindings.findChildViewById(rootView, id);
      if (tvText3 == null) {
        break missingId;
      }

      id = R.id.tvText4;
      TextView tvText4 = ViewBindings.findChildViewById(rootView, id);
      if (tvText4 == null) {
        break missingId;
      }

      id = R.id.tvText6;
      TextView tvText6 = ViewBindings.findChildViewById(rootView, id);
      if (tvText6 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the given root is itself a ConstraintLayout; a root of any other type
      // throws ClassCastException here even when all children were found.
      return new ActivityVipBinding((ConstraintLayout) rootView, clNoNeedToPayNow, clSubscribe,
          clSwitch, freeTrialSwitch, ivChecked, ivClose, ivRobot, rcyVipRights1, rcyVipRights2,
          rvRcy, statusView, tvAutoRenew, tvLabelSwitch, tvNoNeedToPayNow, tvRestore, tvSubscribe,
          tvText3, tvText4, tvText6, tvTitle);
    }
    // Only reached through a break, so id holds the first ID in lookup order whose view was not
    // found; getResourceName turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

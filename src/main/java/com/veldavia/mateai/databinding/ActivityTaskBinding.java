/*
 * Binds the twenty-nine child views of activity_task. Five cl...Task containers (Ad, Diy, Invite,
 * JoinDiscord, TryAiInput) each match by name a Progress, Status and Times TextView, alongside
 * clTask, clGetNow with tvGetNow, two tvFreeMsg texts, three ImageViews and status_view. inflate
 * passes the tree to bind, which resolves every id in a fixed order before construction. Any
 * absent id aborts with a NullPointerException naming it, so a constructed binding never holds a
 * null field.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for activity_task.
 */
public final class ActivityTaskBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; unlike every other field it is not looked up by
   * id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Seven ConstraintLayout containers follow; each id must resolve to a ConstraintLayout or a
   * subclass, otherwise the cast in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout clAdTask;

  @NonNull
  public final ConstraintLayout clDiyTask;

  @NonNull
  public final ConstraintLayout clGetNow;

  @NonNull
  public final ConstraintLayout clInviteTask;

  @NonNull
  public final ConstraintLayout clJoinDiscordTask;

  /**
   * clTask has no matching TextViews, unlike the five per-task containers.
   */
  @NonNull
  public final ConstraintLayout clTask;

  @NonNull
  public final ConstraintLayout clTryAiInputTask;

  /**
   * Three ImageViews, ivAd, ivBack and ivVipBanner, are bound by ids of the same names.
   */
  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivVipBanner;

  /**
   * Declared as plain View, so status_view may be any view class.
   */
  @NonNull
  public final View statusView;

  /**
   * tvAdProgress, tvAdStatus and tvAdTimes form one trio; Diy, Invite, JoinDiscord and TryAiInput
   * repeat the same three suffixes below.
   */
  @NonNull
  public final TextView tvAdProgress;

  @NonNull
  public final TextView tvAdStatus;

  @NonNull
  public final TextView tvAdTimes;

  @NonNull
  public final TextView tvDiyProgress;

  @NonNull
  public final TextView tvDiyStatus;

  @NonNull
  public final TextView tvDiyTimes;

  /**
   * Fields and lookups both follow the alphabetical order of their names, which is why the two
   * tvFreeMsg texts sit between the Diy and GetNow fields.
   */
  @NonNull
  public final TextView tvFreeMsgThisMonth;

  @NonNull
  public final TextView tvFreeMsgToday;

  /**
   * tvGetNow pairs by name with the clGetNow container above.
   */
  @NonNull
  public final TextView tvGetNow;

  @NonNull
  public final TextView tvInviteProgress;

  @NonNull
  public final TextView tvInviteStatus;

  @NonNull
  public final TextView tvInviteTimes;

  @NonNull
  public final TextView tvJoinDiscordProgress;

  @NonNull
  public final TextView tvJoinDiscordStatus;

  @NonNull
  public final TextView tvJoinDiscordTimes;

  @NonNull
  public final TextView tvTryAiInputProgress;

  @NonNull
  public final TextView tvTryAiInputStatus;

  @NonNull
  public final TextView tvTryAiInputTimes;

  /**
   * Thirty parameters in the same order as the fields; bind must pass them in exactly this order,
   * since most share the type TextView and a swap would still compile.
   */
  private ActivityTaskBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clAdTask, @NonNull ConstraintLayout clDiyTask, @NonNull ConstraintLayout clGetNow, @NonNull ConstraintLayout clInviteTask, @NonNull ConstraintLayout clJoinDiscordTask, @NonNull ConstraintLayout clTask, @NonNull ConstraintLayout clTryAiInputTask, @NonNull ImageView ivAd, @NonNull ImageView ivBack, @NonNull ImageView ivVipBanner, @NonNull View statusView, @NonNull TextView tvAdProgress, @NonNull TextView tvAdStatus, @NonNull TextView tvAdTimes, @NonNull TextView tvDiyProgress, @NonNull TextView tvDiyStatus, @NonNull TextView tvDiyTimes, @NonNull TextView tvFreeMsgThisMonth, @NonNull TextView tvFreeMsgToday, @NonNull TextView tvGetNow, @NonNull TextView tvInviteProgress, @NonNull TextView tvInviteStatus, @NonNull TextView tvInviteTimes, @NonNull TextView tvJoinDiscordProgress, @NonNull TextView tvJoinDiscordStatus, @NonNull TextView tvJoinDiscordTimes, @NonNull TextView tvTryAiInputProgress, @NonNull TextView tvTryAiInputStatus, @NonNull TextView tvTryAiInputTimes) {
    this.rootView = rootView;
    this.clAdTask = clAdTask;
    this.clDiyTask = clDiyTask;
    this.clGetNow = clGetNow;
    this.clInviteTask = clInviteTask;
    this.clJoinDiscordTask = clJoinDiscordTask;
    this.clTask = clTask;
    this.clTryAiInputTask = clTryAiInputTask;
    this.ivAd = ivAd;
    this.ivBack = ivBack;
    this.ivVipBanner = ivVipBanner;
    this.statusView = statusView;
    this.tvAdProgress = tvAdProgress;
    this.tvAdStatus = tvAdStatus;
    this.tvAdTimes = tvAdTimes;
    this.tvDiyProgress = tvDiyProgress;
    this.tvDiyStatus = tvDiyStatus;
    this.tvDiyTimes = tvDiyTimes;
    this.tvFreeMsgThisMonth = tvFreeMsgThisMonth;
    this.tvFreeMsgToday = tvFreeMsgToday;
    this.tvGetNow = tvGetNow;
    this.tvInviteProgress = tvInviteProgress;
    this.tvInviteStatus = tvInviteStatus;
    this.tvInviteTimes = tvInviteTimes;
    this.tvJoinDiscordProgress = tvJoinDiscordProgress;
    this.tvJoinDiscordStatus = tvJoinDiscordStatus;
    this.tvJoinDiscordTimes = tvJoinDiscordTimes;
    this.tvTryAiInputProgress = tvTryAiInputProgress;
    this.tvTryAiInputStatus = tvTryAiInputStatus;
    this.tvTryAiInputTimes = tvTryAiInputTimes;
  }

  /**
   * Returns the same ConstraintLayout given to bind, typed narrowly so no cast is needed.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a parentless, unattached inflate.
   */
  @NonNull
  public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on null.
   */
  @NonNull
  public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the inflated root, which bind
    // requires, rather than parent.
    View root = inflater.inflate(Resources2.Layout.activity_task, parent, false);
    if (attachToParent) {
      // Adds the root to parent only after inflation, with parent's LayoutParams already applied.
      parent.addView(root);
    }
    // bind checks the freshly inflated view whether or not it was attached.
    return bind(root);
  }

  /**
   * Resolves all twenty-nine children in field order, and the first absent id wins; a layout
   * missing both clAdTask and tvGetNow reports clAdTask.
   */
  @NonNull
  public static ActivityTaskBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress; it is never reset, so at the error path it still
    // names the failed one.
    int id;
    // Leaving this block by break skips construction and falls through to the throw after it.
    missingId: {
      id = Resources2.Id.clAdTask;
      // Null means no view with this id below rootView; a view of the wrong class surfaces instead
      // as ClassCastException at this assignment.
      ConstraintLayout clAdTask = ViewBindings.findChildViewById(rootView, id);
      if (clAdTask == null) {
        break missingId;
      }

      id = Resources2.Id.clDiyTask;
      ConstraintLayout clDiyTask = ViewBindings.findChildViewById(rootView, id);
      if (clDiyTask == null) {
        break missingId;
      }

      id = Resources2.Id.clGetNow;
      ConstraintLayout clGetNow = ViewBindings.findChildViewById(rootView, id);
      if (clGetNow == null) {
        break missingId;
      }

      id = Resources2.Id.clInviteTask;
      ConstraintLayout clInviteTask = ViewBindings.findChildViewById(rootView, id);
      if (clInviteTask == null) {
        break missingId;
      }

      id = Resources2.Id.clJoinDiscordTask;
      ConstraintLayout clJoinDiscordTask = ViewBindings.findChildViewById(rootView, id);
      if (clJoinDiscordTask == null) {
        break missingId;
      }

      id = Resources2.Id.clTask;
      ConstraintLayout clTask = ViewBindings.findChildViewById(rootView, id);
      if (clTask == null) {
        break missingId;
      }

      id = Resources2.Id.clTryAiInputTask;
      ConstraintLayout clTryAiInputTask = ViewBindings.findChildViewById(rootView, id);
      if (clTryAiInputTask == null) {
        break missingId;
      }

      id = Resources2.Id.ivAd;
      ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = Resources2.Id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = Resources2.Id.ivVipBanner;
      ImageView ivVipBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBanner == null) {
        break missingId;
      }

      // The XML id is status_view while the field is statusView; a rename on either side must keep
      // that mapping.
      id = Resources2.Id.status_view;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // From here on, eighteen TextView lookups follow, each assigned to a TextView local.
      id = Resources2.Id.tvAdProgress;
      TextView tvAdProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvAdProgress == null) {
        break missingId;
      }

      id = Resources2.Id.tvAdStatus;
      TextView tvAdStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAdStatus == null) {
        break missingId;
      }

      id = Resources2.Id.tvAdTimes;
      TextView tvAdTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvAdTimes == null) {
        break missingId;
      }

      id = Resources2.Id.tvDiyProgress;
      TextView tvDiyProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvDiyProgress == null) {
        break missingId;
      }

      id = Resources2.Id.tvDiyStatus;
      TextView tvDiyStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDiyStatus == null) {
        break missingId;
      }

      id = Resources2.Id.tvDiyTimes;
      TextView tvDiyTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvDiyTimes == null) {
        break missingId;
      }

      id = Resources2.Id.tvFreeMsgThisMonth;
      TextView tvFreeMsgThisMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeMsgThisMonth == null) {
        break missingId;
      }

      id = Resources2.Id.tvFreeMsgToday;
      TextView tvFreeMsgToday = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeMsgToday == null) {
        break missingId;
      }

      id = Resources2.Id.tvGetNow;
      TextView tvGetNow = ViewBindings.findChildViewById(rootView, id);
      if (tvGetNow == null) {
        break missingId;
      }

      id = Resources2.Id.tvInviteProgress;
      TextView tvInviteProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteProgress == null) {
        break missingId;
      }

      id = Resources2.Id.tvInviteStatus;
      TextView tvInviteStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteStatus == null) {
        break missingId;
      }

      id = Resources2.Id.tvInviteTimes;
      TextView tvInviteTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteTimes == null) {
        break missingId;
      }

      id = Resources2.Id.tvJoinDiscordProgress;
      TextView tvJoinDiscordProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinDiscordProgress == null) {
        break missingId;
      }

      id = Resources2.Id.tvJoinDiscordStatus;
      TextView tvJoinDiscordStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinDiscordStatus == null) {
        break missingId;
      }

      id = Resources2.Id.tvJoinDiscordTimes;
      TextView tvJoinDiscordTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinDiscordTimes == null) {
        break missingId;
      }

      id = Resources2.Id.tvTryAiInputProgress;
      TextView tvTryAiInputProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvTryAiInputProgress == null) {
        break missingId;
      }

      id = Resources2.Id.tvTryAiInputStatus;
      TextView tvTryAiInputStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTryAiInputStatus == null) {
        break missingId;
      }

      // Last lookup; tvTryAiInputTimes sorts after every other name.
      id = Resources2.Id.tvTryAiInputTimes;
      TextView tvTryAiInputTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTryAiInputTimes == null) {
        break missingId;
      }

      // Runs only when all twenty-nine lookups returned non-null; casting rootView also requires
      // the layout's top element to be a ConstraintLayout.
      return new ActivityTaskBinding((ConstraintLayout) rootView, clAdTask, clDiyTask, clGetNow, clInviteTask, clJoinDiscordTask, clTask, clTryAiInputTask, ivAd, ivBack, ivVipBanner, statusView, tvAdProgress, tvAdStatus, tvAdTimes, tvDiyProgress, tvDiyStatus, tvDiyTimes, tvFreeMsgThisMonth, tvFreeMsgToday, tvGetNow, tvInviteProgress, tvInviteStatus, tvInviteTimes, tvJoinDiscordProgress, tvJoinDiscordStatus, tvJoinDiscordTimes, tvTryAiInputProgress, tvTryAiInputStatus, tvTryAiInputTimes);
    }
    // getResourceName yields package:type/entry, ending in tvGetNow when that view is missing; an
    // id with no resource would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix and that name, so the log shows which view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

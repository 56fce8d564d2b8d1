/*
 * Gives the chat screen typed, non-null references to its views so callers skip repeated id
 * lookups. Both inflate overloads inflate the chat layout and pass its root to bind, which finds
 * each required child by id and stops at the first one absent; when all are found it hands them to
 * the private constructor. bind also works on a root inflated elsewhere, as long as that root is a
 * ConstraintLayout holding every id. Fields are final and set once, so the binding never follows
 * later changes to the tree.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityChatBinding implements ViewBinding {
  /**
   * Top of the bound tree. It is private and reached only through getRoot, which the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a raw view: the view found under the clBottom id is wrapped by
   * LayoutEditInputBinding.bind, so the inner views of that included layout are reached through
   * this object.
   */
  @NonNull
  public final LayoutEditInputBinding clBottom;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clModel;

  @NonNull
  public final ConstraintLayout clToTop;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final View recordCover;

  @NonNull
  public final RecyclerView rlvChats;

  /**
   * Filled from the status_view id, so search for that name rather than the field name when
   * tracing it in layouts.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final TextView tvChatModelName;

  @NonNull
  public final TextView tvFreeMsgNum;

  private ActivityChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutEditInputBinding clBottom, @NonNull ConstraintLayout clHeader,
      @NonNull ConstraintLayout clModel, @NonNull ConstraintLayout clToTop,
      @NonNull ImageView ivBack, @NonNull ImageView ivDown, @NonNull ImageView ivMore,
      @NonNull View recordCover, @NonNull RecyclerView rlvChats, @NonNull View statusView,
      @NonNull TextView tvChatModelName, @NonNull TextView tvFreeMsgNum) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clHeader = clHeader;
    this.clModel = clModel;
    this.clToTop = clToTop;
    this.ivBack = ivBack;
    this.ivDown = ivDown;
    this.ivMore = ivMore;
    this.recordCover = recordCover;
    this.rlvChats = rlvChats;
    this.statusView = statusView;
    this.tvChatModelName = tvChatModelName;
    this.tvFreeMsgNum = tvFreeMsgNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated unattached and added by hand below, so bind always receives
    // the inflated root itself. Here parent only supplies layout params, and attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(Resources2.Layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break out of this labelled block leaves id naming
    // the first view not found. Lookups run in field order: with both clHeader and ivMore absent,
    // clHeader is reported.
    missingId: {
      id = Resources2.Id.clBottom;
      View clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }
      LayoutEditInputBinding binding_clBottom = LayoutEditInputBinding.bind(clBottom);

      id = Resources2.Id.clHeader;
      ConstraintLayout clHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = Resources2.Id.clModel;
      ConstraintLayout clModel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clModel == null) {
        break missingId;
      }

      id = Resources2.Id.clToTop;
      ConstraintLayout clToTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clToTop == null) {
        break missingId;
      }

      id = Resources2.Id.ivBack;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = Resources2.Id.ivDown;
      ImageView ivDown = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = Resources2.Id.ivMore;
      ImageView ivMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = Resources2.Id.recordCover;
      View recordCover = ViewBindings.findChildViewById(rootView, id);
      if (recordCover == null) {
        break missingId;
      }

      id = Resources2.Id.rlvChats;
      RecyclerView rlvChats = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rlvChats == null) {
        break missingId;
      }

      id = Resources2.Id.status_view;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = Resources2.Id.tvChatModelName;
      TextView tvChatModelName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChatModelName == null) {
        break missingId;
      }

      id = Resources2.Id.tvFreeMsgNum;
      TextView tvFreeMsgNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFreeMsgNum == null) {
        break missingId;
      }

      // The root cast needs the layout's top view to be a ConstraintLayout. Any other type throws
      // ClassCastException instead of the missing-view error.
      return new ActivityChatBinding((ConstraintLayout) rootView, binding_clBottom, clHeader,
          clModel, clToTop, ivBack, ivDown, ivMore, recordCover, rlvChats, statusView,
          tvChatModelName, tvFreeMsgNum);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the fragment_chats layout so callers need no repeated
 * lookups. Either inflate overload builds the view tree and hands its root to bind; bind can also
 * wrap a root that was inflated elsewhere. bind resolves every required child by id, in field
 * order, and passes them to the private constructor. It stops at the first id it cannot find and
 * throws, so a binding only exists when every field is filled. The nested clBottom binding is
 * built from its own child view before the outer constructor runs.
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
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for fragment_chats.
 */
public final class FragmentChatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LayoutEditInputBinding clBottom;

  @NonNull
  public final ConstraintLayout clModel;

  @NonNull
  public final ConstraintLayout clToTop;

  @NonNull
  public final ImageView ivPro;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final View recordCover;

  @NonNull
  public final RecyclerView rlvChats;

  @NonNull
  public final RecyclerView rlvQuestion;

  @NonNull
  public final View statusView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvChatModelName;

  @NonNull
  public final TextView tvFreeMsgNum;

  private FragmentChatsBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull LayoutEditInputBinding clBottom, @NonNull ConstraintLayout clModel, @NonNull ConstraintLayout clToTop, @NonNull ImageView ivPro, @NonNull ImageView ivSetting, @NonNull View recordCover, @NonNull RecyclerView rlvChats, @NonNull RecyclerView rlvQuestion, @NonNull View statusView, @NonNull TextView tv1, @NonNull TextView tvChatModelName, @NonNull TextView tvFreeMsgNum) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.clBottom = clBottom;
    this.clModel = clModel;
    this.clToTop = clToTop;
    this.ivPro = ivPro;
    this.ivSetting = ivSetting;
    this.recordCover = recordCover;
    this.rlvChats = rlvChats;
    this.rlvQuestion = rlvQuestion;
    this.statusView = statusView;
    this.tv1 = tv1;
    this.tvChatModelName = tvChatModelName;
    this.tvFreeMsgNum = tvFreeMsgNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets matching layout params, but attach is left false here,
    // because inflating with attach true would return the parent instead of the new root that bind
    // needs.
    View root = inflater.inflate(Resources2.Layout.fragment_chats, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null; the root is added as the parent's
      // last child before binding.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    missingId: {
      id = Resources2.Id.appBarLayout;
      // findChildViewById searches the views below rootView, not rootView itself. The local's
      // declared type fixes the cast, so a view of another class under this id throws
      // ClassCastException here.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = Resources2.Id.clBottom;
      View clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }
      // The included layout's own bind checks that layout's children and throws the same way if
      // one is absent, before any of the later outer lookups run.
      LayoutEditInputBinding binding_clBottom = LayoutEditInputBinding.bind(clBottom);

      id = Resources2.Id.clModel;
      ConstraintLayout clModel = ViewBindings.findChildViewById(rootView, id);
      if (clModel == null) {
        break missingId;
      }

      id = Resources2.Id.clToTop;
      ConstraintLayout clToTop = ViewBindings.findChildViewById(rootView, id);
      if (clToTop == null) {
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

      id = Resources2.Id.recordCover;
      View recordCover = ViewBindings.findChildViewById(rootView, id);
      if (recordCover == null) {
        break missingId;
      }

      id = Resources2.Id.rlvChats;
      RecyclerView rlvChats = ViewBindings.findChildViewById(rootView, id);
      if (rlvChats == null) {
        break missingId;
      }

      id = Resources2.Id.rlvQuestion;
      RecyclerView rlvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (rlvQuestion == null) {
        break missingId;
      }

      id = Resources2.Id.status_view;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = Resources2.Id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = Resources2.Id.tvChatModelName;
      TextView tvChatModelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChatModelName == null) {
        break missingId;
      }

      id = Resources2.Id.tvFreeMsgNum;
      TextView tvFreeMsgNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeMsgNum == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new FragmentChatsBinding((ConstraintLayout) rootView, appBarLayout, binding_clBottom, clModel, clToTop, ivPro, ivSetting, recordCover, rlvChats, rlvQuestion, statusView, tv1, tvChatModelName, tvFreeMsgNum);
    }
    // Example: if tvChatModelName is absent, the break leaves id set to that view's id,
    // getResourceName renders it in the form package:id/tvChatModelName, and that text ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

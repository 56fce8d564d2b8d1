/*
 * Holds typed references to the views of the item_message_receive layout, with the root doubling
 * as the clReceive container. inflate builds the tree and passes it to bind. bind resolves every
 * other view by id in a fixed order and throws a NullPointerException naming the first id it
 * cannot find, so a returned binding has no null fields. Because clReceive is the root itself
 * rather than a looked-up child, getRoot and clReceive return the same object.
 */
package com.veldavia.mateai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldavia.mateai.Resources2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMessageReceiveBinding implements ViewBinding {
  /**
   * Same object as clReceive; both are set from the one cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCopy;

  /**
   * Not found by id. bind fills it with the root, so changes made through it act on the whole item
   * view.
   */
  @NonNull
  public final ConstraintLayout clReceive;

  @NonNull
  public final ConstraintLayout clReceiveContent;

  @NonNull
  public final ConstraintLayout clReport;

  @NonNull
  public final ConstraintLayout clShare;

  @NonNull
  public final ConstraintLayout clVoice;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivReceive;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivVoice;

  /**
   * Found among the root's descendants like the other fields. The lookup expects a
   * HorizontalScrollView, and another view type there would throw ClassCastException at
   * assignment.
   */
  @NonNull
  public final HorizontalScrollView layoutFunc;

  /**
   * A Space view is bound like any other, so removing it from the layout makes bind throw even
   * though it draws nothing.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvLabelMateAi;

  @NonNull
  public final TextView tvReasoning;

  @NonNull
  public final TextView tvReceive;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvVoice;

  /**
   * Private, so instances come only from bind, after every child lookup has succeeded.
   */
  private ItemMessageReceiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCopy, @NonNull ConstraintLayout clReceive,
      @NonNull ConstraintLayout clReceiveContent, @NonNull ConstraintLayout clReport,
      @NonNull ConstraintLayout clShare, @NonNull ConstraintLayout clVoice,
      @NonNull ImageView ivCopy, @NonNull ImageView ivReceive, @NonNull ImageView ivReport,
      @NonNull ImageView ivShare, @NonNull ImageView ivVoice,
      @NonNull HorizontalScrollView layoutFunc, @NonNull Space space, @NonNull TextView tvCopy,
      @NonNull TextView tvLabelMateAi, @NonNull TextView tvReasoning, @NonNull TextView tvReceive,
      @NonNull TextView tvReport, @NonNull TextView tvShare, @NonNull TextView tvVoice) {
    this.rootView = rootView;
    this.clCopy = clCopy;
    this.clReceive = clReceive;
    this.clReceiveContent = clReceiveContent;
    this.clReport = clReport;
    this.clShare = clShare;
    this.clVoice = clVoice;
    this.ivCopy = ivCopy;
    this.ivReceive = ivReceive;
    this.ivReport = ivReport;
    this.ivShare = ivShare;
    this.ivVoice = ivVoice;
    this.layoutFunc = layoutFunc;
    this.space = space;
    this.tvCopy = tvCopy;
    this.tvLabelMateAi = tvLabelMateAi;
    this.tvReasoning = tvReasoning;
    this.tvReceive = tvReceive;
    this.tvReport = tvReport;
    this.tvShare = tvShare;
    this.tvVoice = tvVoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, but a non-null parent still supplies layout parameters for the
    // root. The addView below attaches on request and needs a non-null parent then.
    View root = inflater.inflate(Resources2.Layout.item_message_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageReceiveBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id first, so a break reaches the throw with the id of the view that was
    // missing.
    missingId: {
      id = Resources2.Id.clCopy;
      // findChildViewById searches the root's children and their subtrees, not the root itself. It
      // could therefore not return the root even if the root carried the clReceive id.
      ConstraintLayout clCopy = ViewBindings.findChildViewById(rootView, id);
      if (clCopy == null) {
        break missingId;
      }

      // The root view itself is the clReceive container
      ConstraintLayout clReceive = (ConstraintLayout) rootView;

      // The cast above runs only after clCopy is found. A root that is not a ConstraintLayout
      // therefore throws ClassCastException only once clCopy exists, and a missing clCopy is
      // reported first.
      id = Resources2.Id.clReceiveContent;
      ConstraintLayout clReceiveContent = ViewBindings.findChildViewById(rootView, id);
      if (clReceiveContent == null) {
        break missingId;
      }

      id = Resources2.Id.clReport;
      ConstraintLayout clReport = ViewBindings.findChildViewById(rootView, id);
      if (clReport == null) {
        break missingId;
      }

      id = Resources2.Id.clShare;
      ConstraintLayout clShare = ViewBindings.findChildViewById(rootView, id);
      if (clShare == null) {
        break missingId;
      }

      id = Resources2.Id.clVoice;
      ConstraintLayout clVoice = ViewBindings.findChildViewById(rootView, id);
      if (clVoice == null) {
        break missingId;
      }

      id = Resources2.Id.ivCopy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = Resources2.Id.ivReceive;
      ImageView ivReceive = ViewBindings.findChildViewById(rootView, id);
      if (ivReceive == null) {
        break missingId;
      }

      id = Resources2.Id.ivReport;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = Resources2.Id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = Resources2.Id.ivVoice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      // Lookups continue in the same fixed order. Only the first missing id is reported, so fixing
      // one missing view may reveal the next.
      id = Resources2.Id.layoutFunc;
      HorizontalScrollView layoutFunc = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunc == null) {
        break missingId;
      }

      id = Resources2.Id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = Resources2.Id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = Resources2.Id.tvLabelMateAi;
      TextView tvLabelMateAi = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelMateAi == null) {
        break missingId;
      }

      id = Resources2.Id.tvReasoning;
      TextView tvReasoning = ViewBindings.findChildViewById(rootView, id);
      if (tvReasoning == null) {
        break missingId;
      }

      id = Resources2.Id.tvReceive;
      TextView tvReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvReceive == null) {
        break missingId;
      }

      id = Resources2.Id.tvReport;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = Resources2.Id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = Resources2.Id.tvVoice;
      TextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      // clReceive fills both the rootView and clReceive parameters, which ties the two fields to
      // one view.
      return new ItemMessageReceiveBinding(clReceive, clCopy, clReceive, clReceiveContent, clReport,
          clShare, clVoice, ivCopy, ivReceive, ivReport, ivShare, ivVoice, layoutFunc, space,
          tvCopy, tvLabelMateAi, tvReasoning, tvReceive, tvReport, tvShare, tvVoice);
    }
    // getResourceName gives the package:type/name form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning a partial binding keeps the non-null fields true for every
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

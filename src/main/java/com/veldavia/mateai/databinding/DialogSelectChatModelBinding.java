/*
 * Binds the dialog_select_chat_model layout, exposing the ConstraintLayout root and three
 * ConstraintLayout children: clDeepSeek, clGPT4o and clGPT4oMini. It uses R.layout and R.id
 * constants instead of Resources2. inflate produces the root, and bind resolves all three children
 * before any instance exists.
 */
package com.veldavia.mateai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldavia.mateai.R;

/**
 * XML 文件：dialog_select_chat_model.xml
 */
public final class DialogSelectChatModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDeepSeek;

  @NonNull
  public final ConstraintLayout clGPT4o;

  @NonNull
  public final ConstraintLayout clGPT4oMini;

  /**
   * All four arguments share one type, so only the parameter order ties each view to its field;
   * bind passes them in declaration order.
   */
  private DialogSelectChatModelBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clDeepSeek, @NonNull ConstraintLayout clGPT4o, @NonNull ConstraintLayout clGPT4oMini) {
    this.rootView = rootView;
    this.clDeepSeek = clDeepSeek;
    this.clGPT4o = clGPT4o;
    this.clGPT4oMini = clGPT4oMini;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectChatModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectChatModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflater uses parent only for layout params, and the
    // returned view is the layout root.
    View root = inflater.inflate(R.layout.dialog_select_chat_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectChatModelBinding bind(@NonNull View rootView) {
    int id;
    // Checked in the order clDeepSeek, clGPT4o, clGPT4oMini. For example, with clGPT4o absent,
    // clDeepSeek is found, the second check breaks, and id is R.id.clGPT4o.
    missingId: {
      id = R.id.clDeepSeek;
      ConstraintLayout clDeepSeek = ViewBindings.findChildViewById(rootView, id);
      if (clDeepSeek == null) {
        break missingId;
      }

      id = R.id.clGPT4o;
      ConstraintLayout clGPT4o = ViewBindings.findChildViewById(rootView, id);
      if (clGPT4o == null) {
        break missingId;
      }

      id = R.id.clGPT4oMini;
      ConstraintLayout clGPT4oMini = ViewBindings.findChildViewById(rootView, id);
      if (clGPT4oMini == null) {
        break missingId;
      }

      return new DialogSelectChatModelBinding((ConstraintLayout) rootView, clDeepSeek, clGPT4o, clGPT4oMini);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

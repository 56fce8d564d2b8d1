/*
 * Binds the popup menu layout with its two option rows, clear chat and share chat, both
 * ConstraintLayouts under a ConstraintLayout root. inflate builds the view tree and passes it to
 * bind, which looks up the rows and throws naming the first missing id. A returned binding
 * therefore always holds both rows.
 */
package com.veldavia.mateai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldavia.mateai.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopupChatMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clClearChat;

  @NonNull
  public final ConstraintLayout clShareChat;

  private PopupChatMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clClearChat, @NonNull ConstraintLayout clShareChat) {
    this.rootView = rootView;
    this.clClearChat = clClearChat;
    this.clShareChat = clShareChat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupChatMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupChatMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters. attachToParent set to true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.popup_chat_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupChatMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both rows are missing the message names clClearChat and never
      // clShareChat.
      id = R.id.clClearChat;
      ConstraintLayout clClearChat = ViewBindings.findChildViewById(rootView, id);
      if (clClearChat == null) {
        break missingId;
      }

      id = R.id.clShareChat;
      ConstraintLayout clShareChat = ViewBindings.findChildViewById(rootView, id);
      if (clShareChat == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException after both
      // rows were found.
      return new PopupChatMoreBinding((ConstraintLayout) rootView, clClearChat, clShareChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

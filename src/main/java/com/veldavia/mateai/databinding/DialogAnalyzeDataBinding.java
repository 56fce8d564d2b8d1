/*
 * Binds the dialog_analyze_data layout: a root ConstraintLayout holding three nested
 * ConstraintLayouts, a plain View, four TextViews and a ProgressBar. The inflate overloads inflate
 * the layout and call bind. bind finds the nine children by ID in a fixed order and builds the
 * binding when all are present; otherwise it throws a NullPointerException naming the first
 * missing resource. Every field is final and set once in the private constructor.
 */
package com.veldavia.mateai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldavia.mateai.R;

/**
 * XML 文件：dialog_analyze_data.xml
 */
public final class DialogAnalyzeDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSelectDocument;

  @NonNull
  public final ConstraintLayout clUploadSuccess;

  @NonNull
  public final ConstraintLayout clUploading;

  /**
   * Typed as a plain View, so the binding offers no widget-specific methods for it, and the layout
   * element with this ID can be any View.
   */
  @NonNull
  public final View spinner;

  @NonNull
  public final TextView tvAnalyzeData;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvTip;

  /**
   * The layout element with ID uploadProgress must be a ProgressBar or a subclass for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final ProgressBar uploadProgress;

  /**
   * Only bind calls this, after all nine lookups have returned non-null views.
   */
  private DialogAnalyzeDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSelectDocument, @NonNull ConstraintLayout clUploadSuccess,
      @NonNull ConstraintLayout clUploading, @NonNull View spinner,
      @NonNull TextView tvAnalyzeData, @NonNull TextView tvConfirm, @NonNull TextView tvFileName,
      @NonNull TextView tvTip, @NonNull ProgressBar uploadProgress) {
    this.rootView = rootView;
    this.clSelectDocument = clSelectDocument;
    this.clUploadSuccess = clUploadSuccess;
    this.clUploading = clUploading;
    this.spinner = spinner;
    this.tvAnalyzeData = tvAnalyzeData;
    this.tvConfirm = tvConfirm;
    this.tvFileName = tvFileName;
    this.tvTip = tvTip;
    this.uploadProgress = uploadProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root as a ConstraintLayout, the type that bind cast it to.
    return rootView;
  }

  @NonNull
  public static DialogAnalyzeDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnalyzeDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when passed, only shapes the root's LayoutParams; the addView below does the
    // attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_analyze_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnalyzeDataBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Any failed lookup breaks out to the code after the block, with id set to that lookup's ID.
    missingId: {
      id = R.id.clSelectDocument;
      ConstraintLayout clSelectDocument = ViewBindings.findChildViewById(rootView, id);
      if (clSelectDocument == null) {
        break missingId;
      }

      id = R.id.clUploadSuccess;
      ConstraintLayout clUploadSuccess = ViewBindings.findChildViewById(rootView, id);
      if (clUploadSuccess == null) {
        break missingId;
      }

      id = R.id.clUploading;
      ConstraintLayout clUploading = ViewBindings.findChildViewById(rootView, id);
      if (clUploading == null) {
        break missingId;
      }

      // If spinner is the first missing child, the three containers before it were found. The
      // block then exits with id equal to R.id.spinner, and tvAnalyzeData onward are never
      // searched.
      id = R.id.spinner;
      View spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.tvAnalyzeData;
      TextView tvAnalyzeData = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalyzeData == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.uploadProgress;
      ProgressBar uploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgress == null) {
        break missingId;
      }

      // The root passed to bind must itself be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new DialogAnalyzeDataBinding((ConstraintLayout) rootView, clSelectDocument,
          clUploadSuccess, clUploading, spinner, tvAnalyzeData, tvConfirm, tvFileName, tvTip,
          uploadProgress);
    }
    // Reached only through a break, so id names the first absent view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

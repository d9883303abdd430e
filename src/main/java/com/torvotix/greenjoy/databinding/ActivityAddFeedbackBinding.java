/*
 * View binding for the add-feedback screen: it inflates the layout or takes an inflated root,
 * finds the two buttons, both inputs, the product row and text and the included title, and exposes
 * them as final fields. inflate always ends in bind. bind checks each view in turn and either
 * returns a complete binding or throws naming the first view it could not find, so no field is
 * ever null.
 */
package com.torvotix.greenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvotix.greenjoy.R;

/**
 * Binding for R.layout.activity_add_feedback: the product picker row, the title and content inputs
 * and the two buttons.
 */
public final class ActivityAddFeedbackBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot and otherwise kept private.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final LinearLayout llProduct;

  @NonNull
  public final TextView tvProduct;

  private ActivityAddFeedbackBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull EditText etContent, @NonNull EditText etTitle,
      @NonNull LayoutTitleBinding layoutTitle, @NonNull LinearLayout llProduct,
      @NonNull TextView tvProduct) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.layoutTitle = layoutTitle;
    this.llProduct = llProduct;
    this.tvProduct = tvProduct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; with attachToParent true it must be non-null.
    View root = inflater.inflate(R.layout.activity_add_feedback, parent, false);
    if (attachToParent) {
      // Added only after inflation so the returned binding wraps the layout root, not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // On the first missing view, id still holds its ID for the error below.
    missingId: {
      // Views are checked in the order below, so when several are missing only the first in this
      // order is named in the error.
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // Found as a plain View because it is an include; LayoutTitleBinding.bind then resolves its
      // children.
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.ll_product;
      // The lookup result is cast to the declared type, so a view of another type under this ID
      // throws ClassCastException here.
      LinearLayout llProduct = rootView.findViewById(id);
      if (llProduct == null) {
        break missingId;
      }

      id = R.id.tv_product;
      TextView tvProduct = rootView.findViewById(id);
      if (tvProduct == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new ActivityAddFeedbackBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          etContent, etTitle, binding_layoutTitle, llProduct, tvProduct);
    }
    // getResourceName gives the full package:type/name of the missing ID, e.g.
    // com.torvotix.greenjoy:id/et_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

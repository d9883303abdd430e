/*
 * Holds typed references to the views of the layout_no_data layout, whose root must be a
 * LinearLayout. inflate builds the tree and hands it to bind, which finds the button, the image
 * and the title and content texts by id and throws on the first one missing. A binding exists only
 * when all of them are present, and its final fields stay tied to that one tree.
 */
package com.torvotix.greenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvotix.greenjoy.R;

public final class LayoutNoDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNoData;

  @NonNull
  public final ImageView ivNoData;

  /**
   * Not found by id: bind casts the root itself into this field, so llRoot and getRoot return the
   * same object.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvNoDataContent;

  @NonNull
  public final TextView tvNoDataTitle;

  private LayoutNoDataBinding(@NonNull LinearLayout rootView, @NonNull Button btnNoData,
      @NonNull ImageView ivNoData, @NonNull LinearLayout llRoot,
      @NonNull TextView tvNoDataContent, @NonNull TextView tvNoDataTitle) {
    this.rootView = rootView;
    this.btnNoData = btnNoData;
    this.ivNoData = ivNoData;
    this.llRoot = llRoot;
    this.tvNoDataContent = tvNoDataContent;
    this.tvNoDataTitle = tvNoDataTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the addView below does it instead, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoDataBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.btn_no_data;
      Button btnNoData = rootView.findViewById(id);
      if (btnNoData == null) {
        break missingId;
      }

      id = R.id.iv_no_data;
      ImageView ivNoData = rootView.findViewById(id);
      if (ivNoData == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout, after the button
      // and image lookups but before the two text lookups.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tv_no_data_content;
      TextView tvNoDataContent = rootView.findViewById(id);
      if (tvNoDataContent == null) {
        break missingId;
      }

      id = R.id.tv_no_data_title;
      TextView tvNoDataTitle = rootView.findViewById(id);
      if (tvNoDataTitle == null) {
        break missingId;
      }

      return new LayoutNoDataBinding((LinearLayout) rootView, btnNoData, ivNoData, llRoot,
          tvNoDataContent, tvNoDataTitle);
    }
    // id is the first missing id in lookup order; getResourceName turns it into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps one inflated item_bind_status row with its status icon and message text. Both inflate
 * overloads build the view and pass it to bind. bind can also be handed an existing row's root
 * directly, looks up the two children inside it, and throws naming the first one that is missing.
 */
package com.torvotix.greenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvotix.greenjoy.R;

/**
 * Binding for R.layout.item_bind_status, one status row of the bind progress: an icon and a
 * message. layout_bind_3 includes it five times and binds each include through bind(View).
 */
public final class ItemBindStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvMessage;

  private ItemBindStatusBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStatus,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBindStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBindStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; with attachToParent true it must be non-null.
    View root = inflater.inflate(R.layout.item_bind_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches only the subtree under rootView. Handed the root of one included row, it
   * finds that row's own icon and text, so several copies of the same layout on one screen each
   * get a separate binding.
   */
  @NonNull
  public static ItemBindStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is looked up before the message; if both are missing, the exception names
      // iv_status.
      id = R.id.iv_status;
      ImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a row whose root is any other type throws
      // ClassCastException here.
      return new ItemBindStatusBinding((LinearLayout) rootView, ivStatus, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, for example the tv_message entry, rather than the
    // bare int id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

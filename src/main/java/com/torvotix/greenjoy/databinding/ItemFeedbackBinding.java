/*
 * Gives typed access to a feedback row's root and its status, time and title texts. Each inflate
 * path creates the tree detached, attaches it only on request, and then calls bind. bind finds the
 * three texts in the fixed order status, time, title. It stops at the first one missing with a
 * NullPointerException that names it.
 */
package com.torvotix.greenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvotix.greenjoy.R;

/**
 * Binding for R.layout.item_feedback: a feedback's title, time and status.
 */
public final class ItemFeedbackBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the supplied root to that class; another root type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemFeedbackBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStatus,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the result must be added to a container by
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; with attachToParent true it must be non-null.
    View root = inflater.inflate(R.layout.item_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // On the first missing view, id still holds its ID for the error below.
    missingId: {
      // The order of these lookups decides which ID is reported when more than one view is absent.
      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemFeedbackBinding((LinearLayout) rootView, tvStatus, tvTime, tvTitle);
    }
    // getResourceName gives the full resource name, for example com.torvotix.greenjoy:id/tv_time
    // when tv_time is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

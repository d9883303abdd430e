/*
 * Gives typed access to the views of the feedback time-axis screen: two buttons, the included
 * title and a RecyclerView. inflate builds R.layout.activity_feedback_time_axis and delegates to
 * bind, which resolves btn_add, btn_finish, layout_title and list in that order. The constructor
 * runs only after every lookup has succeeded, so each public field is non-null for the instance's
 * lifetime. If any lookup fails, bind throws without creating anything.
 */
package com.torvotix.greenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torvotix.greenjoy.R;

/**
 * Binding for R.layout.activity_feedback_time_axis: the message list of one feedback and its
 * add and finish buttons.
 */
public final class ActivityFeedbackTimeAxisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final RecyclerView list;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views it has already
   * checked for null.
   */
  private ActivityFeedbackTimeAxisBinding(@NonNull LinearLayout rootView, @NonNull Button btnAdd,
      @NonNull Button btnFinish, @NonNull LayoutTitleBinding layoutTitle,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnFinish = btnFinish;
    this.layoutTitle = layoutTitle;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackTimeAxisBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent; the returned root is unattached until the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackTimeAxisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; with attachToParent true it must be non-null.
    View root = inflater.inflate(R.layout.activity_feedback_time_axis, parent, false);
    // Because the view is added after inflation, the same root is both attached and bound, and
    // bind never sees the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackTimeAxisBinding bind(@NonNull View rootView) {
    int id;
    // On the first missing view, id still holds its ID for the error below.
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      // Both buttons must exist; with btn_add present but btn_finish missing, id is
      // R.id.btn_finish when the block exits, and the message names it.
      id = R.id.btn_finish;
      Button btnFinish = rootView.findViewById(id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, matching the return type of getRoot; any other root type
      // fails here with ClassCastException.
      return new ActivityFeedbackTimeAxisBinding((LinearLayout) rootView, btnAdd, btnFinish,
          binding_layoutTitle, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

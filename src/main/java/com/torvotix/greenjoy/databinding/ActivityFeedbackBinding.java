/*
 * Wraps the feedback screen's view tree and exposes its add button, its included title and its
 * RecyclerView as final fields. inflate builds R.layout.activity_feedback and passes the root to
 * bind. bind looks up btn_add, layout_title and list in that order and constructs the instance
 * only when all three exist. The first absent ID stops the search and is reported through a
 * NullPointerException.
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
 * Binding for R.layout.activity_feedback: the title, the feedback list and the add button.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final RecyclerView list;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull Button btnAdd,
      @NonNull LayoutTitleBinding layoutTitle, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.layoutTitle = layoutTitle;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; with attachToParent true it must be non-null.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    // addView is done here rather than by the inflater, so that root, not parent, is what bind
    // receives.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // On the first missing view, id still holds its ID for the error below.
    missingId: {
      id = R.id.btn_add;
      // findViewById searches rootView and its descendants, and its generic result is cast to
      // Button on assignment, so a view of another type under this ID throws ClassCastException.
      Button btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Any exception from LayoutTitleBinding.bind propagates at this point, before list is looked
      // up.
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      return new ActivityFeedbackBinding((LinearLayout) rootView, btnAdd, binding_layoutTitle,
          list);
    }
    // Example: if only list is absent, id equals R.id.list here, so the message ends with that
    // ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

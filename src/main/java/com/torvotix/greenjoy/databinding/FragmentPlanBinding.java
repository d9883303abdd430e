/*
 * Wraps an inflated fragment_plan root with its title row and scene container. Both inflate
 * overloads build the view and pass it to bind, which looks up the two child views in a fixed
 * order and throws on the first one it cannot find, naming that view's resource.
 */
package com.torvotix.greenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvotix.greenjoy.R;

/**
 * Binding for R.layout.fragment_plan: the title row and the container the plan scenes are shown in.
 */
public final class FragmentPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * Private, so instances come only from bind, which calls this only after both lookups succeeded;
   * the two public fields are therefore never null.
   */
  private FragmentPlanBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContainer,
      @NonNull LinearLayout llTitle) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.llTitle = llTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; with attachToParent true it must be non-null.
    View root = inflater.inflate(R.layout.fragment_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlanBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run fl_container first, then ll_title, and the first null one breaks out. For
    // example, if flContainer is found but ll_title is absent, id already holds R.id.ll_title when
    // the exception is built below.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose root is another type fails here with
      // ClassCastException.
      return new FragmentPlanBinding((LinearLayout) rootView, flContainer, llTitle);
    }
    // Reached only through a break, so id is always the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

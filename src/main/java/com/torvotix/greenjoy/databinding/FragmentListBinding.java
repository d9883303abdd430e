/*
 * Holds typed references to a list screen's XRecyclerView and an included no-data layout, which is
 * wrapped in its own LayoutNoDataBinding. Both inflate overloads pass the inflated root to bind.
 * bind finds list and ll_no_data by ID and throws a NullPointerException naming the first one
 * absent.
 */
package com.torvotix.greenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvotix.greenjoy.R;
import com.briviro.xrecyclerview.XRecyclerView;

/**
 * Binding for R.layout.fragment_list: the list and the included no-data view over it.
 */
public final class FragmentListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final XRecyclerView list;

  /**
   * A nested binding for the included layout, built from the view with ID ll_no_data.
   */
  @NonNull
  public final LayoutNoDataBinding llNoData;

  private FragmentListBinding(@NonNull FrameLayout rootView, @NonNull XRecyclerView list,
      @NonNull LayoutNoDataBinding llNoData) {
    this.rootView = rootView;
    this.list = list;
    this.llNoData = llNoData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; with attachToParent true it must be non-null.
    View root = inflater.inflate(R.layout.fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListBinding bind(@NonNull View rootView) {
    int id;
    // On the first missing view, id still holds its ID for the error below.
    missingId: {
      // The list is checked first, so when both views are missing the error names list.
      id = R.id.list;
      XRecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      View llNoData = rootView.findViewById(id);
      if (llNoData == null) {
        break missingId;
      }
      // The wrapping happens only after the null check, so LayoutNoDataBinding.bind never receives
      // null here.
      LayoutNoDataBinding binding_llNoData = LayoutNoDataBinding.bind(llNoData);

      // rootView must be a FrameLayout for this cast to succeed.
      return new FragmentListBinding((FrameLayout) rootView, list, binding_llNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the discover screen's title, share list, publish button and an
 * included no-data layout. Either inflate overload builds the tree and passes it to bind, which
 * checks each child by ID in field order. The included layout is found as a plain View and wrapped
 * by LayoutNoDataBinding.bind, so its field holds a nested binding rather than a view.
 */
package com.torvotix.greenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvotix.greenjoy.R;
import com.briviro.xrecyclerview.XRecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding for R.layout.fragment_discover: the title, the share list with its included no-data view,
 * and the publish button.
 */
public final class FragmentDiscoverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fabPublish;

  /**
   * A nested binding for the included layout, not a View; the layout's views are reached through
   * it.
   */
  @NonNull
  public final LayoutNoDataBinding llNoData;

  @NonNull
  public final XRecyclerView rvShare;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller and passes the already wrapped no-data binding.
   */
  private FragmentDiscoverBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fabPublish, @NonNull LayoutNoDataBinding llNoData,
      @NonNull XRecyclerView rvShare, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fabPublish = fabPublish;
    this.llNoData = llNoData;
    this.rvShare = rvShare;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; with attachToParent true it must be non-null.
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    // Adding the view by hand keeps bind working on the inflated FrameLayout rather than on
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverBinding bind(@NonNull View rootView) {
    int id;
    // On the first missing view, id still holds its ID for the error below.
    missingId: {
      id = R.id.fab_publish;
      FloatingActionButton fabPublish = rootView.findViewById(id);
      if (fabPublish == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      View llNoData = rootView.findViewById(id);
      if (llNoData == null) {
        break missingId;
      }
      // This call runs before rv_share and tv_title are checked, so anything it throws comes ahead
      // of a missing-view error for them.
      LayoutNoDataBinding binding_llNoData = LayoutNoDataBinding.bind(llNoData);

      id = R.id.rv_share;
      XRecyclerView rvShare = rootView.findViewById(id);
      if (rvShare == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after every lookup
      // has succeeded.
      return new FragmentDiscoverBinding((FrameLayout) rootView, fabPublish, binding_llNoData,
          rvShare, tvTitle);
    }
    // id is the ID of the first missing child; for example, with fab_publish present and
    // ll_no_data absent, the message ends in id/ll_no_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

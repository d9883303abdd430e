/*
 * Holds typed references to the home screen: a name text, status and message icons, product and
 * title rows, a SwipeRefreshLayout and a FrameLayout container. Both inflate overloads build the
 * tree and give its root to bind. bind looks up all seven children by ID in field order and throws
 * on the first one missing. The instance keeps only these references and the root; it sets no
 * listeners and holds no other state.
 */
package com.torvotix.greenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.torvotix.greenjoy.R;

/**
 * Binding for R.layout.fragment_home: the title row (product name, status, messages) and the
 * refreshable container the home scenes are shown in.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivMsg;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout llProduct;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * An androidx SwipeRefreshLayout; nothing in this class starts or stops its refresh indicator.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView tvName;

  /**
   * Private; bind supplies all seven views after checking that each is non-null.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContainer,
      @NonNull ImageView ivMsg, @NonNull ImageView ivStatus, @NonNull LinearLayout llProduct,
      @NonNull LinearLayout llTitle, @NonNull SwipeRefreshLayout refresh,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivMsg = ivMsg;
    this.ivStatus = ivStatus;
    this.llProduct = llProduct;
    this.llTitle = llTitle;
    this.refresh = refresh;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent without attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; with attachToParent true it must be non-null.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Attaching here rather than in inflate keeps the inflated LinearLayout, not parent, as the
    // view passed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // On the first missing view, id still holds its ID for the error below.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_msg;
      ImageView ivMsg = rootView.findViewById(id);
      if (ivMsg == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ll_product;
      LinearLayout llProduct = rootView.findViewById(id);
      if (llProduct == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      // refresh is checked sixth, so its absence is reported only if the five views before it were
      // all found.
      id = R.id.refresh;
      SwipeRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, matching the return type of getRoot; any other root
      // throws ClassCastException.
      return new FragmentHomeBinding((LinearLayout) rootView, flContainer, ivMsg, ivStatus,
          llProduct, llTitle, refresh, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

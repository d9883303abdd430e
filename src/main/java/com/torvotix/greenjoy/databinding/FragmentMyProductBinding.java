/*
 * Holds a typed reference to the my-product screen's single androidx RecyclerView. Both inflate
 * overloads build the tree and pass its root to bind, which finds that list by ID and wraps the
 * root and the list in a new instance.
 */
package com.torvotix.greenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torvotix.greenjoy.R;

/**
 * Binding for R.layout.fragment_my_product: the list of the user's products.
 */
public final class FragmentMyProductBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvMyProduct;

  /**
   * Private, so the list field is set only by bind, after its null check.
   */
  private FragmentMyProductBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvMyProduct) {
    this.rootView = rootView;
    this.rvMyProduct = rvMyProduct;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; with attachToParent true it must be non-null.
    View root = inflater.inflate(R.layout.fragment_my_product, parent, false);
    // Adding the view after inflating keeps root, not parent, as the view bind receives.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyProductBinding bind(@NonNull View rootView) {
    int id;
    // On the first missing view, id still holds its ID for the error below.
    missingId: {
      id = R.id.rv_my_product;
      RecyclerView rvMyProduct = rootView.findViewById(id);
      // With only one child, a missing rv_my_product is the only way to reach the error below.
      if (rvMyProduct == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new FragmentMyProductBinding((FrameLayout) rootView, rvMyProduct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

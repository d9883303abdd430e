/*
 * Gives typed access to the product-type layout's root and its product list. Both inflate
 * overloads build the view tree detached and pass it to bind, which looks up the one required
 * child by ID. If that child is absent, bind throws a NullPointerException naming the ID. bind can
 * also wrap a view that was already inflated elsewhere.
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
 * Binding for R.layout.fragment_product_type: the list of products of one type.
 */
public final class FragmentProductTypeBinding implements ViewBinding {
  /**
   * bind casts the given view to FrameLayout, so a layout whose root is another type fails there
   * with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvProduct;

  private FragmentProductTypeBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvProduct) {
    this.rootView = rootView;
    this.rvProduct = rvProduct;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container; they are applied
    // only once it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; with attachToParent true it must be non-null.
    View root = inflater.inflate(R.layout.fragment_product_type, parent, false);
    // Inflation is always done detached, so this addView is the only point where the new root
    // joins parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductTypeBinding bind(@NonNull View rootView) {
    int id;
    // On the first missing view, id still holds its ID for the error below.
    missingId: {
      // findViewById searches the root and all its descendants, so rv_product may sit at any
      // depth.
      id = R.id.rv_product;
      RecyclerView rvProduct = rootView.findViewById(id);
      if (rvProduct == null) {
        break missingId;
      }

      return new FragmentProductTypeBinding((FrameLayout) rootView, rvProduct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

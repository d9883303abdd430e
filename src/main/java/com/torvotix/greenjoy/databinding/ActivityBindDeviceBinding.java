/*
 * View binding for the bind-device screen: it inflates the layout or takes an inflated root, finds
 * the container and the included title, and exposes them as final fields. inflate always ends in
 * bind, which returns a binding only when both views exist and otherwise throws naming the missing
 * one, so neither field is ever null.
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
 * Binding for R.layout.activity_bind_device. The step layouts are inflated into flContainer by the
 * activity, not here.
 */
public final class ActivityBindDeviceBinding implements ViewBinding {
  /**
   * Root of the layout; private so callers go through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LayoutTitleBinding layoutTitle;

  private ActivityBindDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull LayoutTitleBinding layoutTitle) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.layoutTitle = layoutTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; with attachToParent true it must be non-null.
    View root = inflater.inflate(R.layout.activity_bind_device, parent, false);
    if (attachToParent) {
      // Added after inflation so the binding wraps the layout root, not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindDeviceBinding bind(@NonNull View rootView) {
    int id;
    // On the first missing view, id still holds its ID for the error below.
    missingId: {
      // The container is checked before the title; if both are missing only the container's ID is
      // reported.
      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The include is wrapped in its own binding, which resolves the title's children.
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      // The cast requires the layout root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new ActivityBindDeviceBinding((LinearLayout) rootView, flContainer,
          binding_layoutTitle);
    }
    // getResourceName gives the full package:type/name of the missing ID so the message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

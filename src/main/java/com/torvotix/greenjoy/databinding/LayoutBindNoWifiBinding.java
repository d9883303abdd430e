/*
 * Binds layout_bind_no_wifi, whose root LinearLayout holds a single button reached through
 * btnConnectWifi. inflate builds the tree and hands it to bind, which needs only one lookup before
 * it creates the instance.
 */
package com.torvotix.greenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvotix.greenjoy.R;

public final class LayoutBindNoWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConnectWifi;

  private LayoutBindNoWifiBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConnectWifi) {
    this.rootView = rootView;
    this.btnConnectWifi = btnConnectWifi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBindNoWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBindNoWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bind_no_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBindNoWifiBinding bind(@NonNull View rootView) {
    // Reports the resource name of the view if it is missing.
    int id;
    // With a single lookup, the labeled block has two outcomes: it breaks when btn_connect_wifi is
    // absent and returns otherwise.
    missingId: {
      id = R.id.btn_connect_wifi;
      Button btnConnectWifi = rootView.findViewById(id);
      if (btnConnectWifi == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. A different root type makes bind
      // throw ClassCastException instead of the missing-view exception.
      return new LayoutBindNoWifiBinding((LinearLayout) rootView, btnConnectWifi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

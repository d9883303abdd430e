/*
 * Binds layout_bind_wrong_wifi: a root LinearLayout with a button, btnConnectWifi2, and a text
 * view, tvWrongWifi. The inflate overloads create the tree and pass it to bind. bind checks
 * btn_connect_wifi2 before tv_wrong_wifi and returns only when both exist.
 */
package com.torvotix.greenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvotix.greenjoy.R;

public final class LayoutBindWrongWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConnectWifi2;

  @NonNull
  public final TextView tvWrongWifi;

  private LayoutBindWrongWifiBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConnectWifi2, @NonNull TextView tvWrongWifi) {
    this.rootView = rootView;
    this.btnConnectWifi2 = btnConnectWifi2;
    this.tvWrongWifi = tvWrongWifi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBindWrongWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBindWrongWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the root is added by hand,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_bind_wrong_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBindWrongWifiBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is left unassigned at its declaration, and every break follows an assignment, which is
    // what lets the code after the block read it. Any new lookup must set id before its
    // findViewById call, or the message will name the wrong view.
    missingId: {
      id = R.id.btn_connect_wifi2;
      Button btnConnectWifi2 = rootView.findViewById(id);
      if (btnConnectWifi2 == null) {
        break missingId;
      }

      id = R.id.tv_wrong_wifi;
      TextView tvWrongWifi = rootView.findViewById(id);
      if (tvWrongWifi == null) {
        break missingId;
      }

      return new LayoutBindWrongWifiBinding((LinearLayout) rootView, btnConnectWifi2, tvWrongWifi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the root LinearLayout of layout_bind_2 and to four of its child views:
 * a button, a check box and two text fields. Either inflate overload builds the view tree and
 * passes it to bind, which looks up each child by id and creates the instance. bind can also be
 * called directly on a tree that was inflated elsewhere. Every reference is final and set once in
 * the private constructor, so an instance always points at one fixed tree.
 */
package com.torvotix.greenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvotix.greenjoy.R;

public final class LayoutBind2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext2;

  @NonNull
  public final CheckBox cbPwd;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etWifi;

  private LayoutBind2Binding(@NonNull LinearLayout rootView, @NonNull Button btnNext2,
      @NonNull CheckBox cbPwd, @NonNull EditText etPwd, @NonNull EditText etWifi) {
    this.rootView = rootView;
    this.btnNext2 = btnNext2;
    this.cbPwd = cbPwd;
    this.etPwd = etPwd;
    this.etWifi = etWifi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBind2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBind2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are resolved against it, and the
    // root is attached later by the explicit addView. When attachToParent is true, the parent must
    // be non-null.
    View root = inflater.inflate(R.layout.layout_bind_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBind2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_next2;
      Button btnNext2 = rootView.findViewById(id);
      if (btnNext2 == null) {
        break missingId;
      }

      id = R.id.cb_pwd;
      CheckBox cbPwd = rootView.findViewById(id);
      if (cbPwd == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = rootView.findViewById(id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.et_wifi;
      EditText etWifi = rootView.findViewById(id);
      if (etWifi == null) {
        break missingId;
      }

      // This cast throws ClassCastException unless the layout's root is a LinearLayout.
      return new LayoutBind2Binding((LinearLayout) rootView, btnNext2, cbPwd, etPwd, etWifi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

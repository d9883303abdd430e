/*
 * View binding for the about-us screen: it inflates the layout or takes an already inflated root,
 * finds each required child by ID and exposes them as final fields. inflate always ends in bind,
 * and bind either returns a full binding or throws, so none of the fields is ever null. The
 * included title layout is wrapped in its own LayoutTitleBinding rather than exposed as a plain
 * view.
 */
package com.torvotix.greenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvotix.greenjoy.R;

/**
 * Binding for R.layout.activity_about_us: the title and the website, address and introduction
 * texts.
 */
public final class ActivityAboutUsBinding implements ViewBinding {
  /**
   * Root of the layout; kept private so callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvWeb;

  private ActivityAboutUsBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutTitleBinding layoutTitle, @NonNull TextView tvAddress,
      @NonNull TextView tvIntroduce, @NonNull TextView tvWeb) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.tvAddress = tvAddress;
    this.tvIntroduce = tvIntroduce;
    this.tvWeb = tvWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; with attachToParent true it must be non-null.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      // Added after inflation so inflate still returns the layout root; inflating with attach set
      // would return the parent instead.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    int id;
    // On the first missing view, id still holds its ID for the error below.
    missingId: {
      id = R.id.layout_title;
      // The include is found as a plain View and then handed to LayoutTitleBinding.bind, which
      // resolves its own children.
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.tv_address;
      // findViewById's result is cast to the declared type, so a view of another type under this
      // ID throws ClassCastException here.
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_introduce;
      TextView tvIntroduce = rootView.findViewById(id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_web;
      TextView tvWeb = rootView.findViewById(id);
      if (tvWeb == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root throws
      // ClassCastException.
      return new ActivityAboutUsBinding((LinearLayout) rootView, binding_layoutTitle, tvAddress,
          tvIntroduce, tvWeb);
    }
    // getResourceName turns the numeric ID into a package:type/name string such as
    // com.torvotix.greenjoy:id/tv_web, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

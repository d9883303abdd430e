/*
 * Binds the base_activity layout to typed fields: inflate builds the view tree from that layout
 * and hands it to bind, which looks up each required child by id and throws if any is absent. The
 * root must be a LinearLayout. getRoot and quickRootView both return that same root view.
 */
package com.briviro.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.briviro.baselib.R;

/**
 * Immutable holder; each field is set once by the private constructor, which only bind calls.
 */
public final class BaseActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayoutCompat quickBaseView;

  @NonNull
  public final LinearLayout quickRootView;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private BaseActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibBack,
      @NonNull ImageView ivRight, @NonNull LinearLayoutCompat quickBaseView,
      @NonNull LinearLayout quickRootView, @NonNull ConstraintLayout topBar,
      @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.ivRight = ivRight;
    this.quickBaseView = quickBaseView;
    this.quickRootView = quickRootView;
    this.topBar = topBar;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here so the parent only supplies layout params; the addView below does
    // the attaching when asked.
    View root = inflater.inflate(R.layout.base_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseActivityBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each step stores its id in id before the lookup, so a break leaves id naming
    // exactly the missing view, which the code after the block turns into the error message.
    missingId: {
      id = R.id.ib_back;
      ImageButton ibBack = rootView.findViewById(id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.quick_base_view;
      LinearLayoutCompat quickBaseView = rootView.findViewById(id);
      if (quickBaseView == null) {
        break missingId;
      }

      // The root itself is the quickRootView; the cast throws ClassCastException if the bound view
      // is not a LinearLayout.
      LinearLayout quickRootView = (LinearLayout) rootView;

      id = R.id.top_bar;
      ConstraintLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BaseActivityBinding((LinearLayout) rootView, ibBack, ivRight, quickBaseView,
          quickRootView, topBar, tvRight, tvTitle);
    }
    // Reached only through a break. For example, a missing top_bar leaves id set to R.id.top_bar,
    // and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

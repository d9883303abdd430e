/*
 * Holds the views of the FAQ screen so callers reach them through typed fields instead of repeated
 * lookups. Either inflate method builds the view tree from R.layout.activity_faq and hands its
 * root to bind, and bind alone wraps a tree that was inflated elsewhere. bind finds the three
 * required views under the root and wraps the included title through LayoutTitleBinding.bind. Only
 * then does it call the private constructor, so every instance carries non-null views. A missing
 * view ends in a NullPointerException that names it.
 */
package com.torvotix.greenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.torvotix.greenjoy.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for R.layout.activity_faq: the title, a tab indicator and the pager it follows.
 */
public final class ActivityFaqBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final ViewPager viewPager;

  private ActivityFaqBinding(@NonNull LinearLayout rootView, @NonNull MagicIndicator indicator,
      @NonNull LayoutTitleBinding layoutTitle, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.layoutTitle = layoutTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params are applied to the inflated root, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; with attachToParent true it must be non-null.
    View root = inflater.inflate(R.layout.activity_faq, parent, false);
    // The inflater is told not to attach, and the root is added here by hand, so root stays the
    // inflated layout itself, which bind needs; with attachToRoot true, LayoutInflater would
    // return parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaqBinding bind(@NonNull View rootView) {
    int id;
    // On the first missing view, id still holds its ID for the error below.
    missingId: {
      id = R.id.indicator;
      MagicIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityFaqBinding((LinearLayout) rootView, indicator, binding_layoutTitle,
          viewPager);
    }
    // getResourceName turns the int ID into a name of the form package:id/entry; for example, a
    // missing pager gives a message ending in package:id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_message layout: a LinearLayout root with an included title section and a
 * TabPagerView. bind finds both by id and wraps the title view in LayoutTitleBinding. It throws if
 * either view is absent, so the two public fields are set whenever a binding is returned. Both
 * inflate overloads end in bind.
 */
package com.torvotix.greenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvotix.greenjoy.R;
import com.torvotix.greenjoy.view.pager.TabPagerView;

public final class ActivityMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final TabPagerView tabPager;

  /**
   * Private, so instances come only from bind, after both views have been found.
   */
  private ActivityMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutTitleBinding layoutTitle, @NonNull TabPagerView tabPager) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.tabPager = tabPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. When attachToParent is true, the root is added
    // below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layout_title;
      // Typed as a plain View because only the LayoutTitleBinding made from it is stored.
      // LayoutTitleBinding.bind runs before tab_pager is looked up, so anything it throws comes
      // first.
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.tab_pager;
      TabPagerView tabPager = rootView.findViewById(id);
      if (tabPager == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException here,
      // after both lookups succeed.
      return new ActivityMessageBinding((LinearLayout) rootView, binding_layoutTitle, tabPager);
    }
    // Reached only by a break, with id still holding the failed lookup. A missing tab_pager gives
    // a message ending in id/tab_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the layout_pickerview layout: a LinearLayout root, an
 * inner optionspicker container and four WheelView instances from the contrarywind library.
 * inflate builds the tree and passes it to bind, which finds the container and each wheel by id
 * and throws on the first one missing. Only then does the private constructor fix the final
 * fields, so a binding always holds all five views of one tree.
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
import com.contrarywind.view.WheelView;

public final class LayoutPickerviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by an id search in the tree, while rootView is the root exactly as it was handed to
   * bind.
   */
  @NonNull
  public final LinearLayout optionspicker;

  @NonNull
  public final WheelView wheelview1;

  @NonNull
  public final WheelView wheelview2;

  @NonNull
  public final WheelView wheelview3;

  @NonNull
  public final WheelView wheelview4;

  private LayoutPickerviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout optionspicker, @NonNull WheelView wheelview1,
      @NonNull WheelView wheelview2, @NonNull WheelView wheelview3, @NonNull WheelView wheelview4) {
    this.rootView = rootView;
    this.optionspicker = optionspicker;
    this.wheelview1 = wheelview1;
    this.wheelview2 = wheelview2;
    this.wheelview3 = wheelview3;
    this.wheelview4 = wheelview4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPickerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPickerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the addView below does it, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_pickerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPickerviewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run container first, then wheelview1 to wheelview4; if both wheelview2 and
    // wheelview4 are absent, the message names wheelview2, and wheelview4 is never searched.
    missingId: {
      id = R.id.optionspicker;
      LinearLayout optionspicker = rootView.findViewById(id);
      if (optionspicker == null) {
        break missingId;
      }

      id = R.id.wheelview1;
      WheelView wheelview1 = rootView.findViewById(id);
      if (wheelview1 == null) {
        break missingId;
      }

      id = R.id.wheelview2;
      WheelView wheelview2 = rootView.findViewById(id);
      if (wheelview2 == null) {
        break missingId;
      }

      id = R.id.wheelview3;
      WheelView wheelview3 = rootView.findViewById(id);
      if (wheelview3 == null) {
        break missingId;
      }

      id = R.id.wheelview4;
      WheelView wheelview4 = rootView.findViewById(id);
      if (wheelview4 == null) {
        break missingId;
      }

      return new LayoutPickerviewBinding((LinearLayout) rootView, optionspicker, wheelview1,
          wheelview2, wheelview3, wheelview4);
    }
    // id is the first id that was not found; getResourceName gives its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

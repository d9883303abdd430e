/*
 * Holds typed references to the views of the layout_pickerview_seconds layout: a LinearLayout
 * root, an optionspicker container and six WheelView instances named wheel1 to wheel6. inflate
 * builds the tree and passes it to bind, which finds each view by id and throws on the first one
 * missing. Only a full set reaches the private constructor, whose final fields then stay tied to
 * that tree. The container id is the same one the four-wheel picker binding looks up, but each
 * binding searches only the tree it is given.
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

public final class LayoutPickerviewSecondsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by an id search in the tree, unlike rootView, which is the root exactly as handed to
   * bind.
   */
  @NonNull
  public final LinearLayout optionspicker;

  @NonNull
  public final WheelView wheel1;

  @NonNull
  public final WheelView wheel2;

  @NonNull
  public final WheelView wheel3;

  @NonNull
  public final WheelView wheel4;

  @NonNull
  public final WheelView wheel5;

  @NonNull
  public final WheelView wheel6;

  private LayoutPickerviewSecondsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout optionspicker, @NonNull WheelView wheel1, @NonNull WheelView wheel2,
      @NonNull WheelView wheel3, @NonNull WheelView wheel4, @NonNull WheelView wheel5,
      @NonNull WheelView wheel6) {
    this.rootView = rootView;
    this.optionspicker = optionspicker;
    this.wheel1 = wheel1;
    this.wheel2 = wheel2;
    this.wheel3 = wheel3;
    this.wheel4 = wheel4;
    this.wheel5 = wheel5;
    this.wheel6 = wheel6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPickerviewSecondsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPickerviewSecondsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the addView below does it instead, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_pickerview_seconds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPickerviewSecondsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The search order is optionspicker, then wheel1 up to wheel6; with wheel3 and wheel6 both
    // absent, the exception names wheel3, and wheel6 is never searched.
    missingId: {
      id = R.id.optionspicker;
      LinearLayout optionspicker = rootView.findViewById(id);
      if (optionspicker == null) {
        break missingId;
      }

      id = R.id.wheel1;
      WheelView wheel1 = rootView.findViewById(id);
      if (wheel1 == null) {
        break missingId;
      }

      id = R.id.wheel2;
      WheelView wheel2 = rootView.findViewById(id);
      if (wheel2 == null) {
        break missingId;
      }

      id = R.id.wheel3;
      WheelView wheel3 = rootView.findViewById(id);
      if (wheel3 == null) {
        break missingId;
      }

      id = R.id.wheel4;
      WheelView wheel4 = rootView.findViewById(id);
      if (wheel4 == null) {
        break missingId;
      }

      id = R.id.wheel5;
      WheelView wheel5 = rootView.findViewById(id);
      if (wheel5 == null) {
        break missingId;
      }

      id = R.id.wheel6;
      WheelView wheel6 = rootView.findViewById(id);
      if (wheel6 == null) {
        break missingId;
      }

      return new LayoutPickerviewSecondsBinding((LinearLayout) rootView, optionspicker, wheel1,
          wheel2, wheel3, wheel4, wheel5, wheel6);
    }
    // Reached only by a break, so id is the first id that was not found; getResourceName turns it
    // into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

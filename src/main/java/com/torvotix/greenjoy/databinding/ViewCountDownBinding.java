/*
 * Binds the count-down layout: a FrameLayout root holding two FrameLayout containers and two
 * Buttons. inflate creates the view tree and delegates to bind. bind resolves all four children
 * before any binding object exists, so a caller never gets a partly filled instance.
 */
package com.torvotix.greenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvotix.greenjoy.R;

public final class ViewCountDownBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flStart;

  @NonNull
  public final FrameLayout flTime;

  /**
   * Found under the btn_start id, so the layout id differs from the field name.
   */
  @NonNull
  public final Button tvStart;

  @NonNull
  public final Button tvTime;

  private ViewCountDownBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flStart,
      @NonNull FrameLayout flTime, @NonNull Button tvStart, @NonNull Button tvTime) {
    this.rootView = rootView;
    this.flStart = flStart;
    this.flTime = flTime;
    this.tvStart = tvStart;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCountDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a null parent fails at addView. With false, a given parent only
    // shapes the layout params.
    View root = inflater.inflate(R.layout.view_count_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCountDownBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order fl_start, fl_time, btn_start, btn_time. If, say, btn_start is
    // missing, id still holds btn_start when the block is left, so the message names that id. A
    // root that is not a FrameLayout fails the cast at the constructor call.
    missingId: {
      id = R.id.fl_start;
      FrameLayout flStart = rootView.findViewById(id);
      if (flStart == null) {
        break missingId;
      }

      id = R.id.fl_time;
      FrameLayout flTime = rootView.findViewById(id);
      if (flTime == null) {
        break missingId;
      }

      id = R.id.btn_start;
      Button tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.btn_time;
      Button tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ViewCountDownBinding((FrameLayout) rootView, flStart, flTime, tvStart, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

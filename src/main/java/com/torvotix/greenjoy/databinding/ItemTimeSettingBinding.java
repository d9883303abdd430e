/*
 * Wraps the item_time_setting layout, a ConstraintLayout root with a Guideline, three ImageViews
 * named ivDel, tv1 and tv2, and the TextViews tvEndTime and tvStartTime. The inflate overloads
 * build the tree and call bind. bind looks up the six children by id in order and passes them to
 * the private constructor, or throws a NullPointerException naming the first id that returns null.
 */
package com.torvotix.greenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.torvotix.greenjoy.R;

public final class ItemTimeSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivDel;

  /**
   * tv1 and tv2 are typed ImageView, so only ImageView methods apply to them; the layout elements
   * with these ids must be ImageView or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView tv1;

  @NonNull
  public final ImageView tv2;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  private ItemTimeSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView ivDel, @NonNull ImageView tv1,
      @NonNull ImageView tv2, @NonNull TextView tvEndTime, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivDel = ivDel;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root rather than the parent; the addView below
    // performs the attachment when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_time_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivDel;
      ImageView ivDel = rootView.findViewById(id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.tv1;
      ImageView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      ImageView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new ItemTimeSettingBinding((ConstraintLayout) rootView, guideline, ivDel, tv1, tv2,
          tvEndTime, tvStartTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

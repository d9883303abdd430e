/*
 * Binds the item_time_axis layout, a ConstraintLayout root with two Group helpers, two plain View
 * lines, an ImageView point and five TextViews. inflate creates the tree and defers to bind. bind
 * finds all ten children by id in a fixed order and builds the binding only when every one is
 * present; otherwise it throws a NullPointerException naming the first id it could not find.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.torvotix.greenjoy.R;

public final class ItemTimeAxisBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Group is a ConstraintLayout helper that applies its visibility to the views it references in
   * the layout, so setting the visibility of group1 or group2 also changes those member views.
   */
  @NonNull
  public final Group group1;

  @NonNull
  public final Group group2;

  /**
   * Typed as plain View, so only View methods such as setVisibility or setBackground apply to
   * lineBottom and lineTop without a cast.
   */
  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineTop;

  @NonNull
  public final ImageView point;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvTime;

  private ItemTimeAxisBinding(@NonNull ConstraintLayout rootView, @NonNull Group group1,
      @NonNull Group group2, @NonNull View lineBottom, @NonNull View lineTop,
      @NonNull ImageView point, @NonNull TextView tvContent1, @NonNull TextView tvContent2,
      @NonNull TextView tvName1, @NonNull TextView tvName2, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.group1 = group1;
    this.group2 = group2;
    this.lineBottom = lineBottom;
    this.lineTop = lineTop;
    this.point = point;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeAxisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeAxisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached so that bind gets the layout's ConstraintLayout; the parent
    // only provides layout params, and attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.item_time_axis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeAxisBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Groups are looked up like any other view, since Group is a View subclass; a missing group
      // breaks out before any of the lines or text views are checked.
      id = R.id.group1;
      Group group1 = rootView.findViewById(id);
      if (group1 == null) {
        break missingId;
      }

      id = R.id.group2;
      Group group2 = rootView.findViewById(id);
      if (group2 == null) {
        break missingId;
      }

      id = R.id.lineBottom;
      View lineBottom = rootView.findViewById(id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.lineTop;
      View lineTop = rootView.findViewById(id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.point;
      ImageView point = rootView.findViewById(id);
      if (point == null) {
        break missingId;
      }

      id = R.id.tvContent1;
      TextView tvContent1 = rootView.findViewById(id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tvContent2;
      TextView tvContent2 = rootView.findViewById(id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tvName1;
      TextView tvName1 = rootView.findViewById(id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tvName2;
      TextView tvName2 = rootView.findViewById(id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemTimeAxisBinding((ConstraintLayout) rootView, group1, group2, lineBottom,
          lineTop, point, tvContent1, tvContent2, tvName1, tvName2, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

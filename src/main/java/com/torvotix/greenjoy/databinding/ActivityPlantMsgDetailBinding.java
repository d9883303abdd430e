/*
 * Binds the activity_plant_msg_detail layout: a LinearLayout root with an included title section
 * and three text views. bind checks layout_title, tv_desc, tv_product and tv_time in that order
 * and throws naming the first one absent. A returned binding therefore has every field set. Both
 * inflate overloads build the tree and then call bind.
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

public final class ActivityPlantMsgDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvProduct;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so bind is the only caller. The three TextView parameters share one type, so their
   * order in the call from bind must match the field order.
   */
  private ActivityPlantMsgDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutTitleBinding layoutTitle, @NonNull TextView tvDesc,
      @NonNull TextView tvProduct, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.tvDesc = tvDesc;
    this.tvProduct = tvProduct;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlantMsgDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlantMsgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach false. With attachToParent true, the root is added
    // on the next line, which throws if parent is null.
    View root = inflater.inflate(R.layout.activity_plant_msg_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlantMsgDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layout_title;
      // Kept as a plain View because only the LayoutTitleBinding made from it is stored. That bind
      // call runs before tv_desc is looked up.
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_product;
      TextView tvProduct = rootView.findViewById(id);
      if (tvProduct == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException here,
      // after all four lookups pass.
      return new ActivityPlantMsgDetailBinding((LinearLayout) rootView, binding_layoutTitle,
          tvDesc, tvProduct, tvTime);
    }
    // Reached only through a break. If tv_product and tv_time are both absent, the message ends in
    // id/tv_product.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

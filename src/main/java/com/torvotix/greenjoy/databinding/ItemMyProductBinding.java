/*
 * Holds direct references to the views of the item_my_product layout, whose root is a
 * SwipeMenuLayout. Both inflate overloads build the view tree and pass it to bind. bind looks up
 * fifteen child views by id in a fixed order and hands them, with the root, to the private
 * constructor. If any lookup returns null, bind stops at that view and throws a
 * NullPointerException naming its resource, so a returned binding has every field set. Callers
 * only read the public fields and getRoot, and the class keeps no other state.
 */
package com.torvotix.greenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torvotix.greenjoy.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public final class ItemMyProductBinding implements ViewBinding {
  /**
   * The root is typed as SwipeMenuLayout rather than a plain View, so getRoot returns it with that
   * type and callers need no cast.
   */
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final ConstraintLayout clChangeNet;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clFirmUpdate;

  @NonNull
  public final ConstraintLayout clUnbind;

  @NonNull
  public final FrameLayout flName;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvType;

  /**
   * Private so that instances only come from bind, which has already checked every argument for
   * null before it gets here.
   */
  private ItemMyProductBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull ConstraintLayout clChangeNet, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clFirmUpdate, @NonNull ConstraintLayout clUnbind,
      @NonNull FrameLayout flName, @NonNull ImageView iv1, @NonNull ImageView iv2,
      @NonNull ImageView iv3, @NonNull ImageView ivEnter, @NonNull ImageView ivImg,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tvName, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.clChangeNet = clChangeNet;
    this.clContent = clContent;
    this.clFirmUpdate = clFirmUpdate;
    this.clUnbind = clUnbind;
    this.flName = flName;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.ivEnter = ivEnter;
    this.ivImg = ivImg;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvName = tvName;
    this.tvType = tvType;
  }

  /**
   * Overrides ViewBinding's getRoot with a narrower return type; this is the view a caller adds to
   * a container or hands out as the item view.
   */
  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root gets no layout params from a container; use the
   * three-argument form when the item will sit inside a ViewGroup.
   */
  @NonNull
  public static ItemMyProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching afterwards keeps the returned view the layout root, since the
    // inflater returns the parent instead when told to attach; a parent, when given, still
    // supplies layout params here.
    View root = inflater.inflate(R.layout.item_my_product, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyProductBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for failures: each failed lookup breaks out with id still
    // holding the missing resource. For example, if clChangeNet is found but clContent is not, id
    // equals R.id.clContent, the error names clContent and tvType is never looked up.
    missingId: {
      id = R.id.clChangeNet;
      ConstraintLayout clChangeNet = rootView.findViewById(id);
      if (clChangeNet == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.clFirmUpdate;
      ConstraintLayout clFirmUpdate = rootView.findViewById(id);
      if (clFirmUpdate == null) {
        break missingId;
      }

      id = R.id.clUnbind;
      ConstraintLayout clUnbind = rootView.findViewById(id);
      if (clUnbind == null) {
        break missingId;
      }

      id = R.id.flName;
      FrameLayout flName = rootView.findViewById(id);
      if (flName == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = rootView.findViewById(id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.ivEnter;
      ImageView ivEnter = rootView.findViewById(id);
      if (ivEnter == null) {
        break missingId;
      }

      id = R.id.ivImg;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The cast assumes the layout root is a SwipeMenuLayout; binding some other view that
      // happens to contain these ids throws ClassCastException here rather than the
      // NullPointerException below.
      return new ItemMyProductBinding((SwipeMenuLayout) rootView, clChangeNet, clContent,
          clFirmUpdate, clUnbind, flName, iv1, iv2, iv3, ivEnter, ivImg, tv1, tv2, tv3, tvName,
          tvType);
    }
    // Turns the numeric id into its package:type/name form, so the message points at the layout
    // entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of layout_bind_3: a finish button, a GifImageView, two text
 * views, an ImageView field and five nested ItemBindStatusBinding objects for the ll_status_1 to
 * ll_status_5 containers. The inflate overloads build the tree and pass it to bind. bind checks
 * the ids in field order and wraps each status container by calling ItemBindStatusBinding.bind on
 * the view it found. Callers reach the status rows through those nested bindings rather than
 * through raw views.
 */
package com.torvotix.greenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvotix.greenjoy.R;

import pl.droidsonroids.gif.GifImageView;

public final class LayoutBind3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final GifImageView gif;

  /**
   * The five llStatus fields hold nested bindings rather than views, each built from the container
   * found under its ll_status id.
   */
  @NonNull
  public final ItemBindStatusBinding llStatus1;

  @NonNull
  public final ItemBindStatusBinding llStatus2;

  @NonNull
  public final ItemBindStatusBinding llStatus3;

  @NonNull
  public final ItemBindStatusBinding llStatus4;

  @NonNull
  public final ItemBindStatusBinding llStatus5;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  /**
   * This field is declared as ImageView despite the tv prefix. The element with id tv_count must
   * be an ImageView or a subclass, or the assignment from findViewById throws ClassCastException.
   */
  @NonNull
  public final ImageView tvCount;

  private LayoutBind3Binding(@NonNull LinearLayout rootView, @NonNull Button btnFinish,
      @NonNull GifImageView gif, @NonNull ItemBindStatusBinding llStatus1,
      @NonNull ItemBindStatusBinding llStatus2, @NonNull ItemBindStatusBinding llStatus3,
      @NonNull ItemBindStatusBinding llStatus4, @NonNull ItemBindStatusBinding llStatus5,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull ImageView tvCount) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.gif = gif;
    this.llStatus1 = llStatus1;
    this.llStatus2 = llStatus2;
    this.llStatus3 = llStatus3;
    this.llStatus4 = llStatus4;
    this.llStatus5 = llStatus5;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBind3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBind3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater use the parent's layout params
    // without attaching the root. When attachToParent is true, the parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.layout_bind_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBind3Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The label and the String declared after this block share the name missingId. Java keeps
    // labels apart from variables, so the two names don't clash.
    missingId: {
      id = R.id.btn_finish;
      Button btnFinish = rootView.findViewById(id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.gif;
      GifImageView gif = rootView.findViewById(id);
      if (gif == null) {
        break missingId;
      }

      id = R.id.ll_status_1;
      // The container is looked up as a plain View, so any view type passes this check. Its nested
      // binding is created at once, before any later id is checked.
      View llStatus1 = rootView.findViewById(id);
      if (llStatus1 == null) {
        break missingId;
      }
      ItemBindStatusBinding binding_llStatus1 = ItemBindStatusBinding.bind(llStatus1);

      id = R.id.ll_status_2;
      View llStatus2 = rootView.findViewById(id);
      if (llStatus2 == null) {
        break missingId;
      }
      ItemBindStatusBinding binding_llStatus2 = ItemBindStatusBinding.bind(llStatus2);

      id = R.id.ll_status_3;
      View llStatus3 = rootView.findViewById(id);
      if (llStatus3 == null) {
        break missingId;
      }
      ItemBindStatusBinding binding_llStatus3 = ItemBindStatusBinding.bind(llStatus3);

      id = R.id.ll_status_4;
      View llStatus4 = rootView.findViewById(id);
      if (llStatus4 == null) {
        break missingId;
      }
      ItemBindStatusBinding binding_llStatus4 = ItemBindStatusBinding.bind(llStatus4);

      id = R.id.ll_status_5;
      View llStatus5 = rootView.findViewById(id);
      if (llStatus5 == null) {
        break missingId;
      }
      ItemBindStatusBinding binding_llStatus5 = ItemBindStatusBinding.bind(llStatus5);

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_count;
      ImageView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      // This line is reached only after all ten lookups succeed, so every field of a returned
      // instance is non-null.
      return new LayoutBind3Binding((LinearLayout) rootView, btnFinish, gif, binding_llStatus1,
          binding_llStatus2, binding_llStatus3, binding_llStatus4, binding_llStatus5, tv1, tv2,
          tvCount);
    }
    // id still holds the last id assigned before the break. For a missing tv_2, the message names
    // tv_2 even though the five status containers were already bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the item_share layout: a ConstraintLayout root holding ivAvatar, the
 * custom MessagePicturesLayout mplPic and three TextViews. Both inflate overloads produce the tree
 * and call bind. bind looks up the five children by id in declaration order and hands them to the
 * private constructor, or throws a NullPointerException naming the first missing id. The class
 * holds only these final references.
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
import androidx.viewbinding.ViewBinding;

import com.torvotix.greenjoy.R;
import com.torvotix.greenjoy.view.nineimg.MessagePicturesLayout;

public final class ItemShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Declared with the project's own MessagePicturesLayout type, so the layout element with the
   * mplPic id must be that class or a subclass; any other class causes a ClassCastException at the
   * assignment in bind.
   */
  @NonNull
  public final MessagePicturesLayout mplPic;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private ItemShareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull MessagePicturesLayout mplPic, @NonNull TextView tvContent, @NonNull TextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.mplPic = mplPic;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root; with attachToRoot
    // true the inflater would return parent instead, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.item_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.mplPic;
      MessagePicturesLayout mplPic = rootView.findViewById(id);
      if (mplPic == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemShareBinding((ConstraintLayout) rootView, ivAvatar, mplPic, tvContent, tvName,
          tvTime);
    }
    // Built from the last id assigned before the break, which is the first view found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

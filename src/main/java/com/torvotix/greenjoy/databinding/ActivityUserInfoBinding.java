/*
 * Binds the user info screen's avatar row, its nickname row, the image and text they show, and the
 * included title. inflate builds R.layout.activity_user_info and passes the root to bind, which
 * looks up cl_avatar, cl_name, iv_avatar, layout_title and tv_name in that order. Each lookup is
 * null-checked before the next one. Only a full set reaches the private constructor; otherwise the
 * first missing ID is raised as a NullPointerException.
 */
package com.torvotix.greenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torvotix.greenjoy.R;

/**
 * Binding for R.layout.activity_user_info: the avatar row and the nickname row.
 */
public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * clAvatar and clName are the row containers and are kept apart from ivAvatar and tvName; each
   * of the four is looked up separately by its own ID.
   */
  @NonNull
  public final ConstraintLayout clAvatar;

  @NonNull
  public final ConstraintLayout clName;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final TextView tvName;

  /**
   * The parameters follow the field order, and bind passes the wrapped title binding, not the raw
   * layout_title view.
   */
  private ActivityUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clAvatar, @NonNull ConstraintLayout clName,
      @NonNull ImageView ivAvatar, @NonNull LayoutTitleBinding layoutTitle,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clAvatar = clAvatar;
    this.clName = clName;
    this.ivAvatar = ivAvatar;
    this.layoutTitle = layoutTitle;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; with attachToParent true it must be non-null.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    // The inflater never attaches; attaching here keeps bind's argument the inflated root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // On the first missing view, id still holds its ID for the error below.
    missingId: {
      id = R.id.cl_avatar;
      ConstraintLayout clAvatar = rootView.findViewById(id);
      if (clAvatar == null) {
        break missingId;
      }

      id = R.id.cl_name;
      ConstraintLayout clName = rootView.findViewById(id);
      if (clName == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The title binding is built before tv_name is searched, so an exception from
      // LayoutTitleBinding.bind surfaces even when tv_name is also missing.
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, the type getRoot returns, and any other root fails this
      // cast.
      return new ActivityUserInfoBinding((LinearLayout) rootView, clAvatar, clName, ivAvatar,
          binding_layoutTitle, tvName);
    }
    // Example: with iv_avatar missing, both rows were found, id is R.id.iv_avatar, and the message
    // ends with its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

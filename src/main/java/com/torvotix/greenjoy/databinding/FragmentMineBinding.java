/*
 * Holds typed references to the mine screen: seven ConstraintLayout rows, avatar, info-enter and
 * settings icons, and name and version texts. Either inflate overload builds the tree and passes
 * its root to bind. bind looks up all twelve children by ID in field order and throws a
 * NullPointerException naming the first one missing. The fields are final and set once by the
 * private constructor, so a binding always points at the views it was built from.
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
 * Binding for R.layout.fragment_mine: the profile header and one clickable row per entry.
 */
public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The seven cl rows are typed as ConstraintLayout, so the layout must declare each of them with
   * that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout clAbout;

  @NonNull
  public final ConstraintLayout clFeedback;

  @NonNull
  public final ConstraintLayout clHelp;

  @NonNull
  public final ConstraintLayout clLang;

  @NonNull
  public final ConstraintLayout clMall;

  @NonNull
  public final ConstraintLayout clMine;

  @NonNull
  public final ConstraintLayout clUpdate;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivInfoEnter;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, with one parameter per field, in the same order bind passes them.
   */
  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clAbout,
      @NonNull ConstraintLayout clFeedback, @NonNull ConstraintLayout clHelp,
      @NonNull ConstraintLayout clLang, @NonNull ConstraintLayout clMall,
      @NonNull ConstraintLayout clMine, @NonNull ConstraintLayout clUpdate,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivInfoEnter, @NonNull ImageView ivSetting,
      @NonNull TextView tvName, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.clAbout = clAbout;
    this.clFeedback = clFeedback;
    this.clHelp = clHelp;
    this.clLang = clLang;
    this.clMall = clMall;
    this.clMine = clMine;
    this.clUpdate = clUpdate;
    this.ivAvatar = ivAvatar;
    this.ivInfoEnter = ivInfoEnter;
    this.ivSetting = ivSetting;
    this.tvName = tvName;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; with attachToParent true it must be non-null.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // The view is added after inflation so that the binding's root is the inflated LinearLayout,
    // not parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    int id;
    // On the first missing view, id still holds its ID for the error below.
    missingId: {
      // Rows are checked first, then icons, then texts; if cl_about and tv_version are both
      // absent, only cl_about is named.
      id = R.id.cl_about;
      ConstraintLayout clAbout = rootView.findViewById(id);
      if (clAbout == null) {
        break missingId;
      }

      id = R.id.cl_feedback;
      ConstraintLayout clFeedback = rootView.findViewById(id);
      if (clFeedback == null) {
        break missingId;
      }

      id = R.id.cl_help;
      ConstraintLayout clHelp = rootView.findViewById(id);
      if (clHelp == null) {
        break missingId;
      }

      id = R.id.cl_lang;
      ConstraintLayout clLang = rootView.findViewById(id);
      if (clLang == null) {
        break missingId;
      }

      id = R.id.cl_mall;
      ConstraintLayout clMall = rootView.findViewById(id);
      if (clMall == null) {
        break missingId;
      }

      id = R.id.cl_mine;
      ConstraintLayout clMine = rootView.findViewById(id);
      if (clMine == null) {
        break missingId;
      }

      id = R.id.cl_update;
      ConstraintLayout clUpdate = rootView.findViewById(id);
      if (clUpdate == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_info_enter;
      ImageView ivInfoEnter = rootView.findViewById(id);
      if (ivInfoEnter == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      // tv_name and tv_version come last, so a missing text is reported only once all ten views
      // before it have been found.
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a root of another type throws ClassCastException
      // even though every child was found.
      return new FragmentMineBinding((LinearLayout) rootView, clAbout, clFeedback, clHelp, clLang,
          clMall, clMine, clUpdate, ivAvatar, ivInfoEnter, ivSetting, tvName, tvVersion);
    }
    // For example, with only iv_setting absent, id holds R.id.iv_setting here and the message ends
    // in id/iv_setting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

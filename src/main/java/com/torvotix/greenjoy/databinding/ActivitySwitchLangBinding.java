/*
 * Exposes the language-switch screen's views as fields: a title bar held in a RelativeLayout with
 * three text views, and two language rows, each with its own check image. inflate builds
 * R.layout.activity_switch_lang and passes the root to bind, which resolves eight IDs in
 * alphabetical order and calls the constructor only after each one is found. A missing ID stops
 * bind at once with a NullPointerException that names it. The title is reached directly through
 * tvLeft, tvTitle and tvRight rather than through a separate binding object.
 */
package com.torvotix.greenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvotix.greenjoy.R;

/**
 * Binding for R.layout.activity_switch_lang. Its title bar is its own (root, with tvLeft, tvTitle
 * and tvRight), followed by one row per language with a check mark.
 */
public final class ActivitySwitchLangBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEn;

  @NonNull
  public final ImageView ivZh;

  @NonNull
  public final RelativeLayout rlEn;

  @NonNull
  public final RelativeLayout rlZh;

  /**
   * Distinct from rootView: this is the view with ID R.id.root inside the tree, while rootView is
   * the outer LinearLayout returned by getRoot.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * The three RelativeLayout parameters rlEn, rlZh and root share a type, so their order here must
   * match the call in bind.
   */
  private ActivitySwitchLangBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEn,
      @NonNull ImageView ivZh, @NonNull RelativeLayout rlEn, @NonNull RelativeLayout rlZh,
      @NonNull RelativeLayout root, @NonNull TextView tvLeft, @NonNull TextView tvRight,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivEn = ivEn;
    this.ivZh = ivZh;
    this.rlEn = rlEn;
    this.rlZh = rlZh;
    this.root = root;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySwitchLangBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwitchLangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; with attachToParent true it must be non-null.
    View root = inflater.inflate(R.layout.activity_switch_lang, parent, false);
    // The local root here is the inflated tree and is unrelated to the root field; it is added to
    // parent only when asked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySwitchLangBinding bind(@NonNull View rootView) {
    int id;
    // On the first missing view, id still holds its ID for the error below.
    missingId: {
      id = R.id.iv_en;
      ImageView ivEn = rootView.findViewById(id);
      if (ivEn == null) {
        break missingId;
      }

      id = R.id.iv_zh;
      ImageView ivZh = rootView.findViewById(id);
      if (ivZh == null) {
        break missingId;
      }

      id = R.id.rl_en;
      RelativeLayout rlEn = rootView.findViewById(id);
      if (rlEn == null) {
        break missingId;
      }

      id = R.id.rl_zh;
      RelativeLayout rlZh = rootView.findViewById(id);
      if (rlZh == null) {
        break missingId;
      }

      id = R.id.root;
      // The search covers rootView itself and all its descendants, and the first view with
      // R.id.root must be a RelativeLayout, or the assignment cast fails.
      RelativeLayout root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivitySwitchLangBinding((LinearLayout) rootView, ivEn, ivZh, rlEn, rlZh, root,
          tvLeft, tvRight, tvTitle);
    }
    // Example: if tv_right is missing, the lookups up to tv_left have succeeded, id holds
    // R.id.tv_right, and tv_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to a policy dialog: the policy text, an agree button and a disagree text.
 * Either inflate overload builds the tree and passes it to bind. bind looks up each child once by
 * ID and stops at the first missing one with a NullPointerException that names it.
 */
package com.torvotix.greenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvotix.greenjoy.R;

/**
 * Binding for R.layout.dialog_policy: the policy text with its links, agree and disagree.
 */
public final class DialogPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final TextView tvDisagree;

  @NonNull
  public final TextView tvPolicy;

  /**
   * Private, so every instance comes from bind with all three views non-null.
   */
  private DialogPolicyBinding(@NonNull LinearLayout rootView, @NonNull Button btnAgree,
      @NonNull TextView tvDisagree, @NonNull TextView tvPolicy) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.tvDisagree = tvDisagree;
    this.tvPolicy = tvPolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; with attachToParent true it must be non-null.
    View root = inflater.inflate(R.layout.dialog_policy, parent, false);
    // Attaching after inflating with false still lets parent size the root, while root, not
    // parent, is what goes to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPolicyBinding bind(@NonNull View rootView) {
    int id;
    // On the first missing view, id still holds its ID for the error below.
    missingId: {
      // Order matters only for the error: with btn_agree present and tv_disagree missing, the
      // message names tv_disagree even if tv_policy is also gone.
      id = R.id.btn_agree;
      Button btnAgree = rootView.findViewById(id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.tv_disagree;
      TextView tvDisagree = rootView.findViewById(id);
      if (tvDisagree == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextView tvPolicy = rootView.findViewById(id);
      if (tvPolicy == null) {
        break missingId;
      }

      return new DialogPolicyBinding((LinearLayout) rootView, btnAgree, tvDisagree, tvPolicy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

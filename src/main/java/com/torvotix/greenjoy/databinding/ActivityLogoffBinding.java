/*
 * Holds typed references to the views of the activity_logoff layout: a ConstraintLayout root, two
 * buttons, a text view and an included title section. Both inflate overloads build the view tree
 * and then call bind. bind checks each required id once, so a returned binding has every public
 * field filled and callers need no null checks. The title section is stored as a
 * LayoutTitleBinding, not as a raw view.
 */
package com.torvotix.greenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torvotix.greenjoy.R;

public final class ActivityLogoffBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final TextView tvLogoff;

  /**
   * Private, so bind is the only caller; each field is set once here from a view that bind has
   * already found.
   */
  private ActivityLogoffBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull LayoutTitleBinding layoutTitle,
      @NonNull TextView tvLogoff) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.layoutTitle = layoutTitle;
    this.tvLogoff = tvLogoff;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach false. When attachToParent is true, the root is
    // added on the next line instead, and parent must then be non-null or addView throws. When
    // attach is false, parent still gives the root its layout params.
    View root = inflater.inflate(R.layout.activity_logoff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoffBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // Typed as a plain View because only the LayoutTitleBinding made from it is kept. That bind
      // call runs before tv_logoff is looked up, so anything it throws comes first.
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.tv_logoff;
      TextView tvLogoff = rootView.findViewById(id);
      if (tvLogoff == null) {
        break missingId;
      }

      return new ActivityLogoffBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          binding_layoutTitle, tvLogoff);
    }
    // Reached only through a break. If btn_confirm is absent, the message ends in id/btn_confirm,
    // even when tv_logoff is also absent, because lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

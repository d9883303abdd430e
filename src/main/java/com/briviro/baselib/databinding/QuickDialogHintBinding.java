/*
 * Binds the quick_dialog_hint layout, whose CardView root holds title, left and right text views.
 * inflate builds the view tree and bind resolves each child by id, throwing a NullPointerException
 * that names the first one missing.
 */
package com.briviro.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.briviro.baselib.R;

public final class QuickDialogHintBinding implements ViewBinding {
  @NonNull
  private final CardView rootView_;

  @NonNull
  public final AppCompatTextView left;

  @NonNull
  public final AppCompatTextView right;

  /**
   * Same object as rootView_, which getRoot returns, so the root is reachable under two names.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatTextView title;

  private QuickDialogHintBinding(@NonNull CardView rootView_, @NonNull AppCompatTextView left,
      @NonNull AppCompatTextView right, @NonNull CardView rootView, @NonNull AppCompatTextView title) {
    this.rootView_ = rootView_;
    this.left = left;
    this.right = right;
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView_;
  }

  @NonNull
  public static QuickDialogHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickDialogHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.quick_dialog_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickDialogHintBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so a break out of this block leaves id pointing at
    // the missing view.
    missingId: {
      id = R.id.left;
      AppCompatTextView left = rootView.findViewById(id);
      if (left == null) {
        break missingId;
      }

      id = R.id.right;
      AppCompatTextView right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      // Casts the root; throws ClassCastException if the view passed in is not a CardView.
      CardView rootView_ = (CardView) rootView;

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new QuickDialogHintBinding((CardView) rootView, left, right, rootView_, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

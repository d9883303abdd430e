/*
 * View binding for the area-code screen: it inflates the layout or takes an inflated root, finds
 * the search field, the included title, the letter index and the area list, and exposes them as
 * final fields. inflate always passes through bind, which returns a binding only when every view
 * is found and otherwise throws naming the first missing ID. The title include is wrapped in
 * LayoutTitleBinding, while the letter index is found directly as the app's LetterIndexView.
 */
package com.torvotix.greenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torvotix.greenjoy.R;
import com.torvotix.greenjoy.view.recyclerview.LetterIndexView;

/**
 * Binding for R.layout.activity_area_code: a search field above the area list and its letter index.
 */
public final class ActivityAreaCodeBinding implements ViewBinding {
  /**
   * Root of the layout; reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final LetterIndexView letterIndex;

  @NonNull
  public final RecyclerView rvArea;

  private ActivityAreaCodeBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull LayoutTitleBinding layoutTitle, @NonNull LetterIndexView letterIndex,
      @NonNull RecyclerView rvArea) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.layoutTitle = layoutTitle;
    this.letterIndex = letterIndex;
    this.rvArea = rvArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAreaCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without container layout params and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAreaCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; with attachToParent true it must be non-null.
    View root = inflater.inflate(R.layout.activity_area_code, parent, false);
    if (attachToParent) {
      // Attached here, after inflation, so bind receives the layout root rather than the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAreaCodeBinding bind(@NonNull View rootView) {
    int id;
    // On the first missing view, id still holds its ID for the error below.
    missingId: {
      // The search field is checked first; if it and later views are missing, only its ID is
      // reported.
      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // An include is found as a plain View; its own children are resolved by
      // LayoutTitleBinding.bind just below.
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.letter_index;
      // Assigning to LetterIndexView casts the result, so any other view type under this ID throws
      // ClassCastException.
      LetterIndexView letterIndex = rootView.findViewById(id);
      if (letterIndex == null) {
        break missingId;
      }

      id = R.id.rv_area;
      RecyclerView rvArea = rootView.findViewById(id);
      if (rvArea == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new ActivityAreaCodeBinding((LinearLayout) rootView, etSearch, binding_layoutTitle,
          letterIndex, rvArea);
    }
    // getResourceName turns the numeric ID into a readable package:type/name for the message, e.g.
    // com.torvotix.greenjoy:id/rv_area.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

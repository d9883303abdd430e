/*
 * Holds the views of the publish screen: a content EditText, a PublishPicturesLayout for images,
 * and the title bar's back icon and publish button. inflate builds R.layout.activity_publish and
 * hands the root to bind, which resolves btn_publish, et_content, iv_left, layout_title and
 * ppl_images in turn. Each view is checked for null, and the private constructor runs only after
 * all five are found. The first missing ID is reported in a NullPointerException.
 */
package com.torvotix.greenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvotix.greenjoy.R;
import com.torvotix.greenjoy.view.nineimg.PublishPicturesLayout;

/**
 * Binding for R.layout.activity_publish. layoutTitle is the screen's own title bar, a plain view
 * holding ivLeft and btnPublish, not an included layout_title.
 */
public final class ActivityPublishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPublish;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final PublishPicturesLayout pplImages;

  private ActivityPublishBinding(@NonNull LinearLayout rootView, @NonNull Button btnPublish,
      @NonNull EditText etContent, @NonNull ImageView ivLeft, @NonNull RelativeLayout layoutTitle,
      @NonNull PublishPicturesLayout pplImages) {
    this.rootView = rootView;
    this.btnPublish = btnPublish;
    this.etContent = etContent;
    this.ivLeft = ivLeft;
    this.layoutTitle = layoutTitle;
    this.pplImages = pplImages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; with attachToParent true it must be non-null.
    View root = inflater.inflate(R.layout.activity_publish, parent, false);
    // Attaching by hand after a non-attaching inflate keeps root pointing at the inflated layout
    // rather than at parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishBinding bind(@NonNull View rootView) {
    int id;
    // On the first missing view, id still holds its ID for the error below.
    missingId: {
      id = R.id.btn_publish;
      Button btnPublish = rootView.findViewById(id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      // iv_left and btn_publish are searched from rootView, not from layoutTitle, so they are
      // matched anywhere in the tree under these IDs.
      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // Here layout_title is typed as a RelativeLayout and stored directly, with no
      // LayoutTitleBinding.bind call, unlike the screens that include a shared title.
      RelativeLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.ppl_images;
      // The PublishPicturesLayout type must match the view under ppl_images, or the assignment
      // cast throws ClassCastException.
      PublishPicturesLayout pplImages = rootView.findViewById(id);
      if (pplImages == null) {
        break missingId;
      }

      return new ActivityPublishBinding((LinearLayout) rootView, btnPublish, etContent, ivLeft,
          layoutTitle, pplImages);
    }
    // Example: with et_content missing, id is R.id.et_content, and the message carries its
    // resource name of the form package:id/et_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

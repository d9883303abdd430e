/*
 * Holds the welcome screen's views: a MyVideoView and a login button under a FrameLayout root.
 * inflate builds R.layout.activity_welcome and hands the root to bind. bind finds btn_login and
 * then video_view, and constructs the instance only when both exist. Otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.torvotix.greenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvotix.greenjoy.R;
import com.torvotix.greenjoy.view.MyVideoView;

/**
 * Binding for R.layout.activity_welcome: a full-screen video with the login button over it.
 */
public final class ActivityWelcomeBinding implements ViewBinding {
  /**
   * Typed FrameLayout, unlike the LinearLayout roots of most screens here, so getRoot returns a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final MyVideoView videoView;

  private ActivityWelcomeBinding(@NonNull FrameLayout rootView, @NonNull Button btnLogin,
      @NonNull MyVideoView videoView) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; with attachToParent true it must be non-null.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    // parent receives the root only here; bind always gets the inflated root itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // On the first missing view, id still holds its ID for the error below.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.video_view;
      // A view under video_view whose class is not MyVideoView fails the assignment cast.
      MyVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, as getRoot declares.
      return new ActivityWelcomeBinding((FrameLayout) rootView, btnLogin, videoView);
    }
    // Example: with btn_login missing, video_view is never searched, and the message names
    // btn_login.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

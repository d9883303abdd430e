/*
 * Binds the activity_main layout: a ConstraintLayout root holding an image button, a radio group
 * with four radio buttons, and a ViewPager2. bind resolves all seven ids in a fixed order and
 * throws on the first one that is absent, so a returned binding always has every field set. The
 * inflate overloads only create the view tree and hand it to bind. getRoot returns the same root
 * that bind received.
 */
package com.torvotix.greenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.torvotix.greenjoy.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ibMall;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * rb2 holds the view with id rb_plant, and rb3 holds rb_discover. For these two, the field name
   * does not follow the layout id.
   */
  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioButton rb3;

  @NonNull
  public final RadioButton rbHome;

  @NonNull
  public final RadioButton rbMine;

  @NonNull
  public final ViewPager2 vpMain;

  /**
   * Parameters follow field order. Four of them are RadioButtons, so swapping two of those in the
   * call from bind still compiles but stores the wrong buttons.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton ibMall,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rb2, @NonNull RadioButton rb3,
      @NonNull RadioButton rbHome, @NonNull RadioButton rbMine, @NonNull ViewPager2 vpMain) {
    this.rootView = rootView;
    this.ibMall = ibMall;
    this.radioGroup = radioGroup;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.rbHome = rbHome;
    this.rbMine = rbMine;
    this.vpMain = vpMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params for that
    // parent without adding it. The add happens on the next line, and a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id variable is reassigned before every lookup. The code after the labelled block reads
      // it to name the failure, so a lookup that skipped this step would report the previous id.
      id = R.id.ib_mall;
      ImageButton ibMall = rootView.findViewById(id);
      if (ibMall == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      // Checked third, after ib_mall and radio_group. If rb_plant and vp_main are both absent, the
      // exception names rb_plant, so the order of these blocks decides which id is reported.
      id = R.id.rb_plant;
      RadioButton rb2 = rootView.findViewById(id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.rb_discover;
      RadioButton rb3 = rootView.findViewById(id);
      if (rb3 == null) {
        break missingId;
      }

      id = R.id.rb_home;
      RadioButton rbHome = rootView.findViewById(id);
      if (rbHome == null) {
        break missingId;
      }

      id = R.id.rb_mine;
      RadioButton rbMine = rootView.findViewById(id);
      if (rbMine == null) {
        break missingId;
      }

      id = R.id.vp_main;
      ViewPager2 vpMain = rootView.findViewById(id);
      if (vpMain == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, but only after all seven lookups have passed.
      return new ActivityMainBinding((ConstraintLayout) rootView, ibMall, radioGroup, rb2, rb3,
          rbHome, rbMine, vpMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

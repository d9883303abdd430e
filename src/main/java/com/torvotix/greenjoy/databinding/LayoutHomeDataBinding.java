/*
 * Binds layout_home_data, whose root is a NestedScrollView, to 42 public final view fields. These
 * cover constraint containers, image views, switch buttons, two recycler views, a
 * LightControlView, plain View fields and text views. Most ids come from the app's R class, but
 * guideline uses the Material library's R class and line3 and text2 use baselib's. bind checks
 * every id in field order and builds the instance only after all of them are found. inflate just
 * creates the tree and calls bind.
 */
package com.torvotix.greenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torvotix.greenjoy.R;
import com.torvotix.greenjoy.view.LightControlView;
import com.torvotix.greenjoy.view.SwitchButton;

public final class LayoutHomeDataBinding implements ViewBinding {
  /**
   * The root is typed NestedScrollView, so getRoot returns that type. bind casts to it and throws
   * ClassCastException if the layout root is anything else.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clLed;

  @NonNull
  public final ConstraintLayout clLedTime;

  @NonNull
  public final ConstraintLayout clPump;

  @NonNull
  public final ConstraintLayout clPumpTime;

  /**
   * A Guideline is a ConstraintLayout helper view, and bind must find it like any other view. Its
   * id comes from the Material library's R class.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivAddLedTime;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivLed;

  @NonNull
  public final ImageView ivLedStatus;

  @NonNull
  public final ImageView ivPump;

  @NonNull
  public final ImageView ivPumpStatus;

  @NonNull
  public final ImageView ivPumpTip;

  /**
   * This field is typed as the app's LightControlView. The layout element must be that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final LightControlView lcvLight;

  /**
   * The four line fields are plain View, so any view type in the layout satisfies them.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final RecyclerView rvLedTime;

  @NonNull
  public final RecyclerView rvLiveData;

  /**
   * sbLedTime, sbPump, sbPumpTime and sbTotal use the app's SwitchButton. sbPlant is an
   * ImageButton even though it shares the sb prefix.
   */
  @NonNull
  public final SwitchButton sbLedTime;

  @NonNull
  public final ImageButton sbPlant;

  @NonNull
  public final SwitchButton sbPump;

  @NonNull
  public final SwitchButton sbPumpTime;

  @NonNull
  public final SwitchButton sbTotal;

  /**
   * text1 and text2 are ImageView fields despite their names. A TextView at either id would fail
   * the assignment in bind.
   */
  @NonNull
  public final ImageView text1;

  @NonNull
  public final ImageView text2;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvControl;

  @NonNull
  public final TextView tvLed;

  @NonNull
  public final TextView tvLightLevel;

  @NonNull
  public final TextView tvLiveData;

  @NonNull
  public final TextView tvPlant;

  @NonNull
  public final TextView tvPump;

  @NonNull
  public final TextView tvPumpEndTime;

  @NonNull
  public final TextView tvPumpStartTime;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTime2;

  /**
   * The parameters come in the same order that bind looks the views up. Each argument is stored as
   * is with no checks, because bind has already turned away nulls.
   */
  private LayoutHomeDataBinding(@NonNull NestedScrollView rootView, @NonNull ConstraintLayout clLed,
      @NonNull ConstraintLayout clLedTime, @NonNull ConstraintLayout clPump,
      @NonNull ConstraintLayout clPumpTime, @NonNull Guideline guideline,
      @NonNull ImageView ivAddLedTime, @NonNull ImageView ivImg, @NonNull ImageView ivLed,
      @NonNull ImageView ivLedStatus, @NonNull ImageView ivPump, @NonNull ImageView ivPumpStatus,
      @NonNull ImageView ivPumpTip, @NonNull LightControlView lcvLight, @NonNull View line,
      @NonNull View line2, @NonNull View line3, @NonNull View line4, @NonNull RecyclerView rvLedTime,
      @NonNull RecyclerView rvLiveData, @NonNull SwitchButton sbLedTime,
      @NonNull ImageButton sbPlant, @NonNull SwitchButton sbPump, @NonNull SwitchButton sbPumpTime,
      @NonNull SwitchButton sbTotal, @NonNull ImageView text1, @NonNull ImageView text2,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tvControl,
      @NonNull TextView tvLed, @NonNull TextView tvLightLevel, @NonNull TextView tvLiveData,
      @NonNull TextView tvPlant, @NonNull TextView tvPump, @NonNull TextView tvPumpEndTime,
      @NonNull TextView tvPumpStartTime, @NonNull TextView tvSwitch, @NonNull TextView tvTime,
      @NonNull TextView tvTime2) {
    this.rootView = rootView;
    this.clLed = clLed;
    this.clLedTime = clLedTime;
    this.clPump = clPump;
    this.clPumpTime = clPumpTime;
    this.guideline = guideline;
    this.ivAddLedTime = ivAddLedTime;
    this.ivImg = ivImg;
    this.ivLed = ivLed;
    this.ivLedStatus = ivLedStatus;
    this.ivPump = ivPump;
    this.ivPumpStatus = ivPumpStatus;
    this.ivPumpTip = ivPumpTip;
    this.lcvLight = lcvLight;
    this.line = line;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.rvLedTime = rvLedTime;
    this.rvLiveData = rvLiveData;
    this.sbLedTime = sbLedTime;
    this.sbPlant = sbPlant;
    this.sbPump = sbPump;
    this.sbPumpTime = sbPumpTime;
    this.sbTotal = sbTotal;
    this.text1 = text1;
    this.text2 = text2;
    this.textView = textView;
    this.textView2 = textView2;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvControl = tvControl;
    this.tvLed = tvLed;
    this.tvLightLevel = tvLightLevel;
    this.tvLiveData = tvLiveData;
    this.tvPlant = tvPlant;
    this.tvPump = tvPump;
    this.tvPumpEndTime = tvPumpEndTime;
    this.tvPumpStartTime = tvPumpStartTime;
    this.tvSwitch = tvSwitch;
    this.tvTime = tvTime;
    this.tvTime2 = tvTime2;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when a parent is given, so the parent
    // only supplies layout params. Attachment happens through addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_home_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeDataBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id always holds the id of the view being looked up, so after any break it names the missing
    // one. The label and the String below share the name missingId without clashing, because Java
    // keeps labels in their own namespace.
    missingId: {
      id = R.id.cl_led;
      ConstraintLayout clLed = rootView.findViewById(id);
      if (clLed == null) {
        break missingId;
      }

      id = R.id.cl_led_time;
      ConstraintLayout clLedTime = rootView.findViewById(id);
      if (clLedTime == null) {
        break missingId;
      }

      id = R.id.cl_pump;
      ConstraintLayout clPump = rootView.findViewById(id);
      if (clPump == null) {
        break missingId;
      }

      id = R.id.cl_pump_time;
      ConstraintLayout clPumpTime = rootView.findViewById(id);
      if (clPumpTime == null) {
        break missingId;
      }

      // Unlike the neighbouring app ids, this one is read from the Material library's R class.
      // findViewById matches by integer value, so the guideline is found only if this constant
      // equals the id the layout assigned.
      id = com.google.android.material.R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_add_led_time;
      ImageView ivAddLedTime = rootView.findViewById(id);
      if (ivAddLedTime == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_led;
      ImageView ivLed = rootView.findViewById(id);
      if (ivLed == null) {
        break missingId;
      }

      id = R.id.iv_led_status;
      ImageView ivLedStatus = rootView.findViewById(id);
      if (ivLedStatus == null) {
        break missingId;
      }

      id = R.id.iv_pump;
      ImageView ivPump = rootView.findViewById(id);
      if (ivPump == null) {
        break missingId;
      }

      id = R.id.iv_pump_status;
      ImageView ivPumpStatus = rootView.findViewById(id);
      if (ivPumpStatus == null) {
        break missingId;
      }

      id = R.id.iv_pump_tip;
      ImageView ivPumpTip = rootView.findViewById(id);
      if (ivPumpTip == null) {
        break missingId;
      }

      id = R.id.lcv_light;
      LightControlView lcvLight = rootView.findViewById(id);
      if (lcvLight == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      // Taken from the com.briviro.baselib R class. The same rule applies: its value must match the id
      // used in the layout.
      id = com.briviro.baselib.R.id.line3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = rootView.findViewById(id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.rv_led_time;
      RecyclerView rvLedTime = rootView.findViewById(id);
      if (rvLedTime == null) {
        break missingId;
      }

      id = R.id.rv_live_data;
      RecyclerView rvLiveData = rootView.findViewById(id);
      if (rvLiveData == null) {
        break missingId;
      }

      id = R.id.sb_led_time;
      SwitchButton sbLedTime = rootView.findViewById(id);
      if (sbLedTime == null) {
        break missingId;
      }

      // A type mismatch here shows up as ClassCastException at this assignment, not as the
      // missing-view NullPointerException thrown below.
      id = R.id.sb_plant;
      ImageButton sbPlant = rootView.findViewById(id);
      if (sbPlant == null) {
        break missingId;
      }

      id = R.id.sb_pump;
      SwitchButton sbPump = rootView.findViewById(id);
      if (sbPump == null) {
        break missingId;
      }

      id = R.id.sb_pump_time;
      SwitchButton sbPumpTime = rootView.findViewById(id);
      if (sbPumpTime == null) {
        break missingId;
      }

      id = R.id.sb_total;
      SwitchButton sbTotal = rootView.findViewById(id);
      if (sbTotal == null) {
        break missingId;
      }

      id = R.id.text1;
      // text1 is resolved from the app's R class, while text2 below comes from baselib's, so the
      // two ids come from different id tables.
      ImageView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      // Also taken from com.briviro.baselib's R class, under the same matching rule as line3.
      id = com.briviro.baselib.R.id.text2;
      ImageView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      // tv_1, tv_2 and tv_3 use underscores in their ids, while textView and textView2 above keep
      // camel case. When editing the layout, check the id constant rather than the field name.
      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_control;
      TextView tvControl = rootView.findViewById(id);
      if (tvControl == null) {
        break missingId;
      }

      id = R.id.tv_led;
      TextView tvLed = rootView.findViewById(id);
      if (tvLed == null) {
        break missingId;
      }

      id = R.id.tv_light_level;
      TextView tvLightLevel = rootView.findViewById(id);
      if (tvLightLevel == null) {
        break missingId;
      }

      id = R.id.tv_live_data;
      TextView tvLiveData = rootView.findViewById(id);
      if (tvLiveData == null) {
        break missingId;
      }

      id = R.id.tv_plant;
      TextView tvPlant = rootView.findViewById(id);
      if (tvPlant == null) {
        break missingId;
      }

      id = R.id.tv_pump;
      TextView tvPump = rootView.findViewById(id);
      if (tvPump == null) {
        break missingId;
      }

      id = R.id.tv_pump_end_time;
      TextView tvPumpEndTime = rootView.findViewById(id);
      if (tvPumpEndTime == null) {
        break missingId;
      }

      id = R.id.tv_pump_start_time;
      TextView tvPumpStartTime = rootView.findViewById(id);
      if (tvPumpStartTime == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView tvSwitch = rootView.findViewById(id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // This is the last of the 42 lookups, so reaching the return below means every field is
      // non-null.
      id = R.id.tv_time2;
      TextView tvTime2 = rootView.findViewById(id);
      if (tvTime2 == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Many neighbours share a type,
      // such as the 16 TextView parameters, so a swap between two of them would still compile and
      // bind the wrong view to a field.
      return new LayoutHomeDataBinding((NestedScrollView) rootView, clLed, clLedTime, clPump,
          clPumpTime, guideline, ivAddLedTime, ivImg, ivLed, ivLedStatus, ivPump, ivPumpStatus,
          ivPumpTip, lcvLight, line, line2, line3, line4, rvLedTime, rvLiveData, sbLedTime, sbPlant,
          sbPump, sbPumpTime, sbTotal, text1, text2, textView, textView2, tv1, tv2, tv3, tvControl,
          tvLed, tvLightLevel, tvLiveData, tvPlant, tvPump, tvPumpEndTime, tvPumpStartTime,
          tvSwitch, tvTime, tvTime2);
    }
    // getResourceName returns the package:type/entry form, so a missing cl_led yields "Missing
    // required view with ID: com.torvotix.greenjoy:id/cl_led".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of inflate and bind need no catch clause, and a
    // missing view ends the call at this throw.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

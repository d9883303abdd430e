/*
 * Binds the activity_plan_detail layout: a LinearLayout root with an apply button, an included
 * title section, two RecyclerViews and twenty-seven TextViews. bind checks all thirty-one ids in
 * the same order as the fields and stops at the first one that is absent. Once bind returns, every
 * public field refers to a view found inside the root it was given. The inflate overloads only
 * build the tree and pass it to bind, and getRoot hands back that same root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torvotix.greenjoy.R;

/**
 * All fields are final and set once in the private constructor. A binding therefore reflects the
 * view tree at bind time; views later added under these ids are not picked up.
 */
public final class ActivityPlanDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final LayoutTitleBinding layoutTitle;

  /**
   * rvLedTime and rvTab are stored exactly as found. No adapter is set on them here.
   */
  @NonNull
  public final RecyclerView rvLedTime;

  @NonNull
  public final RecyclerView rvTab;

  /**
   * The numbered fields from textView to textView8 keep their ids' spelling exactly. The tv_ ids
   * are converted from snake case, so tv_ec_abnormal1 becomes tvEcAbnormal1.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView tvDesc;

  /**
   * Each view in the tvEc, tvTemp and tvWater groups appears in four places: its field, its
   * constructor parameter, its assignment and its lookup block in bind. Changing one view means
   * keeping all four in step.
   */
  @NonNull
  public final TextView tvEcAbnormal1;

  @NonNull
  public final TextView tvEcAbnormal2;

  @NonNull
  public final TextView tvEcNormal1;

  @NonNull
  public final TextView tvEcNormal2;

  @NonNull
  public final TextView tvEcTime1;

  @NonNull
  public final TextView tvEcTime2;

  @NonNull
  public final TextView tvLedMode;

  @NonNull
  public final TextView tvLightLevel;

  @NonNull
  public final TextView tvPumpEndTime;

  @NonNull
  public final TextView tvPumpMode;

  @NonNull
  public final TextView tvPumpStartTime;

  @NonNull
  public final TextView tvTempAbnormal1;

  @NonNull
  public final TextView tvTempAbnormal2;

  @NonNull
  public final TextView tvTempNormal1;

  @NonNull
  public final TextView tvTempNormal2;

  @NonNull
  public final TextView tvTempTime1;

  @NonNull
  public final TextView tvTempTime2;

  @NonNull
  public final TextView tvWaterAbnormal1;

  @NonNull
  public final TextView tvWaterNormal1;

  /**
   * Parameters come in the same order as the fields and as the lookups in bind: thirty-two in all,
   * counting the root. Most are TextView, so swapping two arguments in the call from bind still
   * compiles but binds the wrong widgets.
   */
  private ActivityPlanDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnApply,
      @NonNull LayoutTitleBinding layoutTitle, @NonNull RecyclerView rvLedTime,
      @NonNull RecyclerView rvTab, @NonNull TextView textView, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull TextView textView8, @NonNull TextView tvDesc,
      @NonNull TextView tvEcAbnormal1, @NonNull TextView tvEcAbnormal2,
      @NonNull TextView tvEcNormal1, @NonNull TextView tvEcNormal2, @NonNull TextView tvEcTime1,
      @NonNull TextView tvEcTime2, @NonNull TextView tvLedMode, @NonNull TextView tvLightLevel,
      @NonNull TextView tvPumpEndTime, @NonNull TextView tvPumpMode,
      @NonNull TextView tvPumpStartTime, @NonNull TextView tvTempAbnormal1,
      @NonNull TextView tvTempAbnormal2, @NonNull TextView tvTempNormal1,
      @NonNull TextView tvTempNormal2, @NonNull TextView tvTempTime1,
      @NonNull TextView tvTempTime2, @NonNull TextView tvWaterAbnormal1,
      @NonNull TextView tvWaterNormal1) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.layoutTitle = layoutTitle;
    this.rvLedTime = rvLedTime;
    this.rvTab = rvTab;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView8 = textView8;
    this.tvDesc = tvDesc;
    this.tvEcAbnormal1 = tvEcAbnormal1;
    this.tvEcAbnormal2 = tvEcAbnormal2;
    this.tvEcNormal1 = tvEcNormal1;
    this.tvEcNormal2 = tvEcNormal2;
    this.tvEcTime1 = tvEcTime1;
    this.tvEcTime2 = tvEcTime2;
    this.tvLedMode = tvLedMode;
    this.tvLightLevel = tvLightLevel;
    this.tvPumpEndTime = tvPumpEndTime;
    this.tvPumpMode = tvPumpMode;
    this.tvPumpStartTime = tvPumpStartTime;
    this.tvTempAbnormal1 = tvTempAbnormal1;
    this.tvTempAbnormal2 = tvTempAbnormal2;
    this.tvTempNormal1 = tvTempNormal1;
    this.tvTempNormal2 = tvTempNormal2;
    this.tvTempTime1 = tvTempTime1;
    this.tvTempTime2 = tvTempTime2;
    this.tvWaterAbnormal1 = tvWaterAbnormal1;
    this.tvWaterNormal1 = tvWaterNormal1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach false. When attachToParent is true, the root is
    // added on the next line, so parent must then be non-null. When attach is false, parent only
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_plan_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlanDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so a layout without btn_apply reports that id even if other ids are also
      // absent.
      id = R.id.btn_apply;
      Button btnApply = rootView.findViewById(id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // Kept as a plain View because only the LayoutTitleBinding made from it is stored. That bind
      // call runs before rv_led_time is looked up, so anything it throws surfaces before the later
      // ids are checked.
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.rv_led_time;
      RecyclerView rvLedTime = rootView.findViewById(id);
      if (rvLedTime == null) {
        break missingId;
      }

      id = R.id.rv_tab;
      RecyclerView rvTab = rootView.findViewById(id);
      if (rvTab == null) {
        break missingId;
      }

      // Each block sets id before its lookup. The code after the labelled block reads id to name
      // the failure, so a block without this assignment would report the previous id.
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

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      // Worked case: if tv_ec_abnormal1 is absent, id holds its value when the break fires. The
      // remaining eighteen lookups are skipped, and the message ends in id/tv_ec_abnormal1.
      id = R.id.tv_ec_abnormal1;
      TextView tvEcAbnormal1 = rootView.findViewById(id);
      if (tvEcAbnormal1 == null) {
        break missingId;
      }

      id = R.id.tv_ec_abnormal2;
      TextView tvEcAbnormal2 = rootView.findViewById(id);
      if (tvEcAbnormal2 == null) {
        break missingId;
      }

      id = R.id.tv_ec_normal1;
      TextView tvEcNormal1 = rootView.findViewById(id);
      if (tvEcNormal1 == null) {
        break missingId;
      }

      id = R.id.tv_ec_normal2;
      TextView tvEcNormal2 = rootView.findViewById(id);
      if (tvEcNormal2 == null) {
        break missingId;
      }

      id = R.id.tv_ec_time1;
      TextView tvEcTime1 = rootView.findViewById(id);
      if (tvEcTime1 == null) {
        break missingId;
      }

      id = R.id.tv_ec_time2;
      TextView tvEcTime2 = rootView.findViewById(id);
      if (tvEcTime2 == null) {
        break missingId;
      }

      id = R.id.tv_led_mode;
      TextView tvLedMode = rootView.findViewById(id);
      if (tvLedMode == null) {
        break missingId;
      }

      id = R.id.tv_light_level;
      TextView tvLightLevel = rootView.findViewById(id);
      if (tvLightLevel == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of id, so tv_pump_end_time is checked before
      // tv_pump_mode and tv_pump_start_time. When several ids are absent, the alphabetically first
      // one is reported.
      id = R.id.tv_pump_end_time;
      TextView tvPumpEndTime = rootView.findViewById(id);
      if (tvPumpEndTime == null) {
        break missingId;
      }

      id = R.id.tv_pump_mode;
      TextView tvPumpMode = rootView.findViewById(id);
      if (tvPumpMode == null) {
        break missingId;
      }

      id = R.id.tv_pump_start_time;
      TextView tvPumpStartTime = rootView.findViewById(id);
      if (tvPumpStartTime == null) {
        break missingId;
      }

      id = R.id.tv_temp_abnormal1;
      TextView tvTempAbnormal1 = rootView.findViewById(id);
      if (tvTempAbnormal1 == null) {
        break missingId;
      }

      id = R.id.tv_temp_abnormal2;
      TextView tvTempAbnormal2 = rootView.findViewById(id);
      if (tvTempAbnormal2 == null) {
        break missingId;
      }

      id = R.id.tv_temp_normal1;
      TextView tvTempNormal1 = rootView.findViewById(id);
      if (tvTempNormal1 == null) {
        break missingId;
      }

      id = R.id.tv_temp_normal2;
      TextView tvTempNormal2 = rootView.findViewById(id);
      if (tvTempNormal2 == null) {
        break missingId;
      }

      id = R.id.tv_temp_time1;
      TextView tvTempTime1 = rootView.findViewById(id);
      if (tvTempTime1 == null) {
        break missingId;
      }

      id = R.id.tv_temp_time2;
      TextView tvTempTime2 = rootView.findViewById(id);
      if (tvTempTime2 == null) {
        break missingId;
      }

      id = R.id.tv_water_abnormal1;
      TextView tvWaterAbnormal1 = rootView.findViewById(id);
      if (tvWaterAbnormal1 == null) {
        break missingId;
      }

      // This is the last of the thirty-one checks. Once it passes, the return below is the only
      // exit left besides the exception.
      id = R.id.tv_water_normal1;
      TextView tvWaterNormal1 = rootView.findViewById(id);
      if (tvWaterNormal1 == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Any other root type throws ClassCastException here,
      // and only after all lookups have passed.
      return new ActivityPlanDetailBinding((LinearLayout) rootView, btnApply, binding_layoutTitle,
          rvLedTime, rvTab, textView, textView2, textView3, textView4, textView5, textView6,
          textView8, tvDesc, tvEcAbnormal1, tvEcAbnormal2, tvEcNormal1, tvEcNormal2, tvEcTime1,
          tvEcTime2, tvLedMode, tvLightLevel, tvPumpEndTime, tvPumpMode, tvPumpStartTime,
          tvTempAbnormal1, tvTempAbnormal2, tvTempNormal1, tvTempNormal2, tvTempTime1, tvTempTime2,
          tvWaterAbnormal1, tvWaterNormal1);
    }
    // The name comes from the root view's resources in package:type/entry form, so the message
    // shows the id's entry name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

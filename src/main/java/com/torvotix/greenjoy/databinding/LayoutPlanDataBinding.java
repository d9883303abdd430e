/*
 * Holds typed references to the views of the layout_plan_data layout, whose root is a ScrollView.
 * inflate builds the tree and passes it to bind, which finds two RecyclerViews, one Button and
 * twenty-eight TextViews by id and throws on the first missing one. Only a complete set of
 * thirty-one views reaches the private constructor, and the final fields then stay tied to that
 * one tree. Fields, lookups and constructor parameters all run in the alphabetical order of the
 * field names.
 */
package com.torvotix.greenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torvotix.greenjoy.R;

public final class LayoutPlanDataBinding implements ViewBinding {
  /**
   * A ScrollView holds only one direct child, so every view below sits inside a single container
   * within this root.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * A RecyclerView lays out no items until a layout manager and an adapter are set on it; nothing
   * in this class sets either, so the code using the binding must.
   */
  @NonNull
  public final RecyclerView rvLedTime;

  @NonNull
  public final RecyclerView rvTab;

  /**
   * Typed as Button: bind assigns the found view to a Button variable, so a view of another type
   * under sb_plant makes bind throw ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final Button sbPlant;

  /**
   * textView to textView9 are nine separate required views; each has its own id and null check, so
   * a layout lacking any one of them makes bind fail.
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
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView tvDesc;

  /**
   * The _1 and _2 fields here and below are distinct views with distinct ids; bind checks each
   * one, and the constructor tells them apart only by argument position.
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
  public final TextView tvLightLevel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPumpEndTime;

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
   * Every argument after the button is a TextView, so two swapped arguments still compile and
   * silently cross-wire fields; the call at the end of bind has to keep this exact order.
   */
  private LayoutPlanDataBinding(@NonNull ScrollView rootView, @NonNull RecyclerView rvLedTime,
      @NonNull RecyclerView rvTab, @NonNull Button sbPlant, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView tvDesc,
      @NonNull TextView tvEcAbnormal1, @NonNull TextView tvEcAbnormal2,
      @NonNull TextView tvEcNormal1, @NonNull TextView tvEcNormal2, @NonNull TextView tvEcTime1,
      @NonNull TextView tvEcTime2, @NonNull TextView tvLightLevel, @NonNull TextView tvName,
      @NonNull TextView tvPumpEndTime, @NonNull TextView tvPumpStartTime,
      @NonNull TextView tvTempAbnormal1, @NonNull TextView tvTempAbnormal2,
      @NonNull TextView tvTempNormal1, @NonNull TextView tvTempNormal2,
      @NonNull TextView tvTempTime1, @NonNull TextView tvTempTime2,
      @NonNull TextView tvWaterAbnormal1, @NonNull TextView tvWaterNormal1) {
    this.rootView = rootView;
    this.rvLedTime = rvLedTime;
    this.rvTab = rvTab;
    this.sbPlant = sbPlant;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.tvDesc = tvDesc;
    this.tvEcAbnormal1 = tvEcAbnormal1;
    this.tvEcAbnormal2 = tvEcAbnormal2;
    this.tvEcNormal1 = tvEcNormal1;
    this.tvEcNormal2 = tvEcNormal2;
    this.tvEcTime1 = tvEcTime1;
    this.tvEcTime2 = tvEcTime2;
    this.tvLightLevel = tvLightLevel;
    this.tvName = tvName;
    this.tvPumpEndTime = tvPumpEndTime;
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

  /**
   * The returned ScrollView is the view bind received; all thirty-one fields are views inside it,
   * since none of their types can be the ScrollView itself.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlanDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlanDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the addView below does it, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_plan_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlanDataBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups follow field order, rv_led_time first and tv_water_normal_1 last; one missing view
    // stops the search, so with tv_desc and tv_name both absent the message names only tv_desc.
    missingId: {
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

      id = R.id.sb_plant;
      Button sbPlant = rootView.findViewById(id);
      if (sbPlant == null) {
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

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_ec_abnormal_1;
      TextView tvEcAbnormal1 = rootView.findViewById(id);
      if (tvEcAbnormal1 == null) {
        break missingId;
      }

      id = R.id.tv_ec_abnormal_2;
      TextView tvEcAbnormal2 = rootView.findViewById(id);
      if (tvEcAbnormal2 == null) {
        break missingId;
      }

      id = R.id.tv_ec_normal_1;
      TextView tvEcNormal1 = rootView.findViewById(id);
      if (tvEcNormal1 == null) {
        break missingId;
      }

      id = R.id.tv_ec_normal_2;
      TextView tvEcNormal2 = rootView.findViewById(id);
      if (tvEcNormal2 == null) {
        break missingId;
      }

      id = R.id.tv_ec_time_1;
      TextView tvEcTime1 = rootView.findViewById(id);
      if (tvEcTime1 == null) {
        break missingId;
      }

      id = R.id.tv_ec_time_2;
      TextView tvEcTime2 = rootView.findViewById(id);
      if (tvEcTime2 == null) {
        break missingId;
      }

      id = R.id.tv_light_level;
      TextView tvLightLevel = rootView.findViewById(id);
      if (tvLightLevel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The end time is searched before the start time, following name order, so a layout missing
      // both reports tv_pump_end_time.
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

      id = R.id.tv_temp_abnormal_1;
      TextView tvTempAbnormal1 = rootView.findViewById(id);
      if (tvTempAbnormal1 == null) {
        break missingId;
      }

      id = R.id.tv_temp_abnormal_2;
      TextView tvTempAbnormal2 = rootView.findViewById(id);
      if (tvTempAbnormal2 == null) {
        break missingId;
      }

      id = R.id.tv_temp_normal_1;
      TextView tvTempNormal1 = rootView.findViewById(id);
      if (tvTempNormal1 == null) {
        break missingId;
      }

      id = R.id.tv_temp_normal_2;
      TextView tvTempNormal2 = rootView.findViewById(id);
      if (tvTempNormal2 == null) {
        break missingId;
      }

      id = R.id.tv_temp_time_1;
      TextView tvTempTime1 = rootView.findViewById(id);
      if (tvTempTime1 == null) {
        break missingId;
      }

      id = R.id.tv_temp_time_2;
      TextView tvTempTime2 = rootView.findViewById(id);
      if (tvTempTime2 == null) {
        break missingId;
      }

      id = R.id.tv_water_abnormal_1;
      TextView tvWaterAbnormal1 = rootView.findViewById(id);
      if (tvWaterAbnormal1 == null) {
        break missingId;
      }

      id = R.id.tv_water_normal_1;
      TextView tvWaterNormal1 = rootView.findViewById(id);
      if (tvWaterNormal1 == null) {
        break missingId;
      }

      // The cast to ScrollView comes only after all thirty-one lookups succeed, so a wrong root
      // type with every child present fails here with ClassCastException, not in the lookups.
      return new LayoutPlanDataBinding((ScrollView) rootView, rvLedTime, rvTab, sbPlant, textView,
          textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9,
          tvDesc, tvEcAbnormal1, tvEcAbnormal2, tvEcNormal1, tvEcNormal2, tvEcTime1, tvEcTime2,
          tvLightLevel, tvName, tvPumpEndTime, tvPumpStartTime, tvTempAbnormal1, tvTempAbnormal2,
          tvTempNormal1, tvTempNormal2, tvTempTime1, tvTempTime2, tvWaterAbnormal1, tvWaterNormal1);
    }
    // Reached only through a break, so id is the first id in lookup order that was not found;
    // getResourceName gives its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

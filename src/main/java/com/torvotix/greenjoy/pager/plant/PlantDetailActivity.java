/*
 * Shows a read-only plant plan: its name, description and period tabs, and for one period the
 * alarm and control settings of the selected product. initEventAndData reads the plan id from the
 * intent, stores it in plantId and loads the plan. A successful load fills the tabs and fetches
 * the first period, and choosing another tab fetches that period. loadPeriodDetail and applyPlant
 * both read plantId and the selected product from MmkvHelper, so neither sends anything before a
 * product is selected. Applying binds the plan to the current user and product, saves the returned
 * plan id, broadcasts event code 2 and closes the screen.
 */
package com.torvotix.greenjoy.pager.plant;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvotix.greenjoy.R;
import com.torvotix.greenjoy.adapter.PlantPeriodAdapter;
import com.torvotix.greenjoy.adapter.TimePlantAdapter;
import com.torvotix.greenjoy.base.GreenJoyActivity;
import com.torvotix.greenjoy.bean.AlarmDeviceBean;
import com.torvotix.greenjoy.bean.Device;
import com.torvotix.greenjoy.bean.MyPlantDetail;
import com.torvotix.greenjoy.bean.PeriodListBean;
import com.torvotix.greenjoy.bean.RelationListBean;
import com.torvotix.greenjoy.bean.request.UsePlantReq;
import com.torvotix.greenjoy.bean.response.GroupDetailResp;
import com.torvotix.greenjoy.bean.response.PeriodResp;
import com.torvotix.greenjoy.bean.response.PlantDetailResp;
import com.torvotix.greenjoy.bean.response.User;
import com.torvotix.greenjoy.databinding.ActivityPlanDetailBinding;
import com.torvotix.greenjoy.http.Api;
import com.torvotix.greenjoy.http.BaseObserver;
import com.torvotix.greenjoy.utils.CommonHelper;
import com.torvotix.greenjoy.utils.mmkv.MmkvHelper;
import com.torvotix.greenjoy.utils.mmkv.UserHelper;
import com.torvotix.greenjoy.view.recyclerview.NoScrollLinearLayoutManager;
import com.torvotix.greenjoy.view.recyclerview.TabItemDecoration;
import com.blankj.utilcode.util.ToastUtils;
import com.briviro.baselib.util.IClickListener;
import com.briviro.baselib.util.eventbus.Event;
import com.briviro.baselib.util.eventbus.EventBusUtil;

import java.util.List;

/**
 * 园艺计划中某些种植计划的详情展示界面，可申请使用，不可编辑。
 */

public class PlantDetailActivity extends GreenJoyActivity<ActivityPlanDetailBinding> {

    /**
     * Plan id from the intent, 0 when the extra is missing; every period request and applyPlant
     * use it again.
     */
    public int plantId;
    public PlantPeriodAdapter periodAdapter;
    public TimePlantAdapter timeAdapter;

    @Override
    public ActivityPlanDetailBinding getViewBinding() {
        return ActivityPlanDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initClickListener() {
        IClickListener listener = new IClickListener() {
            @Override
            public void onIClick(View v) {
                if (v.getId() == R.id.iv_left) {
                    finish();
                } else if (v.getId() == R.id.btn_apply) {
                    applyPlant();
                }
            }
        };
        mBinding.layoutTitle.ivLeft.setOnClickListener(listener);
        mBinding.btnApply.setOnClickListener(listener);
    }

    @Override
    public void initEventAndData() {
        fitStatusBar(mBinding.layoutTitle.getRoot());
        mBinding.rvTab.setLayoutManager(new LinearLayoutManager(mContext,
                LinearLayoutManager.HORIZONTAL, false));
        periodAdapter = new PlantPeriodAdapter(mContext);
        // Selecting a tab hands its bean to onPeriodSelected, which requests that period's detail.
        periodAdapter.setOnPeriodChangeListener(this::onPeriodSelected);
        mBinding.rvTab.setAdapter(periodAdapter);
        mBinding.rvLedTime.setLayoutManager(new NoScrollLinearLayoutManager(mContext));
        timeAdapter = new TimePlantAdapter(mContext);
        mBinding.rvLedTime.setAdapter(timeAdapter);
        // A missing extra gives 0, and the detail request is still sent with that id.
        plantId = getIntent().getIntExtra("param_plant_id", 0);
        loadPlantDetail(plantId);

    }

    public final void loadPlantDetail(int id) {
        Api.getPlantDetail(new BaseObserver<PlantDetailResp>() {

            @Override
            public void onSuccess(PlantDetailResp data) {
                mBinding.layoutTitle.tvTitle.setText(data.programName);
                mBinding.tvDesc.setText(data.programDesc);
                List<PeriodListBean> periodListBeans = data.periodList;
                if (periodListBeans != null) {
                    mBinding.rvTab.addItemDecoration(new TabItemDecoration(
                            periodListBeans.size()));
                    periodAdapter.refreshAdapter(periodListBeans);
                    // With a null list the tabs are not refreshed; with an empty one no period is
                    // requested, so the period views keep their layout values.
                    if (!periodListBeans.isEmpty()) {
                        // The first period is loaded without any tab tap, so the screen opens on
                        // its details.
                        loadPeriodDetail(periodListBeans.get(0).periodId);
                    }
                }

            }

            // Errors are ignored: the title, description and tabs keep their layout values.
            @Override
            public void onFail(Throwable e, String message) {

            }
        }, id);
    }

    public final void loadPeriodDetail(int periodId) {
        String selectedProduct = MmkvHelper.getSelectedProduct();
        // Without a selected product no request is sent and the period views keep what they show.
        if (selectedProduct != null) {
            // The plan id comes from the plantId field, not from a parameter, so it must be set
            // before this runs.
            Api.getPeriodDetail(new BaseObserver<PeriodResp>() {
                @Override
                public void onSuccess(PeriodResp data) {
                    updatePeriodInfo(data);
                }

                @Override
                public void onFail(Throwable e, String message) {

                }
            }, plantId, periodId, selectedProduct);
        }
    }


    private void onPeriodSelected(PeriodListBean bean) {
        loadPeriodDetail(bean.periodId);
    }


    public final void updatePeriodInfo(PeriodResp data) {
        // Each alarm device is matched by name. Names with 温度 (temperature) fill the temperature
        // rows; otherwise, names containing EC in any case fill the EC rows; others are skipped.
        // If two devices match the same rows, the later one in the list wins.
        for (AlarmDeviceBean device : data.alarmDeviceList) {
            if (device.alarmDeviceName.contains("温度")) {
                mBinding.tvTempTime1.setText(device.firstTime);
                mBinding.tvTempTime2.setText(device.secondTime);
                // Example: with constant_normal reading Normal, limits 18 and 28 and unit ℃, this
                // gives Normal(18-28℃).
                mBinding.tvTempNormal1.setText(String.format("%s(%s-%s%s)", getString(R.string.constant_normal),
                        device.firstLowerLimit, device.firstUpperLimit, device.unit));
                mBinding.tvTempNormal2.setText(String.format("%s(%s-%s%s)", getString(R.string.constant_normal),
                        device.secondLowerLimit, device.secondUpperLimit, device.unit));
            } else if (device.alarmDeviceName.toUpperCase().contains("EC")) {
                mBinding.tvEcTime1.setText(device.firstTime);
                mBinding.tvEcTime2.setText(device.secondTime);
                mBinding.tvEcNormal1.setText(String.format("%s(%s-%s%s)", getString(R.string.constant_normal),
                        device.firstLowerLimit, device.firstUpperLimit, device.unit));
                mBinding.tvEcNormal2.setText(String.format("%s(%s-%s%s)", getString(R.string.constant_normal),
                        device.secondLowerLimit, device.secondUpperLimit, device.unit));
            }
        }

        // Control devices sit in groups; every device in every group is checked, and 水泵 (water
        // pump) names are tested before LED names.
        for (GroupDetailResp group : data.ctrlDeviceList) {
            for (Device device : group.deviceList) {
                if (device.deviceName.contains("水泵")) {
                    // Auto only when auto.value is exactly "1"; any other value, or no data or
                    // auto point, shows manual and hides the times.
                    if (device.dataPoints != null && device.dataPoints.auto != null
                            && "1".equals(device.dataPoints.auto.value)) {
                        mBinding.tvPumpMode.setText(R.string.constant_auto);
                        // Only the first two relations are shown, as start and end; with fewer
                        // than two, both times are hidden.
                        if (device.dataPoints != null && device.dataPoints.relations != null &&
                                device.dataPoints.relations.size() > 1) {
                            mBinding.tvPumpStartTime.setVisibility(View.VISIBLE);
                            mBinding.tvPumpEndTime.setVisibility(View.VISIBLE);
                            // The label and value are joined with no separator, so any spacing
                            // must come from the string resource.
                            mBinding.tvPumpStartTime.setText(String.format("%s%s", getString(R.string.start),
                                    device.dataPoints.relations.get(0).value));
                            mBinding.tvPumpEndTime.setText(String.format("%s%s", getString(R.string.end),
                                    device.dataPoints.relations.get(1).value));
                        } else {
                            mBinding.tvPumpStartTime.setVisibility(View.GONE);
                            mBinding.tvPumpEndTime.setVisibility(View.GONE);
                        }
                    } else {
                        mBinding.tvPumpMode.setText(R.string.constant_manual);
                        mBinding.tvPumpStartTime.setVisibility(View.GONE);
                        mBinding.tvPumpEndTime.setVisibility(View.GONE);
                    }
                } else if (device.deviceName.toUpperCase().contains("LED")) {
                    // An LED with no data points changes nothing, so its views keep their earlier
                    // values, unlike the pump, which falls back to manual.
                    if (device.dataPoints != null) {
                        if (device.dataPoints.controls != null &&
                                device.dataPoints.controls.size() > 0) {
                            // Only the first control value is shown as the light level; an empty
                            // or missing list leaves the level as it was.
                            mBinding.tvLightLevel.setText(device.dataPoints
                                    .controls.get(0).value);
                        }
                        if (device.dataPoints.auto != null && "1".equals(device.dataPoints.auto.value)) {
                            mBinding.tvLedMode.setText(R.string.constant_auto);
                            // Any non-null relation list, even an empty one, shows the time list,
                            // and the adapter gets the formatted result.
                            if (device.dataPoints.relations != null) {
                                mBinding.rvLedTime.setVisibility(View.VISIBLE);
                                List<RelationListBean> relationList =
                                        CommonHelper.formatRelations(device.dataPoints.relations);
                                timeAdapter.refreshAdapter(relationList);
                            } else {
                                mBinding.rvLedTime.setVisibility(View.GONE);
                            }
                        } else {
                            mBinding.tvLedMode.setText(R.string.constant_manual);
                            mBinding.rvLedTime.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * 申请使用该种植计划
     */
    public final void applyPlant() {
        // A missing user or selected product ends the call silently, with no request and no
        // message.
        User user = UserHelper.getUser();
        if (user == null) {
            return;
        }
        String selectedProduct = MmkvHelper.getSelectedProduct();
        if (selectedProduct == null) {
            return;
        }
        // The request carries this plan's id, the user's customer id and the selected product.
        UsePlantReq usePlantReq = new UsePlantReq(plantId, user.cusId, selectedProduct);
        Api.usePlant(new BaseObserver<MyPlantDetail>() {
            @Override
            public void onSuccess(MyPlantDetail data) {
                // The id saved is the one in the server's reply, data.id.
                MmkvHelper.savePlantId(data.id);
                // Code 2 carries the returned plan detail to any screen listening on the event
                // bus.
                EventBusUtil.sendEvent(new Event(2, data));
                // Zero for both resources asks for no enter or exit animation.
                PlantDetailActivity.this.overridePendingTransition(0, 0);
                finish();
            }

            @Override
            public void onFail(Throwable e, String message) {
                // On failure the server message is toasted and the screen stays open for another
                // try.
                ToastUtils.showShort(message);
            }
        }, usePlantReq);
    }


}

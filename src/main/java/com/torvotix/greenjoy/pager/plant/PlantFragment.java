/*
 * Shows the user's current plant plan by swapping one of two scenes into flContainer: an empty
 * scene with an add button, or a data scene holding the plan's name, description, period tabs and
 * one period's device settings. lazyLoad reads the stored plant id and either shows the empty
 * scene or calls loadPlantDetail. On success, loadPlantDetail stores programId, fills the period
 * tabs and loads the first period through loadPeriod, whose result showPeriodData writes into
 * dataBinding. Event-bus codes switch state from outside: 2 loads a newly chosen plant, 10 returns
 * to the empty scene (removePlant sends it too), and 1 forces a reload on the next resume.
 * initClickListener reads emptyBinding, which bindViews creates from initEventAndData, so
 * initEventAndData must run before it.
 */
package com.torvotix.greenjoy.pager.plant;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.transition.Scene;
import androidx.transition.TransitionManager;

import com.torvotix.greenjoy.R;
import com.torvotix.greenjoy.adapter.PlantPeriodAdapter;
import com.torvotix.greenjoy.adapter.TimePlantAdapter;
import com.torvotix.greenjoy.base.LazyFragment;
import com.torvotix.greenjoy.bean.AlarmDeviceBean;
import com.torvotix.greenjoy.bean.ControlPoint;
import com.torvotix.greenjoy.bean.Device;
import com.torvotix.greenjoy.bean.MyPlantDetail;
import com.torvotix.greenjoy.bean.PeriodListBean;
import com.torvotix.greenjoy.bean.RelationListBean;
import com.torvotix.greenjoy.bean.RelationPoint;
import com.torvotix.greenjoy.bean.response.GroupDetailResp;
import com.torvotix.greenjoy.bean.response.MyPlantDetailResp;
import com.torvotix.greenjoy.bean.response.PeriodResp;
import com.torvotix.greenjoy.databinding.FragmentPlanBinding;
import com.torvotix.greenjoy.databinding.LayoutPlanDataBinding;
import com.torvotix.greenjoy.databinding.LayoutPlanEmptyBinding;
import com.torvotix.greenjoy.http.Api;
import com.torvotix.greenjoy.http.BaseObserver;
import com.torvotix.greenjoy.utils.CommonHelper;
import com.torvotix.greenjoy.utils.mmkv.MmkvHelper;
import com.torvotix.greenjoy.view.recyclerview.NoScrollLinearLayoutManager;
import com.torvotix.greenjoy.view.recyclerview.TabItemDecoration;
import com.blankj.utilcode.util.ToastUtils;
import com.briviro.baselib.util.IClickListener;
import com.briviro.baselib.util.eventbus.Event;
import com.briviro.baselib.util.eventbus.EventBusUtil;

import java.util.List;

/**
 * 植物方案
 */
public class PlantFragment extends LazyFragment<FragmentPlanBinding> {


    /**
     * Both scenes share mBinding.flContainer as their root, so TransitionManager.go puts exactly
     * one of the two layouts in it at a time.
     */
    public Scene emptyScene, dataScene;
    /**
     * These bindings keep pointing at the same inflated views across scene swaps, so views in a
     * scene that is not on screen can still be written to.
     */
    public LayoutPlanEmptyBinding emptyBinding;
    public LayoutPlanDataBinding dataBinding;

    public int plantId = -1;//植物的ID
    /**
     * Holds planProgramInfo.programId from the last detail load; loadPeriod sends
     * it next to the period id it is given.
     */
    public int programId;
    /**
     * Its period-change callback reloads the period details; selectedIndex and the current period
     * id are reset on every detail load.
     */
    public PlantPeriodAdapter periodAdapter;
    /**
     * Receives the LED relation rows that CommonHelper.formatRelations builds in showPeriodData.
     */
    public TimePlantAdapter timeAdapter;

    /**
     * A plantId of -1 means no plant is stored, so the empty scene is kept; bindViews has already
     * shown it once.
     */
    @Override
    public void lazyLoad() {
        plantId = MmkvHelper.getPlantId();
        if (plantId == -1) {
            TransitionManager.go(emptyScene);
        } else {
            loadPlantDetail();
        }
    }

    @Override
    public void initClickListener() {
        // The only button handled is the add button in the empty scene, which opens the plant
        // list.
        View.OnClickListener clickListener = new IClickListener() {
            @Override
            public void onIClick(View v) {
                if (v.getId() == R.id.btn_add) {
                    startActivitySample(PlantListActivity.class);
                }
            }
        };
        emptyBinding.btnAdd.setOnClickListener(clickListener);

    }


    @Override
    public void initEventAndData() {
        fitStatusBar(mBinding.llTitle);
        // Must come before the adapter setup below, because dataBinding stays null until bindViews
        // inflates the data layout.
        bindViews();
        dataBinding.rvTab.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        periodAdapter = new PlantPeriodAdapter(mContext);
        // A tapped period is loaded with the programId saved by the last detail load.
        periodAdapter.setOnPeriodChangeListener(periodListBean -> onPeriodClick(periodListBean));
        dataBinding.rvTab.setAdapter(periodAdapter);

        dataBinding.rvLedTime.setLayoutManager(new NoScrollLinearLayoutManager(mContext));
        timeAdapter = new TimePlantAdapter(mContext);
        dataBinding.rvLedTime.setAdapter(timeAdapter);
    }


    private void onPeriodClick(PeriodListBean periodListBean) {
        loadPeriod(periodListBean.periodId);
    }


    /**
     * The id sent is plantPlanInfo.id from the detail response, not plantId. On success this
     * fragment shows the empty scene, and then gets event 10 back through its own handler, which
     * shows it again; on failure the server message is shown as a toast.
     */
    public final void removePlant(int plantInfoId) {
        Api.deletePlant(new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object o) {
                TransitionManager.go(emptyScene);
                EventBusUtil.sendEvent(new Event(10));
            }

            @Override
            public void onFail(Throwable e, String msg) {
                ToastUtils.showShort(msg);
            }
        }, plantInfoId);
    }

    /**
     * The request uses the current plantId; on failure nothing changes, so whichever scene was
     * showing stays.
     */
    public final void loadPlantDetail() {
        Api.getMyPlantDetail(new BaseObserver<MyPlantDetailResp>() {
            @Override
            public void onSuccess(MyPlantDetailResp myPlantDetailResp) {
                TransitionManager.go(dataScene);
                // Must be set before loadPeriod below, because loadPeriod reads this field rather
                // than taking it as an argument.
                programId = myPlantDetailResp.planProgramInfo.programId;

                dataBinding.tvName.setText(myPlantDetailResp.planProgramInfo.programName);
                // The listener captures this response, so removal targets the plan from the latest
                // load; each load replaces the listener.
                dataBinding.sbPlant.setOnClickListener(v -> onRemoveClick(myPlantDetailResp, v));
                dataBinding.tvDesc.setText(myPlantDetailResp.planProgramInfo.programDesc);

                // When periodList is null, the tabs and period data from any earlier load stay on
                // screen.
                List<PeriodListBean> periodList = myPlantDetailResp.planProgramInfo.periodList;
                if (periodList != null) {
                    // The last plan's decoration goes, so spacing is not added up on each load.
                    if (dataBinding.rvTab.getItemDecorationCount() > 0) dataBinding.rvTab.removeItemDecorationAt(0);
                    dataBinding.rvTab.addItemDecoration(new TabItemDecoration(periodList.size()));
                    // The plant's plantPeriodId marks the periods before it as finished; the first
                    // period is highlighted and loaded below.
                    periodAdapter.setCurrentPeriodId(myPlantDetailResp.plantPlanInfo.plantPeriodId);
                    // The first tab is always selected after a load, matching the period requested
                    // just below.
                    periodAdapter.selectedIndex = 0;
                    periodAdapter.refreshAdapter(periodList);
                    // An empty list still clears the tabs, but no period request is made.
                    if (!periodList.isEmpty()) {
                        loadPeriod(periodList.get(0).periodId);
                    }
                }
            }

            private void onRemoveClick(MyPlantDetailResp myPlantDetailResp, View view) {
                removePlant(myPlantDetailResp.plantPlanInfo.id);
            }

            @Override
            public void onFail(Throwable e, String msg) {
            }
        }, plantId);
    }

    /**
     * Returns without a request when no product is selected. The request carries programId, the
     * given period and the product guid; failures are ignored, leaving the old period data
     * visible.
     */
    public final void loadPeriod(int periodId) {
        String guid = MmkvHelper.getSelectedProduct();
        if (guid == null) {
            return;
        }
        Api.getPeriodDetail(new BaseObserver<PeriodResp>() {
            @Override
            public void onSuccess(PeriodResp data) {
                showPeriodData(data);

            }

            @Override
            public void onFail(Throwable e, String msg) {

            }
        }, programId, periodId, guid);
    }

    @Override
    public FragmentPlanBinding getViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentPlanBinding.inflate(inflater);
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    public final void bindViews() {
        // Inflated with attachToRoot false so that each Scene, not the inflater, adds its view to
        // flContainer.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_plan_empty, mBinding.flContainer, false);
        View dataView = LayoutInflater.from(mContext).inflate(R.layout.layout_plan_data, mBinding.flContainer, false);
        emptyBinding = LayoutPlanEmptyBinding.bind(emptyView);
        dataBinding = LayoutPlanDataBinding.bind(dataView);
        emptyScene = new Scene(mBinding.flContainer, emptyView);
        dataScene = new Scene(mBinding.flContainer, dataView);
        TransitionManager.go(emptyScene);
    }

    @Override
    public void onEventBusCome(Event event) {
        // Code 2 carries a MyPlantDetail whose id replaces plantId before the detail is reloaded.
        if (event.getCode() == 2) {
            MyPlantDetail data = (MyPlantDetail) event.getData();
            plantId = data.id;
            loadPlantDetail();
        } else if (event.getCode() == 10) {
            TransitionManager.go(emptyScene);
        } else if (event.getCode() == 1) {
            // Product picked: Home saves its plant id once its detail loads, so reload on the next resume.
            isFirstResume = true;
        }
    }

    /**
     * Alarm devices are matched by name substrings, temperature first and then EC ignoring case.
     * Each range is shown as label(low-high unit); for example, limits 18 and 26 with unit °C
     * become label(18-26°C). A later device that matches the same check overwrites the earlier
     * one's text.
     */
    public final void showPeriodData(PeriodResp data) {

        for (AlarmDeviceBean alarmDeviceBean : data.alarmDeviceList) {
            if (alarmDeviceBean.alarmDeviceName.contains("温度")) {
                //温度
                dataBinding.tvTempTime1.setText(alarmDeviceBean.firstTime);
                dataBinding.tvTempTime2.setText(alarmDeviceBean.secondTime);
                dataBinding.tvTempNormal1.setText(String.format("%s(%s-%s%s)", getString(2131820782), alarmDeviceBean.firstLowerLimit, alarmDeviceBean.firstUpperLimit, alarmDeviceBean.unit));
                dataBinding.tvTempNormal2.setText(String.format("%s(%s-%s%s)", getString(2131820782), alarmDeviceBean.secondLowerLimit, alarmDeviceBean.secondUpperLimit, alarmDeviceBean.unit));
            } else if (alarmDeviceBean.alarmDeviceName.toUpperCase().contains("EC")) {
                //EC
                dataBinding.tvEcTime1.setText(alarmDeviceBean.firstTime);
                dataBinding.tvEcTime2.setText(alarmDeviceBean.secondTime);
                dataBinding.tvEcNormal1.setText(String.format("%s(%s-%s%s)", getString(2131820782), alarmDeviceBean.firstLowerLimit, alarmDeviceBean.firstUpperLimit, alarmDeviceBean.unit));
                dataBinding.tvEcNormal2.setText(String.format("%s(%s-%s%s)", getString(2131820782), alarmDeviceBean.secondLowerLimit, alarmDeviceBean.secondUpperLimit, alarmDeviceBean.unit));
            }
        }

        // Control devices are nested in groups; a name matching the pump check is never tested for
        // LED, and devices matching neither check are skipped.
        for (GroupDetailResp groupDetailResp : data.ctrlDeviceList) {
            for (Device device : groupDetailResp.deviceList) {
                if (device.deviceName.contains("水泵")) {
                    if (device.dataPoints != null) {
                        List<RelationPoint> relations = device.dataPoints.relations;
                        // The pump needs at least two relation points: index 0 gives the start
                        // time and index 1 the end time, so with a single point nothing is shown.
                        if (relations != null && relations.size() > 1) {
                            dataBinding.tvPumpStartTime.setText(String.format("%s%s", getString(2131820923), device.dataPoints.relations.get(0).value));
                            dataBinding.tvPumpEndTime.setText(String.format("%s%s", getString(2131820633), device.dataPoints.relations.get(1).value));
                        }
                    }
                } else if (device.deviceName.toUpperCase().contains("LED")) {
                    if (device.dataPoints != null) {
                        List<ControlPoint> controls = device.dataPoints.controls;
                        // The first control point's value is shown as the light level; an empty or
                        // null list leaves the earlier text.
                        if (controls != null && controls.size() > 0) {
                            dataBinding.tvLightLevel.setText(device.dataPoints.controls.get(0).value);
                        }
                        List<RelationPoint> relations = device.dataPoints.relations;
                        if (relations != null) {
                            List<RelationListBean> relationListBeans = CommonHelper.formatRelations(relations);
                            timeAdapter.refreshAdapter(relationListBeans);
                        }
                    }
                }
            }
        }

    }
}

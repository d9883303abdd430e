/*
 * Drives the device home screen for one selected product. It loads the user's product list, picks
 * the remembered product or else the first one, and fetches that product's detail. The detail then
 * fills a data scene, or an empty scene is swapped in when there is nothing to show. Each user
 * action on the pump, LED, master switch or a time range becomes one or two PointInfoReq writes
 * through ApiHelper.modifyPoint, and views change in the write callbacks or straight away.
 * Event-bus codes 1 to 10 reload data or merge live values into the grid, light level and pump
 * status. product, productDetail, operable and both layout bindings are shared by all of these
 * paths. initClickListener dereferences emptyBinding and dataBinding, so it needs initEventAndData
 * to have bound them first.
 */
package com.torvotix.greenjoy.pager.device;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.transition.Scene;
import androidx.transition.TransitionInflater;
import androidx.transition.TransitionManager;

import com.torvotix.greenjoy.R;
import com.torvotix.greenjoy.adapter.TimeSettingAdapter;
import com.torvotix.greenjoy.base.GreenJoyFragment;
import com.torvotix.greenjoy.bean.ControlPoint;
import com.torvotix.greenjoy.bean.Device;
import com.torvotix.greenjoy.bean.RealTimeDeviceBean;
import com.torvotix.greenjoy.bean.RelationListBean;
import com.torvotix.greenjoy.bean.RelationPoint;
import com.torvotix.greenjoy.bean.SwitchPoint;
import com.torvotix.greenjoy.bean.request.PointInfoReq;
import com.torvotix.greenjoy.bean.response.GroupDetailResp;
import com.torvotix.greenjoy.bean.response.MyProductListResp;
import com.torvotix.greenjoy.bean.response.ProductDetailResp;
import com.torvotix.greenjoy.databinding.FragmentHomeBinding;
import com.torvotix.greenjoy.databinding.ItemLiveDataBinding;
import com.torvotix.greenjoy.databinding.LayoutHomeDataBinding;
import com.torvotix.greenjoy.databinding.LayoutHomeEmptyBinding;
import com.torvotix.greenjoy.dialog.HistoryDialog;
import com.torvotix.greenjoy.dialog.MessageDialog;
import com.torvotix.greenjoy.http.Api;
import com.torvotix.greenjoy.http.ApiHelper;
import com.torvotix.greenjoy.http.BaseObserver;
import com.torvotix.greenjoy.http.glide.ImageLoader;
import com.torvotix.greenjoy.mqtt.MqttMsg;
import com.torvotix.greenjoy.mqtt.MqttService;
import com.torvotix.greenjoy.pager.message.MessageActivity;
import com.torvotix.greenjoy.utils.CommonHelper;
import com.torvotix.greenjoy.utils.FormatUtils;
import com.torvotix.greenjoy.utils.TimeUtils;
import com.torvotix.greenjoy.utils.ViewUtils;
import com.torvotix.greenjoy.utils.mmkv.MmkvHelper;
import com.torvotix.greenjoy.utils.mmkv.UserHelper;
import com.torvotix.greenjoy.view.picker.PickerView;
import com.torvotix.greenjoy.view.recyclerview.NoScrollGridLayoutManager;
import com.torvotix.greenjoy.view.recyclerview.NoScrollLinearLayoutManager;
import com.torvotix.greenjoy.view.recyclerview.SlideInOutLeftItemAnimator;
import com.torvotix.greenjoy.view.state.NetErrorState;
import com.blankj.utilcode.util.ToastUtils;
import com.briviro.baselib.recyclerview.BaseAdapter;
import com.briviro.baselib.recyclerview.BaseViewHolder;
import com.briviro.baselib.util.IClickListener;
import com.briviro.baselib.util.eventbus.Event;
import com.briviro.baselib.util.eventbus.EventBusUtil;
import com.briviro.baselib.util.rx.RxUtils;
import com.zy.multistatepage.MultiStateContainer;
import com.zy.multistatepage.MultiStatePage;
import com.zy.multistatepage.state.LoadingState;
import com.zy.multistatepage.state.SuccessState;

import java.util.Collections;
import java.util.List;

/**
 * 设备首页
 */
public class HomeFragment extends GreenJoyFragment<FragmentHomeBinding> {

    /**
     * 填充空数据的View
     */
    public LayoutHomeEmptyBinding emptyBinding;

    /**
     * 具体设备数据View
     */
    public LayoutHomeDataBinding dataBinding;

    /**
     * 页面状态容器
     */
    public MultiStateContainer stateContainer;

    /**
     * Created on the first live-data click, then updated with the new sign and title and reused
     * for later clicks.
     */
    public HistoryDialog historyDialog;

    /**
     * Built lazily once, with fixed text, and shown again on each tip tap.
     */
    public MessageDialog pumpTipDialog;
    /**
     * Built on the first pump-time tap from the times shown then; later taps reuse the same
     * picker.
     */
    public PickerView pumpTimePicker;
    /**
     * Replaced on every LED item click, so each picker carries the item and index it was opened
     * for.
     */
    public PickerView ledTimePicker;

    /**
     * 用于数据为空时替换布局、填充空数据
     */
    public Scene emptyScene;

    /**
     * 用于数据不为空时替换布局、填充数据
     */
    public Scene dataScene;

    /**
     * LED时间列表的适配器
     */
    public TimeSettingAdapter timeSettingAdapter;

    /**
     * Set on each successful detail load. Several methods read controlDevices index 0 as the pump
     * group and index 1 as the LED group from it.
     */
    public ProductDetailResp productDetail;
    /**
     * List entry currently shown. Its id goes into every point write and is compared against
     * deleted ids in event 7.
     */
    public MyProductListResp product;
    /**
     * 当前产品是否可操作
     */
    public boolean operable = true;
    /**
     * Rebuilt on each detail load. Event 4 merges MQTT values into its items in place.
     */
    public RealDeviceAdapter realDeviceAdapter;

    //展开和收起动画
    public ValueAnimator showAnimator;
    /**
     * Both animators are kept in fields so onDestroyView can cancel a run still in progress.
     */
    public ValueAnimator hideAnimator;

    /**
     * 切换抽水定时模式，并同步自动化点位
     */
    private void togglePumpTimer(boolean isChecked) {
        // The first two relations of the pump device hold the period start (index 0) and end
        // (index 1) used for the on/off check.
        List<RelationPoint> relations = productDetail.controlDevices.get(0).deviceList.get(0).dataPoints.relations;
        // In timer mode the manual switch is hidden and a status icon shows whether the current
        // time falls inside the saved period. In manual mode the switch is preset from that same
        // check.
        if (isChecked) {
            dataBinding.sbPump.setVisibility(View.INVISIBLE);
            dataBinding.ivPumpStatus.setVisibility(View.VISIBLE);
            if (TimeUtils.isNowInPeriod(relations.get(0).value,relations.get(1).value)) {
                dataBinding.ivPumpStatus.setImageResource(R.mipmap.ic_status_on);
            } else {
                dataBinding.ivPumpStatus.setImageResource(R.mipmap.ic_status_off);
            }
            // fromLed is false, so expanding the pump panel does not scroll the page.
            animateExpand(dataBinding.clPumpTime,false);
        } else {
            dataBinding.sbPump.setVisibility(View.VISIBLE);
            dataBinding.sbPump.setChecked(TimeUtils.isNowInPeriod(relations.get(0).value,relations.get(1).value));
            dataBinding.ivPumpStatus.setVisibility(View.INVISIBLE);
            animateCollapse(dataBinding.clPumpTime);
        }
        // The view changes above happen before this write, and the empty callback means nothing
        // reacts to its result.
        Device device = productDetail.controlDevices.get(0).deviceList.get(0);
        PointInfoReq req = new PointInfoReq(device.deviceId,device.dataPoints.auto.dataPointId,
                device.dataPoints.auto.sign,
                isChecked ? "1" : "0",
                product.id);
        ApiHelper.modifyPoint(req, data -> {});
    }

    /**
     * 更新总开关状态
     */
    private void setTotalSwitch(Device device,SwitchPoint switchPoint, boolean checked) {
        // Writes "1" or "0" to the master switch's own point. The device and point are captured
        // when handleProductDetail binds the listener.
        PointInfoReq req = new PointInfoReq(device.deviceId,switchPoint.dataPointId,
                switchPoint.sign,
                checked ? "1" : "0",
                product.id);
        ApiHelper.modifyPoint(req, data -> {});
    }

    /**
     * 设置灯的等级
     */
    private void setLightLevel(Device device,int level) {
        // Maps the slider level to a percentage string: 0 gives "0", 1 gives "50", 2 gives "100".
        // Any other level leaves the empty string. handleProductDetail and event 9 map back: 0
        // becomes level 0, 100 becomes level 2, anything else becomes level 1.
        String value = "";
        switch (level) {
            case 0:
                value = "0";
                break;
            case 1:
                value = "50";
                break;
            case 2:
                value = "100";
                break;
        }
        // The first control point is the brightness point. Event 9 matches incoming values by this
        // same point's sign.
        ControlPoint point = device.dataPoints.controls.get(0);
        PointInfoReq req = new PointInfoReq(device.deviceId,point.dataPointId,
                point.sign,
                value,
                product.id);
        ApiHelper.modifyPoint(req, data -> {});
    }

    /**
     * 设置Pump开关
     */
    private void setPumpSwitch(boolean isChecked) {
        // The pump is the first device of the first control group, and its first switch point is
        // the manual on/off.
        Device device = productDetail.controlDevices.get(0).deviceList.get(0);
        PointInfoReq req = new PointInfoReq(device.deviceId,device.dataPoints.switches.get(0).dataPointId,device.dataPoints.switches.get(0).sign,
                isChecked ? "1" : "0",
                product.id);
        ApiHelper.modifyPoint(req, data -> {});
    }

    /**
     * 下拉刷新设备列表
     */
    private void onRefresh() {
        // The refresh indicator is cleared as soon as the list request starts, not when it ends.
        // Progress is then shown by stateContainer instead.
        loadProductList();
        mBinding.refresh.setRefreshing(false);
    }

    /**
     * 设置Led时间
     */
    private void onLedTimeItemClick(Device device, BaseViewHolder holder, int position, RelationListBean item) {
        // checkOperable returns true when the product is locked, after showing a toast, so the
        // picker is not opened.
        if (checkOperable()) return;
        // Seconds are stripped for the picker. modifyRelationTimes appends ":00" again before
        // writing.
        showLedTimePicker(FormatUtils.removeSeconds(item.startPoint.value), FormatUtils.removeSeconds(item.endPoint.value),
                position, device, item);
    }

    /**
     * 显示LED灯时间选择
     */
    public final void showLedTimePicker(String start, String end, int index, Device device, RelationListBean item) {
        // A fresh picker per click, so its submit callback carries this item's device, bean and
        // index.
        ledTimePicker = new PickerView(mContext, start, end);
        ledTimePicker.setOnSubmit((startTime, endTime) -> modifyRelationTimes(device, item, index, startTime, endTime));
        ledTimePicker.showPopupWindow(mBinding.getRoot());
    }

    /**
     * 修改Led的Start时间和End时间
     */
    private void modifyRelationTimes(Device device, RelationListBean item, int index, String startTime, String endTime) {
        // The two writes are chained. The end point is written only from the start write's success
        // callback, and the adapter row changes only after the end write succeeds. Example:
        // choosing 08:00 to 10:30 sends "08:00:00", then "10:30:00", then calls
        // updateTimeRange("08:00", "10:30", index).
        PointInfoReq reqStart = new PointInfoReq(device.deviceId,item.startPoint.dataPointId,
                item.startPoint.sign, startTime + ":00", product.id);
        PointInfoReq reqEnd = new PointInfoReq(device.deviceId,item.endPoint.dataPointId,
                item.endPoint.sign,
                endTime + ":00",
                product.id);
        //第一步成功开始修改第二步
        ApiHelper.modifyPoint(reqStart, data -> modifyRelationThenSave(reqEnd, startTime, endTime, index, data));
    }

    /**
     * Last step of the save chain. The row gets the picker's seconds-free strings, not the ":00"
     * values that were written.
     */
    private void onRelationSaved(String start, String end, int index, Object data) {
        //第二部成功更新界面数据
        timeSettingAdapter.updateTimeRange(start, end, index);
    }

    /**
     * 移除一个Led时间段
     */
    private void  clearRelation(Device device,RelationListBean relationBean,int position) {
        // The row is read back from the adapter at position. Both of its points are written an
        // empty value to clear the range, start first and then end from the start write's
        // callback.
        RelationListBean item
                = timeSettingAdapter.getDataList().get(position);
        PointInfoReq reqStart = new PointInfoReq(device.deviceId,item.startPoint.dataPointId,
                item.startPoint.sign, "", product.id);
        PointInfoReq reqEnd = new PointInfoReq(device.deviceId,item.endPoint.dataPointId,
                item.endPoint.sign,
                "",
                product.id);
        //第一步成功开始修改第二步
        ApiHelper.modifyPoint(reqStart, data -> modifyThenRefreshAt(reqEnd, position, data));
    }

    /**
     * 删除指定的Relation
     */
    private void refreshRelationAt(int position, Object data) {
        // Removes the row only after both clearing writes have succeeded. position is the one
        // captured when delete was tapped.
        timeSettingAdapter.deleteItem(position);
    }

    /**
     * Second step of the save chain: writes the end time, then hands off to onRelationSaved.
     */
    private void modifyRelationThenSave(PointInfoReq reqEnd, String start, String end, int index, Object data) {
        ApiHelper.modifyPoint(reqEnd, result -> onRelationSaved(start, end, index, result));
    }

    /**
     * Second step of the clear chain: writes the empty end value, then removes the row.
     */
    private void modifyThenRefreshAt(PointInfoReq reqEnd, int position, Object data) {
        ApiHelper.modifyPoint(reqEnd, result -> refreshRelationAt(position, result));
    }

    /**
     * 保存时间后更新界面
     */
    private void onStartTimeSaved(String startTime, Device device, PointInfoReq req1, Object data) {
        // Also updates the cached relation with the written value (with ":00"), so later
        // isNowInPeriod checks in togglePumpTimer use the new start.
        dataBinding.tvPumpStartTime.setText(startTime);
        device.dataPoints.relations.get(0).value = req1.pointValue;
    }

    /**
     * Tapping the plant chip deletes the plant bound to this product. Success sends event 10,
     * which reloads the list and so the lock state.
     */
    private void onPlantClick(ProductDetailResp data, View v) {
        deletePlant(data.plantId);
    }

    /**
     * Counterpart of onStartTimeSaved for relation index 1, the period end.
     */
    private void onEndTimeSaved(String endTime, Device device, PointInfoReq req2, Object data) {
        dataBinding.tvPumpEndTime.setText(endTime);
        device.dataPoints.relations.get(1).value = req2.pointValue;
    }

    /**
     * 根据是否自动化来切换状态显示
     */
    public final void setLedSwitch(boolean toggle) {
        // On expand, fromLed is true, so the page scrolls along with the LED panel's growth.
        // Turning timer mode off also marks the light as working.
        if (toggle) {
            animateExpand(dataBinding.clLedTime,true);
        } else {
            animateCollapse(dataBinding.clLedTime);
            dataBinding.lcvLight.setWorking(true);
        }

        // Here the LED is taken as the first device of the second control group, not found by name
        // as in handleProductDetail.
        Device device = productDetail.controlDevices.get(1).deviceList.get(0);
        PointInfoReq req = new PointInfoReq(device.deviceId,device.dataPoints.auto.dataPointId,
                device.dataPoints.auto.sign,
                toggle ? "1" : "0",
                product.id);
        ApiHelper.modifyPoint(req, data -> {});
    }

    /**
     * 显示抽水时间选择
     */
    public final void showPumpTimePicker(String pumpStartTime, String pumpEndTime) {
        // The picker is built only on first use. Later calls pass it no new times, only show it
        // again.
        if (pumpTimePicker==null) {
            pumpTimePicker = new PickerView(mContext, pumpStartTime, pumpEndTime);
            pumpTimePicker.setOnSubmit((startTime, endTime) -> savePumpTime(startTime, endTime));
        }
        pumpTimePicker.showPopupWindow(mBinding.getRoot());
    }

    private void savePumpTime(String startTime, String endTime) {
        // Unlike the LED chain, the start and end writes are started independently. Each label and
        // cached value changes only in its own success callback, so one can update while the other
        // does not.
        Device device = productDetail.controlDevices.get(0).deviceList.get(0);
        PointInfoReq req1 = new PointInfoReq(device.deviceId,device.dataPoints.relations.get(0).dataPointId,
                device.dataPoints.relations.get(0).sign, startTime + ":00", product.id);
        PointInfoReq req2 = new PointInfoReq(device.deviceId,device.dataPoints.relations.get(1).dataPointId,
                device.dataPoints.relations.get(1).sign,
                endTime+":00",
                product.id);
        ApiHelper.modifyPoint(req1, data -> onStartTimeSaved(startTime, device, req1, data));
        ApiHelper.modifyPoint(req2, data -> onEndTimeSaved(endTime, device, req2, data));
    }

    /**
     * ----------------------------------network---------------------------------
     */

    /**
     * 刷新产品列表
     */
    public void loadProductList() {
        // Shows loading, then requests the list for the logged-in user's cusId.
        stateContainer.show(new LoadingState());
        Api.getMyProductList(new BaseObserver<List<MyProductListResp>>() {
            @Override
            public void onSuccess(List<MyProductListResp> data) {
                // A null or empty list still ends in SuccessState, so the empty scene shows
                // instead of an error page.
                if (data == null || data.size() <= 0) {
                    stateContainer.show(new SuccessState());
                    switchToEmptyView();
                    return;
                }
                // Restores the previously selected id. On a match the product loads without saving
                // the id again.
                String lastId = MmkvHelper.getSelectedProduct();
                for (MyProductListResp item : data) {
                    if (item.id.equals(lastId)) {
                        //找到已选中的产品就加载它，找不到就取第一个
                        product = item;
                        loadProductDetail(lastId);
                        return;
                    }
                }
                //没有id为选择中的id
                product = data.get(0);
                MmkvHelper.saveSelectedProduct(product.id);
                loadProductDetail(product.id);
            }

            @Override
            public void onFail(Throwable throwable, String msg) {
                // The retry listener reruns the whole list load, not just the detail.
                stateContainer.show(new NetErrorState());
                //绑定一个重试事件
                stateContainer.setOnRetryEventListener(multiStateContainer -> {
                    loadProductList();
                });
            }
        }, UserHelper.getUser().cusId);
    }

    /**
     * 获取产品详情
     */
    public final void loadProductDetail(String productId) {
        // Shows loading over the container until the detail call ends.
        stateContainer.show(new LoadingState());
        Api.getProductDetail(new BaseObserver<ProductDetailResp>() {
            @Override
            public void onSuccess(ProductDetailResp t) {
                stateContainer.show(new SuccessState());
                // A null body shows the empty scene with a success state.
                if (t == null) {
                    switchToEmptyView();
                } else {
                    // The data scene is swapped in with the ver_divider transition before its
                    // views are filled.
                    TransitionManager.go(dataScene, TransitionInflater.from(mContext).inflateTransition(R.transition.ver_divider));
                    productDetail = t;
                    // A missing plantId is stored as -1.
                    int id = t.plantId == null ? -1 : t.plantId;
                    MmkvHelper.savePlantId(id);
                    //更新界面UI
                    handleProductDetail(t);
                    //启动动态服务
                    startMqttService(productId);
                }
            }

            @Override
            public void onFail(Throwable throwable, String msg) {
                stateContainer.show(new NetErrorState());
                // On failure the status icon is hidden, and retry reloads the same productId.
                mBinding.ivStatus.setVisibility(View.GONE);
                stateContainer.setOnRetryEventListener(multiStateContainer -> {
                    loadProductDetail(productId);
                });
            }
        }, productId);
    }

    public final void deletePlant(int plantId) {
        // Deletes the plant by id. The screen is only refreshed through event 10 on success, and a
        // failure shows the server message.
        Api.deletePlant(new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                //通知刷新产品列表
                EventBusUtil.sendEvent(new Event(10));
            }

            @Override
            public void onFail(Throwable throwable, String msg) {
                ToastUtils.showShort(msg);
            }
        }, plantId);
    }

    /**
     * 启动动态更新的服务
     */
    public final void startMqttService(String productId) {
        // The product id is passed to the service as an extra. This runs after every successful
        // detail load, including reloads of the same product.
        Intent service = new Intent(mContext, MqttService.class);
        service.putExtra(MqttService.PARAM_PRODUCT_ID, productId);
        mActivity.startService(service);
    }

    public final void showPumpTipDialog() {
        // Built once with the pump tip text, then reused.
        if (pumpTipDialog == null) {
            pumpTipDialog = new MessageDialog();
            pumpTipDialog.setContent(getString(R.string.txt_pump_tip));
        }
        pumpTipDialog.show(mActivity.getSupportFragmentManager(), "PumpTip");
    }

    public final void handleProductDetail(ProductDetailResp t) {
        stateContainer.show(new SuccessState());
        // The title comes from the list entry in product, not from the detail response.
        mBinding.tvName.setText(product.name);

        mBinding.ivStatus.setVisibility(View.VISIBLE);
        // productStatus 1 shows the normal icon, and any other value shows the warning icon.
        mBinding.ivStatus.setImageResource(t.productStatus == 1 ? R.mipmap.ic_state_normal : R.mipmap.ic_state_warning);
        //根据plantId判断是否可操作
        if (t.plantId == null) {
            operable = true;
            dataBinding.tvPlant.setVisibility(View.INVISIBLE);
            dataBinding.sbPlant.setVisibility(View.INVISIBLE);
        } else {
            operable = false;
            dataBinding.tvPlant.setVisibility(View.VISIBLE);
            dataBinding.sbPlant.setVisibility(View.VISIBLE);
            dataBinding.tvPlant.setText(t.plantName);
            dataBinding.sbPlant.setOnClickListener(v -> {
                onPlantClick(t, v);
            });
        }
        // Passes the lock state to the four interactive widgets. Taps on the time rows go through
        // checkOperable instead.
        dataBinding.sbLedTime.setOperational(operable);
        dataBinding.sbPump.setOperational(operable);
        dataBinding.sbPumpTime.setOperational(operable);
        dataBinding.lcvLight.setOperational(operable);
        //总开关
        Device totalDevice = null;
        // The master switch is the first device of the first group whose first device's name
        // contains the master-switch text. Groups with null or empty device lists are skipped.
        for (GroupDetailResp group : t.controlDevices) {
            if (group.deviceList == null || group.deviceList.size() <= 0)
                continue;
            if (group.deviceList.get(0).deviceName.contains("总开关")) {
                totalDevice = group.deviceList.get(0);
                break;
            }
        }
        // When no such group exists, sbTotal keeps whatever state and listener it had before.
        if (totalDevice != null) {
            Device finalTotalDevice = totalDevice;
            SwitchPoint switchPoint = totalDevice.dataPoints.switches.get(0);
            // The switch shows on only when the point value is exactly "1".
            dataBinding.sbTotal.setChecked("1".equals(switchPoint.value));
            dataBinding.sbTotal.setOnCheckedChangeListener(isChecked -> {
                setTotalSwitch(finalTotalDevice,switchPoint, isChecked);
            });
        }
        List<RealTimeDeviceBean> realTimeDeviceBeans = t.realTimeDevices
                ;
        //对列表排序
        Collections.sort(realTimeDeviceBeans, (o1, o2) -> o1.sortNum - o2.sortNum);
        // A new adapter is built on each load and laid out in two columns.
        realDeviceAdapter = new RealDeviceAdapter(mContext);
        dataBinding.rvLiveData.setLayoutManager(new NoScrollGridLayoutManager(mContext, 2));
        dataBinding.rvLiveData.setAdapter(realDeviceAdapter);
        realDeviceAdapter.refreshAdapter(realTimeDeviceBeans);
        realDeviceAdapter.setOnItemClickListener((holder, position, item) -> {
            showHistoryDialog(holder, position, item);
        });
        // The pump is read by position: first group, first device.
        final Device pumpDevice = t.controlDevices.get(0).deviceList.get(0);
        if (pumpDevice != null) {
            dataBinding.sbPump.setChecked("1".equals(pumpDevice.dataPoints.switches.get(0).value));
            // A missing auto point counts as manual mode.
            final boolean auto = (pumpDevice.dataPoints.auto == null ? false : "1".equals(pumpDevice.dataPoints.auto.value));
            //是否自动化(1/0)
            if (auto) {
                dataBinding.sbPump.setVisibility(View.INVISIBLE);
                dataBinding.ivPumpStatus.setVisibility(View.VISIBLE);
                if ("1".equals(pumpDevice.dataPoints.switches.get(0).statusValue)) {
                    dataBinding.ivPumpStatus.setImageResource(R.mipmap.ic_status_on);
                } else {
                    dataBinding.ivPumpStatus.setImageResource(R.mipmap.ic_status_off);
                }
            } else {
                dataBinding.sbPump.setVisibility(View.VISIBLE);
                dataBinding.ivPumpStatus.setVisibility(View.INVISIBLE);
            }
            //根据auto显示抽水时间
            dataBinding.sbPumpTime.setChecked(auto);
            // The time panel is shown only in auto mode and is GONE otherwise, so animateExpand
            // measures it from scratch later.
            dataBinding.clPumpTime.setVisibility(auto ? View.VISIBLE : View.GONE);
            // An empty start or end shows the placeholder string; otherwise seconds are removed.
            dataBinding.tvPumpStartTime.setText(TextUtils.isEmpty(pumpDevice.dataPoints.relations.get(0).value) ? getString(R.string.txt_empty_time) : FormatUtils.removeSeconds(pumpDevice.dataPoints.relations.get(0).value));
            dataBinding.tvPumpEndTime.setText(TextUtils.isEmpty(pumpDevice.dataPoints.relations.get(1).value) ? getString(R.string.txt_empty_time) : FormatUtils.removeSeconds(pumpDevice.dataPoints.relations.get(1).value));
        }

        //LED相关设备
        Device ledDevice = null;
        for (GroupDetailResp item : t.controlDevices) {
            // The LED device is found by name, in any letter case. Empty device lists are
            // skipped, as in the master switch loop.
            if (item.deviceList == null || item.deviceList.isEmpty())
                continue;
            if (item.deviceList.get(0).deviceName.toUpperCase().contains("LED")) {
                ledDevice = item.deviceList.get(0);
                break;
            }
        }
        //寻找滑动条上的控制状态点位
        if (ledDevice != null) {
            // The value is parsed as a float and truncated. Example: "50.0" gives 50 and so level
            // 1, and "99.9" gives 99 and so level 1. A parse error is printed and the slider keeps
            // its level.
            String value = ledDevice.dataPoints.controls.get(0).value;
            if (!TextUtils.isEmpty(value)) {
                try {
                    int level = (int) Float.parseFloat(value);
                    if (level == 0) {
                        dataBinding.lcvLight.setLevel(0);
                    } else if(level==100){
                        dataBinding.lcvLight.setLevel(2);
                    } else {
                        dataBinding.lcvLight.setLevel(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //调节等级的时候更新数据
            Device finalLedDevice = ledDevice;
            // Dragging the slider writes the new level through setLightLevel against this LED
            // device.
            dataBinding.lcvLight.setLevelChangeListener(level -> {
                setLightLevel(finalLedDevice,level);
            });

            // A value of exactly "1" means timer mode, and it sets both the switch and the
            // visibility of the time list.
            boolean isAuto = "1".equals(ledDevice.dataPoints.auto.value);
            dataBinding.sbLedTime.setChecked(isAuto);
            dataBinding.clLedTime.setVisibility(isAuto ? View.VISIBLE : View.GONE);
            // formatRelations turns the device's flat relation list into start/end pairs, one per
            // row.
            List<RelationListBean> relationListBeans =
                    CommonHelper.formatRelations(ledDevice.dataPoints.relations);
            // In timer mode the light counts as working unless its status value is exactly "0". A
            // null status therefore counts as working.
            if (isAuto) {
                dataBinding.lcvLight.setWorking(!"0".equals(ledDevice.dataPoints.controls.get(0).statusValue));
            } else {
                dataBinding.lcvLight.setWorking(true);
            }
            // The layout manager, adapter and animator are rebuilt on each load.
            dataBinding.rvLedTime.setLayoutManager(new NoScrollLinearLayoutManager(mActivity));
            timeSettingAdapter = new TimeSettingAdapter(mContext);
            //动画
            dataBinding.rvLedTime.setItemAnimator(new SlideInOutLeftItemAnimator(dataBinding.rvLedTime));
            // Row taps pass through the lock check in onLedTimeItemClick. Deletes go straight to
            // clearRelation.
            timeSettingAdapter.setOnItemClickListener((holder, position, item) -> onLedTimeItemClick(finalLedDevice, holder, position, item));
            timeSettingAdapter.setOnItemDelListener((item, position) -> {
                clearRelation(finalLedDevice,item,position);
            });
            dataBinding.rvLedTime.setAdapter(timeSettingAdapter);
            timeSettingAdapter.setData(relationListBeans);
        }
    }

    /**
     * Adapter position 1 is labelled as soil, matching RealDeviceAdapter.bind. Other positions use
     * the device name.
     */
    private void showHistoryDialog(BaseViewHolder holder, int position, RealTimeDeviceBean item) {
        if (historyDialog == null) {
            historyDialog = new HistoryDialog(item.point.sign, position == 1 ? getString(R.string.txt_soil) : item.deviceName);
        } else {
            if (position == 1) {
                historyDialog.update(item.point.sign, getString(R.string.txt_soil));
            } else {
                historyDialog.update(item.point.sign, item.deviceName);
            }
        }
        historyDialog.show(getFragmentManager(), "history");
    }

    /**
     * 显示空数据
     */
    public final void switchToEmptyView() {
        // Swaps in the empty scene, sets the header text and hides the status icon.
        TransitionManager.go(emptyScene);
        mBinding.tvName.setText(2131820579);
        mBinding.ivStatus.setVisibility(View.GONE);
    }

    /**
     * ----------------------------------overrided---------------------------------
     */
    @Override
    public boolean isRegisterEventBus() {
        // Registers this fragment so receiveEvent gets bus events.
        return true;
    }

    @Override
    public void initEventAndData() {
        // Both layouts are inflated once and wrapped in Scenes over flContainer. Later loads only
        // switch between them with TransitionManager.
        fitStatusBar(mBinding.llTitle);
        mBinding.tvName.setText(R.string.txt_start);
        // attachToRoot is false so the Scene, not the inflater, adds the view to the container.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_home_empty, mBinding.flContainer, false);
        View dataView = LayoutInflater.from(mContext).inflate(R.layout.layout_home_data, mBinding.flContainer, false);

        emptyBinding = LayoutHomeEmptyBinding.bind(emptyView);
        dataBinding = LayoutHomeDataBinding.bind(dataView);

        emptyScene = new Scene(mBinding.flContainer, emptyView);
        dataScene = new Scene(mBinding.flContainer, dataView);

        // The multi-state container wraps the same flContainer that the scenes use, so loading and
        // error pages cover the content area.
        stateContainer = MultiStatePage.bindMultiState(mBinding.flContainer);
        loadProductList();

        mBinding.refresh.setColorSchemeResources(R.color.colorPrimary);
        mBinding.refresh.setOnRefreshListener(this::onRefresh);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void receiveEvent( Event event) {
        // Event codes handled here: 1 picks a product, 2 reloads the current one, 3 switches to a
        // saved id, 7 reacts to a deletion, 4, 9 and 5 carry MQTT updates, and 10 reloads the
        // list.
        switch (event.getCode()) {
            //点击产品列表
            case 1:
                // Shows the picked product at once. The selection is not saved here, unlike code
                // 3.
                Object eventData = event.getData();
                if (eventData instanceof MyProductListResp) {
                    MyProductListResp productListResp = (MyProductListResp) eventData;
                    mBinding.tvName.setText(productListResp.name);
                    product = productListResp;
                    loadProductDetail(productListResp.id);
                }
                break;
            //刷新当前产品
            case 2:
                // Does nothing until a product has been chosen.
                if (product == null) {
                    return;
                }
                loadProductDetail(product.id);
                break;
            //选择其他设备
            case 3:
                // Saves the id first so loadProductList finds and loads that product.
                String selectedId = event.getData().toString();
                MmkvHelper.saveSelectedProduct(selectedId);
                loadProductList();
                break;
            //删除产品
            case 7:
                // Reloads only when the deleted product is the one on screen, resetting the header
                // first.
                String deletedId = (String) event.getData();
                if (product == null) {
                    return;
                }
                if (product.id.equals(deletedId)) {
                    mBinding.tvName.setText(R.string.txt_start);
                    mBinding.ivStatus.setVisibility(View.GONE);
                    loadProductList();
                }
                break;
            //实时数据更新
            case 4:
                // The payload is cast to MqttMsg with a list of points. Nothing happens while the
                // grid adapter does not exist yet.
                MqttMsg mqttMsg = (MqttMsg) event.getData();
                if (mqttMsg.data == null) return;
                if (realDeviceAdapter != null) {
                    List<RealTimeDeviceBean> realTimeDeviceBeans = realDeviceAdapter.getDataList();
                    // Values are merged into the shown items, however many. The adapter is
                    // refreshed either way.
                    if (realTimeDeviceBeans != null) {
                        for (RealTimeDeviceBean realAdapterBean : realTimeDeviceBeans) {
                            for (MqttMsg.Point point : (List<MqttMsg.Point>) mqttMsg.data) {
                                //赋值给原始数据
                                if (realAdapterBean.point.sign.equals(point.sign)) {
                                    realAdapterBean.point.value = point.value;
                                    break;
                                }
                            }
                        }
                    }
                    realDeviceAdapter.notifyDataSetChanged();
                }
                break;
            //更新灯光等级显示
            case 9:
                // Ignored until a detail has loaded, because the LED device is read from
                // productDetail.
                if (productDetail == null) return;
                // Here the LED is taken as the first device of the second group. Its level is
                // matched by the sign of its first control point, the one setLightLevel writes.
                Device ledDevice = productDetail.controlDevices.get(1).deviceList.get(0);
                MqttMsg msg = (MqttMsg) event.getData();
                if (msg != null && msg.data != null) {
                    for (MqttMsg.Point point : (List<MqttMsg.Point>) msg.data) {
                        // Uses the same truncating 0 / 100 / other mapping as handleProductDetail.
                        // A non-numeric value is printed and ignored.
                        if (point.sign.equals(ledDevice.dataPoints.controls.get(0).sign)) {
                            try {
                                int lightLevel = (int) Float.parseFloat(point.value);
                                if (lightLevel == 0) {
                                    dataBinding.lcvLight.setLevel(0);
                                } else if(lightLevel==100){
                                    dataBinding.lcvLight.setLevel(2);
                                } else {
                                    dataBinding.lcvLight.setLevel(1);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
            //实时更新Pump状态
            case 5:
                // Ignored until a detail has loaded.
                if (productDetail == null) return;
                Device pumpDevice = productDetail.controlDevices.get(0).deviceList.get(0);
                ledDevice = productDetail.controlDevices.get(1).deviceList.get(0);
                msg = (MqttMsg) event.getData();
                if (msg != null && msg.data != null) {
                    for (MqttMsg.Point point : (List<MqttMsg.Point>) msg.data) {
                        // Matched on the status signs, not the control signs. One message can
                        // update both the pump icon and the LED working flag.
                        if (point.sign.equals(pumpDevice.dataPoints.switches.get(0).statusSign)) {
                            if ("1".equals(point.value)) {
                                dataBinding.ivPumpStatus.setImageResource(R.mipmap.ic_status_on);
                            } else {
                                dataBinding.ivPumpStatus.setImageResource(R.mipmap.ic_status_off);
                            }
                        }
                        if (point.sign.equals(ledDevice.dataPoints.controls.get(0).statusSign)) {
                            dataBinding.lcvLight.setWorking(!"0".equals(point.value));
                        }
                    }
                }
                break;
            //刷新产品列表
            case 10:
                // Sent after a plant is deleted, so the list and the lock state reload.
                loadProductList();
                break;
        }

    }

    /**
     * 检查是否可操作状态
     */
    public final boolean checkOperable() {
        // Returns true when the caller must stop, and shows a toast in that case.
        if (!operable) {
            ToastUtils.showShort(R.string.txt_operate_disabled);
        }
        return !operable;
    }

    private void onIClick(View v) {
        // Routes every click registered in initClickListener by view id.
        switch (v.getId()) {

            case R.id.btn_add:
            case R.id.ll_product:
                //跳转到产品列表页面
                startActivitySample(ProductListActivity.class);
                break;
            case R.id.iv_msg:
                //跳转到消息列表
                startActivitySample(MessageActivity.class);
                break;
            case R.id.cl_pump_time:
                // The picker opens with the times currently shown in the two labels.
                if (checkOperable()) return;
                showPumpTimePicker(dataBinding.tvPumpStartTime.getText().toString(),
                        dataBinding.tvPumpEndTime.getText().toString());
                break;
            case R.id.iv_pump_tip:
                //显示抽水时间说明
                showPumpTipDialog();
                break;
            case R.id.iv_add_led_time:
                // Adds a pending row, then scrolls the data layout to the bottom on the main
                // thread after 100 ms, giving the new row time to lay out.
                timeSettingAdapter.addPendingItem();
                RxUtils.timer(100).subscribe(aLong -> RxUtils.doOnMain(() -> dataBinding.getRoot().fullScroll(View.FOCUS_DOWN)));
                break;
        }
    }

    @Override
    public void initClickListener() {
        // One shared listener forwards all clicks to onIClick.
        IClickListener clickListener = new IClickListener() {
            @Override
            public void onIClick(View v) {
                HomeFragment.this.onIClick(v);
            }
        };
        mBinding.llProduct.setOnClickListener(clickListener);
        mBinding.ivMsg.setOnClickListener(clickListener);
        emptyBinding.btnAdd.setOnClickListener(clickListener);
        dataBinding.clPumpTime.setOnClickListener(clickListener);
        dataBinding.ivPumpTip.setOnClickListener(clickListener);
        dataBinding.ivAddLedTime.setOnClickListener(clickListener);

        // The three switches call their writers directly. Their lock state is only set through
        // setOperational in handleProductDetail.
        dataBinding.sbLedTime.setOnCheckedChangeListener(isChecked -> setLedSwitch(isChecked));
        dataBinding.sbPumpTime.setOnCheckedChangeListener(isChecked -> {
            togglePumpTimer(isChecked);
        });
        dataBinding.sbPump.setOnCheckedChangeListener(isChecked -> {
            setPumpSwitch(isChecked);
        });
    }

    /**
     * 展开View的高度动画
     */
    public final void animateExpand(View viewIndicator,boolean fromLed) {
        // The view is made visible first so its size can be measured. The second entry of
        // getViewSize is the target height, animated up from 0 over 200 ms.
        viewIndicator.setVisibility(View.VISIBLE);
        (showAnimator= ValueAnimator.ofFloat(0,
                ViewUtils.getViewSize(viewIndicator)[1])).addUpdateListener(animation -> onAnimateHeight(viewIndicator, fromLed, animation));
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // After the run the height returns to WRAP_CONTENT, so rows added later still
                // resize the panel.
                ViewGroup.LayoutParams layoutParams = viewIndicator.getLayoutParams();
                layoutParams.height= ViewGroup.LayoutParams.WRAP_CONTENT;
                viewIndicator.setLayoutParams(layoutParams);

            }
        });
        showAnimator.setDuration(200);
        showAnimator.start();
    }

    /**
     * 收起View的高度动画
     */
    public final void animateCollapse(View viewIndicator) {
        (hideAnimator= ValueAnimator.ofFloat(ViewUtils.getViewSize(viewIndicator)[1]
                , 0)).addUpdateListener(animation -> {
                    // 更新View的height属性
            ViewGroup.LayoutParams layoutParams = viewIndicator.getLayoutParams();
            // Each frame truncates the animated float to whole pixels.
            layoutParams.height= ((Float)animation.getAnimatedValue()).intValue();
            viewIndicator.setLayoutParams(layoutParams);
        });
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ViewGroup.LayoutParams layoutParams = viewIndicator.getLayoutParams();
                layoutParams.height= ViewGroup.LayoutParams.WRAP_CONTENT;
                viewIndicator.setLayoutParams(layoutParams);
                // The height is reset to WRAP_CONTENT before hiding, so the next expand measures
                // the view's natural height again.
                viewIndicator.setVisibility(View.GONE);
            }
        });
        hideAnimator.setDuration(200);
        hideAnimator.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any running height animation so its listeners stop changing this fragment's
        // views once they are destroyed.
        if (showAnimator != null) {
            showAnimator.cancel();
        }
        if (hideAnimator != null) {
            hideAnimator.cancel();
        }
    }

    /**
     * Per-frame update for animateExpand. It sets the view height and, for the LED panel only,
     * scrolls the page by the same amount.
     */
    private void onAnimateHeight(View viewIndicator, boolean fromLed, ValueAnimator animation) {
        // 更新View的height属性
        ViewGroup.LayoutParams layoutParams = viewIndicator.getLayoutParams();
        // WRAP_CONTENT before the first frame counts as 0.
        int lastHeight = Math.max(layoutParams.height, 0);
        layoutParams.height = ((Float) animation.getAnimatedValue()).intValue();
        viewIndicator.setLayoutParams(layoutParams);
        if (fromLed) {
            // Each frame scrolls by the change since the last frame, so frames at 0, 50 and
            // 100 px scroll 100 px in total.
            dataBinding.getRoot().scrollBy(0, layoutParams.height - lastHeight);
        }
    }

    @Override
    public FragmentHomeBinding getViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the screen layout without a parent.
        return FragmentHomeBinding.inflate(inflater);
    }

    /**
     * Grid adapter for live values. Positions 0 and 1 show a number with its unit, and later
     * positions show an on/off state with an icon.
     */
    public static class RealDeviceAdapter extends BaseAdapter<RealTimeDeviceBean, ItemLiveDataBinding> {
        //代表已经启动
        public Drawable active;
        public Drawable inActive;

        public RealDeviceAdapter(Context context) {
            super(context);
            active = ResourcesCompat.getDrawable(context.getResources(),
                    R.mipmap.ic_status_on, null);
            inActive = ResourcesCompat.getDrawable(context.getResources(),
                    2131624005, null);
            // setCompoundDrawables uses each drawable's bounds, so both bounds are set to their
            // minimum size once here.
            active.setBounds(0, 0, active.getMinimumWidth(), active.getMinimumHeight());
            inActive.setBounds(0, 0, inActive.getMinimumWidth(), inActive.getMinimumHeight());
        }

        @Override
        public ItemLiveDataBinding getViewBinding(ViewGroup parent) {
            return ItemLiveDataBinding.inflate(getLayoutInflater(), parent, false);
        }

        @Override
        public void bind(BaseViewHolder<ItemLiveDataBinding> holder, RealTimeDeviceBean item, int position) {
            holder.viewBinding().tvDevice.setText(item.deviceName);

            // The raw value is set first, then replaced for positions 0 and 1 with the formatted
            // value or a placeholder.
            holder.viewBinding().tvValue.setText(item.point.value);

            // The first two sorted items are the numeric cells.
            if (position == 0 || position == 1) {
                //普通的只放一个数值进去
                holder.viewBinding().tvPoint.setVisibility(View.INVISIBLE);
                holder.viewBinding().tvValue.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.point.value)) {
                    holder.viewBinding().tvValue.setText(String.format("%s %s",
                            formatValue(item.point.value), TextUtils.isEmpty(item.unit) ? "" : item.unit));
                } else {
                    holder.viewBinding().tvValue.setText(R.string.txt_empty_time);
                }
                if (position==1) {
                    // Position 1 is always shown with the soil label and soil icon, whatever its
                    // name and icon fields hold.
                    holder.viewBinding().tvDevice.setText(R.string.txt_soil);
                    holder.viewBinding().ivIcon.setImageResource(R.mipmap.ic_dev_soil);
                } else {
                    ImageLoader.showImageView(mContext,0,item.icon, holder.viewBinding().ivIcon);
                }
            } else {
                //显示图标类的不需要展示详细数据
                ImageLoader.showImageView(mContext,0,item.icon, holder.viewBinding().ivIcon);
                holder.viewBinding().tvPoint.setVisibility(View.VISIBLE);
                holder.viewBinding().tvValue.setVisibility(View.INVISIBLE);
                // A null value shows as on. Otherwise it is parsed: "1" or "0.5" shows on, and "0"
                // shows off.
                if (item.point.value==null) {
                    holder.viewBinding().tvPoint.setText(R.string.txt_device_on);
                    holder.viewBinding().tvPoint.setCompoundDrawables(active,null,null,null);
                } else if (Float.parseFloat(item.point.value) > 0) {
                    holder.viewBinding().tvPoint.setText(R.string.txt_device_on);
                    holder.viewBinding().tvPoint.setCompoundDrawables(active,null,null,null);
                } else {
                    holder.viewBinding().tvPoint.setText(R.string.txt_device_off);
                    holder.viewBinding().tvPoint.setCompoundDrawables(inActive,null,null,null);
                }
            }

        }

        /**
         * Formats the value through FormatUtils.format with argument 1, then removeZero, before
         * the unit is appended.
         */
        public final String formatValue(String value) {
            return FormatUtils.removeZero(FormatUtils.format(1, value));
        }


    }


}

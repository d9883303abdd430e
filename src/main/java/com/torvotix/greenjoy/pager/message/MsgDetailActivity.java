/*
 * Displays one alarm's message, time and product name, fetched from the server by the id passed in
 * the alarm_id extra. initEventAndData reads the extra and calls requestDetail, whose observer
 * fills the three text views on success; on failure they keep what the layout shows. Any tap on
 * the title bar's left icon closes the screen.
 */
package com.torvotix.greenjoy.pager.message;

import android.content.Intent;
import android.view.View;

import com.torvotix.greenjoy.base.GreenJoyActivity;
import com.torvotix.greenjoy.bean.AlarmContent;
import com.torvotix.greenjoy.databinding.ActivityPlantMsgDetailBinding;
import com.torvotix.greenjoy.http.Api;
import com.torvotix.greenjoy.http.BaseObserver;
import com.briviro.baselib.util.IClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MsgDetailActivity extends GreenJoyActivity<ActivityPlantMsgDetailBinding> {

    @Override
    public void initClickListener() {
        IClickListener listener = new IClickListener() {
            @Override
            public void onIClick(View view) {
                finish();
            }
        };
        mBinding.layoutTitle.ivLeft.setOnClickListener(listener);
    }

    @Override
    public void initEventAndData() {
        fitStatusBar(mBinding.layoutTitle.root);
        mBinding.layoutTitle.tvTitle.setText(2131820739);
        Intent intent = getIntent();
        // A missing extra gives 0, which is still sent; PlantMsgFragment starts this screen
        // without the extra, so its rows lead to a request for id 0.
        int alarmId = intent.getIntExtra("alarm_id", 0);
        requestDetail(alarmId);
    }

    @Override
    public ActivityPlantMsgDetailBinding getViewBinding() {
        return ActivityPlantMsgDetailBinding.inflate(getLayoutInflater());
    }

    /**
     * 告警消息详情
     */
    public final void requestDetail(int alarmId) {
        Api.getAlarmDetail(new BaseObserver<AlarmContent>() {
            @Override
            public void onSuccess(AlarmContent data) {
                // Runs only when the detail request succeeds; nothing is drawn into these views
                // before that.
                mBinding.tvDesc.setText(data.alarmMsg);
                // Full time with seconds.
                mBinding.tvTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                        .format(new Date(data.updatedTime)));
                mBinding.tvProduct.setText(data.productName);
            }

            @Override
            public void onFail(Throwable e, String msg) {

            }
        }, alarmId);
    }
}

/*
 * Hosts the app's four main pages in a ViewPager2 driven by a bottom RadioGroup, and keeps tab and
 * page in step in both directions. initEventAndData builds the pages and wires the two sync
 * listeners. When the activity is launched with a push "args" bundle that marks an alarm, it also
 * opens the message detail screen. Event bus codes 8, 11 and 12 are handled in onEventBusCome, and
 * two back presses within one second end the process.
 */
package com.torvotix.greenjoy.pager;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.torvotix.greenjoy.GreenJoyApplication;
import com.torvotix.greenjoy.R;
import com.torvotix.greenjoy.adapter.MainAdapter;
import com.torvotix.greenjoy.base.GreenJoyActivity;
import com.torvotix.greenjoy.databinding.ActivityMainBinding;
import com.torvotix.greenjoy.mqtt.MqttMsg;
import com.torvotix.greenjoy.pager.device.HomeFragment;
import com.torvotix.greenjoy.pager.discover.DiscoverFragment;
import com.torvotix.greenjoy.pager.message.MsgDetailActivity;
import com.torvotix.greenjoy.pager.mine.MineFragment;
import com.torvotix.greenjoy.pager.plant.PlantFragment;
import com.torvotix.greenjoy.push.bean.JpushData;
import com.blankj.utilcode.util.ToastUtils;
import com.briviro.baselib.util.IClickListener;
import com.briviro.baselib.util.eventbus.Event;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends GreenJoyActivity<ActivityMainBinding> {
    /**
     * Time in epoch milliseconds of the last back press that showed the exit toast; it starts at
     * 0, so the first press only shows the toast.
     */
    public long lastBackPressTime;

    @Override
    public ActivityMainBinding getViewBinding() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initClickListener(){
        final IClickListener clickListener = new IClickListener() {
            @Override
            public void onIClick(View v) {
                if (v.getId() == R.id.ib_mall) {
                    // Hands the shop page to whatever app handles a VIEW intent for this URL,
                    // outside this app.
                    final Uri uri = Uri.parse("https://shop.m.taobao.com/shop/shop_index.htm?shop_id=000000000");
                    final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }
        };
        // Only the mall button uses this listener, so the id check inside always matches here.
        mBinding.ibMall.setOnClickListener(clickListener);
    }

    @Override
    public void initEventAndData() {
        final List<Fragment> data = new ArrayList<>();
        data.add(new HomeFragment());
        data.add(new PlantFragment());
        data.add(new DiscoverFragment());
        data.add(new MineFragment());
        final MainAdapter adapter = new MainAdapter(this, data);
        mBinding.vpMain.setAdapter(adapter);
        // Swiping is turned off, so pages change only when a tab button calls onTabChecked.
        mBinding.vpMain.setUserInputEnabled(false);
        // A limit equal to the page count keeps all four fragments alive off screen, so switching
        // tabs does not recreate them.
        mBinding.vpMain.setOffscreenPageLimit(data.size());
        mBinding.vpMain.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Positions 0 to 3 follow the order the fragments were added above; reordering
                // that list needs the same change here and in onTabChecked.
                switch (position) {
                    case 0:
                        mBinding.radioGroup.check(R.id.rb_home);
                        break;
                    case 1:
                        mBinding.radioGroup.check(R.id.rb_plant);
                        break;
                    case 2:
                        mBinding.radioGroup.check(R.id.rb_discover);
                        break;
                    case 3:
                        mBinding.radioGroup.check(R.id.rb_mine);
                        break;
                    default:
                        break;
                }
            }
        });
        // Checking a tab in onPageSelected also fires this listener, which asks for the page
        // already shown, so the two listeners settle instead of bouncing.
        mBinding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> onTabChecked(group, checkedId));

        // 处理 jpush 启动应用
        final Bundle bundle = getIntent().getBundleExtra("args");
        // The bundle only arrives when SplashActivity forwarded it from its launch intent; both
        // the parcel and the alarm flag must be present, otherwise the app just opens on the home
        // tab.
        if (bundle != null) {
            final JpushData pushData = bundle.getParcelable("jpush_data");
            boolean isAlarm = bundle.getBoolean("jpush_alarm");
            if(pushData != null && isAlarm) {
                final Intent intent = new Intent(this, MsgDetailActivity.class);
                intent.putExtra("alarm_id", pushData.alarmId);
                startActivity(intent);
            }
        }

    }

    private void onTabChecked(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_home) {
            // Passing false skips the scroll animation, so the page jumps straight to the chosen
            // tab.
            mBinding.vpMain.setCurrentItem(0, false);
        } else if (checkedId == R.id.rb_plant) {
            mBinding.vpMain.setCurrentItem(1, false);
        } else if (checkedId == R.id.rb_discover) {
            mBinding.vpMain.setCurrentItem(2, false);
        } else if (checkedId == R.id.rb_mine) {
            mBinding.vpMain.setCurrentItem(3, false);
        }
    }

    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        // Example: a press at 10000 ms shows the toast; a second press at 10800 ms is 800 ms later
        // and exits, while one at 11500 ms shows the toast again and resets the stored time.
        if (now - lastBackPressTime < 1000) {
            System.exit(0);
        } else {
            ToastUtils.showShort(R.string.tips_exit_app);
            lastBackPressTime = now;
        }
    }

    @Override
    public void onEventBusCome(Event event) {
        // Code 8 carries an MqttMsg whose data is read as DeviceInfo, so its firmware version can
        // be compared with the pending upgrade version held by the application.
        if (event.getCode() == 8) {
            MqttMsg msg = (MqttMsg)event.getData();
            String versionName = GreenJoyApplication.getInstance().getUpgradeVersion();
            // When the stored version is non-empty and equals the reported firmware_version, the
            // toast is shown and the version is cleared, so it fires only once.
            if (msg.data != null &&  !TextUtils.isEmpty(versionName) && versionName.equals(((MqttMsg.DeviceInfo)msg.data).firmware_version)){
                ToastUtils.showShort(R.string.ota_over_time);
                GreenJoyApplication.getInstance().setUpgradeVersion("");
            }
        } else if (event.getCode() == 11) {
            this.finish();
        } else if (event.getCode() == 12) {
            this.finish();
        }
    }
}

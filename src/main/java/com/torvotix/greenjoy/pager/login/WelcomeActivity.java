/*
 * Landing screen that loops a bundled video behind a button that opens LoginActivity. The video
 * path is an android.resource URI built from the package name and the raw resource id. When the
 * player is prepared it gets the cropping scale mode, starts and is set to loop. The completion
 * handler reloads the same path and starts it again. onDestroy stops playback and suspends the
 * VideoView to release it.
 */
package com.torvotix.greenjoy.pager.login;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import com.torvotix.greenjoy.R;
import com.torvotix.greenjoy.base.GreenJoyActivity;
import com.torvotix.greenjoy.databinding.ActivityWelcomeBinding;
import com.briviro.baselib.util.IClickListener;

public class WelcomeActivity extends GreenJoyActivity<ActivityWelcomeBinding> {


    private void playVideo(String videoUri, MediaPlayer mp) {
        mBinding.videoView.setVideoPath(videoUri);
        mBinding.videoView.start();
    }

    @Override
    public void initClickListener() {
        IClickListener clickListener = new IClickListener() {
            @Override
            public void onIClick(View v) {
                if (v.getId() == R.id.btn_login) {
                    startActivitySample(LoginActivity.class);
                }
            }
        };

        mBinding.btnLogin.setOnClickListener(clickListener);
    }

    @Override
    public void initEventAndData() {

        String videoUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.login).toString();
        mBinding.videoView.setVideoPath(videoUri);

        mBinding.videoView.setOnPreparedListener(mp -> {
            //设置缩放模式
            mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            mp.start();
            // 设置循环播放
            mp.setLooping(true);
        });


        // The completion handler reloads the same path and restarts playback.
        mBinding.videoView.setOnCompletionListener(mp -> {
            //循环播放
            playVideo(videoUri, mp);
        });


        fullScreen();
    }


    @Override
    public ActivityWelcomeBinding getViewBinding() {
        return ActivityWelcomeBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBinding.videoView.stopPlayback(); // 停止播放
        mBinding.videoView.suspend();     // 释放资源
    }
}

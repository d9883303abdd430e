/*
 * Shows the about-us details fetched once from Api.getAboutUs when the screen starts: website,
 * address and introduction. The website text gets a click listener only after a successful load,
 * and that listener opens WebActivity on the loaded address. A failed request leaves the views as
 * laid out, and the title bar's left icon closes the screen.
 */
package com.torvotix.greenjoy.pager.mine;

import android.view.View;

import com.torvotix.greenjoy.base.GreenJoyActivity;
import com.torvotix.greenjoy.bean.response.AboutUsResp;
import com.torvotix.greenjoy.databinding.ActivityAboutUsBinding;
import com.torvotix.greenjoy.http.Api;
import com.torvotix.greenjoy.http.BaseObserver;
import com.torvotix.greenjoy.pager.WebActivity;
import com.briviro.baselib.util.IClickListener;

public class AboutUsActivity extends GreenJoyActivity<ActivityAboutUsBinding> {
    @Override
    public void initClickListener() {
        mBinding.layoutTitle.ivLeft.setOnClickListener(new IClickListener() {
            @Override
            public void onIClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initEventAndData() {
        fitStatusBar(mBinding.layoutTitle.root);
        mBinding.layoutTitle.tvTitle.setText(2131820574);
        Api.getAboutUs(new BaseObserver<AboutUsResp>() {
            @Override
            public void onSuccess(AboutUsResp data) {
                mBinding.tvWeb.setText(data.website);
                mBinding.tvAddress.setText(data.address);
                mBinding.tvIntroduce.setText(data.introduce);
                // Set inside onSuccess so the listener captures the loaded website; until the
                // reply arrives, this code gives the text no click handling.
                mBinding.tvWeb.setOnClickListener(new IClickListener() {
                    @Override
                    public void onIClick(View view) {
                        WebActivity.start(AboutUsActivity.this, data.website);
                    }
                });
            }

            @Override
            public void onFail(Throwable e, String msg) {

            }
        });
    }
}

/*
 * Lets the user pick one of two languages, shows the pick with one of two check icons, and applies
 * it only after the server accepts it. initEventAndData sets selectedLang from stored preferences,
 * or from the system locale when nothing is stored. Row taps change selectedLang, and the right
 * title button sends it through Api.switchLanguage. On success the choice is saved locally and
 * MainActivity starts with the old task cleared. On failure the server message is shown, and both
 * the saved language and the screen stay as they were.
 */
package com.torvotix.greenjoy.pager.mine;

import android.content.Intent;
import android.view.View;

import com.torvotix.greenjoy.R;
import com.torvotix.greenjoy.base.GreenJoyActivity;
import com.torvotix.greenjoy.bean.request.SwitchLangReq;
import com.torvotix.greenjoy.bean.response.User;
import com.torvotix.greenjoy.databinding.ActivitySwitchLangBinding;
import com.torvotix.greenjoy.http.Api;
import com.torvotix.greenjoy.http.BaseObserver;
import com.torvotix.greenjoy.pager.MainActivity;
import com.torvotix.greenjoy.utils.language.LangSPUtils;
import com.torvotix.greenjoy.utils.language.LocalManageUtil;
import com.torvotix.greenjoy.utils.mmkv.UserHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.briviro.baselib.util.IClickListener;

import java.util.Locale;

/**
 * 修改语言
 */
public class SwitchLangActivity extends GreenJoyActivity<ActivitySwitchLangBinding> {

    // 1 = Chinese, 2 = English; 0 from preferences means follow the system locale
    public int selectedLang;

    @Override
    public void initClickListener() {
        // One listener serves all four views and branches on view id, so a new clickable view
        // needs both a branch here and a setOnClickListener call below.
        IClickListener clickListener = new IClickListener() {
            @Override
            public void onIClick(View v) {
                if (v.getId() == R.id.tv_left) {
                    finish();
                } else if (v.getId() == R.id.tv_right) {
                    requestLanguageSwitch();
                } else if (v.getId() == R.id.rl_zh) {
                    // Row taps change only the in-memory selection and the icons; nothing is
                    // stored until requestLanguageSwitch succeeds.
                    mBinding.ivZh.setVisibility(View.VISIBLE);
                    mBinding.ivEn.setVisibility(View.INVISIBLE);
                    selectedLang = 1;
                } else if (v.getId() == R.id.rl_en) {
                    mBinding.ivZh.setVisibility(View.INVISIBLE);
                    mBinding.ivEn.setVisibility(View.VISIBLE);
                    selectedLang = 2;
                }
            }
        };

        mBinding.tvLeft.setOnClickListener(clickListener);
        mBinding.tvRight.setOnClickListener(clickListener);
        mBinding.rlZh.setOnClickListener(clickListener);
        mBinding.rlEn.setOnClickListener(clickListener);
    }

    @Override
    public void initEventAndData() {
        fitStatusBar(mBinding.root);
        mBinding.tvTitle.setText(2131820700);
        selectedLang = LangSPUtils.getInstance(this).getSelectLanguage();
        // A stored 0 means no explicit choice, so it is resolved here from the system locale, and
        // the resolved value is what a later save will store.
        if (selectedLang == 0) {
            Locale locale = LocalManageUtil.getSystemLocale(this);
            if (locale != null) {
                // Only the country code decides: for example, a locale with country "TW" gets 2
                // (English), and so does a null locale.
                if ("CN".equals(locale.getCountry())) {
                    selectedLang = 1;
                } else {
                    selectedLang = 2;
                }
            } else {
                selectedLang = 2;
            }
        }
        // Any value other than 2 marks Chinese, which matches requestLanguageSwitch sending "zh"
        // for everything except 2.
        if (selectedLang == 2) {
            mBinding.ivEn.setVisibility(View.VISIBLE);
            mBinding.ivZh.setVisibility(View.INVISIBLE);
        } else {
            mBinding.ivEn.setVisibility(View.INVISIBLE);
            mBinding.ivZh.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ActivitySwitchLangBinding getViewBinding() {
        return ActivitySwitchLangBinding.inflate(getLayoutInflater());
    }

    public final void requestLanguageSwitch() {
        String language;
        // Maps the selection to the code sent to the server: 2 gives "en", and 1 or anything else
        // gives "zh".
        if (selectedLang == 2) {
            language = "en";
        } else {
            language = "zh";
        }
        User user = UserHelper.getUser();
        // With no cached user the request is still sent, with cusId 0.
        int cusId = 0;
        if (user != null) {
            cusId = user.cusId;
        }
        SwitchLangReq req = new SwitchLangReq(cusId, language);
        Api.switchLanguage(new BaseObserver<Object>() {
            @Override
            public void onFail(Throwable e, String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onSuccess(Object data) {
                // Saving only after the server accepts keeps the local and server language in
                // step; a failed call never reaches this line.
                LocalManageUtil.saveSelectLanguage(SwitchLangActivity.this, selectedLang);
                Intent main = new Intent(SwitchLangActivity.this, MainActivity.class);
                // CLEAR_TASK together with NEW_TASK empties the whole back stack, including this
                // screen, so only the new MainActivity remains.
                main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(main);
            }
        }, req);
    }
}

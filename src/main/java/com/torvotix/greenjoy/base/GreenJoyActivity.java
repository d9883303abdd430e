package com.torvotix.greenjoy.base;

import android.content.Context;

import androidx.viewbinding.ViewBinding;

import com.briviro.baselib.base.BaseActivity;
import com.torvotix.greenjoy.utils.language.LocalManageUtil;

/**
 * App-level activity base; every screen is created with the language chosen in the app.
 */
public abstract class GreenJoyActivity<V extends ViewBinding> extends BaseActivity<V> {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocalManageUtil.setLocal(newBase));
    }
}

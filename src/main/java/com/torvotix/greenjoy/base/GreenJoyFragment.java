/*
 * Shared base for the app's view-binding fragments; it adds nothing itself.
 */
package com.torvotix.greenjoy.base;

import androidx.viewbinding.ViewBinding;

import com.briviro.baselib.base.BaseFragment;

public abstract class GreenJoyFragment<V extends ViewBinding> extends BaseFragment<V> {
}

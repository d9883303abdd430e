package com.briviro.baselib.base.back;

/**
 * <p>
 * 功能描述：Fragment按返回键的处理接口. <br/>
 * 让不同的Fragment能够对back events有相同的处理方式。
 * </p>
 */
public interface FragmentBackHandler {
    /**
     * Each Fragment implements this so back events share one handling contract.
     */
    boolean onBackPressed();
}

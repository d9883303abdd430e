/*
 * Wraps the point-modification request so that callers supply only a success callback. Failures
 * show the error message as a short toast, and the callback is not invoked.
 */
package com.torvotix.greenjoy.http;

import com.torvotix.greenjoy.bean.request.PointInfoReq;
import com.blankj.utilcode.util.ToastUtils;

public class ApiHelper {

    //修改点位
    public static void modifyPoint(PointInfoReq req,OnNetSuccess<Object> onNetSuccess){
        Api.modifyPointValue(new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                onNetSuccess.OnSuccess(data);
            }

            @Override
            public void onFail(Throwable e, String msg) {
                ToastUtils.showShort(msg);
            }
        },req);
    }


    public interface OnNetSuccess<T>{
        void OnSuccess(T data);
    }
}

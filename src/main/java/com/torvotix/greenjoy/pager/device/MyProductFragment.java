/*
 * Lists the signed-in user's bound products in a RecyclerView wrapped in a multi-state container
 * that shows loading, content, or a network error with retry. Adapter row actions check for and
 * start a firmware upgrade, open BindDeviceActivity in change-Wi-Fi mode, unbind after a confirm
 * dialog, rename through an edit dialog, or select a product. Selecting saves the product to MMKV,
 * posts it as event 1 and closes the host activity. A rename, an unbind, and event 3 from the bind
 * screen each reload the list. The dialogs are created once and reused, with their listeners set
 * again on each show.
 */
package com.torvotix.greenjoy.pager.device;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvotix.greenjoy.GreenJoyApplication;
import com.torvotix.greenjoy.R;
import com.torvotix.greenjoy.adapter.MyProductListAdapter;
import com.torvotix.greenjoy.base.GreenJoyFragment;
import com.torvotix.greenjoy.bean.request.StartOtaReq;
import com.torvotix.greenjoy.bean.request.UnbindReq;
import com.torvotix.greenjoy.bean.request.UpdateProdNameReq;
import com.torvotix.greenjoy.bean.response.CheckOtaInfoResp;
import com.torvotix.greenjoy.bean.response.MyProductListResp;
import com.torvotix.greenjoy.databinding.FragmentMyProductBinding;
import com.torvotix.greenjoy.dialog.ConfirmDialog;
import com.torvotix.greenjoy.dialog.EditDialog;
import com.torvotix.greenjoy.http.Api;
import com.torvotix.greenjoy.http.BaseObserver;
import com.torvotix.greenjoy.utils.mmkv.MmkvHelper;
import com.torvotix.greenjoy.utils.mmkv.UserHelper;
import com.torvotix.greenjoy.view.state.NetErrorState;
import com.blankj.utilcode.util.ToastUtils;
import com.briviro.baselib.util.eventbus.Event;
import com.briviro.baselib.util.eventbus.EventBusUtil;
import com.zy.multistatepage.MultiStateContainer;
import com.zy.multistatepage.MultiStatePage;
import com.zy.multistatepage.state.LoadingState;
import com.zy.multistatepage.state.SuccessState;

import java.util.List;
import java.util.Objects;

public class MyProductFragment extends GreenJoyFragment<FragmentMyProductBinding> {

    /**
     * Wraps rvMyProduct so that loadProductList can switch between the loading, success and error
     * states; retry from the error state calls loadProductList.
     */
    private MultiStateContainer stateContainer;
    private ConfirmDialog updateDialog;
    private MyProductListAdapter productAdapter;

    @Override
    public void initEventAndData() {
        //创建多状态容器
        stateContainer = MultiStatePage.bindMultiState(mBinding.rvMyProduct);
        //设置重试点击监听器
        stateContainer.setOnRetryEventListener(this::onRetryLoad);
        //关闭嵌套滚动
        mBinding.rvMyProduct.setNestedScrollingEnabled(false);
        //设置布局管理器
        mBinding.rvMyProduct.setLayoutManager(new LinearLayoutManager(mContext));
        //创建并设置适配器
        productAdapter = new MyProductListAdapter(mContext);
        productAdapter.setOnItemOptionConnectListener(new MyProductListAdapter.OnItemOptionConnectListener() {
            @Override
            public void onFirmUpdate(MyProductListResp data, int position) {
                //固件升级
                checkOtaInfo(data.id);
            }

            @Override
            public void onChangeNet(MyProductListResp data, int position) {
                //跳转设备绑定页面
                Intent intent = new Intent(mActivity, BindDeviceActivity.class);
                // Type 2 puts BindDeviceActivity in change-Wi-Fi mode, with its alternate title.
                intent.putExtra("param_bind_type", 2);
                startActivity(intent);
            }

            @Override
            public void onUnbind(MyProductListResp data, int position) {
                //解绑设备
                if (unbindDialog == null) {
                    // The content is set only on creation because it never varies; the dialog is
                    // reused for later taps.
                    unbindDialog = new ConfirmDialog();
                    unbindDialog.setContent(getString(R.string.confirm_unbind));
                }
                // The listener is set again on every show so that confirming unbinds the row just
                // tapped, not the one first captured.
                unbindDialog.setConfirmListener(() -> unbindProduct(data.id, data.customerId));
                unbindDialog.show(getFragmentManager(), "UnbindDialog");
            }

            @Override
            public void onName(MyProductListResp data, int position) {
                //重命名设备
                showEditNameDialog(data);
            }

            @Override
            public void onContent(MyProductListResp data, int position) {
                //设备详情
                //将选中的设备id保存在mmkv中
                MmkvHelper.saveSelectedProduct(data.id);
                //事件传递选中设备信息
                Event<MyProductListResp> event = new Event<>(1);
                event.setData(data);
                EventBusUtil.sendEvent(event);
                mActivity.finish();
            }
        });
        mBinding.rvMyProduct.setAdapter(productAdapter);
        //从网络请求我的设备列表
        loadProductList();
    }

    //检查OTA信息
    private void checkOtaInfo(String prodId) {
        Api.checkOtaInfo(new BaseObserver<CheckOtaInfoResp>() {
            @Override
            public void onSuccess(CheckOtaInfoResp data) {
                if (data != null) {
                    // The upgradeable version is stored on the application before the dialog
                    // appears; a null response means no upgrade and shows the already-latest
                    // toast.
                    GreenJoyApplication.getInstance().setUpgradeVersion(data.upgradeableVersion);
                    showUpdateDialog(prodId, data);
                } else {
                    ToastUtils.showShort(R.string.srr_is_already_top);
                }
            }

            @Override
            public void onFail(Throwable error, String msg) {
                ToastUtils.showShort(msg);
            }
        }, prodId);
    }

    private void onRetryLoad(MultiStateContainer multiStateContainer) {
        // Retry simply repeats the full load, starting again from the loading state.
        loadProductList();
    }

    private void updateProductName(String name, String productId) {
        UpdateProdNameReq body = new UpdateProdNameReq(name, productId);
        Api.updateProdName(new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                // The dialog closes only on success; on failure it stays open and the message is
                // shown as a toast.
                if (editNameDialog != null) {
                    editNameDialog.dismiss();
                }
                // 重新加载商品列表
                loadProductList();
            }

            @Override
            public void onFail(Throwable error, String msg) {
                ToastUtils.showShort(msg);
            }
        }, body);
    }

    /**
     * Called on start, on retry, after a rename or unbind, and on event 3. The user id comes from
     * UserHelper through requireNonNull, which throws if no user is stored.
     */
    public void loadProductList() {
        // 显示加载状态
        stateContainer.show(new LoadingState());
        // 创建并执行API请求
        Api.getMyProductList(new BaseObserver<List<MyProductListResp>>() {
            @Override
            public void onSuccess(List<MyProductListResp> data) {
                // 显示成功状态
                stateContainer.show(new SuccessState());

                // A null or empty list clears the adapter, so stale rows do not stay on screen
                // after the last product is gone.
                if (data != null && data.size() > 0) {
                    // 更新适配器数据
                    productAdapter.refreshAdapter(data);
                } else {
                    // 清空适配器
                    productAdapter.clearAdapter();
                }
            }

            @Override
            public void onFail(Throwable error, String msg) {
                // 显示网络错误状态
                stateContainer.show(new NetErrorState());
            }
        }, Objects.requireNonNull(UserHelper.getUser()).cusId);
    }

    /**
     * 接受事件bus
     *
     * @param event 事件
     */
    @Override
    public void onEventBusCome(Event event) {
        // Code 3 comes from BindDeviceActivity's finish button with the new result id as data; it
        // replaces the saved selection before reloading. Other codes are ignored.
        if (event.getCode() == 3) {
            //刷新我的设备列表，同时把选中的设备id替换掉
            MmkvHelper.saveSelectedProduct(event.getData().toString());
            loadProductList();
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        // Returning true registers the fragment for events; without it onEventBusCome would not
        // receive event 3.
        return true;
    }

    //编辑昵称弹窗
    private EditDialog editNameDialog;

    //编辑昵称弹窗
    private void showEditNameDialog(MyProductListResp item) {
        if (editNameDialog == null) {
            // One dialog is kept for all rows; its title, text, hint and listener are reset on
            // each show.
            editNameDialog = new EditDialog();
        }
        editNameDialog.setTitle(getString(R.string.rm_name));
        editNameDialog.setText(item.name);
        editNameDialog.setHint(getString(R.string.pls_input_rm_name));
        // Set again per show so the entered name is applied to item.id, the row being edited now.
        editNameDialog.setListener(content -> {
            //重命名昵称
            updateProductName(content, item.id);
        });
        editNameDialog.show(getFragmentManager(), "EditName");
    }

    private ConfirmDialog unbindDialog;

    //展示更新设备固件弹窗
    private void showUpdateDialog(String productId, CheckOtaInfoResp resp) {
        if (updateDialog == null) {
            updateDialog = new ConfirmDialog();
        }
        // The content has three lines: the new-version notice, the feature heading, and the
        // server's upgradeFeatureDesc.
        String content = getString(R.string.have_new_version) + "\n"
                + getString(R.string.renew_func_desc) + "\n"
                + resp.upgradeFeatureDesc;
        updateDialog.setContent(content);
        // Bound per show so that confirming starts the upgrade for this product with this
        // response's package id.
        updateDialog.setConfirmListener(() -> startOta(productId, resp));
        updateDialog.show(getFragmentManager(), "UpdateDialog");
    }

    //开始固件升级
    private void startOta(String productId, CheckOtaInfoResp resp) {
        StartOtaReq body = new StartOtaReq(productId, resp.upgradePkgId);
        Api.startOta(new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                // Success only means the upgrade was requested; the toast says it continues in the
                // background, and the list is not reloaded.
                ToastUtils.showShort(R.string.upgrade_device_bg);
            }

            @Override
            public void onFail(Throwable error, String msg) {
                ToastUtils.showShort(msg);
            }
        }, body);
    }

    //解绑设备
    public void unbindProduct(String productId, int customerId) {
        UnbindReq body = new UnbindReq();
        body.productId = productId;
        body.customerId = customerId;
        Api.unbindProduct(new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                // 重新加载商品列表
                loadProductList();
                // Event 7 carries the unbound product id, so listeners can drop it. It is sent
                // right after the reload is requested, without waiting for it to finish.
                EventBusUtil.sendEvent(new Event(7, productId));
            }

            @Override
            public void onFail(Throwable error, String msg) {
                ToastUtils.showShort(msg);
            }
        }, body);
    }

}

/*
 * Lets the user write a feedback entry with a title and body about one of their products, then
 * submit it. On setup it fetches the user's product list and preselects the first product. It
 * fills a popup menu whose item ids are list indexes, so a pick maps straight back to productList.
 * Submitting checks the product, the title and a body of at least ten characters before posting,
 * and closes the screen on success. Leaving with any text typed, by the back arrow, the cancel
 * button or the system back key, asks for confirmation first.
 */
package com.torvotix.greenjoy.pager.mine.feedback;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;

import com.torvotix.greenjoy.R;
import com.torvotix.greenjoy.base.GreenJoyActivity;
import com.torvotix.greenjoy.bean.request.FeedbackReq;
import com.torvotix.greenjoy.bean.response.MyProductListResp;
import com.torvotix.greenjoy.bean.response.User;
import com.torvotix.greenjoy.databinding.ActivityAddFeedbackBinding;
import com.torvotix.greenjoy.dialog.MessageDialog;
import com.torvotix.greenjoy.http.Api;
import com.torvotix.greenjoy.http.BaseObserver;
import com.torvotix.greenjoy.utils.mmkv.UserHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.briviro.baselib.util.IClickListener;

import java.lang.reflect.Field;
import java.util.List;

public class AddFeedbackActivity extends GreenJoyActivity<ActivityAddFeedbackBinding> {
    /**
     * Filled by loadProducts; its indexes double as the popup item ids.
     */
    public List<MyProductListResp> productList;
    public PopupMenu productPopup;
    /**
     * Currently selected product; null until the list loads with at least one entry, and
     * submitFeedback refuses to send while it is null.
     */
    public MyProductListResp product;

    /**
     * 弹出确认对话框
     */
    public final void showExitConfirm() {
        final MessageDialog dialog = new MessageDialog();
        dialog.setContent(getString(R.string.str_quit_edit_confirm));
        // Confirming goes through finishAfterDialog so the dialog is dismissed before the activity
        // closes.
        dialog.setConfirmListener(() ->
                finishAfterDialog(dialog)
        );
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * 退出对话框之后要先关闭对话框
     *
     * @param dialog 对话框
     */
    private void finishAfterDialog(MessageDialog dialog) {
        dialog.dismiss();
        AddFeedbackActivity.this.finish();
    }

    /**
     * 通过反射取得 PopupMenu 内部的 MenuPopupHelper 并显示菜单
     */
    @SuppressLint("RestrictedApi")
    public final void showProductPopup() {
        try {
            // The private mPopup helper is read reflectively so its show(int, int) can be called
            // with zero offsets; if the field cannot be found or read, the exception is printed
            // and no menu appears.
            Field mField = productPopup.getClass().getDeclaredField("mPopup");
            mField.setAccessible(true);
            MenuPopupHelper mHelper = (MenuPopupHelper) mField.get(productPopup);
            mHelper.show(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initClickListener() {
        mBinding.llProduct.setOnClickListener(new IClickListener() {
            @Override
            public void onIClick(View v) {
                // The popup exists only after loadProducts returned a non-empty list, so taps
                // before then do nothing.
                if (productPopup != null) {
                    showProductPopup();
                }
            }
        });
        mBinding.layoutTitle.ivLeft.setOnClickListener(new IClickListener() {
            @Override
            public void onIClick(View v) {
                onBackPressed();
            }
        });
        mBinding.btnConfirm.setOnClickListener(new IClickListener() {
            @Override
            public void onIClick(View v) {
                submitFeedback();
            }
        });
        mBinding.btnCancel.setOnClickListener(new IClickListener() {
            @Override
            public void onIClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initEventAndData() {
        setStatusBar(false);
        fitStatusBar(mBinding.layoutTitle.getRoot());
        mBinding.layoutTitle.tvTitle.setText(getString(R.string.str_mine_item_feedback));
        loadProducts();
    }

    @Override
    public void onBackPressed() {
        // This check uses untrimmed text, so a field holding only spaces still brings up the
        // confirm dialog, while submitFeedback would treat the same field as empty.
        if (TextUtils.isEmpty(mBinding.etContent.getText().toString())
                && TextUtils.isEmpty(mBinding.etTitle.getText().toString())) {
            super.onBackPressed();
        } else {
            showExitConfirm();
        }
    }

    /**
     * 加载用户拥有的设备，构造下拉菜单
     */
    public final void loadProducts() {
        User user = UserHelper.getUser();
        // With no stored user the request goes out with customer id 0.
        int cusId = user != null ? user.cusId : 0;
        Api.getMyProductList(new BaseObserver<List<MyProductListResp>>() {
            @Override
            public void onSuccess(List<MyProductListResp> data) {
                productList = data;
                // A null or empty list leaves product null and creates no popup, so a later submit
                // shows the product-needed toast; a failed request has the same effect.
                if (productList != null && productList.size() > 0) {
                    product = productList.get(0);
                    mBinding.tvProduct.setText(product.name);
                    // The popup is built once and reused if the list arrives again.
                    if (productPopup == null) {
                        productPopup = new PopupMenu(AddFeedbackActivity.this, mBinding.llProduct, Gravity.BOTTOM);
                    }
                    Menu menu = productPopup.getMenu();
                    for (int i = 0; i < productList.size(); i++) {
                        // Each item's id and order are its list index: with three products the ids
                        // are 0, 1 and 2, and picking id 1 selects productList.get(1).
                        menu.add(Menu.NONE, i, i, productList.get(i).name);
                    }
                    productPopup.setOnMenuItemClickListener(item -> {
                        product = productList.get(item.getItemId());
                        mBinding.tvProduct.setText(product.name);
                        // Returning false reports the click as not consumed by this listener.
                        return false;
                    });
                }
            }

            @Override
            public void onFail(Throwable e, String msg) {

            }
        }, cusId);
    }

    /**
     * 提交反馈
     */
    public final void submitFeedback() {
        if (product == null) {
            ToastUtils.showShort(getString(R.string.str_product_need));
            return;
        }
        String title = mBinding.etTitle.getText().toString().trim();
        String content = mBinding.etContent.getText().toString().trim();
        // Both fields are trimmed first, so whitespace-only input counts as empty here.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            ToastUtils.showShort(getString(R.string.input_empty));
            return;
        }
        // The body must keep at least ten characters after trimming: "  too short " trims to 9
        // characters and is rejected.
        if (content.length() < 10) {
            ToastUtils.showShort(getString(R.string.str_content_advice));
            return;
        }
        int cusId = UserHelper.getUser().cusId;
        // Arguments follow the constructor order: customer id, body, title, the constant 1 and the
        // selected product's type id.
        FeedbackReq feedbackReq = new FeedbackReq(cusId, content, title, 1, product.productTypeId);
        Api.postFeedback(new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                // Only a successful post closes the screen; on failure the activity stays open
                // with the form as typed.
                ToastUtils.showShort(getString(R.string.str_feedback_success));
                AddFeedbackActivity.this.finish();
            }

            @Override
            public void onFail(Throwable e, String msg) {

            }
        }, feedbackReq);
    }
}

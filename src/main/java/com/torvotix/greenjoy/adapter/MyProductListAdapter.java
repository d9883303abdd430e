/*
 * Lists the user's products with a name, an optional firmware version and a fixed image. Taps on
 * five areas of a row are forwarded to one OnItemOptionConnectListener. The row whose id matches
 * the selected product stored by MmkvHelper gets a different background. The listener is read at
 * click time, so one set after binding still receives clicks, and clicks made while it is null are
 * dropped.
 */
package com.torvotix.greenjoy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.torvotix.greenjoy.bean.response.MyProductListResp;
import com.torvotix.greenjoy.databinding.ItemMyProductBinding;
import com.torvotix.greenjoy.utils.mmkv.MmkvHelper;
import com.briviro.baselib.recyclerview.BaseAdapter;
import com.briviro.baselib.recyclerview.BaseViewHolder;

public class MyProductListAdapter extends BaseAdapter<MyProductListResp,
        ItemMyProductBinding> {

    /**
     * The listener is set through setOnItemOptionConnectListener. It may stay null, and each click
     * handler checks for that.
     */
    public OnItemOptionConnectListener listener;

    public MyProductListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public void bind(BaseViewHolder<ItemMyProductBinding> holder, MyProductListResp
            bean, int position) {
        holder.viewBinding().tvName.setText(bean.name);
        // The version line is hidden when otaVersion is null or empty. Otherwise the version is
        // appended directly after the resource string, with no separator added here.
        if (TextUtils.isEmpty(bean.otaVersion)) {
            holder.viewBinding().tvType.setVisibility(View.GONE);
        } else {
            holder.viewBinding().tvType.setVisibility(View.VISIBLE);
            holder.viewBinding().tvType.setText(String.format("%s%s", mContext.getString(2131820650), bean.otaVersion));
        }
        holder.viewBinding().ivImg.setImageResource(2131624026);
        // The selected id is read from storage on every bind. After it changes, rows only update
        // when the adapter is notified. bean.id must be non-null for equals; a null selectedId
        // just matches no row.
        String selectedId = MmkvHelper.getSelectedProduct();
        if (bean.id.equals(selectedId)) {
            holder.viewBinding().getRoot().setBackgroundResource(2131230823);
        } else {
            holder.viewBinding().getRoot().setBackgroundResource(2131230822);
        }
        // Each lambda captures the bean and position from this bind, so the listener gets the
        // position the row had when it was last bound.
        holder.viewBinding().clContent.setOnClickListener(v -> onContentClick
                (bean, position, v));
        holder.viewBinding().clChangeNet.setOnClickListener(v -> onChangeNetClick
                (bean, position, v));
        holder.viewBinding().clUnbind.setOnClickListener(v -> onUnbindClick(bean,
                position, v));
        holder.viewBinding().clFirmUpdate.setOnClickListener(v -> onFirmUpdateClick
                (bean, position, v));
        holder.viewBinding().tvName.setOnClickListener(v -> onNameClick
                (bean, position, v));
    }

    @Override
    public ItemMyProductBinding getViewBinding(ViewGroup parent) {
        return ItemMyProductBinding.inflate(getLayoutInflater(), parent, false);
    }

    private void onNameClick(MyProductListResp bean, int position, View view) {
        if (null != listener) {
            listener.onName(bean, position);
        }
    }

    private void onContentClick(MyProductListResp bean, int position, View view) {
        if (null != listener) {
            listener.onContent(bean, position);
        }
    }

    private void onChangeNetClick(MyProductListResp bean, int position, View view) {
        if (null != listener) {
            listener.onChangeNet(bean, position);
        }
    }

    private void onUnbindClick(MyProductListResp bean, int position, View view) {
        if (null != listener) {
            listener.onUnbind(bean, position);
        }
    }

    private void onFirmUpdateClick(MyProductListResp bean, int position, View view) {
        if (null != listener) {
            listener.onFirmUpdate(bean, position);
        }
    }

    public void setOnItemOptionConnectListener(OnItemOptionConnectListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the five tappable areas of a row. Each receives the bound bean and its bound
     * position.
     */
    public interface OnItemOptionConnectListener {
        void onContent(MyProductListResp bean, int position);

        void onName(MyProductListResp bean, int position);

        void onChangeNet(MyProductListResp bean, int position);

        void onUnbind(MyProductListResp bean, int position);

        void onFirmUpdate(MyProductListResp bean, int position);
    }
}

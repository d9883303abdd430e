/*
 * Binds ProductListResp items into rows showing the name, an optional description and the same
 * image resource for every product. The description is hidden when it is null or empty and shown
 * otherwise. Both branches set visibility because a recycled row may carry the other state.
 */
package com.torvotix.greenjoy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.torvotix.greenjoy.bean.response.ProductListResp;
import com.torvotix.greenjoy.databinding.ItemProductBinding;
import com.briviro.baselib.recyclerview.BaseAdapter;
import com.briviro.baselib.recyclerview.BaseViewHolder;

public class ProductListAdapter extends BaseAdapter<ProductListResp,
        ItemProductBinding> {

    public ProductListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public void bind(BaseViewHolder<ItemProductBinding> holder, ProductListResp
            bean, int position) {
        holder.viewBinding().tvName.setText(bean.name);
        if (TextUtils.isEmpty(bean.description)) {
            holder.viewBinding().tvDesc.setVisibility(View.GONE);
        } else {
            holder.viewBinding().tvDesc.setVisibility(View.VISIBLE);
            holder.viewBinding().tvDesc.setText(bean.description);
        }
        // The image is the same for every item and does not depend on the bean.
        holder.viewBinding().ivImg.setImageResource(2131624026);
    }

    @Override
    public ItemProductBinding getViewBinding(ViewGroup parent) {
        return ItemProductBinding.inflate(getLayoutInflater(), parent, false);
    }
}

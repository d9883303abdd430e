/*
 * Fetches the product types from the server, lists them in a vertical RecyclerView and, when one
 * is tapped, opens BindDeviceActivity carrying that type's id. The list is requested once, at the
 * end of initEventAndData, after the adapter exists, because the success callback writes straight
 * into adapter.
 */
package com.torvotix.greenjoy.pager.device;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvotix.greenjoy.adapter.ProductListAdapter;
import com.torvotix.greenjoy.base.GreenJoyFragment;
import com.torvotix.greenjoy.bean.response.ProductListResp;
import com.torvotix.greenjoy.databinding.FragmentProductTypeBinding;
import com.torvotix.greenjoy.http.Api;
import com.torvotix.greenjoy.http.BaseObserver;
import com.briviro.baselib.recyclerview.BaseViewHolder;

import java.util.List;

public class ProductTypeFragment extends GreenJoyFragment<FragmentProductTypeBinding> {

    public ProductListAdapter adapter;

    @Override
    public void initEventAndData() {
        mBinding.rvProduct.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ProductListAdapter(mContext);
        adapter.setOnItemClickListener((holder, position, item) -> jumpToBindDevice(holder, position, item));
        mBinding.rvProduct.setAdapter(adapter);
        loadProductTypes();
    }

    public void loadProductTypes() {

        Api.getProductTypeList(new BaseObserver<List<ProductListResp>>() {
            @Override
            public void onSuccess(List<ProductListResp> productTypes) {
                // A null answer leaves whatever the adapter already shows, and onFail does nothing
                // either, so a failed first load simply leaves the list empty.
                if (productTypes != null) {
                    adapter.refreshAdapter(productTypes);
                }
            }

            @Override
            public void onFail(Throwable e, String errorMsg) {

            }
        });
    }


    /**
     * Only the tapped item's id is passed to the next screen; holder and position are taken just
     * to match the adapter's click-listener shape.
     */
    private void jumpToBindDevice(BaseViewHolder holder, int position, ProductListResp item) {
        Intent intent = new Intent(mContext, BindDeviceActivity.class);
        intent.putExtra("param_product_type", item.id);
        startActivity(intent);
    }
}

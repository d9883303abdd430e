/*
 * Lists the plant plans for the selected product and opens PlantDetailActivity for a tapped item,
 * passing its id under "param_plant_id". When a code-2 event arrives, which PlantFragment also
 * handles by loading the chosen plant, this screen closes without an exit animation.
 */
package com.torvotix.greenjoy.pager.plant;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvotix.greenjoy.base.GreenJoyActivity;
import com.torvotix.greenjoy.bean.response.PlantListResp;
import com.torvotix.greenjoy.databinding.ActivityPlanListBinding;
import com.torvotix.greenjoy.databinding.ItemPlanBinding;
import com.torvotix.greenjoy.http.Api;
import com.torvotix.greenjoy.http.BaseObserver;
import com.torvotix.greenjoy.utils.mmkv.MmkvHelper;
import com.briviro.baselib.recyclerview.BaseAdapter;
import com.briviro.baselib.recyclerview.BaseViewHolder;
import com.briviro.baselib.util.eventbus.Event;

import java.util.List;

/**
 * 植物列表
 */
public class PlantListActivity extends GreenJoyActivity<ActivityPlanListBinding> {
    public Adapter adapter;

    @Override
    public ActivityPlanListBinding getViewBinding() {
        return ActivityPlanListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initClickListener() {
        // The title bar's left icon closes this screen.
        mBinding.layoutTitle.ivLeft.setOnClickListener(v -> onBackClick(v));
    }

    private void onBackClick(View view) {
        finish();
    }


    @Override
    public void initEventAndData() {
        fitStatusBar(mBinding.layoutTitle.getRoot());
        mBinding.layoutTitle.tvTitle.setText(2131820864);
        mBinding.rvPlan.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Adapter(this);
        // Only the bean is used; holder and position are passed along as the listener supplies
        // them.
        adapter.setOnItemClickListener((holder, position, bean) -> openPlantDetail(holder, position, bean));
        mBinding.rvPlan.setAdapter(adapter);
        // Runs after the adapter is created, since the success callback fills it.
        loadPlantList();
    }


    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onEventBusCome(Event event) {
        if (event.getCode() == 2) {
            // Zero animations make the close happen with no visible transition.
            overridePendingTransition(0, 0);
            finish();
        }
    }

    /**
     * With no selected product no request is made and the list stays empty; failures leave the
     * list as it was.
     */
    public final void loadPlantList() {
        String uuid = MmkvHelper.getSelectedProduct();
        if (uuid == null) {
            return;
        }
        Api.getPlantList(new BaseObserver<List<PlantListResp>>() {
            @Override
            public void onSuccess(List<PlantListResp> plantListResps) {
                adapter.refreshAdapter(plantListResps);
            }

            @Override
            public void onFail(Throwable e, String msg) {

            }
        }, uuid);
    }

    /**
     * Shows each plan's name and description in one item row.
     */
    public static class Adapter extends BaseAdapter<PlantListResp, ItemPlanBinding> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public ItemPlanBinding getViewBinding(ViewGroup parent) {
            return ItemPlanBinding.inflate(getLayoutInflater(), parent, false);
        }

        @Override
        public void bind(BaseViewHolder<ItemPlanBinding> holder, PlantListResp bean, int position) {
            holder.viewBinding().tvName.setText(bean.name);
            holder.viewBinding().tvDesc.setText(bean.description);
        }
    }

    private void openPlantDetail(BaseViewHolder holder, int position, PlantListResp bean) {
        Intent intent = new Intent(this, PlantDetailActivity.class);
        intent.putExtra("param_plant_id", bean.id);
        startActivity(intent);
    }
}

/*
 * Sets up the plant message tab with the same no-data layout and row binding as the alarm list,
 * but loads no data. loadData hides the content, turns off pull-to-refresh and load-more, and
 * wires item clicks. Each row shows the same fixed icon, content and time text whatever its
 * string, and a tap opens MsgDetailActivity without an alarm_id extra.
 */
package com.torvotix.greenjoy.pager.message;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvotix.greenjoy.base.ListFragment;
import com.torvotix.greenjoy.databinding.ItemMsgBinding;
import com.briviro.baselib.recyclerview.BaseViewHolder;

public class PlantMsgFragment extends ListFragment<String, ItemMsgBinding> {


    @Override
    public void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void loadData() {
        mBinding.llNoData.btnNoData.setVisibility(View.GONE);//隐藏按钮
        mBinding.llNoData.ivNoData.setImageResource(2131624024);
        mBinding.llNoData.tvNoDataContent.setText(2131820780);
        mBinding.llNoData.tvNoDataTitle.setVisibility(View.INVISIBLE);
        // Nothing fills the adapter in this fragment, so the no-data layout is shown from the
        // start.
        setContentVisible(false);
        // With both gestures off, no loading listener is needed, unlike AlarmMsgFragment.
        mBinding.list.setPullRefreshEnabled(false);
        mBinding.list.setLoadingMoreEnabled(false);
        getListAdapter().setOnItemClickListener((vh, p, msg) -> {
            openPlantDetail(vh, p, msg);
        });
    }

    @Override
    public void bindItem(BaseViewHolder<ItemMsgBinding> holder, String data, int position) {
        holder.viewBinding().ivIcon.setImageResource(2131624002);
        holder.viewBinding().tvContent.setText("消息内容很多很多内容");
        holder.viewBinding().tvTime.setText("刚刚");
    }

    @Override
    public ItemMsgBinding createItemBinding(ViewGroup container) {
        return ItemMsgBinding.inflate(getLayoutInflater(), container, false);
    }

    /**
     * The tapped string is not passed on, so the detail screen falls back to alarm id 0.
     */
    private void openPlantDetail(BaseViewHolder<ItemMsgBinding> holder, int p, String msg) {
        startActivitySample(MsgDetailActivity.class);
    }
}

/*
 * Shows a list of time-range rows, each with a start and an end time. The adapter also keeps a
 * pool of unused range beans so that rows can be added and removed. `setData` splits the incoming
 * beans: those with a start value become visible rows, and those without one go into
 * `availableList`. `addPendingItem` moves the first pooled bean into the visible list.
 * `deleteItem` clears a row's values and returns its bean to the pool. `updateTimeRange` writes
 * chosen times into a visible row.
 */
package com.torvotix.greenjoy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.torvotix.greenjoy.R;
import com.torvotix.greenjoy.bean.RelationListBean;
import com.torvotix.greenjoy.databinding.ItemTimeSettingBinding;
import com.torvotix.greenjoy.utils.FormatUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.briviro.baselib.recyclerview.BaseAdapter;
import com.briviro.baselib.recyclerview.BaseViewHolder;
import com.briviro.baselib.util.IClickListener;

import java.util.ArrayList;
import java.util.List;

public class TimeSettingAdapter extends BaseAdapter<RelationListBean, ItemTimeSettingBinding> {
    /**
     * Told about delete taps so the host can react. It may be null, in which case a tap only
     * resets the row's labels.
     */
    public OnItemDelListener onItemDelListener;

    public TimeSettingAdapter(Context context) {
        super(context);
    }

    @Override
    public void bind(BaseViewHolder<ItemTimeSettingBinding> holder, RelationListBean data, int position) {
        // The first row's delete icon is made INVISIBLE rather than GONE, so it keeps its space in
        // the layout while the first row stays undeletable from the UI.
        if (position == 0) {
            holder.viewBinding().ivDel.setVisibility(View.INVISIBLE);
        } else {
            holder.viewBinding().ivDel.setVisibility(View.VISIBLE);
        }
        holder.viewBinding().ivDel.setOnClickListener(new IClickListener() {
            @Override
            public void onIClick(View v) {
                // Position here is the value captured when this row was bound. After notifying the
                // listener, the row's labels are reset to the placeholder right away, without
                // waiting for a rebind.
                if (onItemDelListener != null) {
                    onItemDelListener.onDelete(data, position);
                }
                holder.viewBinding().tvStartTime.setText(mContext.getString(R.string.open02));
                holder.viewBinding().tvEndTime.setText(mContext.getString(R.string.open02));
            }
        });
        // An empty value shows the placeholder, as a new row does; a present value is written
        // through FormatUtils.removeSeconds.
        if (!TextUtils.isEmpty(data.startPoint.value)) {
            holder.viewBinding().tvStartTime.setText(FormatUtils.removeSeconds(data.startPoint.value));
        } else {
            holder.viewBinding().tvStartTime.setText(R.string.open02);
        }
        if (!TextUtils.isEmpty(data.endPoint.value)) {
            holder.viewBinding().tvEndTime.setText(FormatUtils.removeSeconds(data.endPoint.value));
        } else {
            holder.viewBinding().tvEndTime.setText(R.string.open02);
        }
    }

    /**
     * Writes into the shared bean at `pos` and refreshes only that row, so `bind` reruns and
     * formats the new values.
     */
    public void updateTimeRange(String start, String end, int pos) {
        RelationListBean bean = mDataList.get(pos);
        bean.startPoint.value = start;
        bean.endPoint.value = end;
        notifyItemChanged(pos);
    }

    /**
     * Requires `setData` to have run first so that `availableList` exists. The bean's values are
     * nulled before pooling, so a later `addPendingItem` shows it as an empty row.
     */
    public void deleteItem(int index) {
        RelationListBean toDel = mDataList.get(index);
        toDel.startPoint.value = null;
        toDel.endPoint.value = null;
        availableList.add(toDel);
        removeItem(index);
    }

    /**
     * Pool of beans not currently shown. It is filled by `setData` and `deleteItem`, and drained
     * from the front by `addPendingItem`.
     */
    public List<RelationListBean> availableList;

    @Override
    public ItemTimeSettingBinding getViewBinding(ViewGroup container) {
        return ItemTimeSettingBinding.inflate(getLayoutInflater(), container, false);
    }

    public void setOnItemDelListener(OnItemDelListener onItemDelListener) {
        this.onItemDelListener = onItemDelListener;
    }

    /**
     * `availableList` is rebuilt here, but visible beans are appended to `mDataList`. Example:
     * three beans, only the second with a start value, gives one row (the second) and a pool
     * holding the first and third.
     */
    public void setData(List<RelationListBean> data) {
        availableList = new ArrayList<>();
        for (RelationListBean bean : data) {
            if (TextUtils.isEmpty(bean.startPoint.value)) {
                availableList.add(bean);
            } else {
                mDataList.add(bean);
            }
        }

        // If data exists but no bean has a start value, the first bean is still shown so the list
        // is never empty. `remove` matches through `RelationListBean.equals`, which compares start
        // point ids.
        if (data.size() > 0 && mDataList.size() == 0) {
            RelationListBean bean = data.get(0);
            mDataList.add(bean);
            availableList.remove(bean);
        }
        notifyDataSetChanged();
    }

    /**
     * A null or empty pool shows a toast instead of adding a row. Otherwise the new row is the
     * last index, which is the one passed to `notifyItemInserted`.
     */
    public void addPendingItem() {
        if (availableList != null && availableList.size() > 0) {
            RelationListBean newBean = availableList.get(0);
            availableList.remove(newBean);
            mDataList.add(newBean);
            notifyItemInserted(getDataList().size() - 1);
        } else {
            ToastUtils.showShort(R.string.no_times_available);
        }
    }

    /**
     * Receives the bean and its bound position when a row's delete icon is tapped.
     */
    public interface OnItemDelListener {
        void onDelete(RelationListBean bean, int pos);
    }
}

/*
 * Binds FeedbackBean items into rows showing the title, the creation time and a status label. The
 * label's text and color are picked from handleStatus. Rows are inflated through view binding by
 * the BaseAdapter base class.
 */
package com.torvotix.greenjoy.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.torvotix.greenjoy.bean.FeedbackBean;
import com.torvotix.greenjoy.databinding.ItemFeedbackBinding;
import com.blankj.utilcode.util.TimeUtils;
import com.briviro.baselib.R;
import com.briviro.baselib.recyclerview.BaseAdapter;
import com.briviro.baselib.recyclerview.BaseViewHolder;

import java.util.Date;

public class FeedbackAdapter extends BaseAdapter<FeedbackBean, ItemFeedbackBinding> {
    public FeedbackAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public void bind(BaseViewHolder<ItemFeedbackBinding> holder, FeedbackBean bean, int position) {
        holder.viewBinding().tvTitle.setText(bean.feedbackTitle);
        // createTime is used as epoch milliseconds by Date and is shown to the minute. For
        // example, 0 gives the epoch instant, shown in the device's time zone.
        holder.viewBinding().tvTime.setText(TimeUtils.date2String(new Date(bean.createTime), "yyyy-MM-dd HH:mm"));
        // Only 0, 1 and 2 set the status. Any other value leaves tvStatus with its earlier text
        // and color, which on a recycled row belong to a previous item.
        switch (bean.handleStatus) {
            case 0:
                holder.viewBinding().tvStatus.setText(2131820992);
                holder.viewBinding().tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                break;

            case 1:
                holder.viewBinding().tvStatus.setText(2131820657);
                holder.viewBinding().tvStatus.setTextColor(ContextCompat.getColor(mContext, 2131099709));
                break;

            case 2:
                holder.viewBinding().tvStatus.setText(2131820656);
                holder.viewBinding().tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                break;
        }
    }

    @Override
    public ItemFeedbackBinding getViewBinding(ViewGroup parent) {
        return ItemFeedbackBinding.inflate(getLayoutInflater(), parent, false);
    }
}

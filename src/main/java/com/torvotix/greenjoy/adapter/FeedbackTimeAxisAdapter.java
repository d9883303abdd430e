/*
 * Draws a timeline of feedback exchanges, one entry per FeedbackAxis. Each entry can show a
 * customer reply with a label from a string resource, a handler reply labelled with the handler's
 * name, and always the creation time. The connector line above the first entry is hidden so that
 * the axis starts at that entry.
 */
package com.torvotix.greenjoy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.torvotix.greenjoy.bean.FeedbackAxis;
import com.torvotix.greenjoy.databinding.ItemTimeAxisBinding;
import com.blankj.utilcode.util.TimeUtils;
import com.briviro.baselib.recyclerview.BaseAdapter;
import com.briviro.baselib.recyclerview.BaseViewHolder;

import java.util.Date;
import java.util.Locale;

public class FeedbackTimeAxisAdapter extends BaseAdapter<FeedbackAxis, ItemTimeAxisBinding> {
    public FeedbackTimeAxisAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public void bind(BaseViewHolder<ItemTimeAxisBinding> holder, FeedbackAxis bean, int position) {
        // INVISIBLE keeps the line's space, so the first row lays out like the others. Both
        // branches set visibility because a recycled first row may have had it hidden.
        if (position == 0) {
            holder.viewBinding().lineTop.setVisibility(View.INVISIBLE);
        } else {
            holder.viewBinding().lineTop.setVisibility(View.VISIBLE);
        }
        // Each reply group is hidden when its text is null or empty. Otherwise its label is
        // formatted as the name followed by a colon. A null handlerName would therefore show as
        // "null:".
        if (TextUtils.isEmpty(bean.customerReply)) {
            holder.viewBinding().group1.setVisibility(View.GONE);
        } else {
            holder.viewBinding().group1.setVisibility(View.VISIBLE);
            holder.viewBinding().tvName1.setText(String.format(Locale.getDefault(), "%s:", mContext.getString(2131820734)));
            holder.viewBinding().tvContent1.setText(bean.customerReply);
        }

        if (TextUtils.isEmpty(bean.handlerReply)) {
            holder.viewBinding().group2.setVisibility(View.GONE);
        } else {
            holder.viewBinding().group2.setVisibility(View.VISIBLE);
            holder.viewBinding().tvName2.setText(String.format(Locale.getDefault(), "%s:", bean.handlerName));
            holder.viewBinding().tvContent2.setText(bean.handlerReply);
        }
        // As in the feedback list, createTime is read as epoch milliseconds and formatted to the
        // minute.
        holder.viewBinding().tvTime.setText(TimeUtils.date2String(new Date(bean.createTime), "yyyy-MM-dd HH:mm"));
    }

    @Override
    public ItemTimeAxisBinding getViewBinding(ViewGroup parent) {
        return ItemTimeAxisBinding.inflate(getLayoutInflater(), parent, false);
    }
}

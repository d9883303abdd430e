/*
 * Shows the current user's alarm messages as a paged list and opens a detail screen when a row is
 * tapped. loadData sets up the no-data layout, starts the adapter empty, wires item clicks and the
 * pull-to-refresh and load-more listener, then asks for the first page. requestAlarms sends
 * pageIndex, a page size of 10 and the user's cusId to Api.getAlarmList, and its observer hands
 * the rows to refreshAdapter together with the isRefresh flag. Tapping a row starts
 * MsgDetailActivity with the alarm id, then marks the alarm read both in the list and on the
 * server.
 */
package com.torvotix.greenjoy.pager.message;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvotix.greenjoy.base.ListFragment;
import com.torvotix.greenjoy.bean.AlarmContent;
import com.torvotix.greenjoy.bean.request.ReadAlarmReq;
import com.torvotix.greenjoy.bean.response.AlarmResp;
import com.torvotix.greenjoy.bean.response.User;
import com.torvotix.greenjoy.databinding.ItemMsgBinding;
import com.torvotix.greenjoy.http.Api;
import com.torvotix.greenjoy.http.BaseObserver;
import com.torvotix.greenjoy.utils.mmkv.UserHelper;
import com.briviro.baselib.recyclerview.BaseViewHolder;
import com.briviro.xrecyclerview.XRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AlarmMsgFragment extends ListFragment<AlarmContent, ItemMsgBinding> {

    /**
     * Page number sent with every request. A refresh asks for page 0 again; it goes up after each
     * page that loads.
     */
    public int pageIndex = 0;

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
        // Starting from an empty list means bindItem has nothing to draw until the first page
        // arrives.
        List<AlarmContent> list = new ArrayList<>();
        getListAdapter().refreshAdapter(list);
        getListAdapter().setOnItemClickListener((vh, p, alarm) -> {
            openAlarmDetail(vh, p, alarm);
        });
        // The first request is a refresh, so pageIndex is reset to 0 before it is sent.
        requestAlarms(true);
        getListView().setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                requestAlarms(true);
            }

            @Override
            public void onLoadMore() {
                requestAlarms(false);
            }
        });
    }

    @Override
    public void bindItem(BaseViewHolder<ItemMsgBinding> holder, AlarmContent data, int position) {
        holder.viewBinding().ivIcon.setImageResource(2131624002);
        holder.viewBinding().tvContent.setText(data.alarmMsg);
        holder.viewBinding().tvTitle.setText(data.title);
        // updatedTime is read as milliseconds since the epoch and shown as month-day plus 24-hour
        // time in the device's default locale.
        holder.viewBinding().tvTime.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
                .format(new Date(data.updatedTime)));
        // Only readStatus 1 counts as read; any other value, including 0, shows the unread dot.
        if (data.readStatus == 1) {
            holder.viewBinding().ivUnread.setVisibility(View.GONE);
        } else {
            holder.viewBinding().ivUnread.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ItemMsgBinding createItemBinding(ViewGroup container) {
        return ItemMsgBinding.inflate(getLayoutInflater(), container, false);
    }


    /**
     * 请求告警信息列表
     */
    public final void requestAlarms(boolean isRefresh) {
        BaseObserver<AlarmResp> observer = new BaseObserver<AlarmResp>() {
            @Override
            public void onSuccess(AlarmResp data) {
                getListAdapter().refreshAdapter(data.content, isRefresh);
                if (isRefresh) {
                    getListView().refreshComplete();
                    // Passes true only when the page has at least one row, so a null or empty
                    // first page shows the no-data layout.
                    setContentVisible(data.content != null && data.content.size() != 0);
                } else {
                    getListView().loadMoreComplete();
                }
                // The page advances only after a load succeeds, so a failed load-more asks for
                // the same page again.
                pageIndex++;
            }

            @Override
            public void onFail(Throwable e, String msg) {
                // A failed refresh hides the content; a failed load-more changes nothing, and
                // pageIndex stays where it was.
                if (isRefresh) {
                    setContentVisible(false);
                }
            }
        };
        // Worked example: a refresh sends page 0 and success moves pageIndex to 1; the next
        // load-more sends page 1 and moves it to 2.
        if (isRefresh) {
            pageIndex = 0;
        }
        // With no stored user the request still goes out, with cusId 0.
        User user = UserHelper.getUser();
        int cusId;
        if (user != null) {
            cusId = user.cusId;
        } else {
            cusId = 0;
        }
        Api.getAlarmList(observer, pageIndex, 10, cusId);
    }


    private void openAlarmDetail(BaseViewHolder<ItemMsgBinding> holder, int p, AlarmContent alarm) {
        Intent intent = new Intent(getActivity(), MsgDetailActivity.class);
        intent.putExtra("alarm_id", alarm.id);
        startActivity(intent);
        // Marks the alarm read on the server and in the local item, then redraws the list so its
        // unread dot hides.
        alarm.readStatus = 1;
        ReadAlarmReq req = new ReadAlarmReq();
        req.alarmLogId = alarm.id;
        req.readStatus = 1;
        Api.readAlarm(new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object bean) {
            }

            @Override
            public void onFail(Throwable e, String msg) {
            }
        }, req);
        // Redraws every row so bindItem sees readStatus 1 and hides the dot; this runs without
        // waiting for the server, whose reply both callbacks ignore.
        getListAdapter().notifyDataSetChanged();
    }
}

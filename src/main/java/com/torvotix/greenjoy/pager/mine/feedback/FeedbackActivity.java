/*
 * Shows the signed-in user's feedback entries in a list wrapped in a multi-state page that
 * switches between loading, empty, error and content views. The list is fetched again on every
 * resume, so entries added in AddFeedbackActivity appear on return. Tapping an entry opens
 * FeedbackTimeAxisActivity with the entry's id, title and handling status as intent extras. The
 * error view's retry reloads the list.
 */
package com.torvotix.greenjoy.pager.mine.feedback;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvotix.greenjoy.R;
import com.torvotix.greenjoy.adapter.FeedbackAdapter;
import com.torvotix.greenjoy.base.GreenJoyActivity;
import com.torvotix.greenjoy.bean.FeedbackBean;
import com.torvotix.greenjoy.bean.response.User;
import com.torvotix.greenjoy.databinding.ActivityFeedbackBinding;
import com.torvotix.greenjoy.http.Api;
import com.torvotix.greenjoy.http.BaseObserver;
import com.torvotix.greenjoy.utils.mmkv.UserHelper;
import com.torvotix.greenjoy.view.state.NetErrorState;
import com.briviro.baselib.recyclerview.BaseViewHolder;
import com.briviro.baselib.util.IClickListener;
import com.zy.multistatepage.MultiStateContainer;
import com.zy.multistatepage.MultiStatePage;
import com.zy.multistatepage.state.EmptyState;
import com.zy.multistatepage.state.LoadingState;
import com.zy.multistatepage.state.SuccessState;

import java.util.List;

public class FeedbackActivity extends GreenJoyActivity<ActivityFeedbackBinding> {
    public FeedbackAdapter adapter;

    /**
     * Created in initViews; loadFeedbacks dereferences it and adapter, so initViews has to have
     * run before the first load.
     */
    public MultiStateContainer stateContainer;

    private void onRetry(MultiStateContainer container) {
        loadFeedbacks();
    }

    /**
     * The extra keys must match those FeedbackTimeAxisActivity reads: feedback_id, feedback_title
     * and feedback_status.
     */
    private void openFeedbackDetail(BaseViewHolder holder, int position, FeedbackBean data) {
        Intent intent = new Intent(FeedbackActivity.this, FeedbackTimeAxisActivity.class);
        intent.putExtra("feedback_id", data.id);
        intent.putExtra("feedback_title", data.feedbackTitle);
        intent.putExtra("feedback_status", data.handleStatus);
        startActivity(intent);
    }

    @Override
    public void initClickListener() {
        // One listener serves both buttons and branches on the clicked view's id.
        IClickListener comListener = new IClickListener() {
            @Override
            public void onIClick(View v) {
                int id = v.getId();
                if (id == R.id.iv_left) {
                    onBackPressed();
                } else if (id == R.id.btn_add) {
                    startActivitySample(AddFeedbackActivity.class);
                }
            }
        };
        mBinding.layoutTitle.ivLeft.setOnClickListener(comListener);
        mBinding.btnAdd.setOnClickListener(comListener);
    }

    @Override
    public void initEventAndData() {
        setStatusBar(false);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFeedbacks();
    }

    public final void loadFeedbacks() {
        // The loading view is shown before each fetch, whether it comes from a resume or a retry.
        stateContainer.show(new LoadingState());
        // With no stored user, no request is sent and the empty page replaces the loading one.
        User user = UserHelper.getUser();
        if (user == null) {
            stateContainer.show(new EmptyState());
            return;
        }
        int cusId = user.cusId;
        Api.getFeedbackList(new BaseObserver<List<FeedbackBean>>() {
            @Override
            public void onSuccess(List<FeedbackBean> data) {
                // A null or empty response shows the empty view without refreshing the adapter.
                if (data != null && data.size() > 0) {
                    adapter.refreshAdapter(data);
                    stateContainer.show(new SuccessState());
                } else {
                    stateContainer.show(new EmptyState());
                }
            }

            @Override
            public void onFail(Throwable e, String msg) {
                // Any failure shows NetErrorState; the container's retry listener set in initViews
                // then reloads through onRetry.
                stateContainer.show(new NetErrorState());
            }
        }, cusId);
    }

    @Override
    public ActivityFeedbackBinding getViewBinding() {
        return ActivityFeedbackBinding.inflate(getLayoutInflater());
    }

    public final void initViews() {
        fitStatusBar(mBinding.layoutTitle.getRoot());
        mBinding.layoutTitle.tvTitle.setText(getString(R.string.str_mine_item_feedback));
        // bindMultiState wraps the RecyclerView so state views can take its place; this container
        // must exist before loadFeedbacks runs.
        stateContainer = MultiStatePage.bindMultiState(mBinding.list);
        stateContainer.setOnRetryEventListener(container -> onRetry(container));
        mBinding.list.setLayoutManager(new LinearLayoutManager(this));
        mBinding.list.addItemDecoration(new DividerItemDecoration(this, RecyclerView.VERTICAL));
        adapter = new FeedbackAdapter(this);
        // The holder and position are passed along, but only the bound item is used to build the
        // detail intent.
        adapter.setOnItemClickListener((holder, position, data) ->
                openFeedbackDetail(holder, position, data)
        );
        mBinding.list.setAdapter(adapter);
    }


}

/*
 * Shows the timeline of one feedback entry and lets the user append a message to it or close it.
 * The entry id, title and status come from the intent that FeedbackActivity builds, and the status
 * decides whether the add and finish buttons start enabled. Each load stores the id of the last
 * timeline item in lastAxisId. addTalk sends that id with the new message and reloads on success,
 * so the stored id follows the newest item returned.
 */
package com.torvotix.greenjoy.pager.mine.feedback;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvotix.greenjoy.R;
import com.torvotix.greenjoy.adapter.FeedbackTimeAxisAdapter;
import com.torvotix.greenjoy.base.GreenJoyActivity;
import com.torvotix.greenjoy.bean.FeedbackAxis;
import com.torvotix.greenjoy.bean.request.FeedbackAddTalkReq;
import com.torvotix.greenjoy.bean.request.FeedbackFinishReq;
import com.torvotix.greenjoy.bean.response.User;
import com.torvotix.greenjoy.databinding.ActivityFeedbackTimeAxisBinding;
import com.torvotix.greenjoy.dialog.EditDialog;
import com.torvotix.greenjoy.http.Api;
import com.torvotix.greenjoy.http.BaseObserver;
import com.torvotix.greenjoy.utils.mmkv.UserHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.briviro.baselib.util.IClickListener;

import java.util.List;

public class FeedbackTimeAxisActivity extends GreenJoyActivity<ActivityFeedbackTimeAxisBinding> {

    public FeedbackTimeAxisAdapter adapter;
    /**
     * Falls back to 0 when no user is stored; every request here sends it.
     */
    public int cusId;
    public int feedbackId;
    /**
     * Id of the last item from the most recent non-empty load; stays 0 until one arrives.
     */
    public int lastAxisId;

    /**
     * Built on the first add tap and reused afterwards, so its title and listener are set only
     * once.
     */
    public EditDialog editDialog;

    @Override
    public void initClickListener() {
        mBinding.btnFinish.setOnClickListener(new IClickListener() {
            @Override
            public void onIClick(View v) {
                finishFeedback();
            }
        });
        // The back arrow finishes directly, with no confirmation step.
        mBinding.layoutTitle.ivLeft.setOnClickListener(this::onBackClick);
        mBinding.btnAdd.setOnClickListener(new IClickListener() {
            @Override
            public void onIClick(View v) {
                if (editDialog == null) {
                    editDialog = new EditDialog();
                    editDialog.setTitle(getString(R.string.str_add_error_edit));
                    editDialog.setListener(content ->
                            onDialogSubmit(content)
                    );
                }
                editDialog.show(getSupportFragmentManager(), "");
            }

            // The dialog is dismissed right after the request is started, without waiting for its
            // result.
            private void onDialogSubmit(String content) {
                addTalk(content);
                editDialog.dismiss();
            }
        });
    }

    private void onBackClick(View btn) {
        finish();
    }

    @Override
    public void initEventAndData() {
        setStatusBar(false);
        fitStatusBar(mBinding.layoutTitle.getRoot());
        String title = getIntent().getStringExtra("feedback_title");
        mBinding.layoutTitle.tvTitle.setText(title);
        mBinding.list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FeedbackTimeAxisAdapter(this);
        mBinding.list.setAdapter(adapter);
        User user = UserHelper.getUser();
        if (user != null) {
            cusId = user.cusId;
        } else {
            cusId = 0;
        }
        feedbackId = getIntent().getIntExtra("feedback_id", 0);
        int status = getIntent().getIntExtra("feedback_status", 0);
        // A status of 2 starts with both buttons disabled, the same state a successful
        // finishFeedback request leaves. Any other value, including the missing-extra default 0,
        // enables them.
        if (status == 2) {
            mBinding.btnAdd.setEnabled(false);
            mBinding.btnFinish.setEnabled(false);
        } else {
            mBinding.btnAdd.setEnabled(true);
            mBinding.btnFinish.setEnabled(true);
        }
        loadTimeAxis();
    }

    public final void addTalk(String content) {
        // lastAxisId ties the new message to the newest timeline item known at send time.
        FeedbackAddTalkReq talkReq = new FeedbackAddTalkReq(cusId, content, feedbackId, lastAxisId);
        Api.addFeedbackTalk(new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                // Reloading after success shows the new message and moves lastAxisId on to the
                // newest item returned.
                loadTimeAxis();
            }

            @Override
            public void onFail(Throwable e, String msg) {

            }
        }, talkReq);
    }

    public final void finishFeedback() {
        FeedbackFinishReq finishReq = new FeedbackFinishReq(cusId, feedbackId);
        Api.finishFeedback(new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showShort(getString(R.string.str_feedback_finish));
                // Both buttons are disabled only after the server accepts the request; the
                // timeline itself is not reloaded.
                mBinding.btnFinish.setEnabled(false);
                mBinding.btnAdd.setEnabled(false);
            }

            @Override
            public void onFail(Throwable e, String msg) {

            }
        }, finishReq);
    }

    public final void loadTimeAxis() {
        Api.getFeedbackTimeAxis(new BaseObserver<List<FeedbackAxis>>() {
            @Override
            public void onSuccess(List<FeedbackAxis> data) {
                // A null or empty response keeps the current rows and lastAxisId unchanged.
                if (data != null && data.size() > 0) {
                    adapter.refreshAdapter(data);
                    // The last list element is taken as the newest: for items with ids 5, 8 and 12
                    // in that order, lastAxisId becomes 12.
                    FeedbackAxis axis = data.get(data.size() - 1);
                    lastAxisId = axis.id;
                }
            }

            @Override
            public void onFail(Throwable e, String msg) {

            }
        }, cusId, feedbackId);
    }
}

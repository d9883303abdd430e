/*
 * Shows a paged feed of shared posts with pull-to-refresh and load-more, opens a full-screen
 * picture viewer when a post's thumbnail is tapped, and opens PublishActivity from the floating
 * button. pageIndex is the shared paging state: pull-to-refresh resets it to 0, and each page that
 * comes back with records moves it on by one, so the next load asks for the following page of 10.
 * The first load runs from lazyLoad, and an event bus event with code 6 asks the list to refresh.
 */
package com.torvotix.greenjoy.pager.discover;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvotix.greenjoy.R;
import com.torvotix.greenjoy.adapter.ShareAdapter;
import com.torvotix.greenjoy.base.LazyFragment;
import com.torvotix.greenjoy.bean.response.ShareListResp;
import com.torvotix.greenjoy.databinding.FragmentDiscoverBinding;
import com.torvotix.greenjoy.http.Api;
import com.torvotix.greenjoy.http.BaseObserver;
import com.torvotix.greenjoy.view.imagewatcher.ImageWatcher;
import com.torvotix.greenjoy.view.imagewatcher.ImageWatcherHelper;
import com.torvotix.greenjoy.view.nineimg.CustomDotIndexProvider;
import com.torvotix.greenjoy.view.nineimg.CustomLoadingUIProvider;
import com.torvotix.greenjoy.view.nineimg.NineImgLoader;
import com.blankj.utilcode.util.LogUtils;
import com.briviro.baselib.util.IClickListener;
import com.briviro.baselib.util.eventbus.Event;
import com.briviro.xrecyclerview.XRecyclerView;

import java.util.List;

public class DiscoverFragment extends LazyFragment<FragmentDiscoverBinding> implements ImageWatcher.OnPictureLongPressListener {
    /**
     * The next page to request: starts at 0, is reset to 0 on pull-to-refresh, and is advanced
     * only after a page returns at least one record.
     */
    public int pageIndex = 0;

    public ShareAdapter shareAdapter;

    public ImageWatcherHelper imageWatcherHelper;

    @Override
    public void lazyLoad() {
        loadShareList(true);
    }

    @Override
    public FragmentDiscoverBinding getViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentDiscoverBinding.inflate(inflater);
    }

    @Override
    public void initClickListener() {
        IClickListener mClickListener = new IClickListener() {
            @Override
            public void onIClick(View v) {
                if (v.getId() == R.id.fab_publish) {
                    startActivitySample(PublishActivity.class);
                }
            }
        };
        mBinding.fabPublish.setOnClickListener(mClickListener);
    }

    @Override
    public void initEventAndData() {
        fitStatusBar(mBinding.tvTitle);
        // The shared empty-state view is reused with its button and title hidden, so only its
        // image and message show.
        mBinding.llNoData.btnNoData.setVisibility(View.GONE);
        mBinding.llNoData.ivNoData.setImageResource(2131624024);
        mBinding.llNoData.tvNoDataContent.setText(2131820780);
        mBinding.llNoData.tvNoDataTitle.setVisibility(View.INVISIBLE);
        shareAdapter = new ShareAdapter(mContext);
        shareAdapter.setCallback(this::showImageWatcher);
        mBinding.rvShare.setLayoutManager(new LinearLayoutManager(mContext));

        // Lets up to 10 recycled holders of view type 0 be kept, above RecyclerView's default of
        // 5, so more post rows can be reused while scrolling.
        RecyclerView.RecycledViewPool recycledViewPool = mBinding.rvShare.getRecycledViewPool();
        recycledViewPool.setMaxRecycledViews(0, 10);
        mBinding.rvShare.setRecycledViewPool(recycledViewPool);
        mBinding.rvShare.setAdapter(shareAdapter);
        // The helper is built once and reused for every thumbnail tap through showImageWatcher;
        // its state listener only logs the picture position when the viewer opens and when it
        // closes.
        imageWatcherHelper = ImageWatcherHelper.with(mActivity, new NineImgLoader())
                .setTranslucentStatus(0)
                .setOnPictureLongPressListener(this)
                .setOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
                    @Override
                    public void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, String uri, float percent, int state) {

                    }

                    @Override
                    public void onStateChanged(ImageWatcher imageWatcher, int position, String uri, int state) {
                        if (state == ImageWatcher.STATE_ENTER_DISPLAYING) {
                            LogUtils.i("点击了图片" + position);
                        } else if (state == ImageWatcher.STATE_EXIT_HIDING) {
                            LogUtils.i("退出了图片" + position);
                        }
                    }
                })
                .setIndexProvider(new CustomDotIndexProvider())
                .setLoadingUIProvider(new CustomLoadingUIProvider());

        mBinding.rvShare.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 0 before loading, so the list is rebuilt from the
                // first page.
                pageIndex = 0;
                loadShareList(true);
            }

            @Override
            public void onLoadMore() {
                // Load-more keeps pageIndex, which already points one past the last page that
                // returned records.
                loadShareList(false);
            }
        });
    }

    private void showImageWatcher(ImageView clicked, SparseArray<ImageView> imgContainer, List<String> bigImgUrls) {
        imageWatcherHelper.show(clicked, imgContainer, bigImgUrls);
    }

    /**
     * Requests page pageIndex with 10 items per page. isRefresh is passed to refreshAdapter,
     * decides whether an empty answer clears the list and shows the empty view, and picks which
     * indicator onComplete stops.
     */
    public final void loadShareList(boolean isRefresh) {
        Api.getShareList(new BaseObserver<ShareListResp>() {
            @Override
            public void onSuccess(ShareListResp o) {
                // Example: a refresh gets 10 records from page 0, so pageIndex becomes 1 and the
                // next load-more asks for page 1. An empty page leaves pageIndex as it was, so a
                // later load-more asks for that same page again; on load-more an empty page leaves
                // the rows untouched.
                if (o.records != null && o.records.size() > 0) {
                    pageIndex++;
                    shareAdapter.refreshAdapter(o.records, isRefresh, true);
                    mBinding.llNoData.getRoot().setVisibility(View.GONE);
                } else {
                    if (isRefresh) {
                        shareAdapter.clearAdapter();
                        mBinding.llNoData.getRoot().setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (isRefresh) {
                    mBinding.rvShare.refreshComplete();
                } else {
                    mBinding.rvShare.loadMoreComplete();
                }
            }

            @Override
            public void onFail(Throwable e, String errorMsg) {
                // A transport error ends without onComplete, so the indicator is stopped here too.
                onComplete();
                // Only a failed refresh reveals the empty view; a failed load-more keeps the rows
                // already shown.
                if (isRefresh) {
                    mBinding.llNoData.getRoot().setVisibility(View.VISIBLE);
                }
            }
        }, pageIndex, 10);
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onEventBusCome(Event event) {
        // 6: 发布成功后刷新列表
        if (event.getCode() == 6) {
            mBinding.rvShare.refresh();
        }
    }

    @Override
    public void onPictureLongPress(ImageView v, String url, int pos) {

    }
}

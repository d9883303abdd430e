package com.briviro.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView with pull-to-refresh and load-more. The adapter set here is wrapped: a header at
 * position 0 grows as the list is pulled down at its top, and a footer after the last item shows
 * while more is loading. Positions the wrapped adapter notifies are passed on unchanged, so they
 * count the header (see BaseAdapter.refreshAdapter with hasHeaderView).
 */
public class XRecyclerView extends RecyclerView {
    private static final int TYPE_HEADER = -10001;
    private static final int TYPE_FOOTER = -10002;
    /**
     * The header grows by the finger's travel divided by this.
     */
    private static final float DRAG_RATE = 2;

    private final FrameLayout headerView;
    private final FrameLayout footerView;
    /**
     * Pulled past this height the header starts a refresh, and keeps this height while refreshing.
     */
    private final int refreshHeight;
    private WrapAdapter wrapAdapter;
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float lastY = -1;

    public XRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public XRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeight = (int) (48 * getResources().getDisplayMetrics().density);
        headerView = newIndicator(context);
        footerView = newIndicator(context);
        setHeaderHeight(0);
        footerView.setVisibility(GONE);
    }

    private FrameLayout newIndicator(Context context) {
        FrameLayout layout = new FrameLayout(context);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, refreshHeight));
        layout.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return layout;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = headerView.getLayoutParams();
        params.height = height;
        headerView.setLayoutParams(params);
        // Hidden when closed, so its progress bar does not run.
        headerView.setVisibility(height > 0 ? VISIBLE : GONE);
    }

    private int getHeaderHeight() {
        return headerView.getVisibility() == VISIBLE ? headerView.getLayoutParams().height : 0;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapAdapter = new WrapAdapter(adapter);
        adapter.registerAdapterDataObserver(new DataObserver());
        super.setAdapter(wrapAdapter);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    /**
     * Opens the header and calls onRefresh, as a pull would.
     */
    public void refresh() {
        if (pullRefreshEnabled && loadingListener != null) {
            scrollToPosition(0);
            startRefresh();
        }
    }

    private void startRefresh() {
        refreshing = true;
        setHeaderHeight(refreshHeight);
        loadingListener.onRefresh();
    }

    public void refreshComplete() {
        refreshing = false;
        setHeaderHeight(0);
    }

    public void loadMoreComplete() {
        loadingMore = false;
        footerView.setVisibility(GONE);
    }

    private boolean canPull() {
        // The list is at its top while the header is laid out at the top edge. canScrollVertically
        // cannot tell: it does not count the closed header.
        return pullRefreshEnabled && loadingListener != null && !refreshing
                && headerView.getParent() != null && headerView.getTop() >= 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // A down that a child took never reaches here, so the first move starts the tracking.
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (canPull() && (deltaY > 0 || getHeaderHeight() > 0)) {
                    setHeaderHeight(Math.max(0, getHeaderHeight() + (int) (deltaY / DRAG_RATE)));
                    if (getHeaderHeight() > 0) {
                        // The pull moves the header only, not the list.
                        return true;
                    }
                }
                break;
            default:
                lastY = -1;
                if (canPull() && getHeaderHeight() > 0) {
                    if (getHeaderHeight() >= refreshHeight) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // A scroll that stops at the end of a non-empty list loads more.
        if (state == SCROLL_STATE_IDLE && loadingListener != null && loadingMoreEnabled && !refreshing
                && !loadingMore && wrapAdapter != null && wrapAdapter.adapter.getItemCount() > 0
                && !canScrollVertically(1)) {
            loadingMore = true;
            footerView.setVisibility(VISIBLE);
            loadingListener.onLoadMore();
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getItemCount() {
            return adapter.getItemCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HEADER;
            }
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            return adapter.getItemViewType(position - 1);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                return new ViewHolder(headerView) {
                };
            }
            if (viewType == TYPE_FOOTER) {
                return new ViewHolder(footerView) {
                };
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (position > 0 && position < getItemCount() - 1) {
                adapter.onBindViewHolder(holder, position - 1);
            }
        }
    }

    private class DataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            wrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            wrapAdapter.notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            wrapAdapter.notifyItemMoved(fromPosition, toPosition);
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }
}

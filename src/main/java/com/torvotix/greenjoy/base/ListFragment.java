/*
 * Generic list screen built on a pull-to-refresh `XRecyclerView`. Its inner adapter hands item
 * binding and item view creation to the subclass. `initEventAndData` runs in a fixed order:
 * `setupRecyclerView`, create the adapter, wire refresh and load-more to the overridable hooks,
 * attach the adapter, then `loadData`.
 */
package com.torvotix.greenjoy.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torvotix.greenjoy.databinding.FragmentListBinding;
import com.briviro.baselib.recyclerview.BaseAdapter;
import com.briviro.baselib.recyclerview.BaseViewHolder;
import com.briviro.xrecyclerview.XRecyclerView;

import java.util.List;

public abstract class ListFragment<T, V extends ViewBinding> extends GreenJoyFragment<FragmentListBinding> {
    public ListAdapter listAdapter;

    public ListAdapter getListAdapter() {
        return listAdapter;
    }

    @Override
    public FragmentListBinding getViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent container, unlike the item bindings, which receive one.
        return FragmentListBinding.inflate(getLayoutInflater());
    }

    /**
     * Does nothing by default; subclasses override it to reload the first page.
     */
    public void onRefresh() {

    }

    /**
     * Does nothing by default; subclasses override it to fetch the next page.
     */
    public void onLoadMore() {

    }

    public abstract void bindItem(BaseViewHolder<V> holder, T data, int position);

    public abstract void loadData();

    public abstract V createItemBinding(ViewGroup container);

    public abstract void setupRecyclerView(RecyclerView list);

    public XRecyclerView getListView() {
        return mBinding.list;
    }

    /**
     * Swaps the list and the empty-data view. INVISIBLE keeps both in the layout so neither shifts
     * position.
     */
    public void setContentVisible(boolean shouldShow) {
        if (shouldShow) {
            mBinding.list.setVisibility(View.VISIBLE);
            mBinding.llNoData.llRoot.setVisibility(View.INVISIBLE);
        } else {
            mBinding.list.setVisibility(View.INVISIBLE);
            mBinding.llNoData.llRoot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initEventAndData() {
        // Runs before the adapter is attached, so the subclass configures the list first.
        setupRecyclerView(mBinding.list);
        listAdapter = new ListAdapter(getActivity());
        mBinding.list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                ListFragment.this.onRefresh();
            }

            @Override
            public void onLoadMore() {
                ListFragment.this.onLoadMore();
            }
        });
        mBinding.list.setItemAnimator(new DefaultItemAnimator());
        mBinding.list.setAdapter(listAdapter);
        // Called last, after the adapter is attached, so loaded results can go straight into
        // `listAdapter`.
        loadData();
    }

    /**
     * Non-static inner class, so each bind reaches the owning fragment's `bindItem` and
     * `createItemBinding`.
     */
    public class ListAdapter extends BaseAdapter<T, V> {

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public void bind(BaseViewHolder<V> holder, T data, int position) {
            bindItem(holder, data, position);
        }

        @Override
        public V getViewBinding(ViewGroup container) {
            return createItemBinding(container);
        }

        @Override
        public void refreshAdapter(List<T> data, boolean isRefresh) {
            // A refresh replaces the whole list. Otherwise items are appended and a range is
            // notified. Example: 10 items plus 5 new gives start 11 and count 5.
            if (isRefresh) {
                mDataList.clear();
                mDataList.addAll(data);
                notifyDataSetChanged();
            } else {
                int start = mDataList.size() + 1;
                mDataList.addAll(data);
                notifyItemRangeInserted(start, data.size());
            }
        }

    }
}

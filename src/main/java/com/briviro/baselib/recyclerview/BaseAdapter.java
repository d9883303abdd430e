/*
 * RecyclerView adapter that keeps its items in an ArrayList and leaves inflation and binding to
 * subclasses. onCreateViewHolder wraps the binding from getViewBinding in a BaseViewHolder, and
 * onBindViewHolder attaches the item click handler before calling bind. The refresh, clear and
 * remove methods change the list and then send the matching notify call, so the list and the
 * RecyclerView stay in step only when changes go through them. Click listeners come either from
 * the setters or from a Context that implements the listener interface.
 */
package com.briviro.baselib.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple RecyclerViewAdapter base
 */
public abstract class BaseAdapter<T, V extends ViewBinding> extends RecyclerView.Adapter<BaseViewHolder> {
    public Context mContext;
    public List<T> mDataList;
    /**
     * Set by the public setter, or replaced on each bind by the Context when it implements
     * OnItemClickListener.
     */
    private BaseViewHolder.OnItemClickListener<T> mOnItemClickListener;
    private BaseViewHolder.OnItemViewClickListener<T> mOnItemViewClickListener;

    public BaseAdapter(Context context) {
        this.mContext = context;
        mDataList = new ArrayList<>();
    }

    /**
     * This is the method to fill view with data
     *
     * @param holder
     * @param dataBean
     * @param pos
     */
    public abstract void bind(BaseViewHolder<V> holder, T dataBean, int pos);

    public abstract V getViewBinding(ViewGroup parent);

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(getViewBinding(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            // A position past the end of the list yields a null item rather than an exception, so
            // bind must accept null.
            T itemData = position < mDataList.size() ? mDataList.get(position) : null;
          setOnItemClickListener(holder, itemData, position);
            bind(holder, itemData, position);
    }

    public void setOnItemClickListener(final BaseViewHolder<V> holder, T t, final int position) {
        if (mContext instanceof BaseViewHolder.OnItemClickListener) {
            this.mOnItemClickListener = (BaseViewHolder.OnItemClickListener)mContext;
        }

        if (mOnItemClickListener != null) {
            // The lambda captures the position and item from this bind, so a click reports them as
            // they were the last time this holder was bound.
            holder.itemView.setOnClickListener(view -> dispatchItemClick(holder, position, t, view));
        }
    }

    /**
     * onBindViewHolder does not call this; a subclass's bind can call it for a child view. As with
     * item clicks, a Context that implements the interface replaces any listener set through the
     * setter.
     */
    public void setOnItemViewClickListener(BaseViewHolder<V> viewHolder, View view, T itemData, int position) {
        if (mContext instanceof BaseViewHolder.OnItemViewClickListener) {
            this.mOnItemViewClickListener = (BaseViewHolder.OnItemViewClickListener) mContext;
        }

        if (mOnItemViewClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemViewClickListener.onItemViewClick(viewHolder, v, position, itemData);
                }
            });
        }
    }


    private void dispatchItemClick(BaseViewHolder holder, int pos, T itemData, View view) {
        mOnItemClickListener.onItemClick(holder, pos, itemData);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void refreshAdapter(List<T> dataBeanList) {
        mDataList.clear();
        mDataList.addAll(dataBeanList);
        notifyDataSetChanged();
    }

    /**
     * @param dataBeanList
     * @param clearData    true: clear Adapter's DataBeanList first,
     *                     false: append dataBeanList to DataBeanList, default does not have header view
     */
    public void refreshAdapter(List<T> dataBeanList, boolean clearData) {
        refreshAdapter(dataBeanList, clearData, false);
    }

    /**
     * @param dataBeanList
     * @param clearData    true: clear Adapter's DataBeanList first,
     *                     false: append dataBeanList to DataBeanList, hasHeaderView if true, dataBeanList offset by 1
     * @param hasHeaderView
     */
    public void refreshAdapter(List<T> dataBeanList, boolean clearData, boolean hasHeaderView) {
        if (clearData) {
            mDataList.clear();
            mDataList.addAll(dataBeanList);
            notifyDataSetChanged();
        } else {
            // With a header, the data sits one slot lower. For example, 10 items plus a header
            // with 3 new ones gives notifyItemRangeInserted(11, 3); without a header it gives (10,
            // 3).
            int pos = hasHeaderView ? mDataList.size() + 1 : mDataList.size();
            mDataList.addAll(dataBeanList);
            notifyItemRangeInserted(pos, dataBeanList.size());
        }
    }

    public void refreshAdapter(int statePos) {
        notifyItemChanged(statePos);
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public T getItemDataByPosition(int pos) {
        return mDataList.get(pos);
    }

    public void clearAdapter() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    public boolean isNonEmpty() {
        return !mDataList.isEmpty();
    }

    public void removeItem(int pos) {
        // Positions at or past the end are ignored. After a removal the whole list is redrawn,
        // with no single-item removal animation.
        if (pos >= mDataList.size())
            return;
        mDataList.remove(pos);
        notifyDataSetChanged();
    }

    public Context getContext() {
        return mContext;
    }

    public LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(getContext());
    }

    /**
     * Returns the live list, so changes made through it are not reported to the RecyclerView.
     */
    public List<T> getDataList() {
        return mDataList;
    }

    /**
     * set OnItemClickListener to Activity with setOnItemClickListener(),
     * then in Activity impl Interface BaseViewHolder.OnItemClickListener<T>
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(BaseViewHolder.OnItemClickListener<T> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemViewClickListener(BaseViewHolder.OnItemViewClickListener<T> onItemViewClickListener) {
        this.mOnItemViewClickListener = onItemViewClickListener;
    }
}

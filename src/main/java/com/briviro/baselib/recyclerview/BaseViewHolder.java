/*
 * View holder that keeps the ViewBinding it was created from and also offers id-based setters for
 * text, images, backgrounds and visibility. Each setter goes through getView, which looks up a
 * child by id once and reuses it from a SparseArray on later calls.
 */
package com.briviro.baselib.recyclerview;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ResourceUtils;

/**
 * Caches looked-up child views in a SparseArray
 * @param <B>
 */
public class BaseViewHolder<B extends ViewBinding> extends RecyclerView.ViewHolder {
    private SparseArray<View> mViewSparseArray;
    private final B viewBinding;
    public BaseViewHolder(B binding) {
        super(binding.getRoot());
        this.viewBinding = binding;
    }

    public B viewBinding() {
        return viewBinding;
    }

    /**
     * The array is created on first use. A lookup that finds nothing stores null, so that id is
     * searched again on the next call. Because the cast is unchecked, a wrong target type fails
     * with ClassCastException where the result is assigned.
     */
    public <V extends View> V getView(int viewId) {
        if (mViewSparseArray == null) {
            mViewSparseArray = new SparseArray<>();
        }
        View view = mViewSparseArray.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViewSparseArray.put(viewId, view);
        }
        return (V)view;
    }

    public void setText(int viewId, String value) {
        TextView view = getView(viewId);
        view.setText(value);
    }

    public void setText(int viewId, int textResId) {
        TextView view = getView(viewId);
        view.setText(textResId);
    }

    public void setImageResource(int viewId, int resourceId) {
        ImageView imageView = getView(viewId);
        imageView.setImageResource(resourceId);
    }

    public void setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView imageView = getView(viewId);
        imageView.setImageBitmap(bitmap);
    }

    public void setBackground(int viewId, int resourceId) {
        View view = getView(viewId);
        view.setBackground(ResourceUtils.getDrawable(resourceId));
    }

    public void setBackgroundColor(int viewId, int colorId) {
        View view = getView(viewId);
        view.setBackgroundColor(ColorUtils.getColor(colorId));
    }

    public void setBackgroundAlpha(int viewId, int alpha) {
        View view = getView(viewId);
        // mutate gives this view its own drawable state, so the alpha (0 to 255) does not change
        // other views that share the same background. A view without a background throws here.
        view.getBackground().mutate().setAlpha(alpha);
    }

    public void setVisibility(int viewId, boolean isVisible) {
        View view = getView(viewId);
        // Hidden views use GONE, so they also give up their layout space.
        if(isVisible){
            view.setVisibility(View.VISIBLE);
        }else{
            view.setVisibility(View.GONE);
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(BaseViewHolder holder, int pos, T itemData);
    }

    public interface OnItemViewClickListener<T> {
        void onItemViewClick(BaseViewHolder holder, View view, int pos, T itemData);
    }

}

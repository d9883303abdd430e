/*
 * Shows plant growth periods as equal-width cells and highlights the one at selectedIndex. A
 * period whose periodId is below currentPeriodId shows a finished icon in place of its 1-based
 * position number. Tapping a different cell moves the selection, rebinds every row and reports the
 * new period to OnPeriodChangeListener. Tapping the already selected cell does nothing.
 */
package com.torvotix.greenjoy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.torvotix.greenjoy.bean.PeriodListBean;
import com.torvotix.greenjoy.databinding.ItemPeriodBinding;
import com.blankj.utilcode.util.ScreenUtils;
import com.briviro.baselib.R;
import com.briviro.baselib.recyclerview.BaseAdapter;
import com.briviro.baselib.recyclerview.BaseViewHolder;

public class PlantPeriodAdapter extends BaseAdapter<PeriodListBean, ItemPeriodBinding> {

	public OnPeriodChangeListener listener;
	/**
	 * Starts at 0, so the first row is highlighted before any tap. onItemClick is the only code
	 * shown that changes it.
	 */
	public int selectedIndex = 0;

    /**
     * Each bean's periodId is compared with this value. At the default of 0, only negative ids
     * would count as finished.
     */
    public int currentPeriodId;

	public PlantPeriodAdapter(Context mContext) {
		super(mContext);
	}

	@Override
	public void bind(BaseViewHolder<ItemPeriodBinding> holder, PeriodListBean bean, int position) {
		// Integer division: a value of 1080 from ScreenUtils.getScreenWidth() gives 216, and 1083 gives 216 as
		// well.
		holder.viewBinding().getRoot().getLayoutParams().width = ScreenUtils.getScreenWidth() / 5;
        holder.viewBinding().tvName.setText(bean.periodName);
        // The selected and unselected branches differ only in background, text color and finished
        // icon resource; the finished-or-number choice is the same in both. With currentPeriodId
        // 3, periodId 2 shows the icon, while periodId 3 at position 2 shows "3".
        if (position == selectedIndex) {
            holder.viewBinding().getRoot().setBackgroundResource(2131623938);
            holder.viewBinding().tvName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            holder.viewBinding().tvNum.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            if (bean.periodId < currentPeriodId) {
                holder.viewBinding().tvNum.setVisibility(View.INVISIBLE);
                holder.viewBinding().ivFinish.setVisibility(View.VISIBLE);
                holder.viewBinding().ivFinish.setImageResource(2131623978);
            } else {
                holder.viewBinding().tvNum.setVisibility(View.VISIBLE);
                holder.viewBinding().ivFinish.setVisibility(View.INVISIBLE);
                holder.viewBinding().tvNum.setText(String.valueOf(position + 1));
            }
        }else {
            holder.viewBinding().getRoot().setBackgroundResource(2131623939);
            holder.viewBinding().tvName.setTextColor(ContextCompat.getColor(mContext, 2131099949));
            holder.viewBinding().tvNum.setTextColor(ContextCompat.getColor(mContext, 2131099949));
            if (bean.periodId < currentPeriodId) {
                holder.viewBinding().tvNum.setVisibility(View.INVISIBLE);
                holder.viewBinding().ivFinish.setVisibility(View.VISIBLE);
                holder.viewBinding().ivFinish.setImageResource(2131623977);
            } else {
                holder.viewBinding().tvNum.setVisibility(View.VISIBLE);
                holder.viewBinding().ivFinish.setVisibility(View.INVISIBLE);
                holder.viewBinding().tvNum.setText(String.valueOf(position + 1));
            }
        }
		holder.viewBinding().getRoot().setOnClickListener(v -> onItemClick(position, bean, v));
	}

	@Override
	public ItemPeriodBinding getViewBinding(ViewGroup parent) {
		return ItemPeriodBinding.inflate(getLayoutInflater(), parent, false);
	}

	private void onItemClick(int position, PeriodListBean bean, View v) {
		// notifyDataSetChanged rebinds all rows, which is needed because the previously selected
		// row must lose its highlight as well.
		if (position != selectedIndex) {
			selectedIndex = position;
			notifyDataSetChanged();
			if (null != listener) {
				listener.onPeriodChanged(bean);
			}
		}
	}

	public void setOnPeriodChangeListener(OnPeriodChangeListener listener) {
		this.listener = listener;
	}

	public interface OnPeriodChangeListener {
		void onPeriodChanged(PeriodListBean bean);
	}

    /**
     * This does not refresh rows. Finished icons only update on the next rebind, for example after
     * a notify call or a tap on another cell.
     */
    public void setCurrentPeriodId(int currentPeriodId) {
        this.currentPeriodId = currentPeriodId;
    }
}

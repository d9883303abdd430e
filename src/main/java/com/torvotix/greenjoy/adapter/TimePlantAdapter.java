package com.torvotix.greenjoy.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.torvotix.greenjoy.bean.RelationListBean;
import com.torvotix.greenjoy.databinding.ItemTimePlantBinding;
import com.briviro.baselib.recyclerview.BaseAdapter;
import com.briviro.baselib.recyclerview.BaseViewHolder;

public class TimePlantAdapter extends BaseAdapter<RelationListBean, ItemTimePlantBinding> {

	public TimePlantAdapter(Context mContext) {
		super(mContext);
	}

	@Override
	public void bind(BaseViewHolder<ItemTimePlantBinding> holder, RelationListBean bean, int position) {
		// Start and end are each written when present. When null, the text is cleared, so a
		// recycled row does not keep the previous item's text.
		if (null != bean.startPoint) {
			// Text is the resource string with the point's value appended directly.
			holder.viewBinding().tvStartTime.setText(String.format("%s%s", mContext.getString(2131820923), bean.startPoint.value));
		} else {
			holder.viewBinding().tvStartTime.setText("");
		}
		if (null != bean.endPoint) {
			holder.viewBinding().tvEndTime.setText(String.format("%s%s", mContext.getString(2131820633), bean.endPoint.value));
		} else {
			holder.viewBinding().tvEndTime.setText("");
		}
	}

	@Override
	public ItemTimePlantBinding getViewBinding(ViewGroup parent) {
		return ItemTimePlantBinding.inflate(getLayoutInflater(), parent, false);
	}
}

/*
 * Shows the list of areas from a bundled JSON asset and returns the chosen row's dial code to the
 * caller. initEventAndData loads the list and fills each entry's initial letter and pinyin. It
 * then sorts the list and hands that same instance to the sticky-header decoration and to the
 * adapter. Letter-index taps and search-box typing both go through scrollToMatch, which only
 * scrolls to the first matching row and never filters the list. Tapping a row finishes the
 * activity with RESULT_OK and an "area_code" extra that starts with "+".
 */
package com.torvotix.greenjoy.pager.login;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvotix.greenjoy.R;
import com.torvotix.greenjoy.base.GreenJoyActivity;
import com.torvotix.greenjoy.databinding.ActivityAreaCodeBinding;
import com.torvotix.greenjoy.databinding.ItemAreaBinding;
import com.torvotix.greenjoy.model.AreaModel;
import com.torvotix.greenjoy.view.recyclerview.PinyinHelper;
import com.torvotix.greenjoy.view.recyclerview.StickyHeaderItemDecoration;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.promeg.pinyinhelper.Pinyin;
import com.briviro.baselib.recyclerview.BaseAdapter;
import com.briviro.baselib.recyclerview.BaseViewHolder;
import com.briviro.baselib.util.GsonUtil;
import com.briviro.baselib.util.IClickListener;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class AreaCodeActivity extends GreenJoyActivity<ActivityAreaCodeBinding> {

    /**
     * Loaded, filled and sorted once in initEventAndData. scrollToMatch turns a match into a row
     * position, so this list's order must stay the same as the adapter's rows.
     */
    private List<AreaModel> areaModels;


    private void returnSelectedArea(BaseViewHolder holder, int i, AreaModel model) {
        Intent intent = new Intent();
        // The caller reads this "area_code" extra; an areaLevel of "86" is returned as "+86".
        intent.putExtra("area_code", "+" + model.areaLevel);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void onLetterSelected(char c) {
        // Uses rough matching, so only the letter is compared with the first character of each
        // field.
        ToastUtils.showShort(String.valueOf(c));
        scrollToMatch(String.valueOf(c), true);
    }

    @Override
    public void initClickListener() {
        mBinding.layoutTitle.ivLeft.setOnClickListener(new IClickListener() {
            @Override
            public void onIClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initEventAndData() {
        fitStatusBar(mBinding.layoutTitle.root);
        mBinding.layoutTitle.tvTitle.setText(R.string.area_code);
        // fillPinyin runs before the sort so the initial and pinyin fields are set before the list
        // is ordered and shown.
        areaModels = loadAreaList();
        fillPinyin(areaModels);
        PinyinHelper.sortByPinyin(areaModels);

        // The decoration gets the same list instance that is sorted above and shown by the
        // adapter.
        StickyHeaderItemDecoration itemDecoration = new StickyHeaderItemDecoration<>(areaModels);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        AreaAdapter areaAdapter = new AreaAdapter(this);

        areaAdapter.setOnItemClickListener((holder, i, model) -> returnSelectedArea(holder, i, model));


        mBinding.rvArea.addItemDecoration(itemDecoration);
        mBinding.rvArea.setLayoutManager(layoutManager);
        mBinding.rvArea.setAdapter(areaAdapter);
        areaAdapter.refreshAdapter(areaModels);

        mBinding.letterIndex.setOnItemTouchListener(c -> onLetterSelected(c));

        mBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field leaves the scroll position as it is; any other text uses
                // exact substring matching.
                if (s != null && !TextUtils.isEmpty(s.toString())) {
                    scrollToMatch(s.toString(), false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    //读取assets保存的区号表
    private List<AreaModel> loadAreaList() {
        // The asset is read whole as a string and parsed by Gson into AreaModel entries.
        String json = ResourceUtils.readAssets2String("countryCodeAndPhoneCode.json");
        return GsonUtil.GsonToList(json, AreaModel.class);
    }


    @Override
    public ActivityAreaCodeBinding getViewBinding() {
        return ActivityAreaCodeBinding.inflate(getLayoutInflater());
    }


    /**
     * Finds the first row, in sorted order, that matches text and scrolls to it; with no match the
     * position stays unchanged. With roughlyMatch only text's first character is compared with the
     * first character of areaName, areaLevel and initial, so "B" hits the first row whose initial
     * is "B". Otherwise text must occur as a substring of one of those fields, so "86" finds the
     * first row whose areaLevel contains "86".
     */
    private void scrollToMatch(String text, boolean roughlyMatch) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        char firstChar = text.charAt(0);
        int index = -1;

        for (int i = 0; i < areaModels.size(); i++) {
            AreaModel model = areaModels.get(i);
            if (roughlyMatch) {
                // Each field that is reached here must be non-empty, since charAt(0) is called on
                // it.
                if (model.areaName.charAt(0) == firstChar
                        || model.areaLevel.charAt(0) == firstChar
                        || model.initial.charAt(0) == firstChar) {
                    index = i;
                    break;
                }
            } else {
                if (model.areaName.contains(text)
                        || model.areaLevel.contains(text)
                        || model.initial.contains(text)) {
                    index = i;
                    break;
                }
            }
        }


        if (index > -1) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mBinding.rvArea.getLayoutManager();
            // An offset of 0 puts the matched row at the top edge instead of just bringing it into
            // view.
            Objects.requireNonNull(layoutManager).scrollToPositionWithOffset(index, 0);
        }

    }

    /**
     * Sets initial to the upper-cased first character that PinyinHelper.getFirstChar returns for
     * the name, and pinyin to the Pinyin library's conversion of the whole name.
     */
    private void fillPinyin(List<AreaModel> list) {
        for (AreaModel item : list) {
            String first = String.valueOf(PinyinHelper.getFirstChar(item.areaName));
            item.initial = first.toUpperCase();
            item.pinyin = Pinyin.toPinyin(item.areaName, null);
        }

    }

    /**
     * Each row shows the name with areaCode in brackets in one view and areaLevel in the other;
     * the activity wires row clicks through setOnItemClickListener.
     */
    public static class AreaAdapter extends BaseAdapter<AreaModel, ItemAreaBinding> {


        public AreaAdapter(Context context) {
            super(context);
        }

        @Override
        public void bind(BaseViewHolder<ItemAreaBinding> holder, AreaModel bean, int position) {
            // areaName "X" with areaCode "Y" is shown as "X (Y)".
            holder.viewBinding().tvCountry.setText(String.format(Locale.getDefault(), "%s (%s)", bean.areaName, bean.areaCode));
            holder.viewBinding().tvCode.setText(bean.areaLevel);
        }

        @Override
        public ItemAreaBinding getViewBinding(ViewGroup parent) {
            return ItemAreaBinding.inflate(getLayoutInflater(), parent, false);
        }
    }
}

/*
 * Lists the questions of one FAQ category, chosen by the type code given to the constructor, in an
 * expandable list. Setup creates the adapter over faqs and requests page 0 with reset. Each
 * response's records are added to faqs and the adapter is notified.
 */
package com.torvotix.greenjoy.pager.mine.faq;

import com.torvotix.greenjoy.adapter.FaqAdapter;
import com.torvotix.greenjoy.base.GreenJoyFragment;
import com.torvotix.greenjoy.bean.Faq;
import com.torvotix.greenjoy.bean.response.FaqResp;
import com.torvotix.greenjoy.databinding.FragmentFaqBinding;
import com.torvotix.greenjoy.http.Api;
import com.torvotix.greenjoy.http.BaseObserver;

import java.util.ArrayList;
import java.util.List;

public class FaqFragment extends GreenJoyFragment<FragmentFaqBinding> {

    public String typeCode;
    public List<Faq> faqs;
    public FaqAdapter faqAdapter;
    public int pageIndex;

    /**
     * The code is sent with every page request to select the category.
     */
    public FaqFragment(String typeCode) {
        this.typeCode = typeCode;
    }

    @Override
    public void initEventAndData() {
        faqs = new ArrayList<>();
        faqAdapter = new FaqAdapter(mContext, faqs);
        mBinding.list.setAdapter(faqAdapter);
        // A null group indicator removes the default expand arrow from group rows.
        mBinding.list.setGroupIndicator(null);
        loadFaqList(true);
    }

    public final void loadFaqList(boolean reset) {
        if (reset) {
            // A reset request starts at page 0 and replaces the list instead of appending to it.
            pageIndex = 0;
        }
        Api.getFaqList(new BaseObserver<FaqResp>() {
            @Override
            public void onFail(Throwable e, String msg) {
            }

            @Override
            public void onSuccess(FaqResp resp) {
                // A null response or null records leaves the list as it is, and so does a failure.
                if (resp == null) {
                    return;
                }
                if (resp.records == null) {
                    return;
                }
                if (reset) {
                    // The list is cleared when the reply arrives, not before the request, so old
                    // items stay visible until new ones are ready.
                    faqs.clear();
                }
                faqs.addAll(resp.records);
                faqAdapter.notifyDataSetChanged();
            }
        }, typeCode, pageIndex);
    }
}

/*
 * Binds shared posts into rows showing the author, a time formatted by the project's TimeUtils,
 * optional text, a circular avatar and an optional picture grid. The author is the nickname, or
 * else customerName passed through FormatUtils.hidePhoneNumber. The post text is stored
 * base64-encoded and decoded for display. The grid receives altered display URLs together with the
 * original URLs, and an optional callback set on the adapter.
 */
package com.torvotix.greenjoy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.torvotix.greenjoy.bean.response.ShareListResp;
import com.torvotix.greenjoy.databinding.ItemShareBinding;
import com.torvotix.greenjoy.http.glide.ImageLoader;
import com.torvotix.greenjoy.utils.FormatUtils;
import com.torvotix.greenjoy.utils.TimeUtils;
import com.torvotix.greenjoy.view.nineimg.MessagePicturesLayout;
import com.blankj.utilcode.util.EncodeUtils;
import com.briviro.baselib.recyclerview.BaseAdapter;
import com.briviro.baselib.recyclerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ShareAdapter extends BaseAdapter<ShareListResp.RecordsBean, ItemShareBinding> {

    public MessagePicturesLayout.Callback callback;

    public ShareAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public void bind(BaseViewHolder<ItemShareBinding> holder, ShareListResp.RecordsBean bean, int position) {
        holder.viewBinding().tvTime.setText(TimeUtils.format(mContext, bean.createTime));
        String userName;
        if (!TextUtils.isEmpty(bean.nickname)) {
            userName = bean.nickname;
        }else {
            // The fallback is used when nickname is null or empty.
            userName = FormatUtils.hidePhoneNumber(bean.customerName);
        }
        holder.viewBinding().tvName.setText(userName);
        if (TextUtils.isEmpty(bean.shareText)) {
            holder.viewBinding().tvContent.setVisibility(View.GONE);
        } else {
            holder.viewBinding().tvContent.setVisibility(View.VISIBLE);
            // shareText is base64. The decoded bytes become a String in the platform default
            // charset, which is UTF-8 on Android.
            holder.viewBinding().tvContent.setText(new String(EncodeUtils.base64Decode(bean.shareText)));
        }
        ImageLoader.showImageViewToCircleBorder(mContext, bean.avatar, holder.viewBinding().ivAvatar);
        // The grid is shown only for a non-null, non-empty list; otherwise it is hidden, so a
        // recycled row does not show old pictures.
        if (null != bean.imgUrlList && 0 != bean.imgUrlList.size()) {
            holder.viewBinding().mplPic.setVisibility(View.VISIBLE);
            List<String> urls = new ArrayList<>();
            for (String url : bean.imgUrlList) {
                // Each display URL is the original with a fixed image-processing query appended.
                // For example, "a.jpg" becomes "a.jpg?x-oss-process=image/resize,p_50".
                urls.add(url + "?x-oss-process=image/resize,p_50");
            }
            // The altered URLs and the unchanged imgUrlList go in as separate arguments, in the
            // same order, so index i refers to the same picture in both.
            holder.viewBinding().mplPic.set(urls, bean.imgUrlList);
        } else {
            holder.viewBinding().mplPic.setVisibility(View.GONE);
        }
        // A null callback is not passed on, so a row keeps any callback it was given at an earlier
        // bind.
        if (null != callback) {
            holder.viewBinding().mplPic.setCallback(callback);
        }
    }

    @Override
    public ItemShareBinding getViewBinding(ViewGroup parent) {
        return ItemShareBinding.inflate(getLayoutInflater(), parent, false);
    }

    public void setCallback(MessagePicturesLayout.Callback callback) {
        this.callback = callback;
    }

}

/*
 * Lets the picture-selector library load its thumbnails, previews, album covers and GIFs through
 * Glide. One shared engine is created lazily. Each method starts a fresh Glide request tied to the
 * given context and writes the result into the caller's views. The preview path decodes to a
 * Bitmap so it can pick between the plain ImageView and the subsampling long-image view from the
 * image's proportions, and it reports loading start and end through an optional callback.
 */
package com.torvotix.greenjoy.http.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.torvotix.greenjoy.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * @description: glide加载图片工具类
 */
public class GlideEngine implements ImageEngine {

    private GlideEngine() {
    }

    private static GlideEngine instance;

    /**
     * The outer null check skips locking once the engine exists. The inner check stops two threads
     * that both saw null from each building an engine.
     */
    public static GlideEngine createGlideEngine() {
        if (null == instance) {
            synchronized (GlideEngine.class) {
                if (null == instance) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    /**
     * 加载图片
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 封面显示的ImageView
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Loads whatever Glide decodes from the url and shows the placeholder until then.
        // dontAnimate sets the result without a transition.
        Glide.with(context)
                .load(url)
                .dontAnimate()
                .placeholder(R.drawable.yh_placeholder)
                .into(imageView);
    }

    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView) {

    }

    /**
     * 加载图片
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 封面显示的ImageView
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // asBitmap forces a Bitmap result, so setResource below can read the width and height
        // before choosing which view shows it.
        Glide.with(context)
                .asBitmap()
                .dontAnimate()
                .placeholder(R.drawable.yh_placeholder)
                .load(url)
                .into(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        // The super call puts the placeholder into the ImageView. The callback
                        // then shows the caller's loading indicator.
                        super.onLoadStarted(placeholder);
                        if (callback != null) {
                            callback.onShowLoading();
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // A failed load also hides the indicator, so it is not left showing.
                        super.onLoadFailed(errorDrawable);
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                    }

                    @Override
                    public void setResource(Bitmap resource) {
                        // The indicator is hidden before the null check. A null bitmap therefore
                        // still ends the loading state but leaves both views untouched.
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                        if (resource != null) {
                            // MediaUtils decides from the two dimensions whether this is a long
                            // image, and exactly one of the two views is left visible.
                            boolean eqImg = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                            longImageView.setVisibility(eqImg ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(eqImg ? View.GONE : View.VISIBLE);
                            if (eqImg) {
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                // Quick-scale and zoom gestures are enabled. Double-tap zooms
                                // around the centre over 100 ms, and the minimum scale crops the
                                // image to fill the view.
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                                longImageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                                // The bitmap is handed over with an initial state of scale 0,
                                // centre point (0, 0) and orientation 0.
                                longImageView.setImage(ImageSource.bitmap(resource),
                                        new ImageViewState(0F, new PointF(0, 0), 0));
                            } else {
                                imageView.setImageBitmap(resource);
                            }
                        }
                    }
                });
    }


    /**
     * 加载相册目录
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 承载图片ImageView
     */
    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // The 180x180 override is scaled by the 0.5 size multiplier, so the cover decodes at about
        // 90x90 pixels and is center-cropped to fill that size.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .dontAnimate()
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .placeholder(R.drawable.yh_placeholder)
                .apply(new RequestOptions().placeholder(R.drawable.yh_placeholder))
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    public void setResource(Bitmap resource) {
                        // The bitmap is wrapped in a rounded drawable instead of being set
                        // directly, which gives the folder cover rounded corners. The radius 8 is
                        // in pixels, not dp.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(8);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * 加载gif图
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 承载图片ImageView
     */
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        // asGif expects an animated GIF result, so a url that does not decode as a GIF makes the
        // request fail.
        Glide.with(context)
                .asGif()
                .load(url)
                .placeholder(R.drawable.yh_placeholder)
                .into(imageView);
    }

    /**
     * 加载网格图片
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 承载图片ImageView
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Each grid cell decodes at a fixed 200x200 and is center-cropped, so every cell fills the
        // same square whatever the source's aspect ratio.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .dontAnimate()
                .placeholder(R.drawable.yh_placeholder)
                .apply(new RequestOptions().placeholder(R.drawable.yh_placeholder))
                .into(imageView);
    }


}

/*
 * Loads URLs into ImageViews through Glide in three forms: plain with a placeholder,
 * circle-cropped, and circle-cropped with a border. The bordered form turns a dp width into pixels
 * and passes it, with a resolved colour, to a private BitmapTransformation. That transformation
 * crops the bitmap to a circle and then paints a ring inside its edge. Its equals, hashCode and
 * disk-cache key all depend on the border width and colour. Two loads therefore share a cached
 * result only when both values match.
 */
package com.torvotix.greenjoy.http.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * @description: Glide 加载图片的静态入口
 */
public class ImageLoader {

    /**
     * 加载图片；placeholderResId 同时用作占位图和失败图，0 表示没有
     */
    public static void showImageView(Context context, int placeholderResId, String url, ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle; a null url has no
        // fallback set, so Glide shows the error drawable, here the placeholder.
        Glide.with(context)
                .load(url)
                .placeholder(placeholderResId)
                .error(placeholderResId)
                .into(imageView);
    }

    /**
     * 加载圆形图片
     */
    public static void showImageViewToCircleBorder(Context context, String url, ImageView imageView) {
        // No placeholder or error drawable is set, so the view shows nothing while the image loads
        // or after it fails.
        Glide.with(context)
                .load(url)
                .circleCrop()
                .into(imageView);
    }

    /**
     * 加载带边框的圆形图片
     *
     * @param borderWidth    边框宽度，单位 dp
     * @param borderColorRes 边框颜色的资源 id
     */
    public static void showImageViewToCircleBorder(Context context, String url, ImageView imageView,
                                                   int placeholderResId, int borderWidth, int borderColorRes) {
        // Converts dp to pixels with the display density; for example 2 dp at density 3 gives a
        // stroke of 6 px.
        float widthPx = borderWidth * context.getResources().getDisplayMetrics().density;
        Glide.with(context)
                .load(url)
                .placeholder(placeholderResId)
                .error(placeholderResId)
                .transform(new CircleBorderTransformation(widthPx, ContextCompat.getColor(context, borderColorRes)))
                .into(imageView);
    }

    /**
     * Crops to a circle, then strokes a border just inside its edge.
     */
    private static final class CircleBorderTransformation extends BitmapTransformation {
        /**
         * Combined with the width and colour in hashCode and updateDiskCacheKey, so results made
         * with different borders are cached apart.
         */
        private static final String ID = "com.torvotix.greenjoy.http.glide.ImageLoader.CircleBorderTransformation";
        private final float borderWidth;
        private final int borderColor;

        CircleBorderTransformation(float borderWidth, int borderColor) {
            this.borderWidth = borderWidth;
            this.borderColor = borderColor;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // circleCrop draws the image as a circle on a bitmap taken from Glide's pool; the
            // border is painted onto that same bitmap.
            Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(borderColor);
            float radius = Math.min(circle.getWidth(), circle.getHeight()) / 2f;
            // A stroke is centred on its path, so the radius is reduced by half the width to keep
            // the ring inside the circle; with a 100 px bitmap and a 6 px border the radius is 47
            // and the ring covers 44 to 50 px.
            new Canvas(circle).drawCircle(circle.getWidth() / 2f, circle.getHeight() / 2f, radius - borderWidth / 2f, paint);
            return circle;
        }

        /**
         * Glide's memory cache compares transformations through equals and hashCode, so both must
         * use the same fields.
         */
        @Override
        public boolean equals(Object o) {
            return o instanceof CircleBorderTransformation
                    && ((CircleBorderTransformation) o).borderWidth == borderWidth
                    && ((CircleBorderTransformation) o).borderColor == borderColor;
        }

        @Override
        public int hashCode() {
            return (ID + borderWidth + borderColor).hashCode();
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // The float width is part of the key text, so 6 px appears as "6.0"; changing how the
            // key is built makes existing disk-cache entries unreachable.
            messageDigest.update((ID + borderWidth + borderColor).getBytes(CHARSET));
        }
    }
}

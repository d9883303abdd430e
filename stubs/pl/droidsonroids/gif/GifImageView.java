// A small stand-in for android-gif-drawable's GifImageView (pl.droidsonroids.gif), written for
// this app from its callers (databinding/LayoutBind3Binding, pager/device/BindDeviceActivity).
package pl.droidsonroids.gif;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose image is always a GifDrawable, so callers can cast getDrawable().
 */
public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable == null || drawable instanceof GifDrawable
                ? drawable : new GifDrawable(drawable));
    }
}

// A small stand-in for android-gif-drawable's GifDrawable (pl.droidsonroids.gif), written for
// this app from its callers: the real library decodes in native code. This one shows the image
// as Android decodes it (a GIF's first frame).
package pl.droidsonroids.gif;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

/**
 * A still image that can be started and stopped like an animation.
 */
public class GifDrawable extends DrawableWrapper implements Animatable {
    private boolean running;

    public GifDrawable(Drawable image) {
        super(image);
    }

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}

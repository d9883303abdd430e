/*
 * Robolectric checks of small utilities: IClickListener drops a second click within its interval,
 * GsonUtil.GsonToList returns elements of the given class, and RxUtils.countDown emits the elapsed
 * seconds and then completes.
 */
package com.briviro.baselib.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.briviro.baselib.util.rx.RxUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilTest {

    @Test
    public void clickListenerDropsClicksWithinInterval() {
        int[] clicks = new int[1];
        View view = new View(RuntimeEnvironment.getApplication());
        view.setOnClickListener(new IClickListener() {
            @Override
            public void onIClick(View v) {
                clicks[0]++;
            }
        });
        view.performClick();
        // The second click comes immediately, inside the interval, and is dropped.
        view.performClick();
        assertEquals(1, clicks[0]);
        // Moves Robolectric's clock forward by exactly the interval, after which a click counts
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(IClickListener.MIN_CLICK_DELAY_TIME));
        view.performClick();
        assertEquals(2, clicks[0]);
    }

    @Test
    public void gsonToListGivesTypedElements() {
        // Passing Item.class yields real Item elements, so reading name needs no cast.
        List<Item> items = GsonUtil.GsonToList("[{\"name\":\"a\"},{\"name\":\"b\"}]", Item.class);
        assertEquals("b", items.get(1).name);
    }

    @Test
    public void countDownEmitsElapsedSecondsThenCompletes() {
        // countDown(int) runs on the computation scheduler; the values are the same on any clock.
        List<Long> values = RxUtils.countDown(3).toList().blockingGet();
        // toList emits only after completion, so this also proves the sequence ends.
        assertEquals(Arrays.asList(1L, 2L, 3L), values);
    }

    static class Item {
        /**
         * Filled by Gson through reflection from the "name" key.
         */
        String name;
    }
}

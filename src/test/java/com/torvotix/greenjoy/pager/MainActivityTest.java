/*
 * Opens MainActivity through SplashActivity with a seeded user and checks that its four-page pager
 * and radio group follow each other both ways. It then checks the shop button's view intent, the
 * exit toast on the first back press, and that MainActivity finishes on event 11.
 */
package com.torvotix.greenjoy.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.torvotix.greenjoy.R;
import com.torvotix.greenjoy.Standins;
import com.torvotix.greenjoy.pager.device.HomeFragment;
import com.torvotix.greenjoy.pager.discover.DiscoverFragment;
import com.torvotix.greenjoy.pager.mine.MineFragment;
import com.torvotix.greenjoy.pager.plant.PlantFragment;
import com.briviro.baselib.util.eventbus.Event;
import com.briviro.baselib.util.eventbus.EventBusUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The tab host the launcher opens for a logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The radio group and the pager stay in step; the shop opens; back warns; logout (11) closes the tabs. */
    @Test
    public void launcherOpensTheTabsAndTheyFollowTheRadioGroup() throws Exception {
        Standins.start();
        Standins.seedUserLoggedIn();
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class, context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        MainActivity main = (MainActivity) Standins.next(5000);
        // MainActivity's pager holds four pages, and HomeFragment is the first fragment.
        assertEquals(4, main.mBinding.vpMain.getAdapter().getItemCount());
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof HomeFragment);

        // The clicks start at plant, so click i expects page (i + 1) % 4: i = 3, rb_home, gives (3
        // + 1) % 4 = 0, the HomeFragment.
        int[] tabs = {R.id.rb_plant, R.id.rb_discover, R.id.rb_mine, R.id.rb_home};
        Class<?>[] pages = {PlantFragment.class, DiscoverFragment.class, MineFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            Standins.await(() -> true);
            assertEquals((i + 1) % 4, main.mBinding.vpMain.getCurrentItem());
            // ViewPager2's FragmentStateAdapter tags each page's fragment "f" plus its item id,
            // which by default is the page position.
            assertTrue(pages[i].isInstance(main.getSupportFragmentManager().findFragmentByTag("f" + (i + 1) % 4)));
        }
        // Going the other way, setting the pager to page 2 checks rb_discover.
        main.mBinding.vpMain.setCurrentItem(2, false);
        assertEquals(R.id.rb_discover, main.mBinding.radioGroup.getCheckedRadioButtonId());

        main.mBinding.ibMall.performClick();
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        // Only the action and the https scheme are checked, not the full address.
        assertEquals("https", shop.getData().getScheme());

        // The first back press only shows the exit tip and leaves the activity running.
        main.onBackPressed();
        assertEquals(main.getString(R.string.tips_exit_app),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
        assertFalse(main.isFinishing());
        // Event code 11 is the logout, and await waits until MainActivity is finishing.
        EventBusUtil.sendEvent(new Event(11));
        Standins.await(main::isFinishing);
    }
}

/*
 * Covers the message screens under Robolectric: the alarm list reached from the launcher through
 * Home, its paging and read state, the plant tab's empty state, and the alarm detail. setUp logs
 * the seed user in, so the launcher passes the splash to the main screen. One test changes the
 * JVM's default time zone so an alarm's hour comes out as 00. tearDown restores the zone that was
 * saved in a field when the test instance was created.
 */
package com.torvotix.greenjoy.pager.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.briviro.xrecyclerview.XRecyclerView;
import com.torvotix.greenjoy.R;
import com.torvotix.greenjoy.Standins;
import com.torvotix.greenjoy.bean.AlarmContent;
import com.torvotix.greenjoy.pager.SplashActivity;
import com.torvotix.greenjoy.pager.device.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    /**
     * An hour in milliseconds; DAY is 24 of them, 86,400,000 ms.
     */
    private static final long HOUR = 3_600_000L;
    private static final long DAY = 24 * HOUR;
    /**
     * Captured per instance, before a test changes the default zone.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        Standins.start();
        Standins.seedUserLoggedIn();
    }

    /**
     * J21: from the launcher through Home's message icon, the alarms page without repeats, and the
     * one opened stays read after a reload from the server.
     */
    @Test
    public void alarmListPagesAndOpenedAlarmIsReadOnServer() {
        Context app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        FragmentActivity main = (FragmentActivity) Standins.next(5000);
        // Home's message icon opens the message screen.
        fragment(main, HomeFragment.class).getView().findViewById(R.id.iv_msg).performClick();
        AlarmMsgFragment alarms = fragment((FragmentActivity) Standins.next(5000), AlarmMsgFragment.class);
        List<AlarmContent> rows = alarms.getListAdapter().getDataList();
        // The first page holds 10 alarms.
        Standins.await(() -> rows.size() == 10);

        XRecyclerView list = alarms.getListView();
        // Scrolls well past the end; reporting an idle scroll state at the bottom is what starts
        // the next page here.
        list.scrollBy(0, 100000);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        Standins.await(() -> rows.size() > 10);
        // The count of distinct ids equals the row count, so no alarm repeats across pages.
        assertEquals(rows.size(), rows.stream().mapToInt(a -> a.id).distinct().count());

        list.scrollBy(0, -100000);
        int row = 0;
        // Finds the first unread alarm; the loop has no bound, so a list with every alarm read
        // fails with an IndexOutOfBoundsException.
        while (rows.get(row).readStatus == 1) {
            row++;
        }
        // The zone set next has an offset of minus the alarm's whole hours since UTC midnight: at
        // 14:37 UTC the offset is -14 h and the local time is 00:37.
        int id = rows.get(row).id;
        // In a zone where this alarm came just after midnight, its hour shows as 00 (not 24).
        TimeZone.setDefault(new SimpleTimeZone((int) -(rows.get(row).updatedTime % DAY / HOUR * HOUR), "midnight"));
        // Adapter position row + 1 skips the list's header.
        list.findViewHolderForAdapterPosition(row + 1).itemView.performClick();
        MsgDetailActivity detail = (MsgDetailActivity) Standins.next(5000);
        // The detail receives the alarm's id as alarm_id.
        assertEquals(id, detail.getIntent().getIntExtra("alarm_id", 0));
        // Waits for the time to show an hour of 00, not 24.
        Standins.await(() -> detail.mBinding.tvTime.getText().toString().contains(" 00:"));

        // A refresh reloads the first page, back to 10 rows.
        list.refresh();
        Standins.await(() -> rows.size() == 10);
        AlarmContent opened = rows.stream().filter(a -> a.id == id).findFirst().get();
        // The opened alarm comes back from the server marked read.
        assertEquals(1, opened.readStatus);
        int at = rows.indexOf(opened);
        // Its list row also formats the hour as 00 in the changed zone.
        Standins.await(() -> ((TextView) list.findViewHolderForAdapterPosition(at + 1).itemView.findViewById(R.id.tv_time))
                .getText().toString().contains(" 00:"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /** J22: the plant tab shows its no-data view. */
    @Test
    public void plantTabShowsNoData() {
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ((ViewPager2) messages.findViewById(R.id.tab_pager_vp_main)).setCurrentItem(1, false);
        // Switches to the second page without animation and waits until its fragment has been
        // created next to the first.
        Standins.await(() -> messages.getSupportFragmentManager().getFragments().size() == 2);
        PlantMsgFragment plants = fragment(messages, PlantMsgFragment.class);
        // With no plant messages the list stays INVISIBLE and the no-data view shows.
        assertEquals(View.INVISIBLE, plants.getListView().getVisibility());
        assertEquals(View.VISIBLE, plants.mBinding.llNoData.llRoot.getVisibility());
    }

    /** J23: the detail shows the alarm's message, time and product from the server. */
    @Test
    public void detailShowsAlarmFromServer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MsgDetailActivity.class);
        intent.putExtra("alarm_id", 2);
        MsgDetailActivity detail = Robolectric.buildActivity(MsgDetailActivity.class, intent).setup().get();
        Standins.await(() -> detail.mBinding.tvDesc.getText().length() > 0);
        assertEquals("EC below the lower limit", detail.mBinding.tvDesc.getText().toString());
        assertEquals("Balcony", detail.mBinding.tvProduct.getText().toString());
        // Date as yyyy-MM-dd, hour with one or two digits, minutes and seconds with two.
        assertTrue(detail.mBinding.tvTime.getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d{1,2}:\\d\\d:\\d\\d"));
    }

    /**
     * Returns the first fragment of the type in the activity's support fragment manager, or fails
     * with the type and activity named.
     */
    private static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + activity);
    }
}

/*
 * Drives a tapped alarm notification through the app's push receiver in two situations and checks
 * which activities open. Each test starts the shared test environment with a logged-in seed user,
 * then calls JPushInterface.deliverNotification with ALARM_PUSH and opened true, which broadcasts
 * an arrival followed by an open. The activities the app then starts are read in order through
 * Standins.next.
 */
package com.torvotix.greenjoy.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import com.torvotix.greenjoy.Standins;
import com.torvotix.greenjoy.pager.MainActivity;
import com.torvotix.greenjoy.pager.SplashActivity;
import com.torvotix.greenjoy.pager.message.MsgDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class MyJPushReceiverTest {
    /** The extras of an alarm notification for the seed user's alarm 3. */
    private static final String ALARM_PUSH = "{\"content\":\"{\\\"alarmId\\\":3,\\\"alarmType\\\":1}\"}";

    private Context app;

    @Before
    public void setUp() throws Exception {
        Standins.start();
        Standins.seedUserLoggedIn();
        app = RuntimeEnvironment.getApplication();
        // JPushInterface.tags is static, so it is cleared before each test; otherwise a tag set
        // during an earlier test could pass the cold-start tag assertion.
        JPushInterface.tags = null;
    }

    /** J34, cold start: the tapped alarm starts the app (Splash sets the push tag), then Main opens it. */
    @Test
    public void tappedAlarmFromColdStartOpensItsDetail() {
        JPushInterface.deliverNotification(app, ALARM_PUSH, true);
        assertTrue(Standins.next(5000) instanceof SplashActivity);
        assertTrue(Standins.next(5000) instanceof MainActivity);
        assertEquals(Collections.singleton("customer37"), JPushInterface.tags);
        MsgDetailActivity detail = (MsgDetailActivity) Standins.next(5000);
        // The description is filled in after the detail screen opens, so the test waits for
        // non-empty text before comparing it.
        Standins.await(() -> detail.mBinding.tvDesc.getText().length() > 0);
        assertEquals("Water tank level low", detail.mBinding.tvDesc.getText().toString());
    }

    /** J34, app running: the tapped alarm opens its detail at once. */
    @Test
    public void tappedAlarmWhileRunningOpensItsDetail() {
        // Starting Splash from the launcher intent brings Main up as a normal start would, before
        // any push arrives.
        Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        Activity main = Standins.next(5000);
        // What Android reports of the app's task while it runs.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // With this task reported as running, the tapped alarm must open the detail as the very
        // next activity, with no Splash or Main in between.
        task.baseActivity = new ComponentName(main, SplashActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));

        JPushInterface.deliverNotification(app, ALARM_PUSH, true);
        Activity detail = Standins.next(5000);
        assertTrue(detail instanceof MsgDetailActivity);
        // alarm_id must carry the alarmId 3 from the content JSON inside ALARM_PUSH; the default 0
        // would mean the extra was never set.
        assertEquals(3, detail.getIntent().getIntExtra("alarm_id", 0));
    }
}

/*
 * Robolectric tests of BaseActivity, run through TestActivity. They check four behaviours: the
 * binding built from the generic type becomes the content view; EventBus registration follows the
 * lifecycle; the permission helper requests a missing permission and reports the grant; and back
 * presses reach a FragmentBackHandler fragment first. Each test builds its own activity with
 * setup(), which runs create, start and resume.
 */
package com.briviro.baselib.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.Manifest;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.briviro.baselib.base.back.FragmentBackHandler;
import com.briviro.baselib.util.eventbus.Event;
import com.briviro.baselib.util.eventbus.EventBusUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseActivityTest {

    @Test
    public void inflatesBindingByReflectionAndShowsIt() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The binding's root is the first child of android.R.id.content, so the content view came
        // from the reflected binding.
        assertSame(activity.mBinding.getRoot(), content.getChildAt(0));
        assertSame(activity, activity.mContext);
    }

    @Test
    public void receivesEventsUntilDestroyed() {
        ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class).setup();
        TestActivity activity = controller.get();
        // An Event keeps its data, while a bare code sent next arrives as an Event with that code
        // and null data.
        EventBusUtil.sendEvent(new Event<>(3, "p1"));
        EventBusUtil.sendEvent(11);
        // Both events are read right after sending, so delivery must happen on the sending thread.
        assertEquals(2, activity.events.size());
        assertEquals("p1", activity.events.get(0).getData());
        assertEquals(11, activity.events.get(1).getCode());
        assertNull(activity.events.get(1).getData());
        controller.destroy();
        // Destroy must unregister the activity from the default bus.
        assertFalse(EventBus.getDefault().isRegistered(activity));
    }

    @Test
    public void requestsMissingPermissionAndReportsGrant() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        String[] perms = {Manifest.permission.CAMERA};
        // An array, so the anonymous callback can change the count.
        int[] successes = new int[1];
        activity.initCheckPermissions(perms, new BaseActivity.OnPermissionCallback() {
            @Override
            public void onSuccess() {
                successes[0]++;
            }

            @Override
            public void onError() {
                throw new AssertionError("denied");
            }
        });
        // Camera is not granted at first, so a request is made and no success is reported yet.
        assertEquals(0, successes[0]);
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // Granted in the shadow first, so the check that runs when the result comes back sees the
        // permission as held.
        shadowOf(activity.getApplication()).grantPermissions(perms);
        // Feeds the result back as Android would after the permission dialog.
        activity.onRequestPermissionsResult(1122, perms, new int[]{PackageManager.PERMISSION_GRANTED});
        // Checked with greater than 0, so a callback that fires more than once still passes.
        assertTrue(successes[0] > 0);
    }

    @Test
    public void backPressGoesToFragmentThatTakesIt() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        BackFragment fragment = new BackFragment();
        // Added to the base layout's container, so the activity's fragment manager holds it as an
        // active fragment.
        activity.getSupportFragmentManager().beginTransaction()
                .add(activity.mBinding.quickBaseView.getId(), fragment).commitNow();

        activity.onBackPressed();
        assertEquals(1, fragment.presses);
        // The fragment returned true and so consumed the press; the activity stays open.
        assertFalse(activity.isFinishing());

        fragment.take = false;
        activity.onBackPressed();
        // With take false the press falls through to the default back handling, which finishes the
        // activity.
        assertTrue(activity.isFinishing());
    }

    public static class BackFragment extends Fragment implements FragmentBackHandler {
        int presses;
        boolean take = true;

        public BackFragment() {
            // The layout only gives the fragment a view to inflate.
            super(com.briviro.baselib.R.layout.quick_dialog_hint);
        }

        @Override
        public boolean onBackPressed() {
            presses++;
            return take;
        }
    }
}

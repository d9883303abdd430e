/*
 * Runs the app from its launcher intent under Robolectric against the Standins REST server and
 * MQTT broker, and prints each activity that comes up together with its fragments. Standins.start
 * runs first so that the app's calls have something to answer them. SplashActivity is then built
 * from the package's launch intent, and Standins.next(5000) is polled for each following activity
 * until it returns null. The last activity printed is reported as the one left waiting for the
 * user.
 */
package com.torvotix.greenjoy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import com.torvotix.greenjoy.pager.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start (README): the stand-in servers, then the launcher activity under Robolectric, its
 * host, printing each screen that comes up until one waits for the user. Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Standins.start();
        System.out.println("REST stand-in " + Standins.rest.baseUrl() + ", MQTT broker " + Standins.broker.url());
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity screen = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        show(screen);
        Activity next;
        // The loop ends on the first null from Standins.next, so screen holds the last activity
        // that came up.
        while ((next = Standins.next(5000)) != null) {
            screen = next;
            show(screen);
        }
        System.out.println("waiting for the user on " + screen.getClass().getSimpleName());
    }

    private static void show(Activity screen) {
        StringBuilder line = new StringBuilder("screen: " + screen.getClass().getSimpleName());
        // Only a FragmentActivity has a support fragment manager, so other activities print their
        // class name alone; a tab host prints, for example, "screen: MainActivity + HomeFragment".
        if (screen instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                line.append(" + ").append(fragment.getClass().getSimpleName());
            }
        }
        System.out.println(line);
    }
}

package com.torvotix.greenjoy;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.blankj.utilcode.util.UtilsFileProvider;
import com.torvotix.greenjoy.bean.response.User;
import com.torvotix.greenjoy.pager.MainActivity;
import com.torvotix.greenjoy.pager.SplashActivity;
import com.torvotix.greenjoy.utils.mmkv.ConfigHelper;
import com.torvotix.greenjoy.utils.mmkv.UserHelper;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import standin.MqttBroker;
import standin.RestServer;

/**
 * The stand-in servers of stubs/ for tests and the start command: started once per JVM, with the
 * app's settings (greenjoy.api.url, greenjoy.mqtt.url) pointed at them on this machine.
 */
public final class Standins {
    public static RestServer rest;
    public static MqttBroker broker;
    private static Application app;

    private Standins() {
    }

    public static synchronized void start() throws IOException {
        if (app != RuntimeEnvironment.getApplication()) {
            app = RuntimeEnvironment.getApplication();
            newProcess();
        }
        if (rest == null) {
            broker = MqttBroker.start(0);
            rest = RestServer.start(0, broker.port());
            System.setProperty("greenjoy.api.url", rest.baseUrl());
            System.setProperty("greenjoy.mqtt.url", broker.url());
        }
    }

    /** What Android does at a new start of the app that Robolectric leaves to the host: once per test. */
    private static void newProcess() {
        // the content providers of the manifest are created at the app's start
        ProviderInfo info = new ProviderInfo();
        info.authority = "com.torvotix.greenjoy.utilcode.fileprovider";
        info.grantUriPermissions = true;
        Robolectric.buildContentProvider(UtilsFileProvider.class).create(info);
        // no timers of the last process (Robolectric never destroys the screens that set them)
        Schedulers.shutdown();
        Schedulers.start();
        // a new event bus: screens that earlier tests left open stop hearing events
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The state that an earlier start left behind for the seed user of stubs/standin/seed.json (id 37,
     * two products): policy agreed, user saved as LoginActivity saves it.
     */
    public static void seedUserLoggedIn() {
        ConfigHelper.saveAgreePolicy(true);
        User user = new User();
        user.cusId = 37;
        user.token = "seed-token-37";
        user.phone = "10000000000";
        UserHelper.saveUser(user);
    }

    /** The seed user's app started from the launcher as the launcher starts it: its main tabs. */
    public static MainActivity seedUserMain() throws IOException {
        start();
        seedUserLoggedIn();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        return (MainActivity) next(5000);
    }

    /** Runs the main looper until the condition holds; answers arrive on other threads. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Starts the next activity that the app asks for within the time, as Android would, or returns null. */
    public static Activity next(long millis) {
        long end = System.currentTimeMillis() + millis;
        Intent intent;
        while ((intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null) {
            if (System.currentTimeMillis() > end) {
                return null;
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            Shadows.shadowOf(controller.get().getMainLooper()).idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}

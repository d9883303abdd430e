/*
 * Exercises the app-update path from the Mine tab through DownloadService. When an update is
 * offered, confirming the dialog starts the service, which saves the file to the cache, hands it
 * to the package installer and stops itself. Other tests cover no newer app, a restart with no
 * intent and a failed download. Standins.rest serves both the update offer and the file, and its
 * appOffered flag is shared state that one test switches off.
 */
package com.torvotix.greenjoy.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.torvotix.greenjoy.R;
import com.torvotix.greenjoy.Standins;
import com.torvotix.greenjoy.dialog.ConfirmDialog;
import com.torvotix.greenjoy.pager.MainActivity;
import com.torvotix.greenjoy.pager.mine.MineFragment;
import com.torvotix.greenjoy.pager.mine.MineTest;
import com.torvotix.greenjoy.utils.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/**
 * Mine's update row: the server's newer app is downloaded by DownloadService and handed to the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws IOException {
        Standins.start();
        Standins.seedUserLoggedIn();
    }

    @After
    public void tearDown() {
        // appOffered is reset after every test because withNoNewerAppMineSaysItIsTheLatest turns
        // it off, and the other tests expect an update to be offered.
        Standins.rest.appOffered = true;
    }

    @Test
    public void newerAppArrivesWholeInTheCacheAndGoesToTheInstaller() throws IOException {
        MineFragment mine = MineTest.mineTab((MainActivity) MineTest.startFromLauncher());
        mine.mBinding.clUpdate.performClick();
        // The dialog appears only after the update check answers, so the test waits until the
        // fragment manager holds it under that tag.
        Standins.await(() -> mine.getParentFragmentManager().findFragmentByTag("UpdateDialog") != null);
        ConfirmDialog dialog = (ConfirmDialog) mine.getParentFragmentManager().findFragmentByTag("UpdateDialog");
        // Only the tail is checked: the dialog text must end with the release notes after a line
        // break.
        assertTrue(dialog.mBinding.tvContent.getText().toString().endsWith("\nBug fixes"));
        dialog.mBinding.btnConfirm.performClick();

        // Started services are queued in order, so the loop below skips every one that was started
        // before DownloadService.
        Intent start;
        do { // main has started its MQTT service before
            start = shadowOf(app).getNextStartedService();
        } while (!start.getComponent().getClassName().equals(DownloadService.class.getName()));
        // The service must receive the full file URL, built as the REST base URL followed by
        // files/greenjoy-1.2.0.apk.
        String url = Standins.rest.baseUrl() + "files/greenjoy-1.2.0.apk";
        assertEquals(url, start.getStringExtra("url"));
        // Robolectric does not run started services by itself, so the test builds the service from
        // the captured intent and calls onStartCommand with flags 0 and startId 1.
        DownloadService service = Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1).get();
        // The download runs in the background, and stopSelf marks its end. Only after that are the
        // file and the installer intent checked.
        Standins.await(() -> shadowOf(service).isStoppedBySelf());

        File apk = new File(FileUtils.getCacheDir(app), "greenjoy-1.2.0.apk");
        // Fetching the same URL again gives the expected bytes, so the cached copy must match them
        // byte for byte, which shows it arrived whole.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(apk.toPath()));
        }
        Intent install = shadowOf(app).getNextStartedActivity();
        // The installer intent must carry the APK MIME type, and its URI must end with the cached
        // file's name.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getName(), install.getData().getLastPathSegment());
        assertEquals(app.getString(R.string.apk_download_start), MineTest.toast());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(notifications.getNotificationChannel("apk_download"));
        // The apk_download channel must exist, yet no notification may still be posted once the
        // service has stopped.
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void withNoNewerAppMineSaysItIsTheLatest() {
        Standins.rest.appOffered = false;
        MineFragment mine = MineTest.mineTab((MainActivity) MineTest.startFromLauncher());
        mine.mBinding.clUpdate.performClick();
        // The toast may appear after the click returns, so the wait checks both that a toast
        // exists and that its text is already_latest.
        Standins.await(() -> ShadowToast.getLatestToast() != null && app.getString(R.string.already_latest).equals(MineTest.toast()));
        assertNull(mine.getParentFragmentManager().findFragmentByTag("UpdateDialog"));
    }

    /** A sticky restart after the process was killed brings no intent: nothing to download, so it stops. */
    @Test
    public void aRestartWithoutIntentStops() {
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        // This is called directly with no wait afterwards, so the service must stop itself within
        // onStartCommand.
        service.onStartCommand(null, 0, 2);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void aFailedDownloadSaysSoAndStops() {
        // The server does not hold files/none.apk, so it answers 404.
        Intent start = new Intent(app, DownloadService.class).putExtra("url", Standins.rest.baseUrl() + "files/none.apk");
        DownloadService service = Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1).get();
        Standins.await(() -> shadowOf(service).isStoppedBySelf());
        // The toast must show the status line of the failed HTTP response.
        assertEquals("HTTP 404 Not Found", MineTest.toast());
        // A failed download must start no installer activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

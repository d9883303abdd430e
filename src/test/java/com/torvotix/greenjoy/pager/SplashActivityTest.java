/*
 * Launches SplashActivity from the package's launch intent and follows the screens it leads to
 * through Standins.next. It covers the PolicyDialog and the consent ConfigHelper keeps, then
 * Welcome and Login for a new user, then MainActivity for a saved user with the launch args passed
 * on. Login uses the SMS code that RestServer recorded for the phone.
 */
package com.torvotix.greenjoy.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.torvotix.greenjoy.R;
import com.torvotix.greenjoy.Standins;
import com.torvotix.greenjoy.bean.response.User;
import com.torvotix.greenjoy.dialog.PolicyDialog;
import com.torvotix.greenjoy.http.NetConstants;
import com.torvotix.greenjoy.pager.login.LoginActivity;
import com.torvotix.greenjoy.pager.login.WelcomeActivity;
import com.torvotix.greenjoy.utils.mmkv.ConfigHelper;
import com.torvotix.greenjoy.utils.mmkv.UserHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;


import standin.RestServer;

/**
 * The app's start from the launcher: policy consent, routing, and a new user's way to the tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws IOException {
        Standins.start();
    }

    @Test
    public void newUserAgreesLogsInWithTheSentCodeAndTheNextStartGoesStraightToTheTabs() {
        // With no consent saved, the splash shows its dialog under the tag "PolicyDialog".
        SplashActivity splash = launch(null);
        policyDialog(splash).mBinding.btnAgree.performClick();
        assertTrue(ConfigHelper.isAgreePolicy());

        WelcomeActivity welcome = (WelcomeActivity) Standins.next(5000);
        // Agreeing finishes the splash and opens WelcomeActivity.
        assertTrue(splash.isFinishing());
        // The welcome video plays from the login raw resource, so its path ends in that resource
        // id.
        assertTrue(shadowOf(welcome.mBinding.videoView).getVideoPath().endsWith("/" + R.raw.login));
        welcome.mBinding.btnLogin.performClick();
        LoginActivity login = (LoginActivity) Standins.next(1000);
        String phone = "13900000801";
        login.mBinding.etPhone.setText(phone);
        // The countdown button's start asks the REST server to send a code; lastSmsCode stops
        // being null once the server has handled the request.
        login.mBinding.cd.getBtnStart().performClick();
        Standins.await(() -> RestServer.lastSmsCode(phone) != null);
        login.mBinding.etCode.setText(RestServer.lastSmsCode(phone));
        // Besides the code, login needs the agreement box ticked.
        login.mBinding.cbAgreement.setChecked(true);
        login.mBinding.btnLogin.performClick();

        assertTrue(Standins.next(5000) instanceof MainActivity);
        User user = UserHelper.getUser();
        assertEquals(phone, user.phone);
        assertFalse(user.token.isEmpty());
        // Login also saves the user's token and the MQTT login info.
        assertEquals("MQTT_USERNAME", UserHelper.getMqttInfo().username);

        // With consent and user now saved, a second launch shows no dialog and goes straight to
        // MainActivity.
        SplashActivity again = launch(null);
        assertNull(again.getSupportFragmentManager().findFragmentByTag("PolicyDialog"));
        assertTrue(Standins.next(5000) instanceof MainActivity);
    }

    @Test
    public void policyLinksOpenTheirPagesAndDisagreeClosesTheApp() {
        SplashActivity splash = launch(null);
        PolicyDialog dialog = policyDialog(splash);
        Spanned text = (Spanned) dialog.mBinding.tvPolicy.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The policy text holds exactly two links; their order is not relied on, so the opened
        // urls are compared as a set.
        assertEquals(2, links.length);
        links[0].onClick(dialog.mBinding.tvPolicy);
        links[1].onClick(dialog.mBinding.tvPolicy);
        assertEquals(new HashSet<>(Arrays.asList(NetConstants.URL_LICENSE_EN, NetConstants.URL_PRIVACY)),
                new HashSet<>(Arrays.asList(nextPage(), nextPage())));

        dialog.mBinding.tvDisagree.performClick();
        assertTrue(splash.isFinishing());
        assertFalse(ConfigHelper.isAgreePolicy());
        // Disagreeing clears no saved consent, finishes the splash and starts no further screen.
        assertNull(Standins.next(3500));
    }

    @Test
    public void savedUserGoesToTheTabsWithThePushArgs() {
        Standins.seedUserLoggedIn();
        Bundle args = new Bundle();
        // The bundle goes in the "args" extra of the launch intent, and MainActivity is expected
        // to carry it on under the same name.
        args.putString("from", "push");

        SplashActivity splash = launch(args);
        MainActivity main = (MainActivity) Standins.next(5000);

        assertTrue(splash.isFinishing());
        assertEquals("push", main.getIntent().getBundleExtra("args").getString("from"));
    }

    private static SplashActivity launch(Bundle args) {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // A null args leaves the launch intent without the "args" extra.
        if (args != null) {
            intent.putExtra("args", args);
        }
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    private static PolicyDialog policyDialog(SplashActivity splash) {
        return (PolicyDialog) splash.getSupportFragmentManager().findFragmentByTag("PolicyDialog");
    }

    /** The url of the next WebActivity asked for; the page itself is not opened (no network here). */
    private static String nextPage() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("url");
    }
}

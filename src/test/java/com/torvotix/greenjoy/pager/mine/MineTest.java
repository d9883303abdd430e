/*
 * Runs the Mine tab's flows from the launcher: editing the avatar and nickname, switching
 * language, opening each row's screen, and logging out and then deleting the account.
 * loginFromLauncher logs a new number in through the welcome and login screens with the SMS code
 * the server recorded. server() reads the user's record over HTTP with the user's token, so
 * changes are checked both in the UI and on the server. Clicks on one screen are spaced by 600 ms
 * of looper time for the app's double-click guard.
 */
package com.torvotix.greenjoy.pager.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.torvotix.greenjoy.R;
import com.torvotix.greenjoy.Standins;
import com.torvotix.greenjoy.bean.response.User;
import com.torvotix.greenjoy.dialog.EditDialog;
import com.torvotix.greenjoy.pager.MainActivity;
import com.torvotix.greenjoy.pager.SplashActivity;
import com.torvotix.greenjoy.pager.WebActivity;
import com.torvotix.greenjoy.pager.login.LoginActivity;
import com.torvotix.greenjoy.pager.login.WelcomeActivity;
import com.torvotix.greenjoy.pager.mine.faq.FaqActivity;
import com.torvotix.greenjoy.pager.mine.feedback.FeedbackActivity;
import com.torvotix.greenjoy.pager.mine.setting.LogoffActivity;
import com.torvotix.greenjoy.pager.mine.setting.SettingActivity;
import com.torvotix.greenjoy.utils.language.LangSPUtils;
import com.torvotix.greenjoy.utils.mmkv.ConfigHelper;
import com.torvotix.greenjoy.utils.mmkv.UserHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import standin.RestServer;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Before
    public void setUp() throws IOException {
        Standins.start();
    }

    /** The language choice outlives the test's app in LangSPUtils' singleton: back to the system's. */
    @After
    public void tearDown() {
        LangSPUtils.getInstance(RuntimeEnvironment.getApplication()).saveLanguage(0);
    }

    @Test
    public void profileEditedOnUserInfoShowsOnMineAndOnServer() throws IOException {
        String phone = freshPhone();
        MineFragment mine = loginFromLauncher(phone);
        // The name shows the phone masked: 13912345678 becomes 139****5678.
        Standins.await(() -> (phone.substring(0, 3) + "****" + phone.substring(7)).equals(mine.mBinding.tvName.getText().toString()));

        mine.mBinding.tvName.performClick();
        UserInfoActivity info = (UserInfoActivity) Standins.next(5000);

        // avatar: the gallery answers the picker with a small PNG
        info.mBinding.clAvatar.performClick();
        // The avatar row starts an activity from the picture selector library.
        assertTrue(shadowOf(info).getNextStartedActivity().getComponent().getClassName().startsWith("com.luck.picture.lib."));
        File png = new File(info.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(png.getPath());
        media.setCompressPath(png.getPath());
        // The picker's static listener is called directly, with the PNG as both path and
        // compressed path.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        Standins.await(() -> !server(UserHelper.getUser()).get("avatar").getAsString().isEmpty());
        String avatar = server(UserHelper.getUser()).get("avatar").getAsString();
        // Downloading the stored avatar URL gives as many bytes as the PNG that was picked.
        assertEquals(png.length(), read((HttpURLConnection) new URL(avatar).openConnection()).length);

        // nickname: empty refused, at most 16 characters kept
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        info.mBinding.clName.performClick();
        ShadowLooper.idleMainLooper();
        EditDialog edit = (EditDialog) info.getSupportFragmentManager().findFragmentByTag("EditNameDialog");
        // Whitespace alone counts as empty and gets the input_empty toast.
        edit.mBinding.etInput.setText("  ");
        edit.mBinding.tvConfirm.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(info.getString(R.string.input_empty), toast());
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        edit.mBinding.etInput.setText("Green thumb of the balcony");
        edit.mBinding.tvConfirm.performClick();
        // A 26-character name is cut to its first 16 characters.
        Standins.await(() -> "Green thumb of t".equals(server(UserHelper.getUser()).get("nickname").getAsString()));
        // Finishing the info screen returns to Mine, which must show the new data.
        info.finish();

        // Mine: the new name, and the uploaded picture in place of the default avatar
        Standins.await(() -> "Green thumb of t".equals(mine.mBinding.tvName.getText().toString()));
        assertEquals(avatar, UserHelper.getUser().avatar);
        // Drawables loaded from one resource share their constant state, so a different one means
        // the placeholder has been replaced.
        Drawable.ConstantState placeholder = ContextCompat.getDrawable(mine.requireContext(), R.mipmap.ic_default_avatar).getConstantState();
        Standins.await(() -> mine.mBinding.ivAvatar.getDrawable() != null
                && mine.mBinding.ivAvatar.getDrawable().getConstantState() != placeholder);
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void switchingLanguageRestartsMainInItWithTheHeaderFollowing() {
        MineFragment mine = loginFromLauncher(freshPhone());
        assertEquals("我的", ((MainActivity) mine.requireActivity()).mBinding.rbMine.getText().toString());

        mine = switchLanguage(mine, true);
        assertEquals("Me", ((MainActivity) mine.requireActivity()).mBinding.rbMine.getText().toString());
        // The user-info request made after the switch carries lang en.
        assertEquals("en", lastLang());

        mine = switchLanguage(mine, false);
        assertEquals("我的", ((MainActivity) mine.requireActivity()).mBinding.rbMine.getText().toString());
        assertEquals("zh", lastLang());
    }

    @Test
    public void mineRowsOpenTheirScreensAndAboutUsShowsTheServersText() {
        Standins.seedUserLoggedIn();
        MineFragment mine = mineTab((MainActivity) startFromLauncher());
        // Pairs each row with the screen it should open; the mall row has no screen and is checked
        // by the scheme of its intent instead.
        Object[][] rows = {{mine.mBinding.clHelp, FaqActivity.class}, {mine.mBinding.clFeedback, FeedbackActivity.class},
                {mine.mBinding.ivInfoEnter, UserInfoActivity.class}, {mine.mBinding.clMall, null}};
        for (Object[] row : rows) {
            ((View) row[0]).performClick();
            Intent opened = shadowOf(mine.requireActivity()).getNextStartedActivity();
            if (row[1] == null) {
                assertEquals("taobao", opened.getScheme());
            } else {
                assertEquals(((Class<?>) row[1]).getName(), opened.getComponent().getClassName());
            }
            // The click guard has to pass between rows.
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        }
        mine.mBinding.clAbout.performClick();
        AboutUsActivity about = (AboutUsActivity) Standins.next(5000);
        // The introduction text comes from the server.
        Standins.await(() -> "GreenJoy grows plants indoors.".equals(about.mBinding.tvIntroduce.getText().toString()));
        assertEquals("1 Garden Road", about.mBinding.tvAddress.getText().toString());

        about.mBinding.tvWeb.performClick();
        WebActivity web = (WebActivity) Standins.next(5000);
        // The web link loads the server's about page in the WebView.
        assertEquals(Standins.rest.baseUrl() + "files/about.html", shadowOf(web.mBinding.web).getLastLoadedUrl());
    }

    @Test
    public void logoutThenDeletingTheAccountLeaveTheWelcomeScreenAtTheNextStart() {
        String phone = freshPhone();
        MineFragment mine = loginFromLauncher(phone);
        SettingActivity setting = openSetting(mine);
        // cl2 opens the privacy page.
        setting.mBinding.cl2.performClick();
        assertTrue(shadowOf(setting).getNextStartedActivity().getStringExtra("url").endsWith("/privacy.html"));
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        setting.mBinding.btnLogout.performClick();
        // Logout starts WelcomeActivity, finishes settings and main, and clears the saved user.
        assertTrue(Standins.next(5000) instanceof WelcomeActivity);
        assertTrue(setting.isFinishing() && mine.requireActivity().isFinishing());
        assertNull(UserHelper.getUser());

        // the next start shows the welcome screen; the user logs in again and deletes the account
        mine = loginFromLauncher(phone);
        // The user and token are kept before deletion, because UserHelper no longer holds them
        // afterwards.
        User user = UserHelper.getUser();
        setting = openSetting(mine);
        setting.mBinding.cl3.performClick();
        LogoffActivity logoff = (LogoffActivity) Standins.next(5000);
        logoff.mBinding.btnConfirm.performClick();
        assertTrue(Standins.next(5000) instanceof WelcomeActivity);
        assertTrue(logoff.isFinishing() && setting.isFinishing() && mine.requireActivity().isFinishing());
        // For the deleted user's token the server answers code 100402, which server() returns as
        // the whole answer.
        assertEquals(100402, server(user).get("code").getAsInt());
        // With the user gone, the next launch lands on the welcome screen again.
        assertTrue(startFromLauncher() instanceof WelcomeActivity);
    }

    private static SettingActivity openSetting(MineFragment mine) {
        mine.mBinding.ivSetting.performClick();
        return (SettingActivity) Standins.next(5000);
    }

    /** Picks English or Chinese and saves: main starts again in a task of its own; its Mine tab once loaded. */
    private static MineFragment switchLanguage(MineFragment mine, boolean english) {
        mine.mBinding.clLang.performClick();
        SwitchLangActivity lang = (SwitchLangActivity) Standins.next(5000);
        (english ? lang.mBinding.rlEn : lang.mBinding.rlZh).performClick();
        // Lets the click guard pass before confirming with tvRight.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        lang.mBinding.tvRight.performClick();
        Standins.await(() -> shadowOf(lang).peekNextStartedActivity() != null);
        // Both flags must be set: masking the flags with their union has to give the union itself.
        int clear = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(clear, shadowOf(lang).peekNextStartedActivity().getFlags() & clear);
        MineFragment restarted = mineTab((MainActivity) Standins.next(5000));
        // The restarted Mine tab counts as loaded once a name shows.
        Standins.await(() -> restarted.mBinding.tvName.getText().length() > 0);
        return restarted;
    }

    /** The lang header of the Mine tab's last user-info request. */
    private static String lastLang() {
        // Takes the first lang header of the last request for this user's info path.
        return RestServer.lastHeaders("/greenJoy/user/info/" + UserHelper.getUser().cusId).getFirst("lang");
    }

    /** Starts the app as the launcher does and returns the screen after the splash. */
    public static Activity startFromLauncher() {
        Context app = RuntimeEnvironment.getApplication();
        // The package manager's launch intent starts SplashActivity as the launcher would.
        Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        return Standins.next(5000);
    }

    /** From the launcher, logs in a number through the app (a new one: the server creates the user), Mine tab. */
    static MineFragment loginFromLauncher(String phone) {
        // The policy is saved as agreed before the launch.
        ConfigHelper.saveAgreePolicy(true);
        ((WelcomeActivity) startFromLauncher()).mBinding.btnLogin.performClick();
        LoginActivity login = (LoginActivity) Standins.next(5000);
        login.mBinding.etPhone.setText(phone);
        // Sends the code, waits until the server has recorded one for the number, and types it in.
        login.mBinding.cd.getBtnStart().performClick();
        Standins.await(() -> RestServer.lastSmsCode(phone) != null);
        login.mBinding.etCode.setText(RestServer.lastSmsCode(phone));
        login.mBinding.cbAgreement.setChecked(true);
        login.mBinding.btnLogin.performClick();
        return mineTab((MainActivity) Standins.next(5000));
    }

    public static MineFragment mineTab(MainActivity main) {
        // Checking rb_mine switches to the tab; the idle lets its fragment attach.
        main.mBinding.radioGroup.check(R.id.rb_mine);
        ShadowLooper.idleMainLooper();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return (MineFragment) f;
            }
        }
        throw new AssertionError("no Mine tab");
    }

    static String freshPhone() {
        // nanoTime modulo 100,000,000, padded to 8 digits after 139, gives 11 digits: 123456789012
        // gives 13956789012.
        return String.format("139%08d", System.nanoTime() % 100_000_000L);
    }

    /** ToastUtils shows its text in a view of its own. */
    public static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The user's record as the server answers it to the user's token (the whole answer if refused). */
    static JsonObject server(User user) {
        try {
            // The token goes in the X-Access-Token header.
            HttpURLConnection c = (HttpURLConnection) new URL(Standins.rest.baseUrl() + "greenJoy/user/info/" + user.cusId).openConnection();
            c.setRequestProperty("X-Access-Token", user.token);
            JsonObject answer = JsonParser.parseString(new String(read(c), StandardCharsets.UTF_8)).getAsJsonObject();
            // Only code 200 unwraps data; any other code returns the whole answer so callers can
            // read the code.
            return answer.get("code").getAsInt() == 200 ? answer.getAsJsonObject("data") : answer;
        } catch (IOException e) {
            // IOException is rethrown unchecked, so lambdas passed to Standins.await can call
            // this.
            throw new AssertionError(e);
        }
    }

    private static byte[] read(HttpURLConnection c) throws IOException {
        try (InputStream in = c.getInputStream()) {
            // Reads the whole body; try-with-resources closes the stream.
            return in.readAllBytes();
        }
    }
}

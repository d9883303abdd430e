/*
 * Drives LoginActivity and the screens it opens under Robolectric, checking toasts, started
 * intents and view visibility. The countdown test replaces RxJava's computation scheduler with a
 * TestScheduler so the 60 seconds pass on demand, and resets all RxJava hooks afterwards. The
 * other tests run on the normal schedulers after Standins.start in setUp. Repeated clicks on one
 * screen go through clickAgain, which lets looper time pass first so the app's double-click guard
 * does not drop them.
 */
package com.torvotix.greenjoy.pager.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvotix.greenjoy.R;
import com.torvotix.greenjoy.Standins;
import com.torvotix.greenjoy.dialog.PolicyDialog;
import com.torvotix.greenjoy.model.AreaModel;
import com.torvotix.greenjoy.pager.MainActivity;
import com.torvotix.greenjoy.pager.WebActivity;
import com.torvotix.greenjoy.pager.discover.PublishActivity;
import com.torvotix.greenjoy.pager.message.MessageActivity;
import com.torvotix.greenjoy.pager.mine.AboutUsActivity;
import com.torvotix.greenjoy.pager.mine.UserInfoActivity;
import com.torvotix.greenjoy.pager.mine.faq.FaqActivity;
import com.torvotix.greenjoy.pager.mine.feedback.AddFeedbackActivity;
import com.torvotix.greenjoy.pager.mine.feedback.FeedbackActivity;
import com.torvotix.greenjoy.pager.mine.setting.LogoffActivity;
import com.torvotix.greenjoy.pager.mine.setting.SettingActivity;
import com.torvotix.greenjoy.pager.plant.PlantListActivity;
import com.torvotix.greenjoy.utils.mmkv.UserHelper;
import com.torvotix.greenjoy.view.CountDownView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import standin.RestServer;

/**
 * The login screen against the stand-in: SMS code and its countdown, the refusals, the test
 * number, the area code picker, the agreement pages, and the shared title bar's back arrow.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws IOException {
        Standins.start();
    }

    @Test
    public void sendCodeNeedsAPhoneThenCountsDownSixtySecondsWithTheCodeSent() {
        // Every computation scheduler request is answered with this TestScheduler, so countdown
        // ticks only happen on advanceTimeBy.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // the countdown subscribes on the io scheduler: do it at once, so the clock has it before it moves
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            CountDownView countDown = login.mBinding.cd;
            // With no phone typed, the send button only shows the input_mobile_hint toast.
            click(countDown.getBtnStart());
            assertEquals(string(R.string.input_mobile_hint), toast());

            // the test number sends no SMS: the countdown starts at once
            login.mBinding.etPhone.setText("10000000000");
            clickAgain(countDown.getBtnStart());
            // While counting, the fl_time frame is shown in place of fl_start.
            assertEquals(View.VISIBLE, countDown.findViewById(R.id.fl_time).getVisibility());
            // Advancing the whole 60 s and draining the looper ends the count and brings the start
            // button back.
            clock.advanceTimeBy(60, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, countDown.findViewById(R.id.fl_start).getVisibility());

            // An ordinary number goes through the server, which records the code it sent.
            String phone = "13900000803";
            login.mBinding.etPhone.setText(phone);
            clickAgain(countDown.getBtnStart());
            // Waits, because this send takes a network round trip before the countdown shows.
            Standins.await(() -> countDown.findViewById(R.id.fl_time).getVisibility() == View.VISIBLE);
            assertNotNull(RestServer.lastSmsCode(phone));
            // After 59 of the 60 s the label reads the remaining 60 - 59 = 1 second.
            clock.advanceTimeBy(59, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("1s", ((TextView) countDown.findViewById(R.id.btn_time)).getText().toString());
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, countDown.findViewById(R.id.fl_start).getVisibility());
        } finally {
            // Resetting in finally removes both scheduler handlers even when an assertion fails.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void loginRefusesEmptyPhoneEmptyCodeAndUntickedAgreementThenTheTestNumberLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The checks come in order, phone then code then agreement, and each click shows the toast
        // for the first one missing.
        click(login.mBinding.btnLogin);
        assertEquals(string(R.string.input_mobile_hint), toast());
        login.mBinding.etPhone.setText("10000000000");
        clickAgain(login.mBinding.btnLogin);
        assertEquals(string(R.string.input_verify_hint), toast());
        login.mBinding.etCode.setText("0000");
        clickAgain(login.mBinding.btnLogin);
        assertEquals(string(R.string.read_and_agree_policy), toast());

        // The unticked agreement opens PolicyDialog under the tag PolicyDialog.
        PolicyDialog dialog = (PolicyDialog) login.getSupportFragmentManager().findFragmentByTag("PolicyDialog");
        dialog.mBinding.btnAgree.performClick();
        assertTrue(login.mBinding.cbAgreement.isChecked());
        // the test number's code is fixed, whatever was typed
        clickAgain(login.mBinding.btnLogin);
        // The started activity is MainActivity, so the login went through.
        assertTrue(Standins.next(5000) instanceof MainActivity);
        // The user saved by UserHelper is cusId 37, the account behind the test number.
        assertEquals(37, UserHelper.getUser().cusId);
    }

    @Test
    public void pickedAreaCodeComesBackToTheLoginScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The area code starts at +86.
        assertEquals("+86", login.mBinding.tvArea.getText().toString());
        login.mBinding.tvArea.performClick();
        // tvArea starts AreaCodeActivity for a result; the request is kept to pass the result back
        // by hand.
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        AreaCodeActivity area = Robolectric.buildActivity(AreaCodeActivity.class, request.intent).setup().get();

        RecyclerView list = area.mBinding.rvArea;
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        // The list is ordered by initial letter: index 0 is under A, 3 under F and 11 under Z.
        List<AreaModel> areas = ((AreaCodeActivity.AreaAdapter) list.getAdapter()).getDataList();
        assertEquals("澳大利亚 A", areas.get(0).areaName + " " + areas.get(0).initial);
        assertEquals("法国 F", areas.get(3).areaName + " " + areas.get(3).initial);
        assertEquals("中国香港 Z", areas.get(11).areaName + " " + areas.get(11).initial);

        // the letter bar: F is the sixth of 26 letters
        View letters = area.mBinding.letterIndex;
        // With 26 equal slots, the middle of the sixth (F, index 5) lies at 5.5 slots; a 520 px
        // bar gives y = 110, inside 100..120.
        float y = letters.getHeight() * 5.5f / 26;
        letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Touching F scrolls the first F area, index 3, to the top.
        assertEquals(3, layout.findFirstVisibleItemPosition());

        area.mBinding.etSearch.setText("香港");
        shadowOf(Looper.getMainLooper()).idle();
        // sticky letter headers: one above the first area of each letter only
        assertTrue(layout.getTopDecorationHeight(list.findViewHolderForAdapterPosition(10).itemView) > 0);
        // Row 10 has a letter header while row 11 has none, so 11 shares its letter with 10;
        // clicking 11 picks that area.
        assertEquals(0, layout.getTopDecorationHeight(list.findViewHolderForAdapterPosition(11).itemView));
        list.findViewHolderForAdapterPosition(11).itemView.performClick();

        // The click sets RESULT_OK, and the result intent is passed to the login screen by hand.
        assertEquals(Activity.RESULT_OK, shadowOf(area).getResultCode());
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(area).getResultIntent());
        assertEquals("+852", login.mBinding.tvArea.getText().toString());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Both links are tapped, the second after the guard time has passed.
        click(login.mBinding.tvAgreement);
        clickAgain(login.mBinding.tvPrivacy);
        // the latest started comes first
        Intent privacy = shadowOf(login).getNextStartedActivity();
        Intent agreement = shadowOf(login).getNextStartedActivity();
        // The agreement link opens WebActivity and passes the page in the url extra.
        assertEquals(WebActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("https://www.vendor.example/license/protocol_en.html", agreement.getStringExtra("url"));
        assertEquals("https://www.vendor.example/license/privacy.html", privacy.getStringExtra("url"));
    }

    @Test
    public void titleBackArrowClosesEachScreen() {
        Standins.seedUserLoggedIn();
        // Twelve screens that share the title bar with the iv_left back arrow.
        Class<?>[] screens = {AreaCodeActivity.class, WebActivity.class, SettingActivity.class,
                LogoffActivity.class, UserInfoActivity.class, MessageActivity.class, FeedbackActivity.class,
                AddFeedbackActivity.class, FaqActivity.class, AboutUsActivity.class, PlantListActivity.class,
                PublishActivity.class};
        for (Class<?> screen : screens) {
            // Every screen gets the same intent with a url extra, which WebActivity reads.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("url", "about:blank");
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
            activity.findViewById(R.id.iv_left).performClick();
            // The assertion message names the screen that did not finish.
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }

    /** blankj's toasts show their text in their own view. */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static String string(int id) {
        // Resolves a string in the app's current locale, the same text the toasts use.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static void click(View view) {
        // Clicks, then drains only the tasks that are due, without advancing time.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks once the app's guard against double clicks (500 ms) has passed. */
    private static void clickAgain(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        click(view);
    }
}

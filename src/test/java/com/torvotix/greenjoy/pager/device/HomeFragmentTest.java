/*
 * Drives the Home tab through Robolectric. Each test launches the app's launcher intent through
 * SplashActivity into MainActivity and takes its first fragment as the HomeFragment, then taps its
 * views with synthetic touches and clicks. Results are checked on the views and also by reading
 * data points back from the REST server over HTTP, so every UI action is proven by the server
 * state it leaves. The main looper is paused, so helpers advance it with idle, while
 * Standins.await polls for network results. Tests share server data within the JVM, which is why
 * the plan test re-applies Balcony's plan in finally.
 */
package com.torvotix.greenjoy.pager.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvotix.greenjoy.R;
import com.torvotix.greenjoy.Standins;
import com.torvotix.greenjoy.bean.response.GroupDetailResp;
import com.torvotix.greenjoy.bean.response.ProductDetailResp;
import com.torvotix.greenjoy.bean.response.User;
import com.torvotix.greenjoy.databinding.ItemTimeSettingBinding;
import com.torvotix.greenjoy.dialog.HistoryDialog;
import com.torvotix.greenjoy.pager.MainActivity;
import com.torvotix.greenjoy.pager.SplashActivity;
import com.torvotix.greenjoy.utils.TimeUtils;
import com.torvotix.greenjoy.utils.mmkv.MmkvHelper;
import com.torvotix.greenjoy.utils.mmkv.UserHelper;
import com.torvotix.greenjoy.view.picker.PickerView;
import com.briviro.baselib.recyclerview.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import standin.RestServer;

/**
 * The Home tab from the launcher, for the seed user: "Kitchen garden" (first) has no plan,
 * "Balcony" has the Basil plan. Each control is checked through the server's own state.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Product ids of the seed user's two products; the first test shows KITCHEN is selected by
     * default and displayed as "Kitchen garden".
     */
    private static final String KITCHEN = "7080b6b08ca11b8da17345720671291f";
    private static final String BALCONY = "94fd88588c93af4cf8d0cd84b84ff4d7";

    /**
     * Set by start() in every test to the Home fragment of the MainActivity it launched.
     */
    private HomeFragment home;

    /** The first product (then saved) with its sorted readings; a pull refreshes to the saved one. */
    @Test
    public void homeShowsTheSelectedProductAndPullRefreshesIt() throws Exception {
        openHome();
        assertEquals("Kitchen garden", home.mBinding.tvName.getText().toString());
        assertEquals(KITCHEN, MmkvHelper.getSelectedProduct());
        // -1 is the saved plant id while the selected product has no plan.
        assertEquals(-1, MmkvHelper.getPlantId());
        assertEquals(4, home.realDeviceAdapter.getItemCount());
        assertEquals("24.5 ℃", cell(0, R.id.tv_value));
        assertEquals(home.getString(R.string.txt_soil), cell(1, R.id.tv_device));
        assertEquals(home.getString(R.string.txt_device_off), cell(2, R.id.tv_point));
        // Kitchen starts with two LED time rows; the slot test adds a third at position 2.
        assertEquals(2, home.timeSettingAdapter.getItemCount());

        // Changing the saved id before the pull makes the refresh load Balcony, which shows that
        // the pull reads the saved id rather than the one on screen.
        MmkvHelper.saveSelectedProduct(BALCONY);
        // As the layout does when pulled down far enough.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(home.mBinding.refresh, "mListener").onRefresh();
        // Waits for both the name and a non-null detail before the plan label is read.
        Standins.await(() -> "Balcony".equals(home.mBinding.tvName.getText().toString()) && home.productDetail != null);
        assertEquals("Basil", home.dataBinding.tvPlant.getText().toString());
        // A plan makes the saved plant id positive, in contrast to the -1 above.
        assertTrue(MmkvHelper.getPlantId() > 0);
    }

    /** Master, pump, pump timer and its times, LED timer, light level, LED slots added, edited, deleted. */
    @Test
    public void eachControlChangesItsPointOnTheServer() throws Exception {
        openHome();
        // Read before touching, so the expected value is the opposite of whatever earlier tests
        // left on the server.
        String main = point(KITCHEN, "main_switch");
        String pump = point(KITCHEN, "pump_switch");
        // x = 1 taps the switch at its right edge.
        touch(home.dataBinding.sbTotal, 1);
        awaitPoint("main_switch", flipped(main));
        touch(home.dataBinding.sbPump, 1);
        awaitPoint("pump_switch", flipped(pump));

        // Timer mode on: the time row opens; the picker's start hour goes one down the wheel.
        touch(home.dataBinding.sbPumpTime, 1);
        awaitPoint("pump_auto", "1");
        assertEquals(View.VISIBLE, home.dataBinding.clPumpTime.getVisibility());
        home.dataBinding.clPumpTime.performClick();
        submit(home.pumpTimePicker);
        // One row down the wheel lands the start at 09:00:00 on the server, while the label drops
        // the seconds.
        awaitPoint("pump_start", "09:00:00");
        assertEquals("09:00", home.dataBinding.tvPumpStartTime.getText().toString());
        // Advances the clock before the same switch is tapped back, so the second tap is not taken
        // as part of the first.
        idle(300);
        touch(home.dataBinding.sbPumpTime, 1);
        awaitPoint("pump_auto", "0");

        touch(home.dataBinding.sbLedTime, 1);
        // The expected 0 then 1 requires led_auto to be on before the first tap.
        awaitPoint("led_auto", "0");
        idle(300);
        touch(home.dataBinding.sbLedTime, 1);
        awaitPoint("led_auto", "1");
        // A tap at a tenth of the bar's width is expected to give level 0 on the server, and one
        // at its middle to give 50.
        touch(home.dataBinding.lcvLight, 0.1f);
        awaitPoint("led_level", "0");
        touch(home.dataBinding.lcvLight, 0.5f);
        awaitPoint("led_level", "50");

        // A free slot is added, given a time, then deleted; the first slot is edited.
        idle(600);
        home.dataBinding.ivAddLedTime.performClick();
        // The added row at position 2 corresponds to slot 3 on the server (led_start_3,
        // led_end_3).
        assertEquals(3, home.timeSettingAdapter.getItemCount());
        ledRow(2).itemView.performClick();
        submit(home.ledTimePicker);
        awaitPoint("led_end_3", "00:00:00");
        assertEquals("01:00:00", point(KITCHEN, "led_start_3"));
        ledRow(2).viewBinding().ivDel.performClick();
        // Deleting the row clears both times of slot 3 to empty strings, and the adapter then
        // shrinks back to two rows.
        awaitPoint("led_end_3", "");
        assertEquals("", point(KITCHEN, "led_start_3"));
        Standins.await(() -> home.timeSettingAdapter.getItemCount() == 2);
        String start = point(KITCHEN, "led_start_1");
        ledRow(0).itemView.performClick();
        submit(home.ledTimePicker);
        // The expected start is the old hour plus one, zero-padded, with the rest kept: 07:30:00
        // must become 08:30:00.
        awaitPoint("led_start_1", String.format("%02d", Integer.parseInt(start.substring(0, 2)) + 1) + start.substring(2));

        home.dataBinding.ivPumpTip.performClick();
        // Runs the queued fragment transaction so the tip dialog is added before the checks.
        idle(0);
        assertTrue(home.pumpTipDialog.isAdded());
        assertEquals(home.getString(R.string.txt_pump_tip), home.pumpTipDialog.mBinding.tvContent.getText().toString());
    }

    /** With a plan applied the controls refuse; removing the plan frees them. */
    @Test
    public void aPlanRefusesTheControlsUntilItIsRemoved() throws Exception {
        // Saved before launch so that Home opens on Balcony, whose plan locks the controls.
        MmkvHelper.saveSelectedProduct(BALCONY);
        openHome();
        assertFalse(home.operable);
        String pump = point(BALCONY, "pump_switch");

        touch(home.dataBinding.sbPump, 1);
        assertEquals(home.getString(R.string.isNotSwitch), toast());
        ledRow(0).itemView.performClick();
        assertEquals(home.getString(R.string.txt_operate_disabled), toast());
        // A refused slot tap never builds the LED picker, so the field stays null, and the server
        // value is left untouched.
        assertNull(home.ledTimePicker);
        assertEquals(pump, point(BALCONY, "pump_switch"));

        try {
            // sbPlant removes the plan; the wait needs both the operable flag and a cleared
            // plantId in the detail.
            home.dataBinding.sbPlant.performClick();
            Standins.await(() -> home.operable && home.productDetail.plantId == null);
            assertFalse(detail(BALCONY).has("plantId"));
            assertEquals(-1, MmkvHelper.getPlantId());
            touch(home.dataBinding.sbPump, 1);
            // Uses the three-argument form because the two-argument one reads KITCHEN.
            awaitPoint(BALCONY, "pump_switch", flipped(pump));
        } finally {
            // Balcony keeps its Basil plan for the other tests of this JVM.
            request("POST", "greenJoy/plant/program/apply",
                    "{\"programId\":2,\"customerId\":37,\"productId\":\"" + BALCONY + "\"}", "seed-token-37");
        }
    }

    /** A reading opens today's history, drawn; a day picked on the calendar draws that day. */
    @Test
    public void aReadingOpensItsDayHistory() throws Exception {
        openHome();
        // The first reading, temperature, opens the dialog under the tag "history".
        home.dataBinding.rvLiveData.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(0);
        HistoryDialog dialog = (HistoryDialog) home.getParentFragmentManager().findFragmentByTag("history");
        // Polls because the history arrives asynchronously; the chart counts as drawn once its
        // recorded texts include the series name.
        Standins.await(() -> drawn(dialog.mBinding.chart).contains("Temperature"));

        // The 1st of the month before: a whole day, whose coolest hour (18:00, 22.1 on the stand-in) is drawn.
        ViewGroup calendar = dialog.mBinding.calendarView;
        ((ViewGroup) calendar.getChildAt(0)).getChildAt(0).performClick();
        // Child 1 of the calendar holds the day cells; the loop stops at the first cell whose text
        // is "1".
        ViewGroup days = (ViewGroup) calendar.getChildAt(1);
        int day = 0;
        while (!"1".equals(((TextView) days.getChildAt(day)).getText().toString())) {
            day++;
        }
        days.getChildAt(day).performClick();
        Calendar month = Calendar.getInstance();
        month.add(Calendar.MONTH, -1);
        // tvTime is year-month-day without padding. Calendar.MONTH is zero-based, hence the + 1:
        // month index 1 shows as 2.
        assertEquals(month.get(Calendar.YEAR) + "-" + (month.get(Calendar.MONTH) + 1) + "-1", dialog.mBinding.tvTime.getText().toString());
        Standins.await(() -> drawn(dialog.mBinding.chart).contains("22.1"));
    }

    /** A control group without devices before the LED's is passed over; the LED's level shows. */
    @Test
    public void anEmptyGroupBeforeTheLedIsPassedOver() throws Exception {
        openHome();
        ProductDetailResp detail = home.productDetail;
        // Inserting an empty group at index 1 pushes the LED group to index 2, so Home must skip
        // the empty group to find the light level.
        detail.controlDevices.add(1, new Gson().fromJson("{\"groupId\":\"9\",\"deviceList\":[]}", GroupDetailResp.class));
        // With the LED group's first control set to "0", the bar can only show 0 if that group was
        // read.
        detail.controlDevices.get(2).deviceList.get(0).dataPoints.controls.get(0).value = "0";
        // Re-binds the edited detail directly, without a network call.
        home.handleProductDetail(detail);
        idle(100);
        assertEquals(0, home.dataBinding.lcvLight.getNowLevel());
    }

    /** Half past midnight lies inside a pump period that starts at midnight. */
    @Test
    public void halfPastMidnightIsInAPeriodFromMidnight() {
        TimeZone zone = TimeZone.getDefault();
        try {
            long day = 86_400_000L;
            // Sets an offset that makes local time 00:30. day / 48 is 1,800,000 ms, and now % day
            // is the time since UTC midnight. At 10:00 UTC that is 36,000,000, so the offset is
            // -34,200,000 ms and local time is 00:30; the int cast holds, since the offset stays
            // within ±86,400,000.
            TimeZone.setDefault(new SimpleTimeZone((int) (day / 48 - System.currentTimeMillis() % day), "half past midnight"));
            assertTrue(TimeUtils.isNowInPeriod("00:00:00", "00:59:59"));
        } finally {
            // Restores the real zone for the other tests.
            TimeZone.setDefault(zone);
        }
    }

    /** A refused list shows the error page, whose retry loads; no products gives "add device". */
    @Test
    public void anErrorOffersRetryAndNoProductsOffersAddDevice() throws Exception {
        // The seed user's token with another customer's id: the server refuses the list.
        Standins.seedUserLoggedIn();
        User other = UserHelper.getUser();
        other.cusId = 38;
        UserHelper.saveUser(other);
        start();
        Standins.await(() -> home.stateContainer.findViewById(R.id.btn_retry) != null);
        // A fresh user with no products makes the retry succeed with an empty list.
        UserHelper.saveUser(newUser());
        home.stateContainer.findViewById(R.id.btn_retry).performClick();
        Standins.await(() -> home.emptyBinding.btnAdd.isShown());
        // The error page is gone once the empty page shows.
        assertNull(home.stateContainer.findViewById(R.id.btn_retry));
        home.emptyBinding.btnAdd.performClick();
        // The started activity is read from the application's queue of started activities.
        assertEquals(ProductListActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Launcher -> Splash -> Main, the Home tab loaded. */
    private void openHome() throws Exception {
        start();
        Standins.await(() -> home.productDetail != null);
        // Lets the views bound from the detail lay out before tests read them.
        idle(100);
    }

    /**
     * Starts the server helpers and logs the seed user in only if no user is saved, so a user set
     * by the test is kept. It then launches the launcher intent through SplashActivity and takes
     * the next activity, within 5 s, as MainActivity.
     */
    private void start() throws Exception {
        Standins.start();
        if (UserHelper.getUser() == null) {
            Standins.seedUserLoggedIn();
        }
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class, context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        MainActivity main = (MainActivity) Standins.next(5000);
        home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
    }

    /** A user just logged in with a new phone number: no products. */
    private static User newUser() throws IOException {
        // 10000000 plus a value below 89999999 always gives 8 digits, so the phone number is
        // always 11 digits and starts with 139.
        String phone = "139" + (10000000 + (int) (Math.random() * 89999999));
        // Asks for an SMS code, which RestServer.lastSmsCode exposes to the test, then logs in
        // with that code.
        request("GET", "greenJoy/user/sendLoginSms?phone=" + phone + "&region=86", null, null);
        JsonObject data = request("POST", "greenJoy/user/mobileLogin",
                "{\"region\":\"86\",\"phone\":\"" + phone + "\",\"verifyCode\":\"" + RestServer.lastSmsCode(phone) + "\"}", null).getAsJsonObject("data");
        User user = new User();
        user.cusId = data.get("cusId").getAsInt();
        user.token = data.get("token").getAsString();
        user.phone = phone;
        return user;
    }

    /** The texts a view draws, as Robolectric's canvas records them. */
    private static String drawn(View view) {
        // Draws into a 400×300 bitmap whose shadow canvas records every text drawn; the list's
        // toString lets callers test with contains.
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            texts.add(shadowOf(canvas).getDrawnTextEvent(i).text);
        }
        return texts.toString();
    }

    /** ToastUtils shows its text in a view of its own. */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Reads a text view by id in the live-data row at position; a row that is not laid out has no
     * holder, and the call then throws NullPointerException.
     */
    private String cell(int position, int id) {
        return ((TextView) home.dataBinding.rvLiveData.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private BaseViewHolder<ItemTimeSettingBinding> ledRow(int position) {
        // Idles first so rows that were just added or removed are laid out before the lookup.
        idle(100);
        return (BaseViewHolder<ItemTimeSettingBinding>) home.dataBinding.rvLedTime.findViewHolderForAdapterPosition(position);
    }

    /** Taps the picker's start-hour wheel one row below the selection, then submits. */
    private static void submit(PickerView picker) {
        // idle(0) shows the picker; the 300 ms after the tap lets the wheel settle before submit.
        idle(0);
        touch(picker.wheelView1, 0.5f, 0.7f);
        idle(300);
        picker.getContentView().findViewById(R.id.btnSubmit).performClick();
    }

    /** A finger tap, on a view the user can see, at the given share of its width, mid-height. */
    private static void touch(View view, float x) {
        touch(view, x, 0.5f);
    }

    private static void touch(View view, float x, float y) {
        // Fails the test on a hidden control instead of dispatching to it.
        assertTrue(view.isShown());
        long now = SystemClock.uptimeMillis();
        // x and y are fractions of the size: on a 200 px wide view, x = 0.5 taps at 100 px.
        float px = view.getWidth() * x;
        float py = view.getHeight() * y;
        // A down and an up at the same point 50 ms apart form a tap; idle(0) then runs the
        // handlers it posted.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, px, py, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, px, py, 0));
        idle(0);
    }

    private static void idle(long millis) {
        // Advances the paused main looper by millis, running the tasks that fall due; 0 runs only
        // those due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void awaitPoint(String sign, String value) {
        awaitPoint(KITCHEN, sign, value);
    }

    private static String flipped(String onOff) {
        // Anything other than "1", empty included, flips to "1".
        return "1".equals(onOff) ? "0" : "1";
    }

    private static void awaitPoint(String product, String sign, String value) {
        // value.equals keeps a null point, where the sign was not found, from ever matching.
        Standins.await(() -> value.equals(point(product, sign)));
    }

    /** A point's value as the server keeps it, read from a GET of the product's detail. */
    private static String point(String product, String sign) {
        try {
            return find(detail(product), sign);
        } catch (IOException e) {
            // Rethrown as AssertionError so callers, the lambda in awaitPoint included, need no
            // throws clause.
            throw new AssertionError(e);
        }
    }

    private static JsonObject detail(String product) throws IOException {
        // Always reads with the seed token, whatever user the app holds, and returns the
        // response's data object.
        return request("GET", "greenJoy/product/detail?productId=" + product, null, "seed-token-37").getAsJsonObject("data");
    }

    /**
     * Depth-first search for the first object whose sign equals the given one, returning its value
     * as a string. Arrays are searched in order and object fields in entry order; null means no
     * match.
     */
    private static String find(JsonElement element, String sign) {
        if (element.isJsonArray()) {
            for (JsonElement each : element.getAsJsonArray()) {
                String value = find(each, sign);
                if (value != null) {
                    return value;
                }
            }
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            if (object.has("sign") && sign.equals(object.get("sign").getAsString())) {
                return object.get("value").getAsString();
            }
            for (Map.Entry<String, JsonElement> each : object.entrySet()) {
                String value = find(each.getValue(), sign);
                if (value != null) {
                    return value;
                }
            }
        }
        return null;
    }

    private static JsonObject request(String method, String path, String json, String token) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(Standins.rest.baseUrl() + path).openConnection();
        connection.setRequestMethod(method);
        if (token != null) {
            // A null token sends no header, as for the SMS and login calls.
            connection.setRequestProperty("X-Access-Token", token);
        }
        if (json != null) {
            // Sends a body only when json is given; setDoOutput must come before getOutputStream.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws IOException on an HTTP error status, so a refused call fails the
        // test instead of returning a body.
        try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }
}

/*
 * Drives the feedback screens opened from the Mine tab and checks both what they show and what the
 * server keeps, which it reads back over HTTP with get(). The first test files a ticket as the
 * seed user past each refusal, then replies to it and closes it from its thread. The second starts
 * from a newly logged-in user with no tickets or products, provokes a failed load and retries it.
 * The user saved through UserHelper is shared state: the list loads with whatever id it holds when
 * it resumes. Most clicks follow idle(), because a click too soon after the previous one is
 * dropped.
 */
package com.torvotix.greenjoy.pager.mine.feedback;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvotix.greenjoy.R;
import com.torvotix.greenjoy.Standins;
import com.torvotix.greenjoy.bean.request.LoginReq;
import com.torvotix.greenjoy.bean.response.User;
import com.torvotix.greenjoy.dialog.MessageDialog;
import com.torvotix.greenjoy.http.Api;
import com.torvotix.greenjoy.http.BaseObserver;
import com.torvotix.greenjoy.pager.MainActivity;
import com.torvotix.greenjoy.pager.mine.MineTest;
import com.torvotix.greenjoy.utils.mmkv.UserHelper;
import com.zy.multistatepage.MultiStatePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import standin.RestServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void ticketOpenedPastEachRefusalThenRepliedAndClosedFromMine() throws Exception {
        Standins.start();
        Standins.seedUserLoggedIn();
        MineTest.mineTab((MainActivity) MineTest.startFromLauncher()).mBinding.clFeedback.performClick();
        FeedbackActivity list = (FeedbackActivity) Standins.next(5000);
        Standins.await(() -> list.adapter.getItemCount() > 0);

        // new ticket: the second of my products from the popup, each refusal with its own text
        list.mBinding.btnAdd.performClick();
        // Pausing the list by hand pairs with the resume further down, and that resume reloads the
        // list so the new ticket shows.
        getInstrumentation().callActivityOnPause(list);
        AddFeedbackActivity add = (AddFeedbackActivity) Standins.next(5000);
        Standins.await(() -> add.product != null);
        add.mBinding.llProduct.performClick();
        // PopupMenu keeps its MenuPopupHelper in the private mPopup field, and reading it by
        // reflection lets the test check that tapping the product row showed the popup.
        Field popup = PopupMenu.class.getDeclaredField("mPopup");
        popup.setAccessible(true);
        MenuPopupHelper shown = (MenuPopupHelper) popup.get(add.productPopup);
        assertTrue(shown.isShowing());
        // Item id 1 picks the second product, as the check against productList index 1 confirms.
        add.productPopup.getMenu().performIdentifierAction(1, 0);
        assertEquals(add.productList.get(1).name, add.mBinding.tvProduct.getText().toString());
        idle();
        // With title and content both empty, confirm is refused with input_empty before any check
        // on the content.
        add.mBinding.btnConfirm.performClick();
        assertEquals(add.getString(R.string.input_empty), MineTest.toast());
        // The nanoTime suffix makes the title unique, so ticket() and openTicket() match this
        // ticket and no other.
        String title = "Loud pump " + System.nanoTime();
        add.mBinding.etTitle.setText(title);
        // The title is now set, but content this short gets the content advice refusal.
        add.mBinding.etContent.setText(" too short ");
        idle();
        add.mBinding.btnConfirm.performClick();
        assertEquals(add.getString(R.string.str_content_advice), MineTest.toast());

        // back with text asks first; staying keeps the form
        add.mBinding.layoutTitle.ivLeft.performClick();
        idle();
        MessageDialog ask = (MessageDialog) add.getSupportFragmentManager().findFragmentByTag("");
        assertEquals(add.getString(R.string.str_quit_edit_confirm), ask.mBinding.tvContent.getText().toString());
        ask.dismiss();
        assertFalse(add.isFinishing());

        add.mBinding.etContent.setText("The pump hums loudly at night");
        idle();
        add.mBinding.btnConfirm.performClick();
        // Submitting is asynchronous, and the activity finishes only after the server has accepted
        // the ticket.
        Standins.await(add::isFinishing);
        assertEquals(add.getString(R.string.str_feedback_success), MineTest.toast());
        // The server's copy must hold the content typed and the productTypeId of the product
        // picked from the popup.
        JsonObject held = ticket(title);
        assertEquals("The pump hums loudly at night", held.get("feedbackContent").getAsString());
        assertEquals(add.productList.get(1).productTypeId, held.get("productTypeId").getAsString());

        // back on the list (reloaded on resume): the ticket's thread, a reply, then closed
        getInstrumentation().callActivityOnResume(list);
        FeedbackTimeAxisActivity thread = openTicket(list, title);
        // A new thread holds one entry, the ticket itself, and the reply makes two.
        Standins.await(() -> thread.adapter.getItemCount() == 1);
        thread.mBinding.btnAdd.performClick();
        idle();
        thread.editDialog.mBinding.etInput.setText("Still loud");
        thread.editDialog.mBinding.tvConfirm.performClick();
        Standins.await(() -> thread.adapter.getItemCount() == 2);
        // The server's time axis for this ticket lists the reply as entry 1, after the ticket's
        // own entry.
        JsonArray talk = get("greenJoy/feedback/chat/timeAxis?customerId=37&feedbackId=" + held.get("id").getAsInt()).getAsJsonArray();
        assertEquals("Still loud", talk.get(1).getAsJsonObject().get("customerReply").getAsString());

        idle();
        thread.mBinding.btnFinish.performClick();
        // Closing disables both buttons once the server answers, and the server then holds
        // handleStatus 2 for the ticket.
        Standins.await(() -> !thread.mBinding.btnFinish.isEnabled());
        assertFalse(thread.mBinding.btnAdd.isEnabled());
        assertEquals(thread.getString(R.string.str_feedback_finish), MineTest.toast());
        assertEquals(2, ticket(title).get("handleStatus").getAsInt());

        // a closed ticket opens with both buttons off
        getInstrumentation().callActivityOnPause(list);
        getInstrumentation().callActivityOnResume(list);
        Standins.await(() -> list.adapter.getDataList().stream()
                .anyMatch(f -> title.equals(f.feedbackTitle) && f.handleStatus == 2));
        FeedbackTimeAxisActivity closed = openTicket(list, title);
        assertFalse(closed.mBinding.btnAdd.isEnabled() || closed.mBinding.btnFinish.isEnabled());
    }

    @Test
    public void listEmptyThenFailingThenRetriedAndNoProductRefused() throws Exception {
        Standins.start();
        // The new user owns no tickets, so the first load ends on the empty state page.
        User user = freshUser();
        FeedbackActivity list = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        Standins.await(() -> shows(list, MultiStatePage.getConfig().getEmptyMsg()));

        // another user's id with this token: refused, the error page's retry loads again
        int own = user.cusId;
        // The new user's token stays but customer 37 is saved, so the load that the resume starts
        // fails and shows the error page with its retry button.
        user.cusId = 37;
        UserHelper.saveUser(user);
        getInstrumentation().callActivityOnPause(list);
        getInstrumentation().callActivityOnResume(list);
        Standins.await(() -> list.stateContainer.findViewById(R.id.btn_retry) != null);
        // The user's own id is restored before the retry, so the retried load succeeds and the
        // empty page returns.
        user.cusId = own;
        UserHelper.saveUser(user);
        list.stateContainer.findViewById(R.id.btn_retry).performClick();
        Standins.await(() -> shows(list, MultiStatePage.getConfig().getEmptyMsg()));

        // no product of mine: refused with the product text
        list.mBinding.btnAdd.performClick();
        AddFeedbackActivity add = (AddFeedbackActivity) Standins.next(5000);
        add.mBinding.etTitle.setText("No device");
        add.mBinding.etContent.setText("I have no device yet, can I still ask?");
        add.mBinding.btnConfirm.performClick();
        // This user has no products, so no product was preset, and confirm is refused for that
        // even with title and content filled.
        assertNull(add.product);
        assertEquals(add.getString(R.string.str_product_need), MineTest.toast());

        // cancel with text asks first; confirming leaves
        idle();
        add.mBinding.btnCancel.performClick();
        idle();
        ((MessageDialog) add.getSupportFragmentManager().findFragmentByTag("")).mBinding.btnConfirm.performClick();
        assertTrue(add.isFinishing());
    }

    /** Whether the list's state page (in place of the list) shows this text. */
    private static boolean shows(FeedbackActivity list, String text) {
        // True only when the list view is hidden and some text view in the state container holds
        // exactly this text.
        return !list.mBinding.list.isShown() && hasText(list.stateContainer, text);
    }

    /**
     * Searches depth-first and stops at the first matching TextView; any other leaf view counts as
     * no match.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Logs in a new phone number through the app's call and saves the user as LoginActivity does. */
    private static User freshUser() throws IOException {
        // Eight zero-padded digits of nanoTime follow 138: a remainder of 56789012 gives
        // 13856789012, and 42 gives 13800000042.
        String phone = String.format("138%08d", System.nanoTime() % 100_000_000L);
        get("greenJoy/user/sendLoginSms?region=86&phone=" + phone);
        LoginReq req = new LoginReq();
        req.phone = phone;
        req.region = "86";
        // RestServer.lastSmsCode hands back the code the server issued for this phone, and it is
        // used as the verify code.
        req.verifyCode = RestServer.lastSmsCode(phone);
        User[] user = new User[1];
        // The callback fills user[0] on success, and on failure it throws with the server's
        // message.
        Api.login(new BaseObserver<User>() {
            @Override
            public void onSuccess(User data) {
                user[0] = data;
            }

            @Override
            public void onFail(Throwable e, String msg) {
                throw new AssertionError(msg);
            }
        }, req);
        Standins.await(() -> user[0] != null);
        UserHelper.saveUser(user[0]);
        return user[0];
    }

    private static FeedbackTimeAxisActivity openTicket(FeedbackActivity list, String title) {
        // The wait guarantees the title is in the data, so the scan below finds a position before
        // it runs past the end.
        Standins.await(() -> list.adapter.getDataList().stream().anyMatch(f -> title.equals(f.feedbackTitle)));
        RecyclerView rows = list.mBinding.list;
        // Laying the list out at 1080 by 1920 creates the view holders that
        // findViewHolderForAdapterPosition returns.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        int position = 0;
        while (!title.equals(list.adapter.getDataList().get(position).feedbackTitle)) {
            position++;
        }
        idle();
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        return (FeedbackTimeAxisActivity) Standins.next(5000);
    }

    /** The seed user's ticket with this title, as the server holds it. */
    private static JsonObject ticket(String title) throws IOException {
        // Returns the first ticket of customer 37 with exactly this title, or fails the test if
        // there is none.
        for (JsonElement e : get("greenJoy/feedback?customerId=37").getAsJsonArray()) {
            if (title.equals(e.getAsJsonObject().get("feedbackTitle").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no ticket " + title);
    }

    private static JsonElement get(String path) throws IOException {
        // Every request carries the same X-Access-Token header. getInputStream throws IOException
        // on an HTTP error status; otherwise the JSON envelope's code must be 200, and its data
        // element is returned.
        HttpURLConnection c = (HttpURLConnection) new URL(Standins.rest.baseUrl() + path).openConnection();
        c.setRequestProperty("X-Access-Token", "seed-token-37");
        try (InputStream in = c.getInputStream()) {
            JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            assertEquals(200, answer.get("code").getAsInt());
            return answer.get("data");
        }
    }

    /** IClickListener drops a click within 500 ms of the last one. */
    private static void idle() {
        // Advancing the main looper by 600 ms runs pending work and puts the next click clearly
        // outside the 500 ms window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }
}

/*
 * Tests the My products screen reached from Home's product bar. startHome opens MainActivity for
 * the seed user, openMyProducts clicks the bar and takes the MyProductFragment of the next started
 * activity, and rows are found by product id after a forced measure and layout. The rename, unbind
 * and firmware tests act on a product freshly bound with a random id, so the seed products keep
 * their state. Clicks are spaced by idle, and server results are awaited by polling. Several
 * helpers are static and non-private, so they can be called from outside this class.
 */
package com.torvotix.greenjoy.pager.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torvotix.greenjoy.R;
import com.torvotix.greenjoy.Standins;
import com.torvotix.greenjoy.bean.response.MqttUserResp;
import com.torvotix.greenjoy.bean.response.MyProductListResp;
import com.torvotix.greenjoy.bean.response.User;
import com.torvotix.greenjoy.dialog.ConfirmDialog;
import com.torvotix.greenjoy.dialog.EditDialog;
import com.torvotix.greenjoy.http.Api;
import com.torvotix.greenjoy.http.BaseObserver;
import com.torvotix.greenjoy.utils.mmkv.MmkvHelper;
import com.torvotix.greenjoy.utils.mmkv.UserHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.UUID;

/**
 * My products (ProductListActivity, MyProductFragment) from Home's product bar, for the seed user.
 * Renaming, unbinding and updating use a product the test binds itself; the seed products stay.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductListTest {

    @Test
    public void pickAnotherProductHomeFollows() throws Exception {
        HomeFragment home = startHome();
        MyProductFragment mine = openMyProducts(home);
        String shown = home.product.id;
        View selectedRow = row(mine, shown);
        // The row of the product shown on Home has its background created from
        // bg_product_selected.
        assertEquals(R.drawable.bg_product_selected, shadowOf(selectedRow.getBackground()).getCreatedFromResId());
        MyProductListResp other = null;
        // Keeps the last listed product not shown on Home; openMyProducts waits for two products,
        // so one is found.
        for (MyProductListResp p : products(mine)) {
            if (!p.id.equals(shown)) {
                other = p;
            }
        }
        row(mine, other.id).findViewById(R.id.clContent).performClick();
        String picked = other.id;
        // Picking a row finishes the list activity and makes Home load the picked product; the
        // wait covers all three.
        Standins.await(() -> mine.mActivity.isFinishing() && home.productDetail != null && picked.equals(home.product.id));
        assertEquals(other.name, home.mBinding.tvName.getText().toString());
        assertEquals(picked, MmkvHelper.getSelectedProduct());
    }

    @Test
    public void renameThenUnbindOwnProduct() throws Exception {
        HomeFragment home = startHome();
        String id = bindNewProduct();
        MyProductFragment mine = openMyProducts(home);

        row(mine, id).findViewById(R.id.tvName).performClick();
        idle();
        EditDialog edit = (EditDialog) mine.mActivity.getSupportFragmentManager().findFragmentByTag("EditName");
        // A name of two spaces is refused with the input_empty toast, so whitespace-only names
        // count as empty.
        edit.mBinding.etInput.setText("  ");
        edit.mBinding.tvConfirm.performClick();
        assertEquals(mine.getString(R.string.input_empty), toast());
        // Clears the click window before confirming a second time.
        idle();
        edit.mBinding.etInput.setText("Herbs");
        edit.mBinding.tvConfirm.performClick();
        Standins.await(() -> "Herbs".equals(find(mine, id).name));
        // Selecting the renamed product makes Home show its new name.
        row(mine, id).findViewById(R.id.clContent).performClick();
        Standins.await(() -> home.productDetail != null && id.equals(home.product.id));
        assertEquals("Herbs", home.mBinding.tvName.getText().toString());

        // The list activity finished on selection, so it is opened again.
        MyProductFragment again = openMyProducts(home);
        View row = row(again, id);
        // The swipe opens the row's menu, seen as a positive horizontal scroll, before clUnbind is
        // tapped.
        swipeLeft(row);
        assertTrue(row.getScrollX() > 0);
        row.findViewById(R.id.clUnbind).performClick();
        idle();
        ConfirmDialog confirm = (ConfirmDialog) again.mActivity.getSupportFragmentManager().findFragmentByTag("UnbindDialog");
        confirm.mBinding.btnConfirm.performClick();
        // The wait needs the row gone from the list and Home moved off the unbound product, which
        // was the one shown.
        Standins.await(() -> find(again, id) == null && home.product != null && !id.equals(home.product.id));
        assertNotEquals("Herbs", home.mBinding.tvName.getText().toString());
    }

    @Test
    public void firmwareUpdateStartsThenIsLatest() throws Exception {
        HomeFragment home = startHome();
        String id = bindNewProduct();
        MyProductFragment mine = openMyProducts(home);
        confirmFirmwareUpdate(mine, id);
        idle();
        // With an update already started, checking the same product again reports it is on the
        // latest firmware.
        row(mine, id).findViewById(R.id.clFirmUpdate).performClick();
        Standins.await(() -> mine.getString(R.string.srr_is_already_top).equals(toast()));
    }

    @Test
    public void listFailureShowsRetry() throws Exception {
        HomeFragment home = startHome();
        User user = UserHelper.getUser();
        // Customer 38 with the seed token makes the list request fail; 37 is restored before the
        // retry.
        user.cusId = 38;
        UserHelper.saveUser(user);
        // loaded is false because the list never fills while the request is refused.
        MyProductFragment mine = openMyProducts(home, false);
        Standins.await(() -> mine.getView().findViewById(R.id.btn_retry) != null);
        View retry = mine.getView().findViewById(R.id.btn_retry);
        assertTrue(retry.isShown());
        assertFalse(mine.mBinding.rvMyProduct.isShown());
        user.cusId = 37;
        UserHelper.saveUser(user);
        retry.performClick();
        // After the retry the list shows at least the two seed products.
        Standins.await(() -> mine.mBinding.rvMyProduct.isShown() && products(mine).size() >= 2);
    }

    static HomeFragment startHome() throws Exception {
        HomeFragment home = fragment(Standins.seedUserMain(), HomeFragment.class);
        Standins.await(() -> home.productDetail != null);
        return home;
    }

    public static MyProductFragment openMyProducts(HomeFragment home) {
        return openMyProducts(home, true);
    }

    private static MyProductFragment openMyProducts(HomeFragment home, boolean loaded) {
        // Clears the click window before the bar is tapped; the activity it starts must appear
        // within 5 s.
        idle();
        home.mBinding.llProduct.performClick();
        MyProductFragment mine = fragment((FragmentActivity) Standins.next(5000), MyProductFragment.class);
        if (loaded) {
            Standins.await(() -> products(mine).size() >= 2);
        }
        return mine;
    }

    /** Checks a product's firmware and confirms the offered update: the server starts it. */
    public static void confirmFirmwareUpdate(MyProductFragment mine, String id) {
        row(mine, id).findViewById(R.id.clFirmUpdate).performClick();
        // Awaited because the firmware check answers asynchronously; once confirmed, the
        // upgrade_device_bg toast shows that the server started the update.
        Standins.await(() -> mine.mActivity.getSupportFragmentManager().findFragmentByTag("UpdateDialog") != null);
        ConfirmDialog update = (ConfirmDialog) mine.mActivity.getSupportFragmentManager().findFragmentByTag("UpdateDialog");
        idle();
        update.mBinding.btnConfirm.performClick();
        Standins.await(() -> mine.getString(R.string.upgrade_device_bg).equals(toast()));
    }

    /** Binds a product the server has not seen to the seed user, as a device being added does. */
    static String bindNewProduct() {
        // A random UUID without dashes gives a 32-character id the server has not seen.
        String id = UUID.randomUUID().toString().replace("-", "");
        // A one-element array lets the anonymous observer set the flag that await polls.
        boolean[] done = new boolean[1];
        Api.getDeviceToken(new BaseObserver<MqttUserResp>() {
            @Override
            public void onSuccess(MqttUserResp bean) {
                done[0] = true;
            }

            @Override
            public void onFail(Throwable e, String msg) {
                throw new AssertionError(msg);
            }
        }, id, "37");
        Standins.await(() -> done[0]);
        return id;
    }

    @SuppressWarnings("unchecked")
    private static List<MyProductListResp> products(MyProductFragment mine) {
        // The adapter's own list, so later reads see rows that were added, renamed or removed.
        return ((com.torvotix.greenjoy.adapter.MyProductListAdapter) mine.mBinding.rvMyProduct.getAdapter()).getDataList();
    }

    /**
     * Returns the first listed product with the id, or null if there is none.
     */
    static MyProductListResp find(MyProductFragment mine, String id) {
        for (MyProductListResp p : products(mine)) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    static View row(MyProductFragment mine, String id) {
        RecyclerView rows = mine.mBinding.rvMyProduct;
        // A forced 1080×1920 measure and layout makes the RecyclerView bind holders for the rows
        // that fit before the lookup.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // A missing id makes indexOf return -1, and the assertNotNull below then fails the test.
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(products(mine).indexOf(find(mine, id)));
        assertNotNull(holder);
        return holder.itemView;
    }

    /** Drags the row from its right edge to the left, as a finger opening its menu. */
    private static void swipeLeft(View row) {
        // Down at x 1000 near the right edge, a short move to 960, then a long one to 400 and up
        // there: 600 px to the left within 30 ms.
        long t = SystemClock.uptimeMillis();
        int y = row.getHeight() / 2;
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1000, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 960, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 400, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 400, y, 0));
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Returns the first fragment of the given type, or throws an AssertionError naming the
        // type.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** ToastUtils shows its text in a view of its own. */
    public static String toast() {
        // Null when no toast has been shown yet, so await predicates can compare before one
        // appears.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** IClickListener drops a click within 500 ms of the last one. */
    static void idle() {
        // 600 ms passes that 500 ms window and runs every main-looper task due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }
}

/*
 * Runs the plant plan flows for the seed user and checks that applying, switching and removing a
 * plan show up both on the Plant tab and on Home, which follow the same selected product. Two
 * tests start from MainActivity. The other two open PlantDetailActivity straight from an intent,
 * with a product preselected through MmkvHelper. The helpers find fragments, lay lists out so
 * their rows exist, and advance the main looper so that clicks made one after another are not
 * dropped.
 */
package com.torvotix.greenjoy.pager.plant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torvotix.greenjoy.R;
import com.torvotix.greenjoy.Standins;
import com.torvotix.greenjoy.bean.response.PeriodResp;
import com.torvotix.greenjoy.pager.MainActivity;
import com.torvotix.greenjoy.pager.device.HomeFragment;
import com.torvotix.greenjoy.pager.device.MyProductFragment;
import com.torvotix.greenjoy.utils.mmkv.MmkvHelper;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The plants jobs from the launcher, for the seed user: "Kitchen garden" (selected first) has no
 * plan, "Balcony" has the Basil plan.
 */
@RunWith(RobolectricTestRunner.class)
public class PlantTest {

    /** J17 + J18: browse the plans, apply one, see it on the Plant tab and on Home; J16: remove it. */
    @Test
    public void browseApplyAndRemovePlan() throws Exception {
        MainActivity main = startMain();
        HomeFragment home = fragment(main, HomeFragment.class);
        // Home must have loaded the first product's detail before the Plant tab opens, because the
        // Plant tab follows Home's product.
        Standins.await(() -> home.productDetail != null && home.product.name.equals("Kitchen garden"));
        PlantFragment plant = openPlantTab(main);
        // The empty view's add button being shown means this product has no plan.
        assertTrue(plant.emptyBinding.btnAdd.isShown());

        PlantDetailActivity detail = openFirstPlan(plant);
        assertEquals("Lettuce", detail.mBinding.layoutTitle.tvTitle.getText().toString());
        // Lettuce has three periods, and timeAdapter already holds the first period's single time
        // row, which openFirstPlan waited for.
        assertEquals(3, detail.periodAdapter.getItemCount());

        detail.mBinding.btnApply.performClick();
        // Applying closes the details screen, and the Plant tab then lists one LED time row for
        // the applied plan.
        Standins.await(() -> detail.isFinishing() && plant.dataBinding.rvLedTime.getAdapter().getItemCount() == 1);
        assertEquals("Lettuce", plant.dataBinding.tvName.getText().toString());
        // The tab opens on the first period, at light level 50, and tab 1 switches to the second
        // period, at 100.
        assertEquals("50", plant.dataBinding.tvLightLevel.getText().toString());
        showPeriod(plant, 1, "100");
        // While a plan runs, Home turns operable off, so the pump time row answers with the
        // disabled toast.
        Standins.await(() -> !home.operable);
        assertEquals("Lettuce", home.dataBinding.tvPlant.getText().toString());
        idle();
        home.dataBinding.clPumpTime.performClick();
        // utilcodex shows its text in a view of its own.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(main.getString(R.string.txt_operate_disabled), toast.getText().toString());

        // Tapping the switch removes the plan: Home becomes operable again and the Plant tab goes
        // back to its empty view.
        plant.dataBinding.sbPlant.performClick();
        Standins.await(() -> home.operable && plant.emptyBinding.btnAdd.isShown());

        // Applied again, the plan starts on its first period: the second one can be picked.
        PlantDetailActivity again = openFirstPlan(plant);
        again.mBinding.btnApply.performClick();
        Standins.await(() -> again.isFinishing() && "50".equals(plant.dataBinding.tvLightLevel.getText().toString()));
        // After the second apply, the tab list carries exactly one item decoration.
        assertEquals(1, plant.dataBinding.rvTab.getItemDecorationCount());
        showPeriod(plant, 1, "100");
        plant.dataBinding.sbPlant.performClick();
        Standins.await(() -> plant.emptyBinding.btnAdd.isShown());
    }

    /** From the empty Plant tab to the first plan's details, its periods loaded. */
    private static PlantDetailActivity openFirstPlan(PlantFragment plant) {
        plant.emptyBinding.btnAdd.performClick();
        PlantListActivity list = (PlantListActivity) Standins.next(5000);
        // The server offers two plans, and the layout creates row 0, Lettuce, so it can be
        // clicked.
        Standins.await(() -> list.adapter.getItemCount() == 2);
        RecyclerView rows = list.findViewById(R.id.rv_plan);
        layout(rows);
        rows.getChildAt(0).performClick();
        PlantDetailActivity detail = (PlantDetailActivity) Standins.next(5000);
        Standins.await(() -> detail.timeAdapter.getItemCount() == 1);
        return detail;
    }

    /** Taps a period tab and waits for its light level. */
    private static void showPeriod(PlantFragment plant, int position, String lightLevel) {
        RecyclerView tabs = plant.dataBinding.rvTab;
        // Layout comes first so the tab rows exist as children; the light level updates only after
        // the click's reload, hence the wait.
        layout(tabs);
        tabs.getChildAt(position).performClick();
        Standins.await(() -> plant.dataBinding.tvLightLevel.getText().toString().equals(lightLevel));
    }

    /** J16: the Plant tab follows Home's product switch and shows that product's plan and periods. */
    @Test
    public void switchProductShowsItsPlan() throws Exception {
        MainActivity main = startMain();
        HomeFragment home = fragment(main, HomeFragment.class);
        Standins.await(() -> home.productDetail != null);
        PlantFragment plant = openPlantTab(main);
        assertTrue(plant.emptyBinding.btnAdd.isShown());
        // Back on Home, the product row opens the product chooser.
        main.findViewById(R.id.rb_home).performClick();

        home.mBinding.llProduct.performClick();
        FragmentActivity products = (FragmentActivity) Standins.next(5000);
        MyProductFragment mine = fragment(products, MyProductFragment.class);
        RecyclerView rows = mine.mBinding.rvMyProduct;
        Standins.await(() -> rows.getAdapter().getItemCount() >= 2);
        layout(rows);
        // Child 1 is the second product, and its clContent area takes the click that selects it.
        rows.getChildAt(1).findViewById(R.id.clContent).performClick();
        // Selecting Balcony closes the chooser, and because Balcony runs a plan, Home is left not
        // operable.
        Standins.await(() -> products.isFinishing() && home.product.name.equals("Balcony") && !home.operable);

        main.findViewById(R.id.rb_plant).performClick();
        Standins.await(() -> plant.dataBinding.rvLedTime.getAdapter().getItemCount() == 1);
        assertEquals("Basil", plant.dataBinding.tvName.getText().toString());
        // The temperature line ends with the period's range in brackets.
        assertTrue(plant.dataBinding.tvTempNormal1.getText().toString().endsWith("(20-28℃)"));
        assertEquals("50", plant.dataBinding.tvLightLevel.getText().toString());
        // Applied 16 days ago: the 10-day Seedling period is done, Growth is current.
        RecyclerView tabs = plant.dataBinding.rvTab;
        layout(tabs);
        assertEquals(2, tabs.getChildCount());
        // Tab 0's finish icon marks the Seedling period as done.
        assertEquals(View.VISIBLE, tabs.getChildAt(0).findViewById(R.id.ivFinish).getVisibility());
        showPeriod(plant, 1, "100");
        // The Growth period's pump end time ends at 09:20:00.
        assertTrue(plant.dataBinding.tvPumpEndTime.getText().toString().endsWith("09:20:00"));
    }

    /** J18: a plan made for another kind of product is refused with the server's message; the screen stays. */
    @Test
    public void applyRefused() throws Exception {
        // Plan 3 is made for another kind of product than Kitchen garden.
        PlantDetailActivity detail = openPlanForKitchen(3);
        detail.mBinding.btnApply.performClick();
        Standins.await(() -> ShadowToast.getLatestToast() != null);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("program does not fit this product", toast.getText().toString());
        // getPlantId still gives -1 and the screen stays open, so nothing of the refused plan was
        // saved.
        assertEquals(-1, MmkvHelper.getPlantId());
        assertFalse(detail.isFinishing());
    }

    /** J17: a period whose pump has no data points shows the pump as manual. */
    @Test
    public void pumpWithoutDataPointsShowsManual() throws Exception {
        PlantDetailActivity detail = openPlanForKitchen(1);
        // The first period of plan 1 shows the pump as auto.
        assertEquals(detail.getString(R.string.constant_auto), detail.mBinding.tvPumpMode.getText().toString());
        // The period passed here has no alarm devices and one control group whose single device
        // carries only a name and no data points.
        detail.updatePeriodInfo(new Gson().fromJson(
                "{\"alarmDeviceList\":[],\"ctrlDeviceList\":[{\"deviceList\":[{\"deviceName\":\"水泵\"}]}]}", PeriodResp.class));
        assertEquals(detail.getString(R.string.constant_manual), detail.mBinding.tvPumpMode.getText().toString());
    }

    /** A plan's details opened with "Kitchen garden" selected, its first period loaded. */
    private static PlantDetailActivity openPlanForKitchen(int planId) throws Exception {
        Standins.start();
        Standins.seedUserLoggedIn();
        // Saving this product id before the activity starts makes it the selected product that the
        // details screen uses.
        MmkvHelper.saveSelectedProduct("7080b6b08ca11b8da17345720671291f");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlantDetailActivity.class);
        // Opening by id skips the plan list, so any plan can be opened, including one meant for
        // other products.
        intent.putExtra("param_plant_id", planId);
        PlantDetailActivity detail = Robolectric.buildActivity(PlantDetailActivity.class, intent).setup().get();
        // Waits for the first period's one time row before the test reads the screen.
        Standins.await(() -> detail.timeAdapter.getItemCount() == 1);
        return detail;
    }

    private static MainActivity startMain() throws Exception {
        return Standins.seedUserMain();
    }

    private static PlantFragment openPlantTab(MainActivity main) {
        main.findViewById(R.id.rb_plant).performClick();
        idle();
        return fragment(main, PlantFragment.class);
    }

    /**
     * Returns the first fragment of that type held by the activity's fragment manager, or fails
     * the test; child fragments are not searched.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void layout(View view) {
        // Measuring at exactly 1080 by 1920 and laying out gives a list its child rows, which
        // getChildAt reads right after.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** IClickListener drops a click within 500 ms of the last one. */
    private static void idle() {
        // 600 ms of main looper time runs pending work and clears the 500 ms click window before
        // the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }
}

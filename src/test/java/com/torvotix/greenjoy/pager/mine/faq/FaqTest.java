/*
 * Opens the help screen from the Mine tab's help row and checks that the server's FAQ types appear
 * as tabs and that each tab's page answers its first question. The test waits for FaqActivity's
 * faqTypes before reading the tabs, because answer() finds a tab's page by matching its typeCode
 * against that list.
 */
package com.torvotix.greenjoy.pager.mine.faq;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;


import com.torvotix.greenjoy.Standins;
import com.torvotix.greenjoy.pager.MainActivity;
import com.torvotix.greenjoy.pager.mine.MineTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaqTest {

    @Test
    public void helpRowShowsTheServersTypesAsTabsAndTheAnswersOfEach() throws Exception {
        Standins.start();
        Standins.seedUserLoggedIn();
        MineTest.mineTab((MainActivity) MineTest.startFromLauncher()).mBinding.clHelp.performClick();
        FaqActivity faq = (FaqActivity) Standins.next(5000);
        Standins.await(() -> faq.faqTypes != null);
        // The tab text views sit four levels down inside the indicator's own view tree, so this
        // chain breaks if the indicator changes its layout.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) ((ViewGroup) ((ViewGroup) faq.mBinding.indicator.getChildAt(0))
                .getChildAt(0)).getChildAt(0)).getChildAt(0);
        assertEquals("Device", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("App", ((TextView) tabs.getChildAt(1)).getText().toString());

        assertEquals("Open Home, tap Add and follow the steps.", answer(faq, 0, "How do I bind a device?"));
        // Moving the pager to page 1 attaches that page's fragment, which answer(faq, 1, ...) then
        // looks up.
        tabs.getChildAt(1).performClick();
        assertEquals(1, faq.mBinding.viewPager.getCurrentItem());
        assertEquals("Mine, Language, pick one and save.", answer(faq, 1, "How do I change the language?"));
    }

    /** Taps the first question on the page of this tab and returns the answer that opens under it. */
    private static String answer(FaqActivity faq, int tab, String question) {
        // Throws AssertionError when no attached page has this tab's type code.
        FaqFragment page = (FaqFragment) faq.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FaqFragment && ((FaqFragment) f).typeCode.equals(faq.faqTypes.get(tab).code))
                .findFirst().orElseThrow(AssertionError::new);
        Standins.await(() -> !page.faqs.isEmpty());
        ExpandableListView list = page.mBinding.list;
        // A 1080 by 1920 layout makes the list create its rows as children, and child 0 is the
        // first group row.
        layout(list);
        assertEquals(question, ((TextView) list.getChildAt(0)).getText().toString());
        // Clicking group position 0 expands it, so after the second layout its answer row is child
        // 1, directly under the question.
        list.performItemClick(list.getChildAt(0), 0, 0);
        layout(list);
        return ((TextView) list.getChildAt(1)).getText().toString();
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}

/*
 * Drives BaseAdapter through a string adapter bound to the hint dialog layout. Refreshing replaces
 * the data, refreshing with false appends, removeItem ignores an index past the end, and clicks
 * report position and item. The list is never attached to a window, so it is measured and laid out
 * by hand.
 */
package com.briviro.baselib.recyclerview;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briviro.baselib.databinding.QuickDialogHintBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseAdapterTest {

    @Test
    public void refreshesRemovesAndReportsClicks() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TextAdapter adapter = new TextAdapter(activity);
        List<String> clicks = new ArrayList<>();
        // Records each click as "position:item".
        adapter.setOnItemClickListener((holder, pos, item) -> clicks.add(pos + ":" + item));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);

        adapter.refreshAdapter(Arrays.asList("a", "b", "c"));
        // Layout creates the view holders; without it no child or holder would exist.
        layout(list);
        assertEquals(3, list.getChildCount());
        // Clicking row 1 reports "1:b".
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Arrays.asList("1:b"), clicks);

        // False appends, so the data becomes a, b, c, d; removing index 0 then leaves b, c, d.
        adapter.refreshAdapter(Arrays.asList("d"), false);
        adapter.removeItem(0);
        // Index 9 is past the end; no exception and no change, as the next check shows.
        adapter.removeItem(9);
        layout(list);
        assertEquals(Arrays.asList("b", "c", "d"), adapter.getDataList());
        BaseViewHolder<QuickDialogHintBinding> holder = (BaseViewHolder<QuickDialogHintBinding>) list.findViewHolderForAdapterPosition(2);
        // Row 2 was bound with "d" after the removal, so binding follows the shifted data.
        assertEquals("d", holder.viewBinding().title.getText().toString());
    }

    private static void layout(View view) {
        // An exact 480 by 2000 size, tall enough for every row to be laid out.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 2000);
    }

    static class TextAdapter extends BaseAdapter<String, QuickDialogHintBinding> {
        TextAdapter(AppCompatActivity context) {
            super(context);
        }

        @Override
        public void bind(BaseViewHolder<QuickDialogHintBinding> holder, String dataBean, int pos) {
            holder.viewBinding().title.setText(dataBean);
        }

        @Override
        public QuickDialogHintBinding getViewBinding(ViewGroup parent) {
            return QuickDialogHintBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        }
    }
}

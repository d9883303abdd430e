/*
 * Tests XRecyclerView with a two-row adapter. The list wraps the rows between a refresh header at
 * position 0 and a footer, both hidden at rest. A pull-down drag starts a refresh, and an idle
 * scroll at the end starts a single load-more; refreshComplete and loadMoreComplete reset each.
 * Every listener call goes into calls in order.
 */
package com.briviro.xrecyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XRecyclerViewTest {
    /**
     * The listener log; JUnit makes a new test instance for each method, so it starts empty every
     * time.
     */
    private final List<String> calls = new ArrayList<>();
    private XRecyclerView list;

    @Before
    public void setUp() {
        // Setup gives the list a themed activity context.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        list = new XRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("item" + position);
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                calls.add("refresh");
            }

            @Override
            public void onLoadMore() {
                calls.add("loadMore");
            }
        });
        // Laid out once here, so holders exist before each test runs.
        layout();
    }

    private void layout() {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    private View header() {
        // Position 0 of the wrapped adapter is the refresh header.
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void wrapsItemsBetweenHiddenHeaderAndFooter() {
        // Two items plus header and footer make 4.
        assertEquals(4, list.getAdapter().getItemCount());
        // The user's first item sits at wrapped position 1, after the header.
        assertEquals("item0", ((TextView) list.findViewHolderForAdapterPosition(1).itemView).getText().toString());
        assertEquals(View.GONE, header().getVisibility());
    }

    @Test
    public void pullDownPastThresholdRefreshesUntilComplete() {
        // A press at y 100 dragged to y 400 is a 300 px pull, enough to trigger a refresh when
        // released.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 400, 0));
        // Exactly one refresh call for one pull.
        assertEquals(List.of("refresh"), calls);
        // The header stays shown while the refresh runs.
        assertEquals(View.VISIBLE, header().getVisibility());

        list.refreshComplete();
        // refreshComplete hides the header again.
        assertEquals(View.GONE, header().getVisibility());
    }

    @Test
    public void scrollStoppingAtEndLoadsMoreOnceUntilComplete() {
        // Both rows fit in 800 px, so the list is already at its end; the first idle loads more,
        // and the second is ignored while loading.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(List.of("loadMore"), calls);
        // Completing clears the loading state, so the next idle at the end loads again.
        list.loadMoreComplete();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(List.of("loadMore", "loadMore"), calls);
    }

    @Test
    public void refreshCallsListenerOnlyWhenEnabled() {
        // refresh() checks the pull-refresh flag and skips the listener when it is off.
        list.setPullRefreshEnabled(false);
        list.refresh();
        assertTrue(calls.isEmpty());
        list.setPullRefreshEnabled(true);
        list.refresh();
        assertEquals(List.of("refresh"), calls);
    }
}

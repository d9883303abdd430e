/*
 * A minimal BaseActivity on BaseActivityBinding that opts into EventBus and keeps every received
 * event in arrival order for the tests to inspect.
 */
package com.briviro.baselib.base;

import com.briviro.baselib.databinding.BaseActivityBinding;
import com.briviro.baselib.util.eventbus.Event;

import java.util.ArrayList;
import java.util.List;

/**
 * Test-only activity on BaseActivity: registers for events and records them.
 */
public class TestActivity extends BaseActivity<BaseActivityBinding> {
    /**
     * Public so tests can read it directly.
     */
    public final List<Event> events = new ArrayList<>();

    @Override
    public void initEventAndData() {
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void receiveEvent(Event event) {
        events.add(event);
    }
}

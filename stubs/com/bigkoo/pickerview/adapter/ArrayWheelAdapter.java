// A small stand-in for Android-PickerView's ArrayWheelAdapter (com.bigkoo.pickerview.adapter),
// written for this app from its callers (view/picker/PickerView, view/PickerSecondsView).
package com.bigkoo.pickerview.adapter;

import java.util.List;

/**
 * The items of a WheelView, shown as their text.
 */
public class ArrayWheelAdapter<T> {
    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.size();
    }

    public T getItem(int index) {
        return items.get(index);
    }
}

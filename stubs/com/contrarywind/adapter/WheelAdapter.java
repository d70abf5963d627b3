package com.contrarywind.adapter;

/** Stand-in for the WheelView library's adapter (not served by any registry). */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}

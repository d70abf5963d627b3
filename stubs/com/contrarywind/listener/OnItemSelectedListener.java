package com.contrarywind.listener;

/** Stand-in: called when the wheel comes to rest on an item. */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}

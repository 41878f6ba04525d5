// Stand-in for Android-PickerView's OnItemSelectedListener (com.bigkoo.pickerview.listener, not served).
package com.bigkoo.pickerview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}

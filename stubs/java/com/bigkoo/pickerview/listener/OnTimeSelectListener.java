// Stand-in for Android-PickerView's OnTimeSelectListener (com.bigkoo.pickerview.listener, not served).
package com.bigkoo.pickerview.listener;

public interface OnTimeSelectListener {
    void onTimeSelect(java.util.Date date, android.view.View v);
}

// Stand-in for Android-PickerView's OnOptionsSelectListener (com.bigkoo.pickerview.listener, not served).
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, android.view.View v);
}

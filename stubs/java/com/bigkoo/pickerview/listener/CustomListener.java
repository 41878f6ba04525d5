// Stand-in for Android-PickerView's CustomListener (com.bigkoo.pickerview.listener, not served).
package com.bigkoo.pickerview.listener;

public interface CustomListener {
    void customLayout(android.view.View v);
}

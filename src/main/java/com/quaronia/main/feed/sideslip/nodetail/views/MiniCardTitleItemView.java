/*
 * A title row that shows one string; its titleText field is assigned by MiniCardTitleItemView_. It
 * keeps no data or position, reports null and 0, and ignores any listener.
 */
package com.quaronia.main.feed.sideslip.nodetail.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import unnamed.Bindable;
import unnamed.ItemListener;

public class MiniCardTitleItemView extends RelativeLayout implements Bindable {
    private static final String TAG = MiniCardTitleItemView.class.getSimpleName();

    protected TextView titleText;

    public MiniCardTitleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setListener(ItemListener listener) {
        WeakReference<ItemListener> listenerWeakReference = new WeakReference<ItemListener>(listener);
    }

    @Override
    public final Object getData() {
        return null;
    }

    @Override
    public void setData(Object data) {
        this.setData((String) data);
    }

    /**
     * A null or empty string leaves the current title unchanged rather than clearing it. Data
     * passed through the Object overload must be a String, or the cast throws.
     */
    public void setData(String data) {
        if (!TextUtils.isEmpty(data)) {
            this.titleText.setText(data);
        }
    }

    @Override
    public final int getPosition() {
        return 0;
    }

    @Override
    public void setPosition(int position) {
    }

}

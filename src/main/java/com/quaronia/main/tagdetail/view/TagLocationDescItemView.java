/*
 * Shows a key and a value taken from a two-element String array. setData() stores the array, and
 * updateViews() writes element 0 into keyText and element 1 into valueText. Each constructor keeps
 * a weak reference to the context, and updates stop once that context is collected.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.tag_location_desc_item_view)
public class TagLocationDescItemView extends RelativeLayout {
    private static final String TAG = TagLocationDescItemView.class.getSimpleName();
    private WeakReference<Context> contextRef;

    @ViewById(R.id.txt_key)
    protected TextView keyText;

    @ViewById(R.id.txt_value)
    protected TextView valueText;

    private String[] data;

    public TagLocationDescItemView(Context context) {
        super(context);
        setContext(context);
    }

    public TagLocationDescItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public TagLocationDescItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setContext(context);
    }

    /**
     * A weak reference, so this view does not keep the context alive.
     */
    public void setContext(Context context) {
        contextRef = new WeakReference<>(context);
    }

    private void updateViews() {
        // Arrays of any length other than 2 are ignored, e.g. {"a"} changes nothing.
        if (data == null || data.length != 2) {
            return;
        }

        if (contextRef == null || contextRef.get() == null) {
            return;
        }
        try {
            // A null or empty entry leaves that text view unchanged. Errors while setting the text
            // are printed and swallowed.
            if (!TextUtils.isEmpty(data[0])) {
                keyText.setText(data[0]);
            }
            if (!TextUtils.isEmpty(data[1])) {
                valueText.setText(data[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setData(String[] data) {
        this.data = data;
        updateViews();
    }
}

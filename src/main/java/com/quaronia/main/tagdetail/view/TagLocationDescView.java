/*
 * Stacks one row per location entry vertically, each a TagLocationDescItemView filled with the
 * entry's key and value. setData stores the list and builds the rows at once. The context used to
 * build them is held through a weak reference set in init.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.quaronia.main.tagdetail.bean.LocationItem;
import com.quaronia.utils.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class TagLocationDescView extends LinearLayout {
    private static final String TAG = TagLocationDescView.class.getSimpleName();
    private List<LocationItem> items;

    private WeakReference<Context> contextRef;

    public TagLocationDescView(Context context) {
        super(context);
        init(context);
    }

    public TagLocationDescView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TagLocationDescView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void addItemViews() {
        // Returns without adding anything for a null or empty list, or once the context has been
        // collected.
        if (items == null || items.size() <= 0 || contextRef == null || contextRef.get() == null) {
            return;
        }
        // An exception while building ends the loop, so rows for entries after the failing one are
        // not added.
        try {
            for (LocationItem item : items) {
                // Entries with an empty key are skipped, so a list of three with one blank key
                // yields two rows; an empty value is still shown.
                if (!TextUtils.isEmpty(item.key)) {
                    String[] data = new String[]{item.key, item.value};
                    TagLocationDescItemView itemView = TagLocationDescItemView_.build(contextRef.get());
                    addView(itemView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    itemView.setData(data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void init(Context context) {
        contextRef = new WeakReference<Context>(context);
        setOrientation(LinearLayout.VERTICAL);
        int padding16 = ScreenUtils.dp2px(16);
        int padding6 = ScreenUtils.dp2px(6);
        // Padding is 16dp on the left, top and right and 6dp at the bottom.
        setPadding(padding16, padding16, padding16, padding6);
    }

    public void setData(List<LocationItem> data) {
        this.items = data;
        addItemViews();
    }
}

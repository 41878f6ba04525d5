/*
 * A horizontal list row with a 56dp square remote picture and, 12dp to its right, the package
 * name. The child views are created in initViews, which this constructor does not call;
 * StickerPackageView_ calls it right after construction, so setData needs that subclass.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.utils.ScreenUtils;

/**
 * A row of the sticker package list (StickerPackageFragment): the package's picture and name.
 */
public class StickerPackageView extends LinearLayout {
    protected RemoteDraweeView picture;
    protected TextView name;

    public StickerPackageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void initViews() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = ScreenUtils.dp2px(56f);
        picture = new RemoteDraweeView(getContext());
        addView(picture, new LayoutParams(size, size));
        name = new TextView(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = ScreenUtils.dp2px(12f);
        addView(name, params);
    }

    /**
     * A null sticker changes nothing. An empty picUrl keeps whatever picture the view already had.
     * The context argument is not read.
     */
    public void setData(Sticker sticker, Context context) {
        if (sticker == null) {
            return;
        }
        if (!TextUtils.isEmpty(sticker.picUrl)) {
            picture.setUri(sticker.picUrl);
        }
        name.setText(sticker.name);
    }
}

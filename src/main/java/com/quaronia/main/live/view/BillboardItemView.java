/*
 * A row showing one billboard entry: an icon, a title and a subtitle that is set only when
 * present. The title background switches between two colors to mark whether the entry is
 * highlighted. The AndroidAnnotations subclass must bind the view fields before setData or
 * setChecked is called. setData resets the highlight to off and then posts a layout task to the
 * icon's message queue.
 */
package com.quaronia.main.live.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.BillboardItem;
import unnamed.BillboardItemLayoutTask;

@EViewGroup
public class BillboardItemView extends RelativeLayout {

    @ViewById
    public ImageView icon;
    @ViewById
    public TextView title;
    @ViewById
    protected TextView subtitle;

    public BillboardItemView(Context context) {
        super(context);
    }

    public BillboardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BillboardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BillboardItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Only the title's background changes. color_2 is used when highlight is true and the plain
     * color otherwise, so the icon and subtitle keep their look.
     */
    public void setChecked(boolean highlight) {
        if (highlight) {
            title.setBackgroundColor(getResources().getColor(com.quaronia.main.R.color.billboard_item_view_color_2));
        } else {
            title.setBackgroundColor(getResources().getColor(com.quaronia.main.R.color.billboard_item_view_color));
        }
    }

    public void setData(BillboardItem item) {
        icon.setImageResource(item.iconRes);
        title.setText(item.title);
        // On a null or empty subtitle the view's current subtitle text is left unchanged.
        if (!TextUtils.isEmpty(item.subtitle)) {
            subtitle.setText(item.subtitle);
        }

        setChecked(false);

        // The task is posted rather than run here, so it runs later on the UI thread, after
        // setData has returned.
        icon.post(new BillboardItemLayoutTask(this));

    }
}

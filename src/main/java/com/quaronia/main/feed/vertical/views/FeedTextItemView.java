/*
 * A text row of the vertical feed that styles itself with fixed padding, an 11sp size and a
 * secondary color, then applies whatever a TextItemInfo supplies. setData stores the item and
 * refreshes at once. Zero or empty fields leave the current style or text unchanged.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.quaronia.main.R;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.views.FeedItemView;
import com.quaronia.utils.ScreenUtils;

import items.TextItemInfo;

public class FeedTextItemView extends AppCompatTextView implements FeedItemView<TextItemInfo> {

    private int position;

    private TextItemInfo data;

    public FeedTextItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 16dp on the left, top and right, with no bottom padding.
        int padding = ScreenUtils.dp2px(16);
        setPadding(padding, padding, padding, 0);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setTextColor(getResources().getColor(R.color.secondary_color_01));
    }

    private void refreshContent() {
        // A null item changes nothing.
        if (data == null) {
            return;
        }

        // Zero counts as unset for both values. second is a background resource. first goes
        // straight to setTextColor as a color value, not a resource id.
        if (data.second != 0) {
            setBackgroundResource(data.second);
        }
        if (data.first != 0) {
            setTextColor(data.first);
        }
        if (!TextUtils.isEmpty(data.text)) {
            setText(data.text);
        }
        // A non-zero flag is applied after text as a string resource, so it replaces the text when
        // both are set.
        if (data.flag != 0) {
            setText(data.flag);
        }
    }

    @Override
    public void setData(TextItemInfo data) {
        this.data = data;
        refreshContent();
    }

    @Override
    public TextItemInfo getData() {
        return null;
    }

    @Override
    public int getPosition() {
        return this.position;
    }

    @Override
    public void setListener(CommentActionListenerAdapter listene) {

    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void setType(FeedType type) {

    }

}

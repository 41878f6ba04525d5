/*
 * Centred text row for feed lists with a fixed look: full width, 46 dp tall, 12 sp text in the
 * hint colour. setData stores the string and shows it. getData always returns null, and the
 * listener and type calls do nothing. Only position is kept, for getPosition.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.views.FeedItemView;
import com.quaronia.utils.ScreenUtils;

public class DynamicTextItemView extends androidx.appcompat.widget.AppCompatTextView implements FeedItemView<String> {

    private int position;

    private String text;


    public DynamicTextItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);

        // Height is converted from dp by ScreenUtils so the row keeps the same physical size
        // across screen densities; width matches the parent.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(46));
        setLayoutParams(params);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setTextColor(getResources().getColor(R.color.hint_text_color));

    }

    private void applyText() {
        // A null string keeps whatever text was shown before, so binding null to a recycled row
        // leaves its old text visible.
        if (text == null) {
            return;
        }
        setText(text);
    }

    @Override
    public void setData(String data) {
        text = data;
        applyText();
    }

    @Override
    public String getData() {
        return null;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setListener(CommentActionListenerAdapter listener) {

    }

    @Override
    public void setPosition(int position) {
        this.position = position;

    }

    @Override
    public void setType(FeedType type) {

    }

}

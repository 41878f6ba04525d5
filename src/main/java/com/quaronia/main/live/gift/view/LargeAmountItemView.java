/*
 * A horizontal row showing a gift's display count beside a split line; the count grows from 16 to
 * 24 while the row is pressed. setData stores the gift and shows its count. The caller reads the
 * gift back through getLiveGiftInfo and controls the divider with setSplitLineVisibility.
 */
package com.quaronia.main.live.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.live.gift.data.LiveGiftInfo;

/**
 * 横向展示礼物数量的项，按下时放大数字
 *
 */
public class LargeAmountItemView extends LinearLayout {

    private LiveGiftInfo data;

    private TextView countText;
    private View splitLine;

    public LargeAmountItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        View.inflate(context, R.layout.view_large_amount_item, this);

        countText = findViewById(R.id.real_count);
        splitLine = findViewById(R.id.split_line);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Sizes are in sp. The reset below needs the UP or CANCEL event, which reaches
                // this view only if super consumed the DOWN, for example when the view is
                // clickable.
                countText.setTextSize(24);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                countText.setTextSize(16);
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setData(LiveGiftInfo data) {
        this.data = data;

        // data must not be null here.
        countText.setText(String.valueOf(this.data.displayCount));
    }

    public LiveGiftInfo getLiveGiftInfo() {
        return this.data;
    }

    public void setSplitLineVisibility(int visibility) {
        this.splitLine.setVisibility(visibility);
    }

}

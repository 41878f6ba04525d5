/*
 * An activity entry showing an icon and exactly three text lines, each styled from one detail.
 * setData skips null or identical entries, loads the icon from the picture address and passes the
 * details to setLineText, which fills the lines in order. Errors in either step are printed and
 * swallowed.
 */
package com.quaronia.main.live.gift.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.live.gift.data.LiveActionInfo;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 直播活动入口，固定三行文字的样式
 *
 */
@EViewGroup(R.layout.view_live_action_three_line)
public class LiveActionThreeLineView extends LiveActionItemView {

    @ViewById(R.id.gift_action_icon)
    protected RemoteDraweeView iconView;

    @ViewById(R.id.action_line1)
    protected TextView line1;

    @ViewById(R.id.action_line2)
    protected TextView line2;

    @ViewById(R.id.action_line3)
    protected TextView line3;

    public LiveActionThreeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setData(LiveActionInfo info) {
        // The same reference means no rebind, even if its fields have changed.
        if (info == null || info == this.info) {
            return;
        }
        this.info = info;

        try {
            Uri uri = Uri.parse(info.pic);
            iconView.setUri(uri);
            setLineText(info.details);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setLineText(List<LiveActionInfo.ActionDetails> details) {
        // Any count other than three leaves all lines as they were. A null list throws, which
        // setData catches.
        if (details.size() != 3) {
            return;
        }

        LiveActionInfo.ActionDetails d1 = details.get(0);
        if (!TextUtils.isEmpty(d1.content)) {
            line1.setVisibility(View.VISIBLE);
            line1.setText(d1.content);
            // setTextSize takes sp, and setTypeface with null applies the style to the default
            // typeface.
            line1.setTextSize(d1.fontSize);
            line1.setTextColor(d1.textColor);
            line1.setTypeface(null, d1.fontStyle);
        } else {
            // INVISIBLE keeps the line's space, so the other lines do not move when one is empty.
            line1.setVisibility(View.INVISIBLE);
        }

        LiveActionInfo.ActionDetails d2 = details.get(1);
        if (!TextUtils.isEmpty(d2.content)) {
            line2.setVisibility(View.VISIBLE);
            line2.setText(d2.content);
            line2.setTextSize(d2.fontSize);
            line2.setTextColor(d2.textColor);
            line2.setTypeface(null, d2.fontStyle);
        } else {
            line2.setVisibility(View.INVISIBLE);
        }

        LiveActionInfo.ActionDetails d3 = details.get(2);
        if (!TextUtils.isEmpty(d3.content)) {
            line3.setVisibility(View.VISIBLE);
            line3.setText(d3.content);
            line3.setTextSize(d3.fontSize);
            line3.setTextColor(d3.textColor);
            line3.setTypeface(null, d3.fontStyle);
        } else {
            line3.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getType() {
        return 3;
    }
}

/*
 * Shows one live action entry as an icon over two plain text lines, each styled from its own
 * detail. setData loads the icon from pic and passes details to setLineText, which fills line one
 * from the first detail and line two from the second. Unlike LiveActionTwoLineView, the first line
 * is not split around a fragment. LiveActionTwoLineViewV2_ binds the views from
 * view_live_action_two_line_v2.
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

@EViewGroup(R.layout.view_live_action_two_line_v2)
public class LiveActionTwoLineViewV2 extends LiveActionItemView {

    @ViewById(R.id.action_line1)
    protected TextView line1;
    @ViewById(R.id.action_line2)
    protected TextView line2;
    @ViewById(R.id.gift_action_icon)
    protected RemoteDraweeView icon;

    public LiveActionTwoLineViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setData(LiveActionInfo info) {
        // Null, or the entry already shown (compared by reference), is ignored. Errors from
        // loading are printed and swallowed, and info stays set to the new entry.
        if (info != null && info != this.info) {
            this.info = info;
            try {
                icon.setUri(Uri.parse(info.pic));
                setLineText(info.details);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setLineText(List<LiveActionInfo.ActionDetails> details) {
        // Needs exactly two details; otherwise nothing changes. A null list throws, and setData
        // catches it.
        if (details.size() != 2) {
            return;
        }
        LiveActionInfo.ActionDetails detail = details.get(0);
        // An empty line is made INVISIBLE so it keeps its space; its earlier text stays in the
        // hidden view.
        if (TextUtils.isEmpty(detail.content)) {
            this.line1.setVisibility(View.INVISIBLE);
        } else {
            this.line1.setVisibility(View.VISIBLE);
            this.line1.setText(detail.content);
            this.line1.setTextSize(detail.fontSize);
            line1.setTextColor(detail.textColor);
            line1.setTypeface(null, detail.fontStyle);
        }
        detail = details.get(1);
        if (TextUtils.isEmpty(detail.content)) {
            this.line2.setVisibility(View.INVISIBLE);
        } else {
            this.line2.setVisibility(View.VISIBLE);
            this.line2.setText(detail.content);
            this.line2.setTextSize(detail.fontSize);
            line2.setTextColor(detail.textColor);
            line2.setTypeface(null, detail.fontStyle);
        }
    }

    @Override
    public int getType() {
        return 4;
    }
}

/*
 * A single share tile: it inflates an icon-and-title layout into this frame and fills both with
 * one fixed channel's drawable and label.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.R;

import com.quaronia.common.share.enumerable.ShareChannelType;

public class ShareItemView extends FrameLayout {

    private ImageView iconView;
    private TextView titleView;

    /**
     * All three constructors end in initView, so every instance shows the same channel whatever
     * attributes were passed.
     */
    public ShareItemView(Context context) {
        super(context);
        initView();
    }

    public ShareItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ShareItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * 初始化ui相关
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_share_item_view, this);
        iconView = (ImageView) findViewById(R.id.iv_image);
        titleView = (TextView) findViewById(R.id.tv_title);
        // The channel and the remaining arguments are constants, so every tile gets the same icon
        // and, on the next line, the same title.
        iconView.setImageDrawable(ShareRequest.getShareIconDrawable(getContext(), ShareChannelType.WECHAT_MOMENT, 0, false));
        titleView.setText(R.string.share_wechat_moment);
    }

}

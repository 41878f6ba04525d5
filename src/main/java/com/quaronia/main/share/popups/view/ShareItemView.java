/*
 * Single cell of the share popup: a vertical LinearLayout inflated from view_share_grid_item that
 * shows a ShareItem's icon, label and background. The binder's bind call and setData follow one
 * path, so RecyclerView binding and manual filling behave the same.
 */
package com.quaronia.main.share.popups.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.views.SquareSimpleImageView;
import com.quaronia.main.R;

import unnamed.DrawableUtils;
import unnamed.ResourceUtils;
import unnamed.ShareItem;
import com.quaronia.main.views.ViewWrapper;

/**
 * 分享弹出框 单项
 *
 */
public class ShareItemView extends LinearLayout implements ViewWrapper.Binder<ShareItem> {
    private TextView text;

    private SquareSimpleImageView icon;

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
     * Every constructor ends here, so icon and text are set once construction finishes; the layout
     * is inflated into this view, which is why findViewById on this finds its children.
     */
    private void initView() {
        this.setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.view_share_grid_item, this);
        icon = (SquareSimpleImageView) findViewById(R.id.iv_item_icon);
        text = (TextView) findViewById(R.id.tv_item_text);
    }

    public void setIcon(Drawable icon_drawable) {
        this.icon.setImageDrawable(icon_drawable);
    }

    public void setText(String text_value) {
        this.text.setText(text_value);
    }

    /**
     * The drawable goes to the icon, not to this layout; this int overload sits beside View's own
     * setBackground(Drawable) and does not replace it.
     */
    public void setBackground(int resourceId) {
        Drawable background = ResourceUtils.getDrawable(getContext(), resourceId);
        DrawableUtils.setBackground(this.icon, background);
    }

    @Override
    public void bind(ShareItem data) {
        setData(data);
    }

    /**
     * 手动传入数据
     */
    public void setData(ShareItem item) {
        // A null item leaves the current icon, text and background unchanged.
        if (item != null) {
            setIcon(item.getIcon());
            setText(item.getText());
            setBackground(item.getBackgroundRes());
        }
    }
}

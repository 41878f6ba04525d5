/*
 * Shows a tappable row whose title, subtitle and click action depend on an integer type that the
 * caller sets. bindData writes either the bound String item or a fixed fallback label into the
 * title. Type 13 is the exception: it reads a SkuDetail.TradeRecord, fills the subtitle and keeps
 * the record's link. The whole view is the click target. onItemClick forwards the listed types to
 * ShopSkuDetailListener and sends every other type to Router with the stored link.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.detail.ShopSkuDetailListener;
import com.quaronia.main.shop.enumerable.SkuDetail;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_detail_bar)
public class DetailBarView extends BaseItemView {

    @ViewById(R.id.line_top)
    protected View lineTop;

    @ViewById(R.id.tv_title)
    protected TextView titleView;

    @ViewById(R.id.tv_subtitle)
    protected TextView subtitleView;

    private ShopSkuDetailListener listener;

    private int type = -1;
    /**
     * Set only when a type-13 item is bound. Until then the default click branch has no link and
     * does nothing.
     */
    private String linkUrl;

    public DetailBarView(Context context) {

        super(context);
    }

    public DetailBarView(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public DetailBarView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
    }

    public void setListener(ShopSkuDetailListener listener) {
        this.listener = listener;
    }

    @AfterViews
    protected void setupClick() {
        // The listener is set on the whole row rather than on a child, so a tap anywhere in the
        // row is handled.
        setOnClickListener(view -> onItemClick(view));
    }

    private void onItemClick(View view) {
        // Each listener call is null-checked on its own, so a row without a listener ignores taps
        // for those types. The default branch needs only the link, not the listener.
        switch (this.type) {
            case 10:
                if (listener != null) {
                    this.listener.onCommentsTapped();
                }
                break;

            case 11:
                if (listener != null) {
                    this.listener.onAllCommentsClicked();
                }
                break;

            case 17:
                if (listener != null) {
                    this.listener.onRetryClicked();
                }
                break;

            case 23:
                if (listener != null) {
                    this.listener.onAddressTapped();
                }
                break;

            case 26:
                if (listener != null) {
                    this.listener.onMoreClicked();
                }
                break;

            case 50:
                if (listener != null) {
                    this.listener.onRefresh();
                }
                break;

            default:
                // Other types open the link taken from the bound trade record
                if (!TextUtils.isEmpty(linkUrl)) {
                    Router.handleUrlWithContext(Uri.parse(linkUrl), getContext());
                }
                break;
        }
    }

    @Override
    protected void bindData() {
        // Falls back to "" when the item is not a String or is empty, which makes the cases below
        // use their fixed labels. Type 13 ignores this value and casts the item itself.
        String text = "";
        if (data.getItem() instanceof String && !TextUtils.isEmpty((String) data.getItem())) {
            text = (String) data.getItem();
        }

        switch (this.type) {
            case 50:
                titleView.setText(TextUtils.isEmpty(text) ? "查看全部" : text);
                break;
            case 10:
                titleView.setText(TextUtils.isEmpty(text) ? "查看全部上身照" : text);
                break;

            case 11:
                titleView.setText(TextUtils.isEmpty(text) ? "查看全部评论" : text);
                break;

            case 17:
                titleView.setText(TextUtils.isEmpty(text) ? "查看全部攻略" : text);
                break;

            case 13:
                SkuDetail.TradeRecord record = (SkuDetail.TradeRecord) data.getItem();
                titleView.setText(record.title);
                subtitleView.setText(record.subTitle);
                linkUrl = record.linkUrl;
                break;

            case 23:
                titleView.setText(TextUtils.isEmpty(text) ? "查看全部相关推荐" : text);
                // Type 23 is the only case that touches the top line, and no case hides it again.
                lineTop.setVisibility(View.VISIBLE);
                break;

            case 26:
                titleView.setText(TextUtils.isEmpty(text) ? "查看全部在售" : text);
                break;

            default:
                break;
        }
    }

    public void setType(int type) {
        // Read on every bind and every click, so the same instance takes on a new role at its next
        // bind after a change.
        this.type = type;
    }
}

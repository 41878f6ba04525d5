/*
 * Shows one user post quoted on the product detail page. bindData reads a QuoteInfo from the item
 * held by BaseItemView and fills the avatar, name, time, like and comment counts, picture, video
 * mark and text. Tapping the avatar opens the user's link through Router. Tapping the whole item
 * passes the quote to the ShopSkuDetailListener given by setListener. Both click handlers are
 * attached inside bindData after quote is assigned.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.QuoteInfo;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.detail.ShopSkuDetailListener;
import com.quaronia.main.views.avatars.Avatar20View;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 商品详情页用户内容样式
 */
@EViewGroup(R.layout.view_detail_quote)
public class DetailQuoteView extends BaseItemView {
    public static final String TAG = "DetailUGCView";
    @ViewById(R.id.avatar)
    protected Avatar20View avatarView;
    @ViewById(R.id.tv_name)
    protected TextView nameView;
    @ViewById(R.id.tv_time)
    protected TextView timeView;
    @ViewById(R.id.tv_like_num)
    protected TextView likeView;
    @ViewById(R.id.tv_comment_num)
    protected TextView commentView;
    @ViewById(R.id.iv_ugc)
    protected SquareDraweeView ugcImage;
    @ViewById(R.id.iv_video)
    protected ImageView videoIcon;
    @ViewById(R.id.tv_content)
    protected TextView contentView;
    /**
     * Set by bindData and read by both click handlers; it keeps the previous quote if bindData
     * runs with no item.
     */
    private QuoteInfo quote;
    /**
     * May be null, in which case onItemClick does nothing.
     */
    private ShopSkuDetailListener listener;

    public DetailQuoteView(Context context) {
        super(context);
    }

    public DetailQuoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailQuoteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Relies on quote being set. bindData attaches this listener only after assigning quote.
     */
    private void onAvatarClick(View v) {
        if (!TextUtils.isEmpty(this.quote.userLink)) {
            Router.handleUrlWithContext(Uri.parse(quote.userLink), getContext());
        }
    }

    private void onItemClick(View v) {
        if (this.listener != null) {
            this.listener.onQuoteClicked(quote);
        }
    }

    @Override
    protected void bindData() {
        // With no data or no item the method returns without touching the views, leaving whatever
        // was shown before.
        if (this.data != null && this.data.getItem() != null) {
            quote = (QuoteInfo) this.data.getItem();
            try {
                // The picture and avatar are only updated when a URL is present.
                if (!TextUtils.isEmpty(quote.pic)) {
                    this.ugcImage.setUri(Uri.parse(quote.pic));
                }
                if (!TextUtils.isEmpty(quote.userIcon)) {
                    this.avatarView.setImgAvatar(quote.userIcon);
                }

                this.avatarView.setOnClickListener(this::onAvatarClick);
                if (!TextUtils.isEmpty(quote.userName)) {
                    this.nameView.setText(quote.userName);
                } else {
                    // Empty or null texts are set to an empty string rather than skipped, so text
                    // from a previously bound quote is cleared.
                    this.nameView.setText("");
                }
                if (!TextUtils.isEmpty(quote.showTime)) {
                    this.timeView.setText(quote.showTime);
                } else {
                    this.timeView.setText("");
                }

                if (!TextUtils.isEmpty(quote.like)) {
                    // Three leading spaces pad the count, e.g. a like value of "12" displays as "
                    // 12".
                    this.likeView.setText(String.format("   %s", quote.like));
                } else {
                    this.likeView.setText("");
                }

                if (!TextUtils.isEmpty(quote.comment)) {
                    this.commentView.setText(quote.comment);
                } else {
                    this.commentView.setText("");
                }

                // The video mark is visible only when isVideo is true and removed from layout
                // otherwise.
                videoIcon.setVisibility(quote.isVideo ? VISIBLE : GONE);

                if (!TextUtils.isEmpty(quote.desc)) {
                    this.contentView.setText(quote.desc);
                } else {
                    this.contentView.setText("");
                }

                this.setOnClickListener(this::onItemClick);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Can be set before or after binding, because onItemClick reads the field at tap time.
     */
    public void setListener(ShopSkuDetailListener listener) {
        this.listener = listener;
    }
}

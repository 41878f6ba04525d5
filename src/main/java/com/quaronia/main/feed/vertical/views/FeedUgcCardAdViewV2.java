/*
 * A product recommendation card that works both as an RVItemView bound with a UgcCardAdItem and as
 * a FeedItemView bound with a UgcCardAd. bindItem unwraps the item and passes its data to setData,
 * which stores the ad and fills the image, name, price, title and an optional help icon. Buy taps
 * route to the ad link and help taps to the product's help URL; both are logged to AdLogAgent as
 * item clicks. FeedUgcCardAdViewV2_ fills the view fields once its layout is inflated, so binding
 * has to come after that.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.UgcCardAd;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.feed.rvvertical.views.RVItemView;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.FeedItemView;
import com.quaronia.router.api.ContextRouteHandler;

import items.UgcCardAdItem;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 商品推荐卡片
 *
 */
@EViewGroup(R.layout.view_feed_ugc_card_ad_v2)
public class FeedUgcCardAdViewV2 extends RVItemView<UgcCardAdItem> implements FeedItemView<UgcCardAd> {

    @ViewById(R.id.img)
    protected RemoteDraweeView imageView;

    @ViewById(R.id.name)
    protected TextView nameView;

    @ViewById(R.id.price)
    protected TextView priceView;

    @ViewById(R.id.doubt_icon)
    protected ImageView doubtIconView;

    @ViewById(R.id.recommend_title)
    protected TextView recommendTitleView;


    private int position; // the position of item

    private UgcCardAd ad;

    /**
     * bind ad data to view
     */
    private void bindAd() {
        // A null ad leaves every view as it is.
        if (ad == null) {
            return;
        }

        // The display event is logged on each bind of an ad that has product info.
        if (ad.productInfo != null) {

            // ad display log
            AdLogAgent.getInstance().display(ad);

            // An empty image or title is skipped, so a reused card keeps what the previous ad
            // showed there.
            if (!TextUtils.isEmpty(ad.productInfo.picCover)) {
                imageView.setImageURI(ad.productInfo.picCover);
            }

            if (!TextUtils.isEmpty(ad.productInfo.title)) {
                nameView.setText(ad.productInfo.title);
            }

            // Whenever product info is present, the text is "¥" followed by String.valueOf of the
            // price.
            priceView.setText("¥" + String.valueOf(ad.productInfo.price));
        }

        if (!TextUtils.isEmpty(ad.adDoc)) {
            recommendTitleView.setText(ad.adDoc);
        }

        // The help icon is shown only when there is a non-empty help URL.
        if (ad.productInfo != null && !TextUtils.isEmpty(ad.productInfo.helpUrl)) {
            doubtIconView.setVisibility(VISIBLE);
            // The listener reads the ad field at tap time, so it acts on whichever ad is bound
            // then.
            doubtIconView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdLogAgent.getInstance().click(ad, AdLogAgent.ClickType.ITEM);
                    Router.handleUrl(
                            Uri.parse(ad.productInfo.helpUrl),
                            new ContextRouteHandler(getContext())
                    );
                }
            });
        } else {
            // Hiding the icon and clearing its listener stops a reused card from opening an
            // earlier ad's help page.
            doubtIconView.setVisibility(GONE);
            doubtIconView.setOnClickListener(null);
        }

    }

    /**
     * on recommend card is clicked
     */
    @Click({R.id.price_and_buy, R.id.name, R.id.price, R.id.img, R.id.feed_buy_icon})
    protected void onBuyClicked() {
        // Taps with no ad or no link do nothing and log nothing.
        if (ad != null && !TextUtils.isEmpty(ad.adLink)) {
            // ad click log
            AdLogAgent.getInstance().click(ad, AdLogAgent.ClickType.ITEM);
            Router.handleUrl(
                    Uri.parse(ad.adLink),
                    new ContextRouteHandler(getContext())
            );
        }
    }

    public FeedUgcCardAdViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unwraps the list item so both entry points share setData.
     */
    @Override
    public void bindItem(UgcCardAdItem item) {
        // A null item is ignored, and the card keeps its current content.
        if (item != null) {
            setData(item.data);
        }
    }

    @AfterViews
    protected void onAfterViews() {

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

    @Override
    public UgcCardAd getData() {
        return ad;
    }

    /**
     * set ad data and bind data to view
     *
     * @param ad ad data
     */
    @Override
    public void setData(UgcCardAd ad) {
        this.ad = ad;
        bindAd();
    }
}

/*
 * A product ad card for the feed. setData stores a UgcCardAd and fills the image, name, price and
 * recommendation title from it. A tap on any of the card's click targets sends the ad link to the
 * Router, and display and click events go to AdLogAgent. FeedUgcCardAdView_ fills the view fields
 * once its layout is inflated, so setData has to run after that, or the first view access fails on
 * a null field.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.UgcCardAd;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.FeedItemView;
import com.quaronia.router.api.ContextRouteHandler;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Ad view of ugc card
 */
@EViewGroup(R.layout.view_feed_ugc_card_ad)
public class FeedUgcCardAdView extends RelativeLayout implements FeedItemView<UgcCardAd> {

    /**
     * These stay null until the subclass binds them after inflation.
     */
    @ViewById(R.id.img)
    protected RemoteDraweeView imageView;

    @ViewById(R.id.name)
    protected TextView nameView;

    @ViewById(R.id.price)
    protected TextView priceView;

    @ViewById(R.id.recommend_title)
    protected TextView recommendTitleView;

    /**
     * Weak, so the card does not keep the listener alive once nothing else holds it.
     */
    private WeakReference<CommentActionListenerAdapter> listenerRef;

    private int position; // the position of item

    private UgcCardAd ad;

    /**
     * bind ad data to view
     */
    private void bindAd() {
        // A null ad leaves everything as it was, including views filled from an earlier ad.
        if (ad == null) return;

        // The display event is sent only when product info exists, and it is sent again on each
        // setData with such an ad.
        if (ad.productInfo != null) {

            // ad display log
            AdLogAgent.getInstance().display(ad);

            // Empty values skip the update, so a reused card keeps the previous ad's image, name
            // or title wherever the new ad leaves that field empty.
            if (!TextUtils.isEmpty(ad.productInfo.picCover)) {
                imageView.setImageURI(ad.productInfo.picCover);
            }

            if (!TextUtils.isEmpty(ad.productInfo.title)) {
                nameView.setText(ad.productInfo.title);
            }

            // Whenever product info exists, the price is always written as "¥" followed by
            // String.valueOf of the price.
            priceView.setText("¥" + String.valueOf(ad.productInfo.price));
        }

        // Checked even without product info, so an ad with only adDoc still updates the title.
        if (!TextUtils.isEmpty(ad.adDoc)) {
            recommendTitleView.setText(ad.adDoc);
        }
    }

    /**
     * on recommend card is clicked
     */
    @Click({R.id.container, R.id.more, R.id.recommend_title, R.id.name, R.id.price, R.id.img,
            R.id.feed_buy_icon})
    protected void onAdClicked() {
        // With no ad or an empty link, the tap is ignored and no click is logged.
        if (ad != null && !TextUtils.isEmpty(ad.adLink)) {
            // ad click log
            AdLogAgent.getInstance().click(ad, AdLogAgent.ClickType.ITEM);
            // Routing uses this view's context as the handler.
            Router.handleUrl(
                    Uri.parse(ad.adLink),
                    new ContextRouteHandler(getContext())
            );
        }
    }

    public FeedUgcCardAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
        this.listenerRef = new WeakReference<>(listene);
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

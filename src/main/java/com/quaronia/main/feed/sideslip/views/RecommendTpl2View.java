/*
 * Fills a card with a title, subtitle, description and image from a RecommendTpl2 record.
 * onCardClick routes to the record's link and logs a feed_card_tapped event. bindData unwraps a
 * RecommendTpl2Item and passes its data to setData. The four view fields must be assigned by a
 * subclass before setData or enableWebP run. The constructing context is held weakly and is used
 * for routing and tracking.
 */
package com.quaronia.main.feed.sideslip.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.feed.data.RecommendTpl2;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.views.feedview.SideSlipFeedItem;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import unnamed.ActionEventTracker;
import unnamed.ImageChangeListener;
import unnamed.ItemListener;
import unnamed.RecommendTpl2ImageChangeListener;
import unnamed.RecommendTpl2Item;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.main.router.Router;
public class RecommendTpl2View extends SideSlipFeedItem {

    private static final String TAG = RecommendTpl2View.class.getSimpleName();

    protected TextView titleView;
    protected SquareDraweeView imageView;
    protected AtFriendsTextView descView;
    protected TextView subtitleView;

    /**
     * The record from the last setData call, or null before that call. onCardClick reads link and
     * cardType from it.
     */
    private RecommendTpl2 data;
    /**
     * The feed position, exposed through getPosition and setPosition. It starts at 0.
     */
    private int position = 0;
    /**
     * One listener instance is created per view and attached again on each setData.
     */
    private ImageChangeListener listener = new RecommendTpl2ImageChangeListener(this);
    /**
     * Held weakly so the card does not keep the context alive. get() returns null once the context
     * has been collected.
     */
    private WeakReference<Context> contextRef;

    @Override
    public final void bindData(Object object) {
        // The cast is outside setData's try block, so an object of another type throws a
        // ClassCastException to the caller.
        setData(((RecommendTpl2Item) object).data);
    }

    public RecommendTpl2View(Context context, ItemListener itemListener) {
        super(context);
        this.contextRef = new WeakReference<>(context);
        setListener(itemListener);

        // Applies equal left and right padding and no vertical padding. getDimension returns
        // pixels as a float, and the cast truncates the fraction.
        int padding = (int)getResources().getDimension(R.dimen.discover_fashion_pick_simple_view_px10);
        setPadding(padding, 0, padding, 0);
    }

    /**
     * Needs imageView to be assigned already. It throws if image_view was not found.
     */
    protected final void enableWebP() {
        this.imageView.setWebPEnabled(true);
    }

    public void setData(RecommendTpl2 data) {
        // Any exception while filling the views is printed and swallowed. The card may then be
        // left partly updated.
        try {
            this.data = data;
            // For null data, the field is cleared but the views keep whatever they showed before.
            if (this.data != null) {
                // TextUtils.isEmpty is true for both null and "", so either value hides the title
                // instead of showing blank text.
                if (TextUtils.isEmpty(this.data.title)) {
                    this.titleView.setVisibility(GONE);
                } else {
                    this.titleView.setVisibility(VISIBLE);
                    this.titleView.setText(this.data.title);
                }

                if (TextUtils.isEmpty(this.data.subtitle)) {
                    this.subtitleView.setVisibility(GONE);
                } else {
                    this.subtitleView.setVisibility(VISIBLE);
                    this.subtitleView.setText(this.data.subtitle);
                }

                if (TextUtils.isEmpty(this.data.desc)) {
                    this.descView.setVisibility(GONE);
                } else {
                    this.descView.setText(this.data.desc);
                    this.descView.setVisibility(VISIBLE);
                }

                // The URI is set even when imageUrl is empty. The listener is attached again on
                // every bind.
                this.imageView.setUri(this.data.imageUrl);
                this.imageView.setOnImageChangeListener(this.listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener(ItemListener listener) {
        // The reference is not kept.
        new WeakReference<>(listener);
    }

    @Override
    public final int getPosition() {
        return this.position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    public final void onCardClick() {
        // Routing and tracking each have their own try block, so a failure in one does not skip
        // the other. With null data, both blocks throw and both exceptions are printed.
        try {
            Router.handleUrl(Uri.parse(data.link), new ContextRouteHandler(contextRef.get()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Map<String, String> map = new HashMap<>();
            // The value is always "title", whichever child view led to this call.
            map.put("function_tapped", "title");
            map.put("card_tpl", "recommend_tpl_2");
            map.put("card_type", data.cardType);
            ActionEventTracker.logEvent(contextRef.get(), "feed_card_tapped", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

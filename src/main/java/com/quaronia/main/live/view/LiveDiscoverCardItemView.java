/*
 * Shows one discover card as a remote picture that opens the card's URL through the router and
 * logs an ad click when tapped. setData is the single entry point: it stores the item, loads the
 * picture and installs the tap handler. If setup throws, the card is left blank and not clickable.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.live.discover.LiveDiscoverCardItem;
import com.quaronia.main.router.Router;
import com.quaronia.router.api.ContextRouteHandler;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.live_discover_card)
public class LiveDiscoverCardItemView extends RelativeLayout {

    @ViewById(R.id.pic)
    protected RemoteDraweeView picView;

    /**
     * Kept even when setData fails, so it always reflects the last item passed in.
     */
    public LiveDiscoverCardItem item;

    public LiveDiscoverCardItemView(Context context) {
        this(context, null);
    }

    public LiveDiscoverCardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(final LiveDiscoverCardItem item) {
        this.item = item;
        try {
            // Uri.parse rejects a null picUrl with an exception, which sends control to the catch
            // below.
            picView.setUri(Uri.parse(item.picUrl));
            picView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The URL is parsed only at tap time, outside the try block, so a bad item.url
                    // fails then rather than during setData.
                    Router.handleUrl(Uri.parse(item.url), new ContextRouteHandler(getContext()));
                    AdLogAgent.getInstance().click(item, AdLogAgent.ClickType.ENTER);
                }
            });
        } catch (Exception e) {
            // Clearing both the listener and the image stops a recycled card from keeping the
            // previous item's picture or click target.
            picView.setOnClickListener(null);
            picView.setUri((String) null);
        }
    }

}

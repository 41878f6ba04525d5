/*
 * The top mini-card row. setData fills a background image, an icon, a count, an optional
 * description and a name from a card item; openCard follows the card's action URL and logs a tap
 * event. Padding values are computed once per process and cached statically, and the row asks for
 * a fixed 58dp height as a list item. MiniCardTopItemView_ must assign the child views before
 * setData can show anything.
 */
package com.quaronia.main.feed.sideslip.nodetail.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.feed.data.FeedMiniCard;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import unnamed.ActionEventTracker;
import unnamed.Bindable;
import unnamed.DisplayUtils;
import unnamed.ItemListener;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.main.router.Router;
public class MiniCardTopItemView extends RelativeLayout implements Bindable {
    /**
     * -1 marks an uncomputed value; the first instance fills these from 5dp, 10dp and 2dp, and
     * later instances reuse them.
     */
    private static int verticalPadding = -1;
    private static int horizontalPadding = -1;
    private static int smallSpacing = -1;
    /**
     * {@link Context 的弱引用}
     */
    private WeakReference<Context> contextRef;
    private FeedMiniCard.CardItem miniCard;

    protected TextView titleText;

    protected TextView subtitleText;

    protected RemoteDraweeView primaryImage;

    protected SquareDraweeView secondaryImage;

    protected TextView countText;

    public MiniCardTopItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.contextRef = new WeakReference<Context>(context);

        if (verticalPadding == -1) {
            verticalPadding = DisplayUtils.dpToPx(context, 5.0f);
        }
        if (horizontalPadding == -1) {
            horizontalPadding = DisplayUtils.dpToPx(context, 10.0f);
        }
        if (smallSpacing == -1) {
            smallSpacing = DisplayUtils.dpToPx(context, 2.0f);
        }

        this.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

        // The width wraps content and the height is fixed at 58dp, using the list-item layout
        // params type.
        this.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                DisplayUtils.dpToPx(context, 58.0f)
                ));
    }

    @Override
    public void setListener(ItemListener listener) {
        WeakReference<ItemListener> listenerWeakReference = new WeakReference<ItemListener>(listener);
    }

    @Override
    public final Object getData() {
        return this.miniCard;
    }

    @Override
    public void setData(Object data) {
        this.setData((FeedMiniCard.CardItem) data);
    }

    public void setData(FeedMiniCard.CardItem miniCard) {
        // A null card is skipped, leaving the earlier card on screen and returned by getData.
        if (miniCard == null) {
            return;
        }
        this.miniCard = miniCard;
        try {
            // Each image URL is set in its own try, so a null URL that makes Uri.parse throw skips
            // only that image.
            try {
                this.primaryImage.setUri(Uri.parse(this.miniCard.backgroundUrl));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                this.secondaryImage.setUri(Uri.parse(this.miniCard.iconPath));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Unlike the subtitle, the count stays visible and is emptied when showNum is zero or
            // less; a count of 3 shows as "3".
            if (this.miniCard.showNum > 0) {
                this.countText.setText(String.valueOf(this.miniCard.showNum));
            } else {
                this.countText.setText("");
            }

            // A null or empty description hides the subtitle, so a reused row doesn't show stale
            // text.
            if (!TextUtils.isEmpty(this.miniCard.description)) {
                this.subtitleText.setText(this.miniCard.description);
                this.subtitleText.setVisibility(View.VISIBLE);
            } else {
                this.subtitleText.setVisibility(View.GONE);
            }

            // An empty or null name clears the title.
            if (!TextUtils.isEmpty(this.miniCard.name)) {
                this.titleText.setText(this.miniCard.name);
            } else {
                this.titleText.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getPosition() {
        return 0;
    }

    @Override
    public void setPosition(int position) {
    }

    /**
     * Uses whichever card setData stored last; with none set, both steps fail and only print. The
     * route and the event are guarded separately, so a URL that can't be opened still records
     * mini_card_tapped with the card's statId.
     */
    public final void openCard() {
        try {
            Router.handleUrl(Uri.parse(this.miniCard.actionUrl), new ContextRouteHandler(contextRef.get()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Map<String, String> tags = new HashMap<String, String>();
            tags.put("stat_id", this.miniCard.statId);
            ActionEventTracker.track(contextRef.get(), "mini_card_tapped", tags);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

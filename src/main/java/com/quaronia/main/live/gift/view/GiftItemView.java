/*
 * One cell of the gift panel, showing a gift's picture, name, price, an optional mark image and,
 * for combo gifts, an icon after the name. Data can arrive before or after the child views are
 * bound. setData stores it and binds, and the @AfterViews hook binds again once the views exist,
 * so whichever comes last fills the cell. A click passes this view and its current data to the
 * ItemListener. measureSize inflates a throwaway instance once to find the cell size shared by all
 * callers.
 */
package com.quaronia.main.live.gift.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.live.gift.data.GiftType;
import com.quaronia.main.live.gift.data.LiveGiftInfo;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 礼物面板中的单个礼物项View
 *
 */
@EViewGroup(R.layout.view_live_gift_item)
public class GiftItemView extends RelativeLayout {

    @ViewById(R.id.gift_pic)
    protected RemoteDraweeView giftPic;

    @ViewById(R.id.gift_name)
    protected TextView giftName;

    @ViewById(R.id.gif_price)
    protected TextView giftPrice;

    @ViewById(R.id.action_icon)
    protected SimpleDraweeView actionIcon;

    private LiveGiftInfo data;

    private static int[] cachedSize;

    private ItemListener itemListener;

    public GiftItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setBackgroundResource(R.drawable.live_gift_item_selector);

        // The click listener reads data and itemListener at click time, so both can be set after
        // construction. If no data has been set, the listener receives null.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null) {
                    itemListener.onItemClick(GiftItemView.this, data);
                }
            }
        });
    }

    @AfterViews
    public void onViewsInjected() {
        bindData();
    }

    private void bindData() {
        // The views are still null when setData runs before binding; onViewsInjected repeats the
        // call later.
        if (data == null || giftPic == null) {
            return;
        }

        try {
            giftPic.setUri(Uri.parse(data.picUrl));
            giftName.setText(data.name);
            giftPrice.setText(String.valueOf(data.getDisplayPrice()));

            // Only NORMAL and CONTINUED change the name's drawable; any other type keeps the
            // drawable from an earlier bind.
            if (data.type == GiftType.NORMAL) {
                giftName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else if (data.type == GiftType.CONTINUED) {
                giftName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.live_gift_dribble_icon, 0);
            }

            if (!TextUtils.isEmpty(data.mark)) {
                actionIcon.setVisibility(View.VISIBLE);
                actionIcon.setImageURI(data.mark);
            } else {
                actionIcon.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setData(LiveGiftInfo data) {
        this.data = data;
        bindData();
    }

    public LiveGiftInfo getData() {
        return data;
    }

    public void setItemListener(ItemListener listener) {
        this.itemListener = listener;
    }

    public static int[] measureSize(Context context) {
        try {
            // The size is computed once per process and returned for every later call, whatever
            // the context.
            if (cachedSize == null) {
                // Four cells share the screen width minus 76dp. For example, a 1080 px wide screen
                // at density 3 gives (1080 - 228) / 4 = 213.
                int width = (ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(76)) / 4;
                GiftItemView itemView = GiftItemView_.create(context, null);
                // The width is capped at the cell width and the height is left free, so the
                // measured height is the height the content needs at that width.
                int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                        width, View.MeasureSpec.AT_MOST);
                int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                        0, View.MeasureSpec.UNSPECIFIED);
                itemView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
                itemView.measure(widthMeasureSpec, heightMeasureSpec);
                cachedSize = new int[]{width, itemView.getMeasuredHeight()};
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the cached size is {0, 0}, and it stays that way for later calls.
            cachedSize = new int[2];
        }
        return cachedSize;
    }

    public interface ItemListener {
        void onItemClick(GiftItemView view, LiveGiftInfo data);
        void onItemAction(GiftItemView view, LiveGiftInfo data);
    }
}

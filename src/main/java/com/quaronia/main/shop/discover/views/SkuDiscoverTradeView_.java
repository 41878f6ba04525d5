/*
 * Builds the trade row in code or from XML by inflating view_sku_discover_trade_list into itself
 * once, then fills every view field of SkuDiscoverTradeView by id and wires the product click.
 * Constructors register the instance with its own notifier. The first onFinishInflate inflates and
 * fires that notifier, which calls onViewChanged. The create factories call onFinishInflate
 * directly, so a view built in code is ready to bind on return.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SkuDiscoverTradeView_ extends SkuDiscoverTradeView implements HasViews, OnViewChangedListener {
    /**
     * Set on the first onFinishInflate call so repeat calls neither inflate a second copy of the
     * layout nor re-run the lookups and click setup.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public static SkuDiscoverTradeView create(Context context) {
        SkuDiscoverTradeView_ instance = new SkuDiscoverTradeView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static SkuDiscoverTradeView create(Context context, AttributeSet attrs) {
        SkuDiscoverTradeView_ instance = new SkuDiscoverTradeView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static SkuDiscoverTradeView create(Context context, AttributeSet attrs, int defStyleAttr) {
        SkuDiscoverTradeView_ instance = new SkuDiscoverTradeView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public SkuDiscoverTradeView_(Context context) {
        super(context);
        init_();
    }

    public SkuDiscoverTradeView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SkuDiscoverTradeView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    private void init_() {
        // Makes this view's notifier current only while registering, then restores the previous
        // one so other views' registrations are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Each cast must match the layout's view type or a ClassCastException is thrown here; an
        // id absent from the layout leaves its field null.
        productInfo = (RelativeLayout) finder.internalFindViewById(R.id.product_info);
        image = (RemoteDraweeView) finder.internalFindViewById(R.id.img);
        sizeText = (AppCompatTextView) finder.internalFindViewById(R.id.txt_size);
        descText = (TextView) finder.internalFindViewById(R.id.tv_desc);
        priceLayout = (LinearLayout) finder.internalFindViewById(R.id.ll_price);
        officialLabel = (TextView) finder.internalFindViewById(R.id.tv_official_label);
        officialNum = (TextView) finder.internalFindViewById(R.id.tv_official_num);
        rateLayout = (LinearLayout) finder.internalFindViewById(R.id.ll_rate);
        rateLabel = (TextView) finder.internalFindViewById(R.id.tv_rate_label);
        rateNum = (TextView) finder.internalFindViewById(R.id.tv_rate_num);
        labelText = (NiceEmojiTextView) finder.internalFindViewById(R.id.tv_label);
        labelImage = (SquareDraweeView) finder.internalFindViewById(R.id.iv_label);
        nameText = (TextView) finder.internalFindViewById(R.id.tv_name);
        // Called after all lookups because it attaches the listener to productInfo, which is null
        // before them.
        setupClick();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_sku_discover_trade_list, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}

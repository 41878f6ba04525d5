/*
 * Builds SellSizeHeaderView's content. The first onFinishInflate inflates
 * R.layout.view_sell_size_header into it, and the notifier then calls onViewChanged, which sets
 * the cover, logo and banner fields from the layout. There is no click setup, so onViewChanged
 * only looks up views. Constructors register each instance with its own notifier. The buildView
 * factories call onFinishInflate directly, so a view created in code has its children before
 * bindData or setBannerText uses them.
 */
package com.quaronia.main.shop.sellsize.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SellSizeHeaderView_ extends SellSizeHeaderView
        implements HasViews, OnViewChangedListener {

    /**
     * Makes inflation happen at most once, even if onFinishInflate is called again.
     */
    private boolean initialized = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public SellSizeHeaderView_(Context context) {
        super(context);
        initAnnotations();
    }

    public static SellSizeHeaderView buildView(Context context) {
        SellSizeHeaderView_ instance = new SellSizeHeaderView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static SellSizeHeaderView buildView(Context context, AttributeSet attrs) {
        SellSizeHeaderView_ instance = new SellSizeHeaderView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static SellSizeHeaderView buildView(Context context, AttributeSet attrs, int defStyleAttr) {
        SellSizeHeaderView_ instance = new SellSizeHeaderView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public SellSizeHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnnotations();
    }

    public SellSizeHeaderView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnnotations();
    }

    /**
     * This instance's notifier is current only for the registration, and the previous one is
     * restored afterward, so other inflations keep their own notifier.
     */
    private void initAnnotations() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);

    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast must match the layout's view type or ClassCastException is thrown; until this
        // runs, the three fields are null.
        coverImage = (SquareDraweeView) hasViews.internalFindViewById(R.id.sdv_cover);
        logoImage = (RemoteDraweeView) hasViews.internalFindViewById(R.id.iv_logo_icon);
        bannerText = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_banner);
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            // Children are added to this view first, so the lookups in onViewChanged can find
            // them.
            inflate(getContext(), R.layout.view_sell_size_header, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's type; returns null when no child has the id.
        return (T) findViewById(id);
    }
}

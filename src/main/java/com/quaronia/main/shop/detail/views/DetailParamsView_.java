/*
 * A DetailParamsView subclass that inflates its layout and binds six of its view fields by id.
 * Each constructor registers the view as a listener on its own OnViewChangedNotifier.
 * onFinishInflate then inflates the layout once and notifies, and that call reaches onViewChanged,
 * which fills the fields. The newInstance factories call onFinishInflate themselves, because views
 * built in code do not get that call from the framework. A view made by a plain constructor call
 * keeps those fields null until onFinishInflate runs.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class DetailParamsView_ extends DetailParamsView implements HasViews, OnViewChangedListener {

    /**
     * A second onFinishInflate call skips the inflation and the notification and goes straight to
     * super.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

    public DetailParamsView_(Context context) {
        super(context);
        registerListeners();
    }

    public static DetailParamsView newInstance(Context context) {
        DetailParamsView_ cacheView = new DetailParamsView_(context);
        //don't forget onFinishInflate
        cacheView.onFinishInflate();
        return cacheView;
    }

    public static DetailParamsView newInstanceWithAttrs(Context context, AttributeSet attrs) {
        DetailParamsView_ cacheView = new DetailParamsView_(context, attrs);
        cacheView.onFinishInflate();
        return cacheView;
    }

    public static DetailParamsView newInstanceWithStyle(Context context, AttributeSet attrs, int defStyle) {
        DetailParamsView_ cacheView = new DetailParamsView_(context, attrs, defStyle);
        cacheView.onFinishInflate();
        return cacheView;
    }

    /**
     * Temporarily swaps in this view's notifier so the listener is registered with it.
     */
    private void registerListeners() {
        OnViewChangedNotifier notifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Restoring the previous notifier leaves the shared static slot as it was before this view
        // registered.
        OnViewChangedNotifier.replaceNotifier(notifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Each cast must match the element type in view_detail_params, or a ClassCastException is
        // thrown here.
        this.layoutParams = (LinearLayout) finder.internalFindViewById(R.id.layout_params);
        this.rvDiscount = (RecyclerView) finder.internalFindViewById(R.id.rv_discount);
        this.tvDescription = (NiceEmojiTextView) finder.internalFindViewById(R.id.tv_description);
        this.tvFeedback = (TextView) finder.internalFindViewById(R.id.tv_feedback);
        this.rlFeedback = (LinearLayout) finder.internalFindViewById(R.id.rl_feedback);
        this.tvGoodsInfoTips = (TextView) finder.internalFindViewById(R.id.tv_goods_info_tips);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Inflating with this view as root adds the layout's children to this view before the
            // fields are looked up.
            View.inflate(getContext(), R.layout.view_detail_params, this);
            //don't forget call onViewChanged
            viewChangeNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public DetailParamsView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerListeners();
    }

    public DetailParamsView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerListeners();
    }

    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a type mismatch surfaces where the caller assigns the result.
        return (T) findViewById(id);
    }
}

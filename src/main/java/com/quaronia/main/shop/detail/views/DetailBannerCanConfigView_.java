/*
 * Subclass of DetailBannerCanConfigView that inflates view_detail_banner_can_config into itself
 * and binds titleView and addButton. It also wires the button click and then calls setupViews.
 * Each constructor registers this instance with its own notifier. The first onFinishInflate
 * inflates the layout and fires the notifier, which runs onViewChanged. The static build methods
 * call onFinishInflate themselves, since views made in code are not finished by inflation.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailBannerCanConfigView_
    extends DetailBannerCanConfigView
    implements HasViews, OnViewChangedListener
{

    private boolean inflaterW_ = false;
    private final OnViewChangedNotifier viewChangeNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        addButton = ((Button) hasViews.internalFindViewById(R.id.btn_add));
        // The click is wired only if the layout has btn_add.
        if (addButton!= null) {
            addButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onAddClicked();
                }

            });
        }
        // Called after the views are bound, so setupViews runs once per inflation.
        setupViews();
    }

    public DetailBannerCanConfigView_(Context context) {
        super(context);
        registerViewListener_();
    }

    public static DetailBannerCanConfigView build(Context context) {
        DetailBannerCanConfigView_ instance = new DetailBannerCanConfigView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static DetailBannerCanConfigView buildWithAttrs(Context context, AttributeSet attrs) {
        DetailBannerCanConfigView_ instance = new DetailBannerCanConfigView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static DetailBannerCanConfigView buildWithStyle(Context context, AttributeSet attrs, int styleAttr) {
        DetailBannerCanConfigView_ instance = new DetailBannerCanConfigView_(context, attrs, styleAttr);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Swaps the notifier in only for the registration, then restores the previous one, so this
     * listener is tied to this instance alone.
     */
    private void registerViewListener_() {
        final OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second call from inflating the layout into this view again.
        if (!inflaterW_) {
            inflaterW_ = true;
            inflate(getContext(), R.layout.view_detail_banner_can_config, this);
            viewChangeNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public DetailBannerCanConfigView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewListener_();
    }

    public DetailBannerCanConfigView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerViewListener_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Looks among this view's own children, where the layout was inflated.
        return ((T) findViewById(id));
    }

}

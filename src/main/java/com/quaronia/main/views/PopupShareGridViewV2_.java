/*
 * Inflates view_popup_share_v2 into PopupShareGridViewV2 and binds its six annotated views. It
 * then hooks the cancel button to onCancelClick and runs initViews. Each build method mirrors a
 * constructor and calls onFinishInflate, which inflates once and fires the notifier registered in
 * the constructor. Inflation waits until onFinishInflate, so the parent constructor has already
 * stored the channel types and menu by the time initViews reads them.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.main.R;
import com.quaronia.main.live.gift.data.LiveShareMenu;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class PopupShareGridViewV2_ extends PopupShareGridViewV2 implements HasViews, OnViewChangedListener {
    private boolean injected = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * For views made in code; this form gives a popup with no channels and no gift menu.
     */
    public static PopupShareGridViewV2 build(Context context) {
        PopupShareGridViewV2_ instance = new PopupShareGridViewV2_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static PopupShareGridViewV2 build(Context context, ShareChannelType[] shareTypes, LiveShareMenu shareMenu) {
        PopupShareGridViewV2_ instance = new PopupShareGridViewV2_(context, shareTypes, shareMenu);
        instance.onFinishInflate();
        return instance;
    }

    public PopupShareGridViewV2_(Context context) {
        super(context);
        this.initAnnotations();
    }
    private void initAnnotations() {
        // Registration targets the current notifier, so this instance's notifier is installed for
        // the call and the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.shareList = (RecyclerView)hasViews.internalFindViewById(R.id.share_list_view);
        this.cancelButton = (Button)hasViews.internalFindViewById(R.id.btn_cancel);
        // Assigned without a cast because the field is a plain View.
        this.freeGiftLayout = hasViews.internalFindViewById(R.id.layout_free_gift);
        this.freeGiftTitle = (TextView)hasViews.internalFindViewById(R.id.free_gift_title);
        this.freeGiftDesc = (TextView)hasViews.internalFindViewById(R.id.free_gift_desc);
        this.freeGiftIcon = (RemoteDraweeView)hasViews.internalFindViewById(R.id.free_gift_icon);

        // The click hookup is skipped if the inflated layout has no cancel button.
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupShareGridViewV2_.this.onCancelClick();
                }
            });
        }
        // Runs after every lookup and the click hookup, so initViews sees all the bound views.
        initViews();
        
    }
    @Override
    public void onFinishInflate() {
        // The injected flag keeps repeated onFinishInflate calls from inflating and binding again.
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.view_popup_share_v2, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
    /**
     * Like the single-argument constructor, this one registers with the notifier right after super
     * and before any inflation.
     */
    public PopupShareGridViewV2_(Context context, ShareChannelType[] shareTypes, LiveShareMenu shareMenu) {
        super(context, shareTypes, shareMenu);
        this.initAnnotations();
    }
    
    @Override
    public <T extends View> T internalFindViewById( int id )
    {
        return findViewById( id );
    }
}

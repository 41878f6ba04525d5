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

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

/**
 * Binding subclass. Both build() overloads inflate the layout, bind the fields, wire cancel and
 * run initViews.
 */
public final class PopupShareGridViewV2_ extends PopupShareGridViewV2 implements ViewFinder, ViewChangeListener {
    private boolean injected = false;
    private final ViewChangeNotifier viewChangedNotifier = new ViewChangeNotifier();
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
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(viewChangedNotifier);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.swapCurrent(previousNotifier);
    }
    @Override
    public void onViewChanged(ViewFinder hasViews) {
        this.shareList = (RecyclerView)hasViews.findViewById2(R.id.share_list_view);
        this.cancelButton = (Button)hasViews.findViewById2(R.id.btn_cancel);
        this.freeGiftLayout = hasViews.findViewById2(R.id.layout_free_gift);
        this.freeGiftTitle = (TextView)hasViews.findViewById2(R.id.free_gift_title);
        this.freeGiftDesc = (TextView)hasViews.findViewById2(R.id.free_gift_desc);
        this.freeGiftIcon = (RemoteDraweeView)hasViews.findViewById2(R.id.free_gift_icon);

        // Wires the @Click handler; the binding looks it up by id, so the button may be absent.
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupShareGridViewV2_.this.onCancelClick();
                }
            });
        }
        // Called last, so every bound field is set before initViews reads it.
        initViews();
        
    }
    @Override
    public void onFinishInflate() {
        // Keeps inflation and binding to a single run per instance.
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.view_popup_share_v2, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
    public PopupShareGridViewV2_(Context context, ShareChannelType[] shareTypes, LiveShareMenu shareMenu) {
        // The super constructor stores shareTypes and the menu before build() triggers inflation,
        // so initViews sees them.
        super(context, shareTypes, shareMenu);
        this.initAnnotations();
    }
    
    @Override
    public <T extends View> T findViewById2( int id )
    {
        return findViewById( id );
    }
}

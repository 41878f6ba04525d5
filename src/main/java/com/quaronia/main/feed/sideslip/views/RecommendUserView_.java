/*
 * Inflates search_result_item_view into a RecommendUserView, following the same create,
 * onFinishInflate, onViewChanged sequence as the other card views. It binds the avatar, name,
 * signature, time and photo grid views, and attaches click listeners to the info container, the
 * time view and the more view.
 */
package com.quaronia.main.feed.sideslip.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.FourImageViewCardView;
import com.quaronia.common.image.SquareDraweeView;

import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.ItemListener;
import unnamed.RecommendUserInfoClickListener;
import unnamed.RecommendUserMoreClickListener;
import unnamed.RecommendUserTimeClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendUserView_ extends RecommendUserView implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

    private RecommendUserView_(Context context, ItemListener itemListener) {
        super(context, itemListener);
        // Registers this view with binder while binder is the current notifier, then restores the
        // earlier notifier for the next view built.
        OnViewChangedNotifier injector = OnViewChangedNotifier.replaceNotifier(binder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(injector);
    }

    public static RecommendUserView create(Context context, ItemListener itemListener) {
        RecommendUserView_ instance = new RecommendUserView_(context, itemListener);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        // Inflates the layout only once. Later calls skip straight to super.onFinishInflate.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.search_result_item_view, this);
            // Runs onViewChanged once the children are in place.
            binder.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // Each field stays null if its id is absent from the layout.
        signatureView = (NiceEmojiconTextView) finder.internalFindViewById(R.id.desc_view);
        nameView = (NiceEmojiconTextView) finder.internalFindViewById(R.id.title_view_9);
        photosView = (FourImageViewCardView) finder.internalFindViewById(R.id.view_cover);
        timeView = (TextView) finder.internalFindViewById(R.id.time_view_3);
        avatarView = (SquareDraweeView) finder.internalFindViewById(R.id.cover_image_3);

        // The info container is not kept in a field. It is looked up only for its click listener.
        View infoView = finder.internalFindViewById(R.id.info_container);
        if(infoView != null) {
            infoView.setOnClickListener(new RecommendUserInfoClickListener(this));
        }

        // The time view is both stored and made clickable. The other stored views get no listener.
        if(timeView != null) {
            timeView.setOnClickListener(new RecommendUserTimeClickListener(this));
        }

        // more_view is another view that is not kept and is looked up only for a listener.
        View moreView = finder.internalFindViewById(R.id.more_view);
        if(moreView != null) {
            moreView.setOnClickListener(new RecommendUserMoreClickListener(this));
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}

/*
 * AndroidAnnotations subclass of RecommendBrandItemView that inflates
 * register_recommend_tag_item_view into itself, binds avatar, name and btn_own, wires the click
 * handler and then runs setupOwnButton. Construction registers the view with a private notifier.
 * The first onFinishInflate inflates the layout and fires that notifier. The click listener is
 * attached only if btn_own is found in the layout.
 */
package com.quaronia.main.register.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.detail.views.DetailOwnButton;
import com.quaronia.main.views.avatars.BaseAvatarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendBrandItemView_ extends RecommendBrandItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Once set, later onFinishInflate calls skip inflating and only reach the super call.
     */
    private boolean initialized = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();


    private void initNotifier() {
        // The register call is static, so this view's notifier is swapped in for it and the
        // previous notifier is put back.
        OnViewChangedNotifier tmp = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(tmp);
    }

    public RecommendBrandItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    public static RecommendBrandItemView build(Context context, AttributeSet attrs) {
        RecommendBrandItemView_ instance = new RecommendBrandItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.register_recommend_tag_item_view, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        this.avatarView = ((BaseAvatarView) viewFinder.internalFindViewById(R.id.avatar));
        this.nameView = ((NiceEmojiTextView) viewFinder.internalFindViewById(R.id.name));
        this.ownButton = ((DetailOwnButton) viewFinder.internalFindViewById(R.id.btn_own));
        if (ownButton != null) {
            // Routes taps on btn_own to onOwnClick, which is how its @Click annotation takes
            // effect.
            ownButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    RecommendBrandItemView_.this.onOwnClick();
                }
            });
        }
        // Called last, so the button it configures is already bound.
        setupOwnButton();
    }

}

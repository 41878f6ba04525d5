/*
 * Subclass that inflates the entrance layout into itself, binds the six view fields and then calls
 * setup. Each constructor registers the instance with its own OnViewChangedNotifier. The build
 * factories then call onFinishInflate, which inflates once, has the notifier call onViewChanged to
 * look up the views and run setup, and finally lets the parent finish. Creating an instance with a
 * constructor alone, without build or XML inflation, leaves every view field null.
 */
package com.quaronia.main.shop.kf.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatSkuKFEntranceView_ extends ChatSkuKFEntranceView
        implements HasViews, OnViewChangedListener {

    private boolean injected_ = false;
    private final OnViewChangedNotifier notifier_ = new OnViewChangedNotifier();

    public ChatSkuKFEntranceView_(Context context) {
        super(context);
        init_();
    }

    public static ChatSkuKFEntranceView build(Context context) {
        ChatSkuKFEntranceView_ instance = new ChatSkuKFEntranceView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static ChatSkuKFEntranceView build(Context context, AttributeSet attrs) {
        ChatSkuKFEntranceView_ instance = new ChatSkuKFEntranceView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static ChatSkuKFEntranceView build(Context context, AttributeSet attrs, int defStyle) {
        ChatSkuKFEntranceView_ instance = new ChatSkuKFEntranceView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // This swaps in the instance's own notifier so that the static register call attaches this
        // listener to it. It then restores whichever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        avatarView = finder.internalFindViewById(R.id.avatar);
        nameView = finder.internalFindViewById(R.id.txt_name);
        timeView = finder.internalFindViewById(R.id.txt_time);
        contentView = finder.internalFindViewById(R.id.txt_content);
        iconView = finder.internalFindViewById(R.id.chat_img_icon);
        countView = finder.internalFindViewById(R.id.tv_count);

        setup();
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation and view binding happen at most once, even if onFinishInflate
        // is called again.
        if (!injected_) {
            injected_ = true;
            View.inflate(getContext(), R.layout.view_chat_sku_kf_entrance, this);
            notifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public ChatSkuKFEntranceView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ChatSkuKFEntranceView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}

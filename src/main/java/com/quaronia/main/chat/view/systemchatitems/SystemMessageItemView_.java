/*
 * Generated companion that builds SystemMessageItemView instances and binds their fields. Each of
 * the three factories passes its arguments to the matching constructor and then calls
 * onFinishInflate. onFinishInflate inflates the system-message layout once and fires this
 * instance's notifier. onViewChanged then assigns the six view fields, and no click handlers are
 * attached.
 */
package com.quaronia.main.chat.view.systemchatitems;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class SystemMessageItemView_ extends SystemMessageItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Becomes true on first inflation, so later calls to onFinishInflate skip inflating and only
     * run the superclass method.
     */
    private boolean initialized = false;

    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

    public SystemMessageItemView_(Context context) {
        super(context);
        // Every constructor registers before any inflation, because the notification in
        // onFinishInflate reaches only listeners already registered on this notifier.
        registerViewChangeListener();
    }

    public SystemMessageItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewChangeListener();
    }

    public SystemMessageItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerViewChangeListener();
    }

    public static SystemMessageItemView build(Context context) {
        SystemMessageItemView_ instance = new SystemMessageItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static SystemMessageItemView buildWithAttributes(Context context, AttributeSet attrs) {
        SystemMessageItemView_ instance = new SystemMessageItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static SystemMessageItemView buildWithStyle(
            Context context,
            AttributeSet attrs,
            int defStyle) {
        SystemMessageItemView_ instance = new SystemMessageItemView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.view_system_chat_message_item, this);
            viewChangeNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerViewChangeListener() {
        // replaceNotifier makes this instance's notifier current and returns the prior one, which
        // is restored once this view is registered.
        OnViewChangedNotifier notifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(notifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The lookup searches this view's own subtree, which holds the inflated layout.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // The layout must contain all six ids, because bindData dereferences each of these fields
        // without a null check.
        avatarView = (RemoteDraweeView) finder.internalFindViewById(R.id.iv_avatar);
        topButton = (TextView) finder.internalFindViewById(R.id.tv_top_btn);
        titleView = (NiceEmojiTextView) finder.internalFindViewById(R.id.tv_title);
        iconView = (RemoteDraweeView) finder.internalFindViewById(R.id.iv_icon);
        contentView = (NiceEmojiTextView) finder.internalFindViewById(R.id.tv_content);
        timeView = (TextView) finder.internalFindViewById(R.id.tv_time);
    }
}

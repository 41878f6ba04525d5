package com.quaronia.main.chat.view.systemchatitems;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

public final class SystemMessageItemView_ extends SystemMessageItemView
        implements ViewFinder, ViewChangeListener {

    private boolean initialized = false;

    private final ViewChangeNotifier viewChangeNotifier = new ViewChangeNotifier();

    public SystemMessageItemView_(Context context) {
        super(context);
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

    /**
     * All three builders call onFinishInflate themselves, because a view created in code never
     * receives it.
     */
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
        // Inflating only once means an extra framework call to onFinishInflate cannot add a second
        // copy of the layout.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.view_system_chat_message_item, this);
            viewChangeNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerViewChangeListener() {
        // The own notifier is current only while registering. The previous one is restored so that
        // a view being built around this one keeps its registrations.
        ViewChangeNotifier notifier = ViewChangeNotifier.swapCurrent(viewChangeNotifier);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.swapCurrent(notifier);
    }

    @Override
    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(ViewFinder finder) {
        avatarView = (RemoteDraweeView) finder.findView(R.id.iv_avatar);
        topButton = (TextView) finder.findView(R.id.tv_top_btn);
        titleView = (NiceEmojiTextView) finder.findView(R.id.tv_title);
        iconView = (RemoteDraweeView) finder.findView(R.id.iv_icon);
        contentView = (NiceEmojiTextView) finder.findView(R.id.tv_content);
        // No listeners are attached here; this row only binds fields.
        timeView = (TextView) finder.findView(R.id.tv_time);
    }
}

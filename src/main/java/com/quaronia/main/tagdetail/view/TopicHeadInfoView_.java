/*
 * Concrete subclass that inflates item_topic_detail_head into itself once and assigns the six
 * header views by id. Unlike the other views, its view-changed callback calls no after-views
 * method, so binding depends only on those fields being set. The create methods match the
 * constructors and run onFinishInflate by hand so that a view built in code is inflated before it
 * is returned.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar56View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TopicHeadInfoView_
    extends TopicHeadInfoView
    implements HasViews, OnViewChangedListener
{

    /**
     * This flag stops a second onFinishInflate call from inflating the layout again.
     */
    private boolean initialized = false;
    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    /**
     * Every constructor registers this view with its holder, whatever the entry point.
     */
    public TopicHeadInfoView_(Context context) {
        super(context);
        this.initHolder();
    }

    public TopicHeadInfoView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initHolder();
    }

    public TopicHeadInfoView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initHolder();
    }

    public static TopicHeadInfoView create(Context context) {
        // A view built in code never receives onFinishInflate from an inflater, so it is called
        // here.
        TopicHeadInfoView_ viewViewTopicDetailHead = new TopicHeadInfoView_(context);
        viewViewTopicDetailHead.onFinishInflate();
        return viewViewTopicDetailHead;
    }

    public static TopicHeadInfoView createWithAttrs(Context context, AttributeSet attrs) {
        TopicHeadInfoView_ viewViewTopicDetailHead = new TopicHeadInfoView_(context, attrs);
        viewViewTopicDetailHead.onFinishInflate();
        return viewViewTopicDetailHead;
    }

    public static TopicHeadInfoView createWithStyle(Context context, AttributeSet attrs, int defStyle) {
        TopicHeadInfoView_ viewViewTopicDetailHead = new TopicHeadInfoView_(context, attrs, defStyle);
        viewViewTopicDetailHead.onFinishInflate();
        return viewViewTopicDetailHead;
    }

    private void initHolder() {
        // The global notifier is borrowed only for the registration and then restored, so
        // registrations from other views are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(holder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All six fields are assigned here. bindData dereferences them, so it must run only after
        // inflation.
        avatar = ((Avatar56View) hasViews.internalFindViewById(R.id.avatar));
        title = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_title));
        picNum = ((TextView) hasViews.internalFindViewById(R.id.tv_pic_num));
        desc = ((TextView) hasViews.internalFindViewById(R.id.txt_desc));
        split = hasViews.internalFindViewById(R.id.split);
        expandAll = ((TextView) hasViews.internalFindViewById(R.id.tv_expand_all));

    }

    @Override
    public void onFinishInflate() {
        // Inflating and then notifying the holder is what triggers onViewChanged and fills the
        // fields.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.item_topic_detail_head, this);
            holder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * The lookup searches this view's own hierarchy, which holds the inflated header layout.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}

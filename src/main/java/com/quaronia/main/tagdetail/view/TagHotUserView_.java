/*
 * Inflates tag_hot_user_view into a TagHotUserView, binds its five child views and routes avatar
 * clicks to onAvatarTapped(). The constructor registers the view on its own notifier. build()
 * calls onFinishInflate(), which inflates the layout once and fires onViewChanged().
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagHotUserView_
    extends TagHotUserView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    /**
     * Per-instance notifier whose only listener is this view, so notifyViewChanged() binds this
     * view alone.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TagHotUserView_(Context context) {
        super(context);
        init_();
    }

    public static TagHotUserView build(Context context) {
        TagHotUserView_ instance = new TagHotUserView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Registration goes through this temporarily installed global notifier. The old notifier
        // is then restored, so later registrations elsewhere are not redirected here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        avatarView = ((Avatar40View) hasViews.internalFindViewById(R.id.avatar_view));
        picLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.pic_layout));
        picImage = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.pic_img));
        picNumText = ((TextView) hasViews.internalFindViewById(R.id.pic_num_txt));
        tagNameText = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tag_name_txt));
        // Only avatar clicks are wired here. Clicks on the whole row are set in bindData().
        if (avatarView != null) {
            // Attached at binding time rather than in bindData(), so the avatar click works as
            // soon as the view is inflated.
            avatarView.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    TagHotUserView_.this.onAvatarTapped();
                }
            });
        }
    }

    @Override
    public void onFinishInflate() {
        // Without this flag, a second call would inflate the layout again and rebind the fields to
        // the new children.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.tag_hot_user_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Resolves ids within this view; an id absent from the layout yields null, and its field
        // stays null.
        return findViewById(id);
    }

}

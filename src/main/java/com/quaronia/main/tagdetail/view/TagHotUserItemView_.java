/*
 * Inflates tag_hot_user_item_view into a TagHotUserItemView, binds its four child views and wires
 * both click targets. Each constructor registers the view on a private notifier. The build methods
 * call onFinishInflate(), which inflates the layout once and fires onViewChanged(). There the
 * avatar_layout click goes to onIconTapped() and the picture click goes to onCardTapped().
 * buildWithAttrs() and buildWithStyle() pass the attributes and style through to the matching
 * constructors.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.BaseAvatarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagHotUserItemView_
    extends TagHotUserItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Becomes true on the first onFinishInflate(); later calls skip inflation and only reach the
     * superclass.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TagHotUserItemView_(Context context) {
        super(context);
        init_();
    }

    public static TagHotUserItemView build(Context context) {
        TagHotUserItemView_ instance = new TagHotUserItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static TagHotUserItemView buildWithAttrs(Context context, AttributeSet attrs) {
        TagHotUserItemView_ instance = new TagHotUserItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static TagHotUserItemView buildWithStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        TagHotUserItemView_ instance = new TagHotUserItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Registers this view with its own notifier and puts the previous global notifier back, so
        // notifications meant for other views do not reach it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        picImage = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.pic_img));
        picNumText = ((TextView) hasViews.internalFindViewById(R.id.pic_num_text));
        avatarView = ((BaseAvatarView) hasViews.internalFindViewById(R.id.avatar_view));
        nicknameText = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.nickname_text));
        {
            // avatar_layout has no field, so it is looked up only to attach the click. If the
            // layout lacks it, avatar taps do nothing.
            View view = hasViews.internalFindViewById(R.id.avatar_layout);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        TagHotUserItemView_.this.onIconTapped();
                    }

                });
            }
        }
        // A missing pic_img leaves card taps unwired instead of failing.
        if (picImage != null) {
            picImage.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    TagHotUserItemView_.this.onCardTapped();
                }
            });
        }
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflating into this view adds the layout's children directly under it, before the
            // notifier binds the fields.
            inflate(getContext(), R.layout.tag_hot_user_item_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public TagHotUserItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public TagHotUserItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Lookups search this view's own hierarchy, so ids must belong to tag_hot_user_item_view.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}

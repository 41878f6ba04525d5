/*
 * Inflates search_tag_item_view into TagFollowItemView, finds the four child views into the
 * parent's fields, and wires the follow button to onBtnFollowClick. The constructor registers this
 * instance on its own notifier. onFinishInflate then inflates once and fires that notifier, which
 * calls onViewChanged with this view as the lookup source.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class TagFollowItemView_ extends TagFollowItemView implements HasViews,
        OnViewChangedListener {

    /**
     * build() calls onFinishInflate by hand, and the framework calls it again when the view comes
     * from XML, so this flag keeps the layout from being inflated twice.
     */
    private boolean viewsInjected = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * Use this for views created in code. No XML inflater will call onFinishInflate for them, so
     * it is called here.
     */
    public static TagFollowItemView build(Context context, AttributeSet attrs) {
        TagFollowItemView_ tagFollowItemView_ = new TagFollowItemView_(context, attrs);
        tagFollowItemView_.onFinishInflate();
        return tagFollowItemView_;
    }

    public TagFollowItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    private void initNotifier() {
        // The global notifier is swapped out only long enough to register this listener on this
        // instance's own notifier, then the previous one is restored so other views' registrations
        // are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        nameText = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.name));
        descriptionText = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.description));
        followButton = ((ImageButton) hasViews.internalFindViewById(R.id.btn_follow));
        avatarView = ((Avatar40View) hasViews.internalFindViewById(R.id.avatar));
        // If the layout has no btn_follow, no click handler is attached.
        View view_btn_follow = followButton;
        if (view_btn_follow != null) {
            view_btn_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TagFollowItemView_.this.onBtnFollowClick();
                }
            });
        }
    }

    @Override
    public void onFinishInflate() {
        if (!viewsInjected) {
            viewsInjected = true;
            // The children must be attached to this view before the notify call, since
            // onViewChanged looks them up with findViewById.
            inflate(getContext(), R.layout.search_tag_item_view, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }
}

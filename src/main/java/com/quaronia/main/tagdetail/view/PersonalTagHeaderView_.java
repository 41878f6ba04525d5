/*
 * Inflates the personal tag header layout into a PersonalTagHeaderView and wires up its child
 * views. The static build method constructs an instance and calls onFinishInflate at once. That
 * call inflates the layout a single time and fires this instance's notifier, which runs
 * onViewChanged to look up the avatar, title, tag and all-text views by id and attach click
 * handlers. Registration on the private notifier happens in the constructor, before any inflation.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar56View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PersonalTagHeaderView_
        extends PersonalTagHeaderView
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public PersonalTagHeaderView_(Context context) {
        super(context);
        setUpViewNotifier();
    }

    public static PersonalTagHeaderView build(Context context) {
        PersonalTagHeaderView_ instance;
        instance = new PersonalTagHeaderView_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Makes viewNotifier current just long enough to register this view as its listener, then
     * restores whichever notifier was current before, so the registration lands only on
     * viewNotifier.
     */
    private void setUpViewNotifier() {
        OnViewChangedNotifier previousNotifier;
        previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        avatar = hasViews.internalFindViewById(R.id.avatar);
        titleText = hasViews.internalFindViewById(R.id.tv_title);
        tagText = hasViews.internalFindViewById(R.id.tv_tag);
        allText = hasViews.internalFindViewById(R.id.tv_all);
        // Only avatar and allText get click handlers; titleText and tagText are bound for display
        // only.
        if (this.avatar != null) {
            this.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonalTagHeaderView_.this.onAvatarClick();
                }
            });
        }
        if (this.allText != null) {
            this.allText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonalTagHeaderView_.this.onTagClick();
                }
            });
        }
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a second call from inflating the layout twice, while
        // super.onFinishInflate still runs every time.
        if (!this.alreadyInflated) {
            this.alreadyInflated = true;
            inflate(getContext(), R.layout.personal_tag_header_layout, this);
            this.viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int viewId) {
        // The cast is unchecked: the view type comes from the field being assigned.
        return (T) findViewById(viewId);
    }

}

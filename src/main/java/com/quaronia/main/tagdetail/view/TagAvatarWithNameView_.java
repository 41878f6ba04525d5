/*
 * Builds the concrete card view by inflating the layout into itself, finding the child views and
 * attaching click handlers. The constructor registers this view with its own change notifier.
 * onFinishInflate then inflates once and fires that notifier, which calls onViewChanged to assign
 * the fields, wire the clicks and run initViews. build is the entry point for creating the view in
 * code, since onFinishInflate is otherwise triggered only by XML inflation.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.feed.tagviews.OneImgTagView;
import com.quaronia.main.views.avatars.MicroAvatar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagAvatarWithNameView_
    extends TagAvatarWithNameView
    implements HasViews, OnViewChangedListener
{

    /**
     * Ensures the layout is inflated only once, even if onFinishInflate runs more than once.
     */
    private boolean hasInflated = false;

    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

    public TagAvatarWithNameView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViewChangeNotifier();
    }

    /**
     * A view constructed in code never receives onFinishInflate on its own, so build calls it
     * explicitly to inflate and bind the children.
     */
    public static TagAvatarWithNameView build(Context context, AttributeSet attrs) {
        TagAvatarWithNameView_ view = new TagAvatarWithNameView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    private void setupViewChangeNotifier() {
        // Temporarily installs this view's notifier so the registration goes to it, then restores
        // the previous one so registrations elsewhere are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null for an id missing from the layout; the null checks below then
        // skip that listener.
        imgContainer = ((OneImgTagView) hasViews.internalFindViewById(R.id.img_container));
        avatar = ((MicroAvatar) hasViews.internalFindViewById(R.id.avatar));
        descView = ((TextView) hasViews.internalFindViewById(R.id.desc));
        nameView = ((TextView) hasViews.internalFindViewById(R.id.name));
        commentView = ((TextView) hasViews.internalFindViewById(R.id.txt_comment));
        likeView = ((TextView) hasViews.internalFindViewById(R.id.txt_like));
        // user_container has no field and is kept only to attach its click handler.
        View view_user_container = hasViews.internalFindViewById(R.id.user_container);
        {
            // The avatar, name and user container all lead to onTitleClick, while the description,
            // comment and like views lead to onContentClick.
            View view = avatar;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TagAvatarWithNameView_.this.onTitleClick();
                    }

                });
            }
        }
        {
            View view = nameView;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TagAvatarWithNameView_.this.onTitleClick();
                    }

                });
            }
        }
        if (view_user_container != null) {
            view_user_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TagAvatarWithNameView_.this.onTitleClick();
                }

            });
        }
        {
            View view = descView;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TagAvatarWithNameView_.this.onContentClick();
                    }

                });
            }
        }
        {
            View view = commentView;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TagAvatarWithNameView_.this.onContentClick();
                    }

                });
            }
        }
        {
            View view = likeView;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TagAvatarWithNameView_.this.onContentClick();
                    }

                });
            }
        }
        // Runs last, because initViews configures imgContainer, which must already be assigned.
        initViews();
    }

    @Override
    public void onFinishInflate() {
        if (!hasInflated) {
            hasInflated = true;
            // Passing this as the root attaches the inflated children directly to this group.
            inflate(getContext(), R.layout.view_tag_avatar_with_name_view, this);
            viewChangeNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}

/*
 * Inflates view_tag_avatar_with_name_unified_view into a TagAvatarWithNameUnifiedView, binds its
 * nine view fields and connects every clickable child to the matching handler. The constructor
 * registers this instance on its private notifier. build, or the framework after XML inflation,
 * calls onFinishInflate, which inflates once and fires onViewChanged. onViewChanged ends by
 * calling setUpImage, so the image container is configured only after all fields are assigned.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.feed.tagviews.OneImgTagView;
import com.quaronia.main.views.avatars.AvatarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagAvatarWithNameUnifiedView_
        extends TagAvatarWithNameUnifiedView
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    /**
     * Only the two-argument constructor exists, matching the parent's single constructor.
     */
    public TagAvatarWithNameUnifiedView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpViewNotifier();
    }

    /**
     * For views created in code: onFinishInflate is called directly because no XML inflation will
     * call it.
     */
    public static TagAvatarWithNameUnifiedView build(Context context, AttributeSet attrs) {
        TagAvatarWithNameUnifiedView_ instance;
        instance = new TagAvatarWithNameUnifiedView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Swaps viewNotifier in only long enough to register this view on it, then restores the
     * notifier that was current before.
     */
    private void setUpViewNotifier() {
        OnViewChangedNotifier previousNotifier;
        previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        avatarView = hasViews.internalFindViewById(R.id.avatar);
        nameText = hasViews.internalFindViewById(R.id.name);
        imgContainer = hasViews.internalFindViewById(R.id.img_container);
        descText = hasViews.internalFindViewById(R.id.desc);
        commentButton = hasViews.internalFindViewById(R.id.iv_comment);
        commentText = hasViews.internalFindViewById(R.id.tv_comment);
        zanButton = hasViews.internalFindViewById(R.id.btn_zan);
        zanNumText = hasViews.internalFindViewById(R.id.txt_zans_num);
        zanNumBakText = hasViews.internalFindViewById(R.id.txt_zans_num_bak);
        // The praise and comment containers are looked up only to receive click handlers and are
        // not kept in fields.
        View viewById = hasViews.internalFindViewById(R.id.container_praise);
        View viewById1 = hasViews.internalFindViewById(R.id.container_comment);
        // Each handler is attached only when the id exists in the layout. The praise container,
        // the like button and both count texts all call onPraiseClick, so one tap anywhere in the
        // like area toggles once.
        if (viewById != null) {
            viewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TagAvatarWithNameUnifiedView_.this.onPraiseClick();
                }
            });
        }
        if (this.zanButton != null) {
            this.zanButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TagAvatarWithNameUnifiedView_.this.onPraiseClick();
                }
            });
        }
        if (this.zanNumText != null) {
            this.zanNumText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TagAvatarWithNameUnifiedView_.this.onPraiseClick();
                }
            });
        }
        if (this.zanNumBakText != null) {
            this.zanNumBakText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TagAvatarWithNameUnifiedView_.this.onPraiseClick();
                }
            });
        }
        // The comment button, comment text and comment container all lead to onCommentClick.
        if (this.commentButton != null) {
            this.commentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TagAvatarWithNameUnifiedView_.this.onCommentClick();
                }
            });
        }
        if (this.commentText != null) {
            this.commentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TagAvatarWithNameUnifiedView_.this.onCommentClick();
                }
            });
        }
        if (viewById1 != null) {
            viewById1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TagAvatarWithNameUnifiedView_.this.onCommentClick();
                }
            });
        }
        // Avatar and name both go to onUserClick; the description goes through onDescClick to the
        // same path as an image tap.
        if (this.avatarView != null) {
            this.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TagAvatarWithNameUnifiedView_.this.onUserClick();
                }
            });
        }
        if (this.nameText != null) {
            this.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TagAvatarWithNameUnifiedView_.this.onUserClick();
                }
            });
        }
        if (this.descText != null) {
            this.descText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TagAvatarWithNameUnifiedView_.this.onDescClick();
                }
            });
        }
        // Called last because setUpImage uses imgContainer, which is assigned above.
        setUpImage();
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second call from inflating the layout again; super.onFinishInflate
        // still runs each time.
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.view_tag_avatar_with_name_unified_view, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int viewId) {
        // The cast is unchecked; the type comes from the field being assigned.
        return (T) findViewById(viewId);
    }

}

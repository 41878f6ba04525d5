/*
 * Builds the scene view at runtime. Each constructor registers the instance with its own view
 * notifier. The first onFinishInflate inflates the scene layout into the view and fires that
 * notifier, which runs onViewChanged. onViewChanged looks up each child into the parent's fields,
 * routes their clicks to the parent's handlers, and finishes with setupViews. The injected flag
 * keeps the inflation and binding to a single pass.
 */
package com.quaronia.main.story.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.ui.recyclerviewpager.RecyclerViewPager;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.AvatarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StorySceneView_ extends StorySceneView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so inflating from XML and calling create cannot add the
     * layout twice.
     */
    private boolean injected = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public StorySceneView_(Context context) {
        super(context);
        setupNotifier();
    }

    public StorySceneView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupNotifier();
    }

    public StorySceneView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupNotifier();
    }

    /**
     * For views built in code, onFinishInflate is called by hand, because no XML inflation will
     * trigger it.
     */
    public static StorySceneView create(Context context) {
        StorySceneView_ instance = new StorySceneView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.view_story_scene, this);
            viewNotifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    /**
     * Temporarily makes this instance's notifier the current one so the listener registers there,
     * then restores the previous notifier for any enclosing view still being set up.
     */
    private void setupNotifier() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * The cast is unchecked; a wrong type for an id fails only when the result is assigned.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Each listener is attached only if its view was found. The name text and the avatar share
     * onNameClick, while the share image and header get no handler here. setupViews comes last
     * because it uses cellPager.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        cellPager = (RecyclerViewPager) hasViews.internalFindViewById(R.id.recycler_view_pager);
        progressView = (StorySceneProgressView) hasViews.internalFindViewById(R.id.progress_view);
        avatarView = (AvatarView) hasViews.internalFindViewById(R.id.avatar);
        nameText = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_name);
        timeText = (TextView) hasViews.internalFindViewById(R.id.tv_time);
        sceneInfoText = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_scene_info);
        returnImage = (ImageView) hasViews.internalFindViewById(R.id.img_return);
        startChatText = (TextView) hasViews.internalFindViewById(R.id.tv_start_chat);
        shareImage = (ImageView) hasViews.internalFindViewById(R.id.img_share);
        headerContainer = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_header_container);
        bottomContainer = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_bottom_container);
        userContainer = (LinearLayout) hasViews.internalFindViewById(R.id.story_browse_user_container);
        moreShareContainer = (RelativeLayout) hasViews.internalFindViewById(R.id.more_share);
        if (nameText != null) {
            nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StorySceneView_.this.onNameClick();
                }
            });
        }

        if (avatarView != null) {
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StorySceneView_.this.onNameClick();
                }
            });
        }

        if (returnImage != null) {
            returnImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StorySceneView_.this.onCloseClick();
                }
            });
        }

        if (startChatText != null) {
            startChatText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StorySceneView_.this.onStartChatClick();
                }
            });
        }

        if (moreShareContainer != null) {
            moreShareContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StorySceneView_.this.onShareClick();
                }
            });
        }

        if (userContainer != null) {
            userContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StorySceneView_.this.onUserContainerClick();
                }
            });
        }

        if (bottomContainer != null) {
            bottomContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StorySceneView_.this.onBottomClick();
                }
            });
        }

        setupViews();
    }
}

/*
 * Subclass of NiceLiveEndView that inflates nice_live_end_dialog_layout into itself, binds the
 * parent's view fields, wires their clicks to the parent's handlers and then runs initView. Every
 * constructor registers the instance on its own OnViewChangedNotifier. The first onFinishInflate
 * inflates the layout and notifies that notifier, which calls onViewChanged. The static build
 * methods construct the view and call onFinishInflate straight away, and the inflated flag keeps
 * the layout from being added twice.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.views.avatars.BaseAvatarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NiceLiveEndView_
    extends NiceLiveEndView
    implements HasViews, OnViewChangedListener
{

    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

    /**
     * A constructor alone does not inflate the children; each builder calls onFinishInflate right
     * after, so the returned view is bound and initialised.
     */
    public static NiceLiveEndView buildView(Context context) {
        NiceLiveEndView_ instance = new NiceLiveEndView_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Makes viewChangeNotifier the current static notifier for a moment so the registration lands
     * on it, then restores whichever notifier was current before.
     */
    private void registerViewListener() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static NiceLiveEndView buildViewWithAttrs(Context context, AttributeSet attrs) {
        NiceLiveEndView_ instance = new NiceLiveEndView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static NiceLiveEndView buildViewWithStyle(Context context, AttributeSet attrs, int defStyle) {
        NiceLiveEndView_ instance = new NiceLiveEndView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Passes live and replayDisabled through the constructor, so they are set before
     * onFinishInflate leads to initView and the first refreshView.
     */
    public static NiceLiveEndView buildViewWithLive(Context context, AttributeSet attrs, Live live, boolean replayDisabled) {
        NiceLiveEndView_ instance = new NiceLiveEndView_(context, attrs, live, replayDisabled);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Looks up each child by id and attaches click listeners only to the views it finds; the
     * replay button is left to refreshView. initView runs last because it uses picView and
     * followButton.
     */
    @Override
    public void onViewChanged(HasViews hasviews) {
        picView = (SquareDraweeView) hasviews.internalFindViewById(R.id.img_pic);
        avatarView = (BaseAvatarView) hasviews.internalFindViewById(R.id.avatar);
        userNameView = (TextView) hasviews.internalFindViewById(R.id.user_tv);
        liveInfoView = (TextView) hasviews.internalFindViewById(R.id.live_info_tv);
        followButton = (TextView) hasviews.internalFindViewById(R.id.btn_follow);
        exitButton = (Button) hasviews.internalFindViewById(R.id.exit_btn);
        replayButton = (TextView) hasviews.internalFindViewById(R.id.replay_btn);
        guideImage = (ImageView) hasviews.internalFindViewById(R.id.guide_image);
        nextLiveButton = hasviews.internalFindViewById(R.id.btn_next_live);


        if(nextLiveButton != null) {
            nextLiveButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onNextLiveClicked();
                }

            });
        }
        if(avatarView != null) {
            avatarView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onAvatarClicked();
                }

            });
        }
        if(followButton != null) {
            followButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onFollowClicked();
                }

            });
        }
        if(exitButton != null) {
            exitButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onExitClicked();
                }

            });
        }
        initView();
    }

    @Override
    public void onFinishInflate() {
        // A repeated call skips inflation and notification; the superclass onFinishInflate still
        // runs every time.
        if(!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.nice_live_end_dialog_layout, this);
            viewChangeNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Each constructor registers after super returns, so the listener is in place before
     * onFinishInflate can notify it.
     */
    public NiceLiveEndView_(Context context, AttributeSet attrs, Live live, boolean replayDisabled) {
        super(context, attrs, live, replayDisabled);
        registerViewListener();
    }

    public NiceLiveEndView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerViewListener();
    }

    public NiceLiveEndView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewListener();
    }

    public NiceLiveEndView_(Context context) {
        super(context);
        registerViewListener();
    }
}

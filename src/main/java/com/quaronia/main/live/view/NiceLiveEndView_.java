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

import app.viewbinding.ViewFinder;
import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;

public final class NiceLiveEndView_
    extends NiceLiveEndView
    implements ViewFinder, ViewChangeListener
{

    /**
     * Guards against a second inflation. The build helpers call onFinishInflate themselves, and
     * the framework calls it again for views created from XML.
     */
    private boolean inflated = false;
    private final ViewChangeNotifier viewChangeNotifier = new ViewChangeNotifier();

    /**
     * Code construction does not trigger onFinishInflate, so every build helper calls it. That is
     * what inflates the layout and runs initView.
     */
    public static NiceLiveEndView buildView(Context context) {
        NiceLiveEndView_ instance = new NiceLiveEndView_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Registers this instance with its own notifier, then restores the previous current notifier,
     * so views being built elsewhere are not affected.
     */
    private void registerViewListener() {
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(viewChangeNotifier);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.swapCurrent(previousNotifier);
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

    public static NiceLiveEndView buildViewWithLive(Context context, AttributeSet attrs, Live live, boolean replayDisabled) {
        NiceLiveEndView_ instance = new NiceLiveEndView_(context, attrs, live, replayDisabled);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Binds every child, then wires clicks only for the views that were found. The replay button
     * is left out here because refreshView sets its listener. initView runs last so it sees the
     * bound views.
     */
    @Override
    public void onViewChanged(ViewFinder hasviews) {
        picView = (SquareDraweeView) hasviews.findViewById2(R.id.img_pic);
        avatarView = (BaseAvatarView) hasviews.findViewById2(R.id.avatar);
        userNameView = (TextView) hasviews.findViewById2(R.id.user_tv);
        liveInfoView = (TextView) hasviews.findViewById2(R.id.live_info_tv);
        followButton = (TextView) hasviews.findViewById2(R.id.btn_follow);
        exitButton = (Button) hasviews.findViewById2(R.id.exit_btn);
        replayButton = (TextView) hasviews.findViewById2(R.id.replay_btn);
        guideImage = (ImageView) hasviews.findViewById2(R.id.guide_image);
        nextLiveButton = hasviews.findViewById2(R.id.btn_next_live);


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
        if(!inflated) {
            inflated = true;
            // The layout is inflated into this view itself. The notification that follows calls
            // onViewChanged, which does the binding and calls initView.
            inflate(getContext(), R.layout.nice_live_end_dialog_layout, this);
            viewChangeNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T findViewById2(int id) {
        return findViewById(id);
    }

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

/*
 * Overlay shown during FM replay playback: the owner's name and avatar, watch and praise counts, a
 * comment list, a gift display and a container for the end panel. setData stores the Live and
 * calls refreshViews. The expand toggle and setCleanMode show or hide the control groups.
 * addComments builds comment items on a background thread, applies them to the adapter on the UI
 * thread, and can scroll to the newest one. Tapping the top area or the owner avatar loads the
 * owner's audience status and opens LiveAudienceDialog, while exit and menu clicks go to the
 * listener.
 */
package com.quaronia.main.live.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.data.LiveAudienceStatus;
import com.quaronia.main.live.data.LiveComment;
import com.quaronia.main.live.gift.data.LiveGift;
import com.quaronia.main.live.gift.view.LiveGiftDisplayContainer;
import com.quaronia.main.views.avatars.BaseAvatarView;

import java.util.ArrayList;
import java.util.List;

import unnamed.LiveAudienceDialog;
import com.quaronia.main.live.view.adapter.LiveCommentAdapter;
import com.quaronia.main.live.view.LiveCommentItem;
import unnamed.ShowClickListener;
import unnamed.ShowConfig;
import unnamed.StarGiftRepository;
import unnamed.ThreadUtils;
import com.quaronia.main.views.ToastUtils;
import io.reactivex.functions.Consumer;

public class NiceFMReplayInfoView extends RelativeLayout {

    private RelativeLayout ownerAvatarWrap;
    private TextView ownerNameView;
    private BaseAvatarView ownerAvatarView;
    private TextView watchCountView;
    private TextView praiseCountView;

    private RelativeLayout topLayout;
    private RelativeLayout statusLayout;
    private ListView commentList;

    /**
     * Holds at most one end panel, because showReplayEnd clears it before adding; hasReplayEnd
     * checks whether it has a child.
     */
    private RelativeLayout replayEndContainer;

    private RelativeLayout commentLayout;

    protected LiveGiftDisplayContainer giftContainer;

    private ImageView liveStatusView;
    private ImageView replayMenuView;

    private ImageView expandButton;

    private ImageView praiseButton;
    private ImageButton exitButton;

    private NiceLiveReplayInfoView.Listener replayInfoListener;

    private Live live;

    /**
     * Starts true, flips on each expand click and goes back to true in reset.
     */
    private boolean expanded = true;

    private LiveCommentAdapter commentAdapter;

    /**
     * Snapshot of the list's first visible position, taken at the start of each addComments and
     * used to decide whether to scroll.
     */
    private long firstVisiblePosition = 0;


    public NiceFMReplayInfoView(Context context) {
        super(context);
        initViews();
    }

    public NiceFMReplayInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NiceFMReplayInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Every constructor inflates view_fm_replay_info into this view and looks up the children, so
     * the other methods can use the fields without null checks.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_fm_replay_info, this);
        ownerAvatarWrap = (RelativeLayout) findViewById(R.id.live_owner_avatar_wrap);
        ownerNameView = (TextView) findViewById(R.id.live_owner_name);
        watchCountView = (TextView) findViewById(R.id.total_watch_count);
        ownerAvatarView = (BaseAvatarView) findViewById(R.id.live_owner_avatar);
        praiseCountView = (TextView) findViewById(R.id.live_praise_count);

        topLayout = (RelativeLayout) findViewById(R.id.layoutTop);
        statusLayout = (RelativeLayout) findViewById(R.id.live_status_wrap);
        exitButton = (ImageButton) findViewById(R.id.btn_exit);
        replayMenuView = (ImageView) findViewById(R.id.iv_live_replay_menu);
        praiseButton = (ImageView) findViewById(R.id.btn_live_prise);

        expandButton = (ImageView) findViewById(R.id.btn_live_expand);

        liveStatusView = (ImageView) findViewById(R.id.tv_live_status);
        commentList = (ListView) findViewById(R.id.live_comment_lv);
        commentLayout = (RelativeLayout) findViewById(R.id.layout_comment);
        replayEndContainer = (RelativeLayout) findViewById(R.id.live_replay_end_container);
        giftContainer = (LiveGiftDisplayContainer) findViewById(R.id.gift_display_container);
        giftContainer.show(false);

        commentAdapter = new LiveCommentAdapter(getContext());
        // 关闭评论头像点击事件
        commentAdapter.setShowConfig(new ShowConfig.Builder().setClickListener((ShowClickListener) null).build());
        commentList.setAdapter(commentAdapter);


        expandButton.setOnClickListener(expandClickListener);

        exitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replayInfoListener != null) {
                    replayInfoListener.onExit();
                }
            }
        });

        replayMenuView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replayInfoListener != null) {
                    replayInfoListener.onMenuClick();
                }
            }
        });

        // Both the top area and the owner avatar open the dialog for the owner, and only after
        // setData has supplied a Live with a user.
        topLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (live != null && live.user != null) {
                    showAudienceDialog(live.user, null, false);
                }
            }

        });

        ownerAvatarView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (live != null && live.user != null) {
                    showAudienceDialog(live.user, null, false);
                }
            }
        });
    }

    /**
     * Checks whether the Activity is finishing before the request and again when the status
     * arrives, because it can finish while loading. Both callers pass a null comment and false for
     * canChat.
     */
    private void showAudienceDialog(User audience, LiveComment comment, boolean canChat) {
        if (getContext() instanceof Activity) {
            if (((Activity) getContext()).isFinishing()) {
                return;
            }
        }
        StarGiftRepository.loadAudienceStatus(live.liveId, audience.uid)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        showDialog((LiveAudienceStatus) o);
                    }

                    public void showDialog(LiveAudienceStatus status) {
                        if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
                            return;
                        }
                        LiveAudienceDialog dialog = new LiveAudienceDialog(getContext(), R.style.MyDialog, live, status, comment, canChat);
                        Window window = dialog.getWindow();
                        // The window gets a transparent background, and its gravity is set after
                        // show.
                        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                        window.setGravity(Gravity.CENTER);
                    }
                }, new Consumer() {

                    @Override
                    public void accept(Object o) throws Exception {
                        // Any error in loading the status shows the operate_failed toast.
                        onError((Throwable) o);
                    }

                    public void onError(Throwable error) {
                        ToastUtils.show(getContext(), R.string.operate_failed);
                    }
                });
    }

    public void setData(Live live) {
        this.live = live;
        refreshViews();
    }

    /**
     * Visibility is set first, from expanded, and the texts only when live is non-null. When
     * collapsed, every group is hidden except the expand button, so the user can expand again.
     */
    private void refreshViews() {
        if (expanded) {
            ownerNameView.setVisibility(VISIBLE);
            watchCountView.setVisibility(VISIBLE);

            topLayout.setVisibility(VISIBLE);
            statusLayout.setVisibility(VISIBLE);
            ownerAvatarWrap.setVisibility(VISIBLE);
            praiseCountView.setVisibility(VISIBLE);
            praiseButton.setVisibility(VISIBLE);
            exitButton.setVisibility(VISIBLE);
            liveStatusView.setVisibility(VISIBLE);
            replayMenuView.setVisibility(VISIBLE);
            commentLayout.setVisibility(VISIBLE);
            expandButton.setVisibility(VISIBLE);

            expandButton.setImageResource(R.drawable.live_expand);
            giftContainer.show(false);
        } else {
            // 非展开隐藏所有的
            ownerNameView.setVisibility(GONE);
            watchCountView.setVisibility(GONE);

            ownerAvatarWrap.setVisibility(GONE);
            topLayout.setVisibility(GONE);
            statusLayout.setVisibility(GONE);
            praiseCountView.setVisibility(GONE);
            praiseButton.setVisibility(GONE);
            exitButton.setVisibility(GONE);
            liveStatusView.setVisibility(GONE);
            replayMenuView.setVisibility(GONE);
            commentLayout.setVisibility(GONE);

            expandButton.setImageResource(R.drawable.live_unexpand);

            giftContainer.hide();
        }

        if (live != null) {

            if (live.user != null) {
                ownerNameView.setText(live.user.getName());
                ownerAvatarView.setData(live.user);
            }

            // Puts audienceNum as text into the live_watched pattern; audienceNum 250 fills the
            // placeholder with "250".
            String watchInfo = String.format(getResources().getString(
                    R.string.live_watched), String.valueOf(live.audienceNum));
            watchCountView.setText(watchInfo);
            praiseCountView.setText(String.valueOf(live.praiseNum));
        }
    }

    private View.OnClickListener expandClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            expanded = !expanded;
            refreshViews();
        }
    };


    public boolean hasReplayEnd() {
        return replayEndContainer.getChildCount() > 0;
    }

    /**
     * Neither reads nor changes expanded, so the next refreshViews call puts back the visibility
     * for the current expanded state.
     */
    public void setCleanMode(boolean isClean) {
        if (isClean) {
            // 隐藏所有的
            ownerNameView.setVisibility(GONE);
            watchCountView.setVisibility(GONE);
            topLayout.setVisibility(GONE);
            statusLayout.setVisibility(GONE);
            ownerAvatarWrap.setVisibility(GONE);
            praiseCountView.setVisibility(GONE);
            praiseButton.setVisibility(GONE);
            exitButton.setVisibility(GONE);
            replayMenuView.setVisibility(GONE);
            commentLayout.setVisibility(GONE);
            expandButton.setVisibility(GONE);

        } else {
            ownerNameView.setVisibility(VISIBLE);
            watchCountView.setVisibility(VISIBLE);
            topLayout.setVisibility(VISIBLE);
            statusLayout.setVisibility(VISIBLE);
            ownerAvatarWrap.setVisibility(VISIBLE);
            praiseCountView.setVisibility(VISIBLE);
            praiseButton.setVisibility(VISIBLE);
            exitButton.setVisibility(VISIBLE);
            replayMenuView.setVisibility(VISIBLE);
            commentLayout.setVisibility(VISIBLE);
            expandButton.setVisibility(VISIBLE);
        }
    }

    public void setListener(NiceLiveReplayInfoView.Listener listener) {
        this.replayInfoListener = listener;
    }

    /**
     * A null list is ignored, and so is an empty list when appending. isScrollAll true appends the
     * items; false replaces the list, so an empty list with false clears the comments.
     */
    public void addComments(final List<LiveComment> comments, final boolean isScrollAll) {

        if (comments != null && !(comments.size() == 0 && isScrollAll)) {
            // Taken on the calling thread, before the background work starts.
            firstVisiblePosition = commentList.getFirstVisiblePosition();
            ThreadUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    final List<LiveCommentItem> items = new ArrayList<>();

                    for (LiveComment comment : comments) {
                        items.add(new LiveCommentItem(comment));
                    }

                    // The adapter is changed only on the UI thread.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (items.size() >= 0) {
                                if (isScrollAll) {
                                    commentAdapter.addItems(items);
                                } else {
                                    commentAdapter.setItems(items);
                                }
                            }

                            // Scrolls to the last item only when the last visible position is at
                            // or past the earlier snapshot. The post lets the list lay out the new
                            // items first, and setSelection then jumps straight to the end.
                            if (commentList.getLastVisiblePosition() >= firstVisiblePosition) {
                                commentList.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        commentList.smoothScrollToPosition(commentAdapter.getCount() - 1);
                                        commentList.setSelection(commentAdapter.getCount() - 1);
                                    }
                                });
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Replaces any existing end panel with a new NiceLiveReplayEndView_ built from the current
     * live.
     */
    public void showReplayEnd(NiceLiveReplayEndView.Listener listener, boolean spring) {
        replayEndContainer.removeAllViews();
        NiceLiveReplayEndView replayEndView = NiceLiveReplayEndView_.build(getContext(), null, live);
        replayEndView.setNiceLiveReplayEndViewListener(listener);
        replayEndContainer.addView(replayEndView);
    }

    public void showGifts(List<LiveGift> gifts) {
        giftContainer.addGifts(gifts);
    }

    public void removeReplayEnd() {
        replayEndContainer.removeAllViews();
    }

    /**
     * Restores expanded without calling refreshViews, so the visibility changes only at the next
     * setData or toggle.
     */
    public void reset() {
        expanded = true;
        firstVisiblePosition = 0;
        commentAdapter.clear();
        removeReplayEnd();
    }

    /**
     * Turns a gift into a comment from the sender's fields, stamped with the current time, with
     * content built from the sender's name and the gift's name. displayText is set only when a
     * context exists, and the comment is appended through addComments with isScrollAll true.
     */
    public void showGiftComment(LiveGift gift) {
        LiveComment comment = new LiveComment();
        comment.uid = String.valueOf(gift.senderId);
        comment.avatar = gift.senderAvatar;
        comment.userName = gift.senderName;
        comment.verified = gift.senderVerified;
        comment.level = gift.senderLevel;
        comment.time = System.currentTimeMillis();
        comment.content = String.format("%s给主播送了%s", gift.senderName, gift.name);
        if (getContext() != null) {
            comment.displayText = LiveComment.buildReplyText(getContext().getString(R.string.live_comment_reply), comment);
        }
        List<LiveComment> comments = new ArrayList<>();
        comments.add(comment);
        addComments(comments, true);
    }
}

/*
 * Shows the overlay drawn over a live replay: owner name, avatar, watch and like counts, a comment
 * list, gift animations, FM cover art and an end-of-replay panel. setData stores the Live and
 * calls updateViews, which applies the expanded or collapsed visibility and fills in the texts,
 * inflating the FM views the first time an FM live arrives. Comments enter through addComments,
 * and addGiftComment turns a gift into one; CommentLoader wraps them, CommentPoster puts them into
 * commentAdapter and ScrollToBottom may scroll to them, which is why commentList, commentAdapter
 * and lastScrollPosition are package-visible. Exit and menu taps go to the ReplayInfoListener set
 * with setListener.
 */
package com.quaronia.main.live.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.hjq.toast.Toaster;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.data.LiveAudienceStatus;
import com.quaronia.main.live.data.LiveComment;
import com.quaronia.main.live.gift.data.LiveGift;
import com.quaronia.main.live.gift.view.FMMarqueeTextView;
import com.quaronia.main.live.gift.view.LiveGiftDisplayContainer;
import com.quaronia.main.live.view.adapter.LiveCommentAdapter;
import com.quaronia.main.live.view.data.LiveDataProvider;
import com.quaronia.main.tagdetail.util.BlurHelper;
import com.quaronia.main.views.avatars.BaseAvatarView;
import com.quaronia.main.views.feedview.FeedViewConfig;
import com.quaronia.utils.Worker;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class NiceLiveReplayInfoView extends RelativeLayout {
    /**
     * Receives exit and menu taps; it may be null, and each tap handler checks for that before
     * calling it.
     */
    private ReplayInfoListener listener;
    /**
     * Set by setData and null until then; updateViews, the user info dialog and the end view all
     * read it.
     */
    private Live live;

    /**
     * The three FM views stay null until the first FM live inflates fmViewStub in updateViews;
     * other uses check them for null first.
     */
    private RemoteDraweeView fmImage;
    private SquareDraweeView fmBackground;
    private FMMarqueeTextView fmTitle;
    private ViewStub fmViewStub;

    private BaseAvatarView ownerAvatar;
    /**
     * Package-visible, like commentAdapter and lastScrollPosition, because CommentPoster and
     * ScrollToBottom reach them through the loader.
     */
    ListView commentList;
    protected LiveGiftDisplayContainer giftDisplayContainer;
    private RelativeLayout topLayout;
    private RelativeLayout commentLayout;
    private RelativeLayout statusWrap;

    private RelativeLayout endContainer;
    private RelativeLayout ownerAvatarWrap;

    private TextView ownerName;
    private TextView watchCount;

    private TextView praiseCount;
    private ImageButton exitButton;
    private ImageView menuButton;
    private ImageView praiseButton;
    private ImageView expandButton;

    private ImageView statusIcon;

    /**
     * True shows the full overlay; expandButton toggles it and reset sets it back to true.
     */
    private boolean expanded = true;

    LiveCommentAdapter commentAdapter;

    /**
     * First visible comment row, saved by addComments before each load; CommentPoster compares
     * commentList's last visible row against it to decide whether to scroll.
     */
    long lastScrollPosition;

    public NiceLiveReplayInfoView(Context context) {
        super(context);
        // All three constructors inflate and wire the same layout through initViews.
        initViews();
    }

    public NiceLiveReplayInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NiceLiveReplayInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    // Blurs the FM cover for the background; its own cache key keeps the blurred copy apart from the plain one.
    private ImageRequest buildBlurredImageRequest(final Uri uri) {
        // Keeps only a weak reference to the application context, so the postprocessor does not
        // hold the view's own context; if it has been cleared, get returns null and that null goes
        // to BlurHelper.
        final WeakReference<Context> appContextRef = new WeakReference<>(getContext().getApplicationContext());
        BasePostprocessor processor = new BasePostprocessor() {
            @Override
            public CacheKey getPostprocessorCacheKey() {
                return new SimpleCacheKey(String.valueOf(uri) + "-fm-zoomed");
            }

            @Override
            public void process(Bitmap bitmap) {
                try {
                    Context context = appContextRef.get();
                    // Passes the bitmap to BlurHelper with 15f; any Throwable is printed and not
                    // rethrown, so process returns normally.
                    BlurHelper.blur(context, bitmap, 15f);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }

            @Override
            public String getName() {
                return "fm-live-thumbnail";
            }

        };
        // The postprocessor rides on a request for the same uri, so fmBackground gets the blurred
        // copy while fmImage loads the plain one.
        return ImageRequestBuilder.newBuilderWithSource(uri).setPostprocessor(processor).build();
    }

    private void initViews() {
        // Inflates into this layout, so the findViewById calls below search the new children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_live_replay_info, this);

        ownerAvatarWrap = (RelativeLayout) findViewById(R.id.live_owner_avatar_wrap);
        ownerName = (TextView) findViewById(R.id.live_owner_name);
        watchCount = (TextView) findViewById(R.id.total_watch_count);
        ownerAvatar = (BaseAvatarView) findViewById(R.id.live_owner_avatar);
        praiseCount = (TextView) findViewById(R.id.live_praise_count);

        topLayout = (RelativeLayout) findViewById(R.id.layoutTop);
        statusWrap = (RelativeLayout) findViewById(R.id.live_status_wrap);
        exitButton = (ImageButton) findViewById(R.id.btn_exit);
        menuButton = (ImageView) findViewById(R.id.iv_live_replay_menu);
        praiseButton = (ImageView) findViewById(R.id.btn_live_prise);
        expandButton = (ImageView) findViewById(R.id.btn_live_expand);
        statusIcon = (ImageView)findViewById(R.id.tv_live_status);

        commentList = (ListView) findViewById(R.id.live_comment_lv);
        commentLayout = (RelativeLayout) findViewById(R.id.layout_comment);
        endContainer = (RelativeLayout) findViewById(R.id.live_replay_end_container);
        giftDisplayContainer = (LiveGiftDisplayContainer) findViewById(R.id.gift_display_container);
        // Streaming starts with false here, the same call updateViews makes when the overlay is
        // expanded.
        giftDisplayContainer.startStreaming(false);

        fmViewStub = (ViewStub) findViewById(R.id.viewstub_fm);

        commentAdapter = new LiveCommentAdapter(getContext());
        commentAdapter.setFeedView(new FeedViewConfig.Builder()
                .withEventListener(null)
                .build());

        commentList.setAdapter(commentAdapter);

        expandButton.setOnClickListener(expandClickListener);
        exitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onExit();
                }
            }
        });
        menuButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMenu();
                }
            }
        });
        // Tapping the top bar or the avatar opens the owner's info dialog with no comment and
        // isFromComment false; nothing happens until setData supplies a live with a user.
        topLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (live != null && live.user != null) {
                    showUserInfoDialog(live.user, null, false);
                }
            }
        });
        ownerAvatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (live != null && live.user != null) {
                    showUserInfoDialog(live.user, null,false);
                }
            }
        });
    }

    private void showUserInfoDialog(final User user, final LiveComment comment, final boolean isFromComment) {
        // Returns early when the context is an Activity that is finishing, so no dialog is opened
        // on a closing screen.
        if ((getContext() instanceof Activity) && ((Activity) getContext()).isFinishing()) {
            return;
        }

        // Reads live.liveId without a null check, so callers must hold a live, which both click
        // handlers check first. The dialog is built only after the audience status arrives; a
        // failed fetch shows the operate_failed toast instead.
        LiveDataProvider.fetchAudienceStatus(live.liveId, user.uid)
                .subscribe(new Consumer<LiveAudienceStatus>() {
                    @Override
                    public void accept(LiveAudienceStatus liveAudienceStatus) {
                        final Dialog dialog = new LiveAudienceUserInfoDialog(getContext(), R.style.MyDialog, live, liveAudienceStatus, comment, isFromComment);
                        final Window window = dialog.getWindow();
                        // A transparent window background lets the dialog's own layout show
                        // without the default frame; the gravity is set after show.
                        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                        window.setGravity(Gravity.CENTER);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Toaster.show(R.string.operate_failed);
                    }
                });
    }

    private View.OnClickListener expandClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Flips between the full and the collapsed overlay and applies the new state at once.
            expanded = !expanded;
            updateViews();
        }
    };

    private void updateViews() {
        // Expanded shows every control and restarts gift streaming; collapsed hides them all
        // except expandButton, which only swaps its icon so the user can expand again, and resets
        // the gift container.
        if (expanded) {
            ownerName.setVisibility(View.VISIBLE);
            watchCount.setVisibility(View.VISIBLE);
            topLayout.setVisibility(View.VISIBLE);
            statusWrap.setVisibility(View.VISIBLE);
            ownerAvatarWrap.setVisibility(View.VISIBLE);
            praiseCount.setVisibility(View.VISIBLE);
            praiseButton.setVisibility(View.VISIBLE);
            exitButton.setVisibility(View.VISIBLE);
            statusIcon.setVisibility(View.VISIBLE);
            menuButton.setVisibility(View.VISIBLE);
            commentLayout.setVisibility(View.VISIBLE);
            expandButton.setVisibility(View.VISIBLE);
            expandButton.setImageResource(R.drawable.live_expand);
            giftDisplayContainer.startStreaming(false);
            if (fmTitle != null) {
                fmTitle.setVisibility(View.VISIBLE);
            }
            if (fmImage != null) {
                fmImage.setVisibility(View.VISIBLE);
            }
            if (fmBackground != null) {
                fmBackground.setVisibility(View.VISIBLE);
            }
        } else {
            ownerName.setVisibility(View.GONE);
            watchCount.setVisibility(View.GONE);
            ownerAvatarWrap.setVisibility(View.GONE);
            topLayout.setVisibility(View.GONE);
            statusWrap.setVisibility(View.GONE);
            praiseCount.setVisibility(View.GONE);
            praiseButton.setVisibility(View.GONE);
            exitButton.setVisibility(View.GONE);
            statusIcon.setVisibility(View.GONE);
            menuButton.setVisibility(View.GONE);
            commentLayout.setVisibility(View.GONE);
            expandButton.setImageResource(R.drawable.live_unexpand);
            giftDisplayContainer.reset();
            if (fmTitle != null) {
                fmTitle.setVisibility(View.GONE);
            }

            if (fmImage != null) {
                fmImage.setVisibility(View.GONE);
            }

            if (fmBackground != null) {
                fmBackground.setVisibility(View.GONE);
            }
        }


        // Texts and images are filled in whatever the expanded state, so collapsed views hold
        // current values when shown again.
        if (live != null) {
            if (live.user != null) {
                ownerName.setText(live.user.getName());
                ownerAvatar.setData(live.user);
            }
            // live_watched is a format string; the accumulated audience count goes in as text, so
            // 1200 becomes "1200".
            final String watchCountText = String.format(getResources().getString(R.string.live_watched),
                    String.valueOf(live.audienceAccumNum));
            watchCount.setText(watchCountText);
            praiseCount.setText(String.valueOf(live.likeNum));

            if (live.liveType == Live.LiveType.FM_LIVE) {
                // The FM views are inflated lazily on the first FM live
                if (fmTitle == null || fmImage == null || fmBackground == null) {
                    // A ViewStub can be inflated only once; the null checks above keep later FM
                    // lives from calling it again.
                    ViewGroup viewGroup = (ViewGroup) this.fmViewStub.inflate();
                    fmTitle = (FMMarqueeTextView) findViewById(R.id.tv_fm_title);
                    fmImage = (RemoteDraweeView) findViewById(R.id.img_fm);
                    fmBackground = (SquareDraweeView) findViewById(R.id.img_bg);
                }
                fmTitle.setText(live.content);
                // Cover and background load from the same avatar URL; only the background request
                // carries the blur postprocessor.
                fmImage.setUri(Uri.parse(live.getAvatarUrl()));
                fmBackground.setUri(buildBlurredImageRequest(Uri.parse(live.getAvatarUrl())));
            }
        }
    }

    public void reset() {
        // Only the flag is set back here; visibility is reapplied on the next updateViews, through
        // setData or a tap on expandButton.
        expanded = true;
        lastScrollPosition = 0;
        // Comments and the end view are cleared, while live and the FM views are kept.
        commentAdapter.clearItems();
        clearEndView();
    }

    /**
     * Builds a one-off comment from the gift and appends it through addComments like any other
     * comment.
     */
    public void addGiftComment(LiveGift gift) {
        LiveComment comment = new LiveComment();
        comment.uid = String.valueOf(gift.userId);
        comment.userAvatar = gift.userAvatar;
        comment.userName = gift.userName;
        comment.verified = gift.isVerified;
        comment.friendWithAnchor = gift.isFriend;
        // The cid comes from the clock in milliseconds.
        comment.cid = System.currentTimeMillis();
        // Puts the sender's name and the gift content into one line of text, in that order.
        comment.content = String.format("%s给主播送了%s", gift.userName, gift.content);
        // spannedText is built only when a context is present; otherwise the comment carries
        // content alone.
        if (getContext() != null) {
            comment.spannedText = LiveComment.buildContent(getContext().getString(R.string.live_comment_reply), comment);
        }

        ArrayList<LiveComment> tempComments = new ArrayList<>();
        tempComments.add(comment);
        addComments(tempComments, true);
    }

    public void showEndView(NiceLiveReplayEndView.OnReplayEndListener listener, boolean isFullMode) {
        // The old end view is removed first, so endContainer holds at most one, which hasEndView
        // relies on.
        endContainer.removeAllViews();
        // The end view is given the current live, so setData should come first.
        NiceLiveReplayEndView replayEndView = NiceLiveReplayEndView_
                .inflateWithLive(getContext(), null, live);
        replayEndView.setNiceLiveReplayEndViewListener(listener);
        endContainer.addView(replayEndView);
    }


    public void startFmAnimation() {
        // Needs setData first, since live is read without a null check; it does nothing unless
        // this is an FM live and the FM views exist.
        if (live.liveType == Live.LiveType.FM_LIVE && fmImage != null && fmTitle != null) {
            // Turns 0 to 360 degrees around the image centre, 20000 ms per turn, linear so the
            // speed stays even, repeating without end.
            Animation operatingAnim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            operatingAnim.setDuration(20 * 1000);
            operatingAnim.setRepeatCount(Animation.INFINITE);
            operatingAnim.setRepeatMode(Animation.INFINITE);
            operatingAnim.setInterpolator(new LinearInterpolator());
            fmImage.startAnimation(operatingAnim);
            fmTitle.startScroll();
        }
    }


    /**
     * Hides or shows the main controls, expandButton included, without touching expanded,
     * statusIcon, the FM views or the gift container.
     */
    public void setCleanMode(boolean isCleanMode) {
        if (isCleanMode) {
            ownerName.setVisibility(View.GONE);
            watchCount.setVisibility(View.GONE);
            topLayout.setVisibility(View.GONE);
            statusWrap.setVisibility(View.GONE);
            ownerAvatarWrap.setVisibility(View.GONE);
            praiseCount.setVisibility(View.GONE);
            praiseButton.setVisibility(View.GONE);
            exitButton.setVisibility(View.GONE);
            menuButton.setVisibility(View.GONE);
            commentLayout.setVisibility(View.GONE);
            expandButton.setVisibility(View.GONE);
        } else {
            ownerName.setVisibility(View.VISIBLE);
            watchCount.setVisibility(View.VISIBLE);
            topLayout.setVisibility(View.VISIBLE);
            statusWrap.setVisibility(View.VISIBLE);
            ownerAvatarWrap.setVisibility(View.VISIBLE);
            praiseCount.setVisibility(View.VISIBLE);
            praiseButton.setVisibility(View.VISIBLE);
            exitButton.setVisibility(View.VISIBLE);
            menuButton.setVisibility(View.VISIBLE);
            commentLayout.setVisibility(View.VISIBLE);
            expandButton.setVisibility(View.VISIBLE);
        }
    }

    public void setData(Live live) {
        this.live = live;
        updateViews();
    }

    public void stopFmAnimation() {
        // Does nothing before setData, for non-FM lives, or before the FM views exist.
        if (live != null && live.liveType == Live.LiveType.FM_LIVE && fmImage != null && fmTitle != null) {
            fmImage.clearAnimation();
            fmTitle.stopScroll();
        }
    }

    public void addComments(List<LiveComment> comments, boolean append) {
        // A null list is ignored, as is an empty list when appending; an empty list with append
        // false still goes through and replaces the adapter's items with none.
        if (comments == null || (comments.size() == 0 && append)) {
            return;
        }

        // Saved before loading: if row 10 is first visible now and row 14 is last visible when
        // CommentPoster runs, 14 ≥ 10 and the list scrolls to the end.
        lastScrollPosition = commentList.getFirstVisiblePosition();

        // Items are built off the main thread, then handed back to the adapter
        Worker.postWorker(new CommentLoader(this, comments, append));
    }


    public void addGifts(List<LiveGift> gifts) {
        // Gifts go straight to the display container; addGiftComment is the separate path that
        // puts a gift into the comment list.
        giftDisplayContainer.appendGifts(gifts);
    }

    public void clearEndView() {
        endContainer.removeAllViews();
    }

    public boolean hasEndView() {
        return endContainer.getChildCount() > 0;
    }

    public void setListener(ReplayInfoListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the overlay's buttons; this class calls onExit and onMenu.
     */
    public interface ReplayInfoListener {

        public void onExit();

        public void onMenu();

        public void onStatus();
    }
}

/*
 * Binds one Show into a feed card: a header (avatar or sponsor photo, name, status text or
 * official-recommend title), a media view from MultiImgViewFactory, topic and description text,
 * and ad widgets inflated lazily from ViewStubs. setData records whether the same show id is being
 * rebound, then bindShow runs the binders in a fixed order. bindActionArea also derives the
 * ad-type flags that singleTapListener and showPraiseAnimDelayed read later. Most taps, long
 * presses, span clicks, mask clicks and the end of the praise animation go to the listener's
 * onGuestAction with the hosting Activity, while a single tap on the media dispatches by ad type.
 * The instance registers on the default EventBus in its constructor and stays registered until a
 * DestroyFeedShowViewEvent for its show id, or for -1, arrives. Video calls are either queued as
 * messages on the MessageHandler or, when none was given, made directly on the VideoTagView.
 */
package com.quaronia.main.register.guest.views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.events.ChangeLinkADNewUIEvent;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.common.views.FastTextView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.feed.tagviews.VideoTagView;
import com.quaronia.main.helpers.events.DestroyFeedShowViewEvent;
import com.quaronia.main.helpers.events.FeedShareEvent;
import com.quaronia.main.helpers.events.FeedZanEvent;
import com.quaronia.main.helpers.events.PhotoShareEvent;
import com.quaronia.main.video.events.KeyDownEvent;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.PraiseRightHandView;
import com.quaronia.main.views.TagView;
import com.quaronia.main.views.avatars.BaseAvatarView;
import com.quaronia.main.views.feedview.MultiBaseView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ErrorLogger;
import unnamed.ShowType;
import unnamed.FeatureSwitch;
import unnamed.ShareInfo;
import com.quaronia.main.feed.data.FeedType;
import unnamed.PraiseAnimListener;
import unnamed.FeedActionListener;
import unnamed.StatTracker;
import unnamed.TimeFormatter;
import com.quaronia.main.router.Router;
import unnamed.MessageHandler;
import unnamed.StartVideoMessage;
import unnamed.ResumeVideoMessage;
import unnamed.PauseVideoMessage;
import unnamed.StopVideoMessage;
import unnamed.VideoController;
import unnamed.VideoPlayer;
import unnamed.PositionedDataView;
import unnamed.MultiTapListener;
import unnamed.SingleTapListener;
import unnamed.MultiImgViewFactory;
import com.quaronia.router.api.ContextRouteHandler;
import unnamed.CrashReporter;
import unnamed.ThreadUtils;
import org.greenrobot.eventbus.EventBus;

@EViewGroup
public class FeedShowViewForGuest extends RelativeLayout implements VideoController, VideoPlayer, PositionedDataView<Show> {
    /**
     * Held weakly so the card does not keep its context alive. Every handler checks it for null
     * and casts it to Activity, so the constructor's context is expected to be an Activity.
     */
    private WeakReference<Context> contextRef;
    /**
     * Null until setListener runs; until then the click handlers that check it do nothing.
     */
    private WeakReference<FeedActionListener> listenerRef;
    /**
     * These ad-type flags are set only by bindActionArea from show.adType. They are read by
     * singleTapListener and showPraiseAnimDelayed, which both check show.isAd() first, so values
     * left over from an earlier ad bind are not consulted for a non-ad show.
     */
    private boolean isUserType = false;
    private boolean isTagType = false;
    private boolean isPasterType = false;
    private boolean isLinkType = false;
    private boolean isPhotoType = false;
    private boolean isLinkTestB = false;
    private boolean isLinkTestA = false;
    private boolean isVideoUserType = false;
    private boolean isVideoLinkType = false;
    private boolean isVideoTagType = false;
    private boolean isVideoPasterType = false;
    private boolean isVideoType = false;
    /**
     * True when setData receives a show with the same id as the one already bound. It makes
     * bindShow refresh the existing media view instead of rebuilding it.
     */
    private boolean isSameShow = false;

    private Show show;
    /**
     * Only stored and returned for PositionedDataView; nothing else in this view reads it.
     */
    private int position = 0;

    protected @ViewById FastTextView nameText;
    protected @ViewById BaseAvatarView avatarView;
    protected @ViewById FrameLayout multiImgContainer;
    /**
     * Each ViewStub here is inflated on first need, and the field that caches the inflated view
     * doubles as the "already inflated" marker.
     */
    protected @ViewById ViewStub praiseStub;
    protected @ViewById ViewStub adMaskStub;
    protected @ViewById ViewStub praiseAdMaskStub;

    protected @ViewById View dividerView;
    protected @ViewById TextView watchNumberText;
    protected @ViewById FastTextView hashtagText;
    protected @ViewById AtFriendsTextView descriptionText;
    protected @ViewById ViewStub tipStub;
    protected @ViewById ViewStub linkTipStub;
    protected @ViewById ViewStub followStub;
    protected @ViewById ViewStub actionStub;
    protected @ViewById ViewStub photoStub;

    /**
     * Inflated from photoStub on the first sponsored ad bind. It shows the sponsor's avatar when
     * the sponsor is not a user.
     */
    private SquareDraweeView photoView;

    protected @ViewById ViewStub brandStub;
    protected @ViewById RelativeLayout defaultInfoLayout;
    protected @ViewById FrameLayout defaultInfoFrame;
    protected @ViewById ViewStub emojiStub;
    private NiceEmojiTextView emojiText;
    private RelativeLayout brandLayout;
    private TextView brandNameText;
    private TextView brandTitleText;
    private TextView brandTimeText;
    private TextView tipText;
    private TextView linkTipText;
    private ImageButton followButton;
    private Button actionButton;
    protected @ViewById ViewStub linkAdStub;
    protected @ViewById Button mainButton;
    private RelativeLayout linkAdLayout;//链接类型广告层
    private TextView linkAdTipText;
    private ImageView linkAdArrow;


    private LinearLayout adMaskLayout;//广告蒙板
    private TextView cameraTipText;//拍照提示文字
    private ImageButton cameraButton;//拍照按钮
    private TextView praiseAdTipText;

    private ObjectAnimator showAnimator;//蒙板显示动画
    private ObjectAnimator hideAnimator;//蒙板隐藏动画

    private static final int grayColor = Color.parseColor("#c5c5c5");
    private static final int orangeColor = Color.parseColor("#e66b20");
    /**
     * Created by imageFactory, added to multiImgContainer, and handed back to the factory when a
     * show with a different display size arrives. The video methods act on it only when it is a
     * VideoTagView.
     */
    private MultiBaseView multiBaseView;
    private PraiseRightHandView praiseView;

    private MultiImgViewFactory imageFactory = null;
    /**
     * When null, the video methods call the VideoTagView directly instead of sending messages.
     */
    private MessageHandler handlerThread = null;

    @Override
    public Show getData() {
        // Returns null before the first setData.
        return this.show;
    }

    public FeedShowViewForGuest(Context context, AttributeSet attrs, MultiImgViewFactory factory, MessageHandler handlerThread) {
        // The factory and handler are set here because bindMultiImgView and the video methods use
        // them without a null check of their own.
        super(context, attrs);
        contextRef = new WeakReference<Context>(context);
        setMultiImgViewFactory(factory);
        setMessageHandlerThread(handlerThread);
        // The isRegistered guard avoids a second registration of the same subscriber, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Routes show.linkUrl through Router using a ContextRouteHandler built on the current context.
     * An empty URL does nothing, and any exception from parsing or routing is logged rather than
     * thrown into the tap handler.
     */
    private void preloadCover() {
        try {
            if (!TextUtils.isEmpty(show.linkUrl) && contextRef != null) {
                Router.handleUrl(Uri.parse(show.linkUrl), new ContextRouteHandler(contextRef.get()));
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    //初始化蒙板的显示、隐藏动画，并先隐藏蒙板
    private void showAdMask(final LinearLayout adMask) {
        // The two animators fade alpha between 0 and 0.7 over 500 ms. They are stored in fields so
        // that singleTapListener and showPraiseAnimDelayed can start showAnimator, and
        // hideActionArea can cancel either animator, against whichever mask was bound last.
        if (adMask != null) {
            showAnimator = ObjectAnimator.ofFloat(adMask, "alpha", 0f, 0.7f);
            hideAnimator = ObjectAnimator.ofFloat(adMask, "alpha", 0.7f, 0f);
            showAnimator.setDuration(500);
            hideAnimator.setDuration(500);
            hideAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // A view at alpha 0 is still laid out and still receives touches, so the mask
                    // is removed with GONE once the fade-out ends.
                    if (adMask != null) {
                        adMask.setVisibility(GONE);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            // The mask stays hidden after a bind until showAnimator is started by a tap or by the
            // delayed praise path.
            if (adMask.getVisibility() == VISIBLE) {
                adMask.setVisibility(GONE);
            }
        }
    }

    //b类型帖子显示动画(延迟500毫秒)
    private void showPraiseAnimDelayed() {
        // Runs only for ad shows whose adType was "link_test_b" and whose adMaskEnabled flag is
        // set. It is called from the FeedZanEvent handler right after the praise animation starts,
        // and the 500 ms delay lets that animation play before the mask fades in.
        if (null != show) {
            if (show.isAd() && isLinkTestB) {
                if (show.adMaskEnabled) { //只有该标志为true时才弹出蒙板
                    ThreadUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            // adMaskLayout is read when the runnable fires, not when it is posted,
                            // so the mask assigned by the most recent bind is the one shown.
                            if (adMaskLayout != null) {
                                adMaskLayout.setVisibility(VISIBLE);//显示蒙板
                                if (showAnimator != null) {
                                    showAnimator.start();
                                }
                            }
                        }
                    }, 500);
                }
            }
        }
    }

    public void setMultiImgViewFactory(MultiImgViewFactory factory) {
        this.imageFactory = factory;
    }

    public void setMessageHandlerThread(MessageHandler handlerThread) {
        this.handlerThread = handlerThread;
    }

    @Override
    public void setData(Show show) {
        // The comparison must happen before the field is overwritten. For example, binding a fresh
        // object for show id 42 over a card that already shows id 42 gives true and takes the
        // refresh path. The first bind always gives false.
        this.isSameShow = this.show != null && this.show.id == show.id;
        this.show = show;
        try {
            bindShow();
            // Video shows are not tracked from here. Any exception from binding or tracking is
            // logged, so the card can be left partly bound instead of crashing the feed.
            if (this.show.type != ShowType.VIDEO) {
                StatTracker.trackShow("feed", this.show, 0);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    private void bindShow() {
        if (show != null) {
            // Media is handled first so that the media view reflects the new show even if a later
            // binder throws.
            if (!isSameShow) {
                bindMultiImgView();
            } else {
                refreshMultiImgView();
            }
            // The main button is shown on every bind and routes to onGuestAction. Its listener is
            // replaced each time, which is harmless because the listener reads contextRef and
            // listenerRef when it is clicked.
            mainButton.setVisibility(VISIBLE);
            mainButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (contextRef != null && contextRef.get() != null && listenerRef != null && listenerRef.get() != null) {
                            listenerRef.get().onGuestAction(((Activity) contextRef.get()));
                        }
                    } catch (Exception ex) {
                        ErrorLogger.log(ex);
                    }
                }
            });

            // Order matters: bindActionArea may inflate followButton, and updateFollowButton runs
            // after it because it does nothing while followButton is still null.
            bindAvatarAndPhoto();
            bindInfoTexts();
            if (show.isAd()) {
                bindActionArea();
            } else {
                hideActionArea();
            }
            updateFollowButton();

            // The brand header replaces the default info rows only when the recommendation carries
            // a user. Otherwise any brand header inflated earlier is hidden and the default rows
            // are shown again.
            if (show.officialRecommend != null && show.officialRecommend.getUser() != null) {
                bindOfficialBrand();
            } else {
                if (brandLayout != null) {
                    brandLayout.setVisibility(GONE);
                }
                if (defaultInfoLayout != null) {
                    defaultInfoLayout.setVisibility(VISIBLE);
                }
                if (defaultInfoFrame != null) {
                    defaultInfoFrame.setVisibility(VISIBLE);
                }
            }
        }
    }

    /**
     * Hides the default info rows, inflates brandStub on first use, and fills the name, title and
     * time. The views are found in this whole layout after inflation and then cached.
     */
    private void bindOfficialBrand() {
        if (this.show != null && this.show.officialRecommend != null) {
            defaultInfoLayout.setVisibility(GONE);
            defaultInfoFrame.setVisibility(GONE);

            if (brandLayout == null || brandNameText == null || brandTitleText == null || brandTimeText == null) {
                brandStub.inflate();
                brandLayout = (RelativeLayout) findViewById(R.id.official_brand_title_container);
                brandNameText = (TextView) findViewById(R.id.official_brand_name);
                brandTitleText = (TextView) findViewById(R.id.official_brand_title);
                brandTimeText = (TextView) findViewById(R.id.official_brand_time);
            }
            brandLayout.setVisibility(View.VISIBLE);

            brandNameText.setText("");
            // The name comes from show.user, the poster, and uses the remark name when it is
            // present. The recommending user appears only inside the title span.
            String brandName = TextUtils.isEmpty(this.show.user.remarkName) ? this.show.user.name : this.show.user.remarkName;
            brandNameText.setText(brandName);
            brandNameText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (contextRef != null && contextRef.get() != null && listenerRef != null && listenerRef.get() != null) {
                        listenerRef.get().onGuestAction(((Activity) contextRef.get()));
                    }
                }
            });

            brandTitleText.setText("");
            // The title is built as the recommend string, then a clickable @user span, then the
            // photos string. LinkMovementMethod is required for the ClickableSpan to receive taps
            // inside the TextView.
            String marketing = getResources().getString(R.string.official_recommend_withoutblank);
            brandTitleText.append(marketing);
            brandTitleText.append(buildUserSpan(this.show.officialRecommend.getUser()));
            String photos = getResources().getString(R.string.dynamic_photos);
            brandTitleText.append(photos);
            brandTitleText.setMovementMethod(LinkMovementMethod.getInstance());

            // The timestamp is in seconds and 1000L makes the product a long. For example,
            // 1,700,000,000 s gives 1,700,000,000,000 ms, which is far above the int limit of
            // 2,147,483,647.
            String postTime = TimeFormatter.format(NiceApplication.getApplication(), this.show.timestamp * 1000L, System.currentTimeMillis());
            brandTimeText.setText(postTime);
        }
    }

    protected SpannableString buildUserSpan(User user) {
        String name = TextUtils.isEmpty(user.remarkName) ? "@" + user.name : "@" + user.remarkName;
        SpannableString ss = new SpannableString(name);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (contextRef != null && contextRef.get() != null && listenerRef != null && listenerRef.get() != null) {
                    listenerRef.get().onGuestAction(((Activity) contextRef.get()));
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.agreement_color));
                ds.setUnderlineText(false);
            }
        }, 0, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    private void bindAvatarAndPhoto() {
        // Sponsored ads with a sponsor object take this branch. A user sponsor shows the poster's
        // avatar and name. Any other sponsor hides the avatar with INVISIBLE, so its space is
        // kept, and shows the square photo instead.
        if (show.isAd() && show.sponsor != null) {
            if (photoView == null) {
                photoView = (SquareDraweeView) photoStub.inflate();
            }

            if (show.sponsor.isUser()) {
                avatarView.setVisibility(View.VISIBLE);
                if (photoView != null) {
                    photoView.setVisibility(GONE);
                }
                if (null != show.user) {
                    avatarView.setData(show.user);
                    nameText.setText(show.user.getName());
                }
            } else {
                avatarView.setVisibility(View.INVISIBLE);
                if (photoView != null) {
                    photoView.setVisibility(VISIBLE);
                }

                if (photoView != null && !TextUtils.isEmpty(show.sponsor.getAvatar())) {
                    photoView.setUri(Uri.parse(show.sponsor.getAvatar()));
                }
                // An empty sponsor name leaves nameText with whatever it held before.
                if (!TextUtils.isEmpty(show.sponsor.getName())) {
                    nameText.setText(show.sponsor.getName());
                }
            }
        } else {
            // Non-ad shows, and ads without a sponsor, show the poster. The status line is
            // inflated from emojiStub only when there is status text, and hidden again on later
            // binds that have none.
            if (null != show.user) {
                avatarView.setVisibility(View.VISIBLE);
                if (photoView != null) {
                    photoView.setVisibility(GONE);
                }
                avatarView.setData(show.user);
                nameText.setText(show.user.getName());
                if (!TextUtils.isEmpty(show.user.statusText)) {
                    if (emojiText == null) {
                        emojiText = (NiceEmojiTextView) emojiStub.inflate();
                    }
                    emojiText.setText(show.user.statusText);
                    emojiText.setVisibility(View.VISIBLE);
                } else {
                    if (emojiText != null) {
                        emojiText.setVisibility(GONE);
                    }
                }
            }
        }
    }

    private void bindInfoTexts() {
        // Records whether any of the three info rows is shown, so that the divider appears only
        // when at least one row does.
        boolean isVisible = false;


        // The watch count needs all four conditions: a video show, the
        // "display_watch_number_for_video" switch enabled, videoInfo present, and a non-empty
        // count.
        if (show.type == ShowType.VIDEO && FeatureSwitch.isEnabled("display_watch_number_for_video")
                && show.videoInfo != null && !TextUtils.isEmpty(show.videoInfo.watchNumber)) {
            isVisible = true;
            watchNumberText.setText(show.videoInfo.watchNumber);
            watchNumberText.setVisibility(View.VISIBLE);
        } else {
            watchNumberText.setVisibility(View.GONE);
        }

        if (show.topic != null && !TextUtils.isEmpty(show.topic.name)) {
            isVisible = true;
            this.hashtagText.setVisibility(View.VISIBLE);
            // A topic named "travel" is shown as "#travel".
            this.hashtagText.setText(String.format("#%s", show.topic.name));
        } else {
            this.hashtagText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(show.content)) {
            isVisible = true;
            this.descriptionText.setDataWithFlags(show.content, true, false);
            this.descriptionText.setVisibility(View.VISIBLE);
        } else {
            this.descriptionText.setVisibility(View.GONE);
        }

        this.dividerView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void bindActionArea() {
        // The follow button is inflated on the first ad bind and uses actionClickListener. Its
        // visibility is decided further down by ad type.
        if (followButton == null) {
            followButton = (ImageButton) followStub.inflate();
            followButton.setOnClickListener(actionClickListener);
        }

        boolean isDefaultStyle = false;
        // displayStyle 1 selects the link-ad layer. Any other value, including a missing adInfo,
        // selects the default action-button style.
        if (show.adInfo != null && show.adInfo.displayStyle == 1) {
            isDefaultStyle = false;
        } else {
            isDefaultStyle = true;
        }
        if (isDefaultStyle) {
            if (actionButton == null) {
                actionButton = (Button) actionStub.inflate();
                actionButton.setOnClickListener(linkClickListener);
            }
            // The action text is replaced only when adInfo supplies a non-empty value, so an empty
            // value keeps the button's previous text.
            if (null != show.adInfo && !TextUtils.isEmpty(show.adInfo.actionText)) {
                actionButton.setText(show.adInfo.actionText);
            }
            if (tipText == null) {
                tipText = (TextView) tipStub.inflate();
            }
            if (!TextUtils.isEmpty(show.adTip) && tipText != null) {
                tipText.setText(show.adTip);
                tipText.setVisibility(VISIBLE);
            } else if (tipText != null) {
                tipText.setVisibility(GONE);
            }
            // Each style hides the tip text of the other style, because a recycled card may have
            // inflated both.
            if (linkTipText != null) {
                linkTipText.setVisibility(GONE);
            }
        } else {
            // The link-ad layer is inflated once, and its tip and arrow are looked up inside that
            // inflated layout rather than in the whole card.
            if (linkAdLayout == null) {
                linkAdLayout = (RelativeLayout) linkAdStub.inflate();
                linkAdLayout.setOnClickListener(linkClickListener);
            }
            if (linkAdTipText == null) {
                linkAdTipText = (TextView) linkAdLayout.findViewById(R.id.link_ad_tips);
            }
            if (linkAdArrow == null) {
                linkAdArrow = (ImageView) linkAdLayout.findViewById(R.id.link_ad_right_arrow);
            }
            if (null != show.adInfo && !TextUtils.isEmpty(show.adInfo.actionText)) {
                linkAdTipText.setText(show.adInfo.actionText);
            }
            if (linkTipText == null) {
                linkTipText = (TextView) linkTipStub.inflate();
            }
            if (!TextUtils.isEmpty(show.adTip) && linkTipText != null) {
                linkTipText.setText(show.adTip);
                linkTipText.setVisibility(VISIBLE);
            }
            if (tipText != null) {
                tipText.setVisibility(GONE);
            }
        }

        // Each flag comes from exact string matches, with "op_" variants counting the same, and
        // "live" counts as a photo ad. Because the strings differ, at most one flag is true. For
        // example, "op_video_link" sets only isVideoLinkType, and an unknown string leaves every
        // flag false.
        if (!TextUtils.isEmpty(show.adType)) {
            isUserType = show.adType.equals("user") || show.adType.equals("op_user");
            isTagType = show.adType.equals("tag") || show.adType.equals("op_tag");
            isPasterType = show.adType.equals("paster") || show.adType.equals("op_paster");
            isLinkType = show.adType.equals("link") || show.adType.equals("op_link");
            isLinkTestB = show.adType.equals("link_test_b");
            isLinkTestA = show.adType.equals("link_test_a");
            isPhotoType = show.adType.equals("photo") || show.adType.equals("op_photo") || show.adType.equals("live");
            isVideoUserType = show.adType.equals("video_user") || show.adType.equals("op_video_user");
            isVideoTagType = show.adType.equals("video_tag") || show.adType.equals("op_video_tag");
            isVideoPasterType = show.adType.equals("video_paster") || show.adType.equals("op_video_paster");
            isVideoLinkType = show.adType.equals("video_link") || show.adType.equals("op_video_link");
            isVideoType = show.adType.equals("video") || show.adType.equals("op_video");
        } else {
            // An empty adType clears every flag so that values from a previous ad cannot carry
            // over.
            isUserType = isTagType = isPasterType = isLinkType = isLinkTestB = isLinkTestA = isPhotoType = isVideoUserType = isVideoTagType = isVideoPasterType = isVideoLinkType = isVideoType = false;
        }
        // User ads show the follow button unless the poster is the current user, and hide the
        // action button.
        if (isUserType || isVideoUserType) {
            if (followButton != null) {
                followButton.setVisibility(show.user.isMe() ? View.GONE : View.VISIBLE);
            }
            if (actionButton != null) {
                actionButton.setVisibility(GONE);
            }
        }
        // Tag, paster and link-like types choose between the link layer and the action button by
        // displayStyle again, and always hide the follow button.
        if (isTagType || isPasterType || isLinkType || isLinkTestB || isLinkTestA || isVideoTagType || isVideoLinkType || isVideoPasterType) {
            if (null != show.adInfo && show.adInfo.displayStyle == 1) {
                if (actionButton != null) {
                    actionButton.setVisibility(GONE);
                }
                if (linkAdLayout != null) {
                    linkAdLayout.setVisibility(VISIBLE);
                }
            } else {
                if (actionButton != null) {
                    actionButton.setVisibility(VISIBLE);
                }
                if (linkAdLayout != null) {
                    linkAdLayout.setVisibility(GONE);
                }
            }
            if (followButton != null) {
                followButton.setVisibility(GONE);
            }

            // Tag and paster ads get the camera mask. It starts hidden through showAdMask, is
            // faded in by singleTapListener, and tapping either the mask or the camera button goes
            // to onGuestAction.
            if (isTagType || isPasterType) {
                // If the camera views are missing, the stub is inflated again and they are looked
                // up afresh. adMaskLayout is pointed at this mask on every bind.
                if (cameraButton == null || cameraTipText == null) {
                    adMaskStub.inflate();
                    cameraButton = (ImageButton) findViewById(R.id.camera_icon);
                    cameraTipText = (TextView) findViewById(R.id.adtips_of_take_camera);
                }
                // adMaskLayout is reassigned on every bind, because a link_test_b bind may have
                // pointed it at the praise mask instead.
                adMaskLayout = (LinearLayout) findViewById(R.id.ad_mask_container);

                showAdMask(adMaskLayout);

                if (null != cameraTipText && null != show.adInfo && !TextUtils.isEmpty(show.adInfo.cameraTip)) {
                    cameraTipText.setText(show.adInfo.cameraTip);
                }
                adMaskLayout.setOnClickListener(maskClickListener);
                cameraButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (contextRef != null && contextRef.get() != null && listenerRef != null && listenerRef.get() != null) {
                            listenerRef.get().onGuestAction(((Activity) contextRef.get()));
                        }
                    }
                });

            }
            // "link_test_b" ads use their own mask container. Pointing adMaskLayout at it is what
            // lets showPraiseAnimDelayed fade this mask in after the praise animation.
            if (isLinkTestB) {
                if (praiseAdTipText == null) {
                    praiseAdMaskStub.inflate();
                    praiseAdTipText = (TextView) findViewById(R.id.txt_of_participate_adtip);
                }
                adMaskLayout = (LinearLayout) findViewById(R.id.ad_mask_container_for_praise);
                showAdMask(adMaskLayout);

                adMaskLayout.setOnClickListener(maskClickListener);
                praiseAdTipText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (contextRef != null && contextRef.get() != null && listenerRef != null && listenerRef.get() != null) {
                            listenerRef.get().onGuestAction(((Activity) contextRef.get()));
                        }
                    }
                });
            }

        }
        // Photo and video ads show none of the follow button, action button or link layer.
        if (isPhotoType || isVideoType) {
            if (followButton != null) {
                followButton.setVisibility(GONE);
            }
            if (actionButton != null) {
                actionButton.setVisibility(GONE);
            }
            if (linkAdLayout != null) {
                linkAdLayout.setVisibility(GONE);
            }

        }

    }

    /**
     * Used for non-ad shows. It hides every ad widget that has already been inflated and cancels
     * running mask fades, so that a fade started for a previous ad cannot reveal a mask on this
     * card. Stubs that were never inflated stay uninflated.
     */
    private void hideActionArea() {
        if (tipText != null) {
            tipText.setVisibility(GONE);
        }
        if (linkTipText != null) {
            linkTipText.setVisibility(GONE);
        }
        if (followButton != null) {
            followButton.setVisibility(GONE);
        }
        if (actionButton != null) {
            actionButton.setVisibility(GONE);
        }

        if (linkAdLayout != null) { //链接广告隐藏
            linkAdLayout.setVisibility(GONE);
        }

        if (null != adMaskLayout) {
            adMaskLayout.setVisibility(GONE);
        }
        if (null != showAnimator && showAnimator.isRunning()) {
            showAnimator.cancel();
        }
        if (null != hideAnimator && hideAnimator.isRunning()) {
            hideAnimator.cancel();
        }
    }

    /**
     * Picks one of three states. Following plus followMe gives the mutual icon, selected.
     * Following alone gives the following icon, selected. Anything else, including a null user,
     * gives the follow icon, unselected.
     */
    private void updateFollowButton() {
        if (followButton != null) {
            if (show.user != null && show.user.following) {
                if (show.user.following && show.user.followMe) {
                    followButton.setImageResource(R.drawable.common_together_following_nor_but);
                    followButton.setSelected(true);
                } else {
                    followButton.setImageResource(R.drawable.common_following_nor_but);
                    followButton.setSelected(true);
                }
            } else {
                followButton.setImageResource(R.drawable.common_follow_nor_but);
                followButton.setSelected(false);
            }
        }
    }

    private void bindMultiImgView() {
        if (multiBaseView == null) {

        }
        // The size compared against the media view is the image count, or -1 for a video show. So
        // a video show only reuses a view that reports -1, and an image show only reuses a view
        // with the same count.
        boolean rebuild = true;

        if (multiBaseView != null) {
            int showSize = show.images.size();
            if (show.type == ShowType.VIDEO) {
                showSize = -1;
            }

            // For example, if the old show had 3 images and the new one has 3, the view is kept
            // and rebound. If the new one has 1, the view is removed from the container, recycled,
            // and replaced.
            if (multiBaseView.getDisplayImageSize() != showSize) {
                // 显示图片数量不一样，需要重新构建
                multiImgContainer.removeAllViews();
                imageFactory.recycle(multiBaseView);
                multiBaseView = null;
            } else {
                // 重新绑定数据
                rebuild = false;
            }

        }

        if (rebuild) {
            // The listeners are attached only when a view is created. A reused view keeps them,
            // which works because they are fields of this card and read its current state.
            multiBaseView = imageFactory.create(show, true);
            multiBaseView.setIsWebPEnabled(true);

            multiBaseView.setOnSingleClickListenerWithStr(singleTapListener);
            multiBaseView.setOnDoubleClickListener(multiTapListener);
            multiBaseView.setOnTagClickListener(tagListener);
            multiImgContainer.addView(multiBaseView);
        } else {
            multiBaseView.setData(show);
        }
    }

    /**
     * Used when the same show id is rebound, and relies on an earlier bind having created
     * multiBaseView.
     */
    private void refreshMultiImgView() {
        multiBaseView.updateData(show);
    }

    /**
     * Both a tap and a long press on a media tag go to onGuestAction.
     */
    private TagView.OnTagClickListener tagListener = new TagView.OnTagClickListener() {
        public void onTagClick(View view) {
            if (contextRef != null && contextRef.get() != null && listenerRef != null && listenerRef.get() != null) {
                listenerRef.get().onGuestAction(((Activity) contextRef.get()));
            }
        }

        public void onTagLongClick(View view) {
            if (contextRef != null && contextRef.get() != null && listenerRef != null && listenerRef.get() != null) {
                listenerRef.get().onGuestAction(((Activity) contextRef.get()));
            }
        }
    };

    /**
     * The praise icon is inflated on first use and given praiseListener, so the end of its
     * animation also goes to onGuestAction.
     */
    private void setPraiseActive(boolean active) {
        if (praiseView == null) {
            praiseStub.inflate();
            praiseView = (PraiseRightHandView) findViewById(R.id.praise_icon);
            praiseView.setDoubleClickAnimListener(praiseListener);
        }

        praiseView.startAnim(active);
    }

    @Click
    protected void onCardClick() {
        // The catch also covers the cast to Activity, so a non-Activity context is logged instead
        // of crashing here.
        try {
            if (contextRef != null && contextRef.get() != null && listenerRef != null && listenerRef.get() != null) {
                listenerRef.get().onGuestAction(((Activity) contextRef.get()));
            }
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
    }

    @Click
    protected void onCardTap() {
        // Same routing as onCardClick, but without a catch around the cast.
        if (contextRef != null && contextRef.get() != null && listenerRef != null && listenerRef.get() != null) {
            listenerRef.get().onGuestAction(((Activity) contextRef.get()));
        }
    }

    @LongClick
    protected boolean onCardLongClick() {
        if (contextRef != null && contextRef.get() != null && listenerRef != null && listenerRef.get() != null) {
            listenerRef.get().onGuestAction(((Activity) contextRef.get()));
        }
        // Returning true consumes the long press, so no ordinary click is delivered after it.
        return true;
    }


    private PraiseAnimListener praiseListener = new PraiseAnimListener() {
        public void onAnimStart() {
        }

        // Routes to onGuestAction whether or not this was the first run of the animation.
        public void onAnimEnd(boolean first) {
            if (contextRef != null && contextRef.get() != null && listenerRef != null && listenerRef.get() != null) {
                listenerRef.get().onGuestAction(((Activity) contextRef.get()));
            }
        }

        public void onAnimCancel() {
        }
    };

    private MultiTapListener multiTapListener = new MultiTapListener() {
        @Override
        public void onDoubleClick(int count) {
            try {
                if (contextRef != null && contextRef.get() != null && listenerRef != null && listenerRef.get() != null) {
                    listenerRef.get().onGuestAction(((Activity) contextRef.get()));
                }
            } catch (Exception ex) {
                ErrorLogger.log(ex);
            }
        }
    };

    private SingleTapListener singleTapListener = new SingleTapListener() {
        @Override
        public void onSingleClick(ArrayList<String> photoList, View view, int clickType) {
            // Dispatches a single media tap by the flags from bindActionArea. Since at most one
            // flag is true, at most one block below runs.
            if (show.isAd() && !TextUtils.isEmpty(show.adType)) {

                if (isUserType) {
                    if (listenerRef != null) {
                        // User ads hand the poster to onUserClick instead of onGuestAction.
                        listenerRef.get().onUserClick(show.user);
                    }
                }

                // Tag and paster ads fade in the camera mask set up in bindActionArea.
                if (isTagType || isPasterType) {
                    if (adMaskLayout != null) {
                        adMaskLayout.setVisibility(VISIBLE);//显示蒙板
                        if (showAnimator != null) {
                            showAnimator.start();
                        }
                    }
                }

                // Link ads route show.linkUrl through preloadCover.
                if (isLinkType || isLinkTestB || isLinkTestA) {
                    preloadCover();
                }

                // Photo and live ads forward the tapped photo list, view and click type to
                // onPhotoClick.
                if (isPhotoType) {
                    if (listenerRef != null) {
                        listenerRef.get().onPhotoClick(photoList, view, show, clickType);
                    }
                }

                // Video ad types pass the tap to the video view only when the show really is a
                // video and the media view is a VideoTagView.
                if (isVideoType || isVideoLinkType || isVideoTagType || isVideoPasterType || isVideoUserType) {
                    if (show.type == ShowType.VIDEO && multiBaseView instanceof VideoTagView) {
                        ((VideoTagView) multiBaseView).handleClick();
                    }
                }

            } else {
                // Non-ad shows and ads without a type hide any mask and cancel its fades, then
                // pass the tap to a video view if there is one.
                if (adMaskLayout != null) {
                    adMaskLayout.setVisibility(GONE);
                    if (showAnimator != null && showAnimator.isRunning()) {
                        showAnimator.cancel();
                    }
                    if (hideAnimator != null && hideAnimator.isRunning()) {
                        hideAnimator.cancel();
                    }
                }
                if (show.type == ShowType.VIDEO && multiBaseView instanceof VideoTagView) {
                    ((VideoTagView) multiBaseView).handleClick();
                }
            }
        }
    };

    /**
     * Attached to the follow button when it is inflated. It goes to onGuestAction instead of
     * following the user.
     */
    private OnClickListener actionClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (contextRef != null && contextRef.get() != null && listenerRef != null && listenerRef.get() != null) {
                listenerRef.get().onGuestAction(((Activity) contextRef.get()));
            }
        }

    };

    /**
     * Shared by the action button and the link-ad layer.
     */
    private OnClickListener linkClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (contextRef != null && contextRef.get() != null && listenerRef != null && listenerRef.get() != null) {
                listenerRef.get().onGuestAction(((Activity) contextRef.get()));
            }
        }
    };


    /**
     * Shared by the camera mask and the praise mask.
     */
    private OnClickListener maskClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (contextRef != null && contextRef.get() != null && listenerRef != null && listenerRef.get() != null) {
                listenerRef.get().onGuestAction(((Activity) contextRef.get()));
            }
        }
    };

    /**
     * 是否更新为新的帖子广告UI 链接类帖子广告的
     */
    @Subscribe(threadMode = ThreadMode.ASYNC, sticky = true)
    public void onEvent(final ChangeLinkADNewUIEvent event) {
        // Removing the sticky event means views that register after this delivery will not receive
        // it. This handler runs on a background thread, so the view changes are moved to the UI
        // thread.
        if (null != event) {
            EventBus.getDefault().removeStickyEvent(event);
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a new-UI event on a displayStyle 1 ad gets the brand background, main_color
                // text and feed_link_ad_arrow. Every other case gets white, secondary_color_01 and
                // the other arrow, and non-style-1 cases also hide the link layer.
                if (null != event && event.isNewUI == true) {
                    if (show != null && show.isAd() && show.adInfo != null && show.adInfo.displayStyle == 1) {
                        setLinkAdStyle(getResources().getColor(R.color.brand_color), getResources().getColor(R.color.main_color), R.drawable.feed_link_ad_arrow);
                    } else {
                        setLinkAdStyle(getResources().getColor(R.color.white), getResources().getColor(R.color.secondary_color_01), R.drawable.ic_chat_emoticon_detail_arrow);
                        if (null != linkAdLayout) {
                            linkAdLayout.setVisibility(GONE);
                        }
                    }
                } else {
                    if (show != null && show.isAd() && show.adInfo != null && show.adInfo.displayStyle == 1) {
                        setLinkAdStyle(getResources().getColor(R.color.white), getResources().getColor(R.color.secondary_color_01), R.drawable.ic_chat_emoticon_detail_arrow);
                    } else {
                        setLinkAdStyle(getResources().getColor(R.color.white), getResources().getColor(R.color.secondary_color_01), R.drawable.ic_chat_emoticon_detail_arrow);
                        if (null != linkAdLayout) {
                            linkAdLayout.setVisibility(GONE);
                        }
                    }
                }

            }
        });
    }

    /**
     * 设置链接广告区域的背景颜色、提示文字颜色和箭头图标
     */
    private void setLinkAdStyle(int layoutBgColor, int tipTextColor, int arrowDrawableId) {
        // Each part is null-checked because the link-ad views exist only after a displayStyle 1
        // bind.
        if (linkAdLayout != null) {
            linkAdLayout.setBackgroundColor(layoutBgColor);
        }
        if (linkAdTipText != null) {
            linkAdTipText.setTextColor(tipTextColor);
        }
        if (linkAdArrow != null) {
            linkAdArrow.setImageResource(arrowDrawableId);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DestroyFeedShowViewEvent event) {
        // A showId of -1 unregisters every card; any other id unregisters only the card showing
        // it. Nothing here registers the card again, so afterwards it receives no more events.
        if (event.showId == -1 || (show != null && event.showId == show.id)) {
            unregisterEventBus();
        }
    }

    /**
     * 帖子分享后，发送照片分享事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedShareEvent event) {
        try {
            // When a share of type TYPE_SHOW matches this card's show id, it is re-posted as a
            // FEED PhotoShareEvent carrying the show and the string form of this view's context.
            if (null != event.shareInfo && event.shareInfo.shareType == ShareInfo.ShareType.TYPE_SHOW) {
                if (null != event.shareInfo.show && show != null &&
                        event.shareInfo.show.id == show.id) {
                    EventBus.getDefault().post(new PhotoShareEvent(PhotoShareEvent.Type.FEED, show, getContext().toString()));
                }
            }
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedZanEvent event) {
        // Ignores events without a show, and cards not yet bound.
        if (event == null || event.show == null || show == null) {
            return;
        }
        // For the matching show, it plays the praise animation and then, for link_test_b ads,
        // schedules the delayed mask.
        if (event.show.id == show.id) {
            setPraiseActive(false);
            showPraiseAnimDelayed();
        }
    }

    private void unregisterEventBus() {
        // The guard keeps a second destroy event from calling unregister on a card that is no
        // longer registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void setListener(FeedActionListener listener) {
        // Only a weak reference is kept, so the caller must hold the listener strongly elsewhere;
        // otherwise the handlers silently stop calling it once it is collected.
        this.listenerRef = new WeakReference<>(listener);
    }


    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onVideoStop() {
        stopVideo();
    }

    @Override
    public void onVideoToggle() {
        toggleVideo();
    }

    @Override
    public void onVideoResume() {
        resumeVideo();
    }

    @Override
    public void onVideoStart() {
        startVideo();
    }

    /**
     * A video click and a toggle request do the same thing.
     */
    @Override
    public void onVideoClick() {
        toggleVideo();
    }

    @Override
    public void setType(FeedType feedType) {

    }


    /**
     * Acts only on video shows whose media view is a VideoTagView. With a handler, a
     * StartVideoMessage is queued holding a weak reference, so the queued message does not keep
     * the view alive. Without one, playback starts directly with the video and cover URLs and the
     * "feed" tag.
     */
    public void startVideo() {
        if (show.type == ShowType.VIDEO && multiBaseView instanceof VideoTagView) {
            System.out.println("qqqqqqqqqq=====startplay");
            if (handlerThread != null) {
                handlerThread.sendMessage(new StartVideoMessage(new WeakReference<VideoTagView>((VideoTagView) multiBaseView)));
            } else {
                if (multiBaseView instanceof VideoTagView && show.videoInfo != null) {
                    ((VideoTagView) multiBaseView).play(show.videoInfo.url, show.videoInfo.coverUrl, "feed");
                }
            }
        }
    }

    /**
     * Without a handler, the resume is posted through ThreadUtils, and the type and instance check
     * is repeated when it runs, because the card may have been rebound by then.
     */
    public void resumeVideo() {
        if (handlerThread != null) {
            if (show.type == ShowType.VIDEO && multiBaseView instanceof VideoTagView) {
                handlerThread.sendMessage(new ResumeVideoMessage(new WeakReference<VideoTagView>((VideoTagView) multiBaseView)));
            }
        } else {
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    if (show.type == ShowType.VIDEO && multiBaseView instanceof VideoTagView) {
                        ((VideoTagView) multiBaseView).resume();
                    }
                }
            });
        }
    }

    /**
     * isPlaying is read on the calling thread to decide whether to queue a pause or a resume. Any
     * exception is both logged and sent to the crash reporter.
     */
    public void toggleVideo() {
        try {
            if (handlerThread != null) {
                if (show.type == ShowType.VIDEO && multiBaseView instanceof VideoTagView) {
                    if (((VideoTagView) multiBaseView).isPlaying()) {
                        handlerThread.sendMessage(new PauseVideoMessage(new WeakReference<VideoTagView>((VideoTagView) multiBaseView)));
                    } else {
                        handlerThread.sendMessage(new ResumeVideoMessage(new WeakReference<VideoTagView>((VideoTagView) multiBaseView)));
                    }
                }
            } else {
                if (show.type == ShowType.VIDEO && multiBaseView instanceof VideoTagView) {
                    if (((VideoTagView) multiBaseView).isPlaying()) {
                        ((VideoTagView) multiBaseView).pause();
                    } else {
                        ((VideoTagView) multiBaseView).resume();
                    }
                }
            }
        } catch (Exception ex) {
            ErrorLogger.log(ex);
            CrashReporter.report(ex);
        }
    }

    /**
     * Stops playback only for a video show with a VideoTagView, either by queuing a
     * StopVideoMessage or by calling stop directly.
     */
    public void stopVideo() {
        if (handlerThread != null) {
            if (show.type == ShowType.VIDEO && multiBaseView instanceof VideoTagView) {
                handlerThread.sendMessage(new StopVideoMessage(new WeakReference<VideoTagView>((VideoTagView) multiBaseView)));
            }
        } else {
            if (show.type == ShowType.VIDEO && multiBaseView instanceof VideoTagView) {
                ((VideoTagView) multiBaseView).stop();
            }
        }
    }

    /**
     * Key presses are forwarded only when the card shows a video in a VideoTagView.
     */
    public void handleKeyDown(KeyDownEvent event) {
        if (show.type == ShowType.VIDEO && multiBaseView instanceof VideoTagView) {
            ((VideoTagView) multiBaseView).handleKeyDown(event);
        }
    }
}

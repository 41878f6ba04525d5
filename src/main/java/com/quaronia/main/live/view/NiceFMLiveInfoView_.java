/*
 * Subclasses NiceFMLiveInfoView to inflate view_nice_fm_live_info into itself, fill the parent's
 * view fields from that layout and wire their click and touch listeners. Each constructor
 * registers the instance with its own OnViewChangedNotifier. onFinishInflate inflates once and
 * fires that notifier, which calls back onViewChanged; there the ids are looked up, listeners
 * attached and initViews runs last. Views made in code must go through build, which calls
 * onFinishInflate itself, while views inflated from XML get that call from the framework.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.live.gift.view.LiveGiftDisplayContainer;
import com.quaronia.main.live.gift.view.LiveLargeAmountView;
import com.quaronia.main.live.gift.view.SingleGiftView;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class NiceFMLiveInfoView_
        extends NiceFMLiveInfoView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against a second inflation: build calls onFinishInflate directly, and the guard makes
     * any later call skip straight to the superclass.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Notifier private to this instance; it holds only this view as listener, so notifyViewChanged
     * on it reaches this object's onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NiceFMLiveInfoView_(Context context) {
        super(context);
        init_();
    }

    public NiceFMLiveInfoView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public NiceFMLiveInfoView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Creates the view in code, where the framework never calls onFinishInflate, so it is called
     * here to inflate and bind before the instance is returned.
     */
    public static NiceFMLiveInfoView build(Context context) {
        NiceFMLiveInfoView_ instance = new NiceFMLiveInfoView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Inflating a second time would add a duplicate copy of the layout under this view, and
        // rebinding would point the fields at the new copies.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_nice_fm_live_info, this);
            // Runs after inflate, so every id in the layout can be found when onViewChanged binds
            // the fields.
            onViewChangedNotifier_.notifyViewChanged((HasViews) this);
        }
        // The superclass hook runs after binding, so code there sees the fields set.
        super.onFinishInflate();
    }

    private void init_() {
        // registerOnViewChangedListener adds to whichever notifier is current, so this instance's
        // notifier is made current for that one call and the previous one is put back, leaving the
        // notifier of any enclosing setup untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the type comes from the caller's cast, so an id naming a view of another
        // class throws ClassCastException at that assignment in onViewChanged, not here.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id absent from the layout leaves its field null; the listener blocks below test for
        // null, but other code that reads these fields must allow for it.
        tvHostStatus = (TextView) hasViews.internalFindViewById(R.id.tv_live_host_status);
        mBtnExit = (ImageButton) hasViews.internalFindViewById(R.id.btn_live_prise);
        mBtnCmt = (TextView) hasViews.internalFindViewById(R.id.btn_live_comment);
        mAvatarsRecyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.live_avatar_rv);
        mPosiseCount = (TextView) hasViews.internalFindViewById(R.id.live_praise_count);
        mCommentLv = (RecyclerView) hasViews.internalFindViewById(R.id.live_comment_lv);
        mLikeLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.like_view_container);
        mBtnShare = (ImageButton) hasViews.internalFindViewById(R.id.btn_live_share_wrap);
        bottomIconContainer = (RelativeLayout) hasViews.internalFindViewById(R.id.live_sticker_wrap);
        hintTv = (TextView) hasViews.internalFindViewById(R.id.live_sticker_tv);
        mBtnGift = (ImageButton) hasViews.internalFindViewById(R.id.btn_live_gift);
        giveRankTV = (TextView) hasViews.internalFindViewById(R.id.tv_live_gift);
        giftDisplayContainer = (LiveGiftDisplayContainer) hasViews.internalFindViewById(R.id.gift_display_container);
        mbottomIconViewStub = (ViewStub) hasViews.internalFindViewById(R.id.share_tips_guide_viewstub);
        mhintViewStub = (ViewStub) hasViews.internalFindViewById(R.id.viewstub_scr_rec_share);
        containerMaskViewStub = (ViewStub) hasViews.internalFindViewById(R.id.viewstub_mask_tip);
        ownerNameTv = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.live_owner_name_space);
        ownerAvatarSpace = (View) hasViews.internalFindViewById(R.id.live_owner_avatar_space);
        billCountTv = (TextView) hasViews.internalFindViewById(R.id.bill_count_tv);
        liveMessageView = (LiveMessageView) hasViews.internalFindViewById(R.id.live_message);
        singleGiftView = (SingleGiftView) hasViews.internalFindViewById(R.id.single_gift);
        topAudiencesStub = (ViewStub) hasViews.internalFindViewById(R.id.live_three_top_audiences);
        audienceNumTv = (TextView) hasViews.internalFindViewById(R.id.audience_num);
        classEventView = (ClassEventView) hasViews.internalFindViewById(R.id.class_event);
        livePieceView = (LiveStarPiecesView) hasViews.internalFindViewById(R.id.live_star_collection_icon);
        livePieceHintTv = (TextView) hasViews.internalFindViewById(R.id.live_star_collection_text);
        shareGuideIcon = (RemoteDraweeView) hasViews.internalFindViewById(R.id.gift_share_guide_icon);
        shareGuideLayout = (View) hasViews.internalFindViewById(R.id.gift_share_guide_layout);
        shareGuideView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.gift_share_guide);
        firstGiftBagView = (SimpleDraweeView) hasViews.internalFindViewById(R.id.first_charge_icon);
        liveTagGuideView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.live_tips_guide);
        singleGiftBigAmountPopup = (LiveLargeAmountView) hasViews.internalFindViewById(R.id.single_gift_big_amount_popup);
        redEnvelopeButtonLayout = (View) hasViews.internalFindViewById(R.id.red_envelope_send_entrance);
        redEnvelopeListEntranceView = (RedEnvelopeListEntranceView) hasViews.internalFindViewById(R.id.red_envelope_list_entrance);
        // These three views are needed only for their listeners, so they stay local instead of
        // becoming fields.
        View view_start_capture = hasViews.internalFindViewById(R.id.start_capture);
        View view_cancle_capture = hasViews.internalFindViewById(R.id.cancel_capture);
        View mask = hasViews.internalFindViewById(R.id.mask);
        // The seven listeners that call handleClick pass the clicked view on, so one handler
        // serves exit, share, comment, gift, both capture views and the share guide icon, and must
        // tell them apart by the view it receives.
        if (mBtnExit != null) {
            mBtnExit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NiceFMLiveInfoView_.this.handleClick(view);
                }
            });
        }
        if (mBtnShare != null) {
            mBtnShare.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NiceFMLiveInfoView_.this.handleClick(view);
                }
            });
        }
        if (mBtnCmt != null) {
            mBtnCmt.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NiceFMLiveInfoView_.this.handleClick(view);
                }
            });
        }
        if (mBtnGift != null) {
            mBtnGift.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NiceFMLiveInfoView_.this.handleClick(view);
                }
            });
        }
        if (view_start_capture != null) {
            view_start_capture.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NiceFMLiveInfoView_.this.handleClick(view);
                }
            });
        }
        if (view_cancle_capture != null) {
            view_cancle_capture.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NiceFMLiveInfoView_.this.handleClick(view);
                }
            });
        }
        if (shareGuideIcon != null) {
            shareGuideIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NiceFMLiveInfoView_.this.handleClick(view);
                }
            });
        }
        // From here on each view calls its own method with no view argument; livePieceView and
        // livePieceHintTv both open the star gift dialog, so tapping either gives the same result.
        if (billCountTv != null) {
            billCountTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NiceFMLiveInfoView_.this.showStreamingBill();
                }
            });
        }
        if (classEventView != null) {
            classEventView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NiceFMLiveInfoView_.this.showClassBill();
                }
            });
        }
        if (livePieceView != null) {
            livePieceView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NiceFMLiveInfoView_.this.showStarGiftDialog();
                }
            });
        }
        if (livePieceHintTv != null) {
            livePieceHintTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NiceFMLiveInfoView_.this.showStarGiftDialog();
                }
            });
        }
        if (firstGiftBagView != null) {
            firstGiftBagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NiceFMLiveInfoView_.this.showBagDialog();
                }
            });
        }
        if (redEnvelopeButtonLayout != null) {
            redEnvelopeButtonLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NiceFMLiveInfoView_.this.sendRedEnvelope();
                }
            });
        }
        if (redEnvelopeListEntranceView != null) {
            redEnvelopeListEntranceView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NiceFMLiveInfoView_.this.showRankDialog();
                }
            });
        }
        // The listener returns hideOnTouchDown's result, so that method decides whether the mask
        // consumes the touch or lets it pass on.
        if (mask != null) {
            mask.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    return NiceFMLiveInfoView_.this.hideOnTouchDown(view, event);
                }
            });
        }
        // Called last, so initViews sees every field bound and every listener in place.
        initViews();
    }

}

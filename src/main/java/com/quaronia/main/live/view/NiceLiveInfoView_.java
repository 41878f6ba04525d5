/*
 * Subclass of NiceLiveInfoView that builds its content from R.layout.nice_live_info_view_layout,
 * looks up each child view into the inherited fields and wires click and touch handlers to the
 * parent's methods. The constructors only register the instance with its private notifier. The
 * layout is inflated and the fields bound on the first onFinishInflate, which the framework calls
 * after XML inflation or one of the static factories calls directly. That first call runs
 * onViewChanged, which binds the fields, attaches the listeners and only then calls initViews, so
 * initViews can use every bound field the layout contains.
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
import com.quaronia.main.live.gift.view.LiveActionView;
import com.quaronia.main.live.gift.view.LiveGiftDisplayContainer;
import com.quaronia.main.live.gift.view.LiveLargeAmountView;
import com.quaronia.main.live.gift.view.SingleGiftView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The same instance plays both roles: it is the view whose children are searched (HasViews) and
 * the listener told when those children are ready (OnViewChangedListener).
 */
public final class NiceLiveInfoView_ extends NiceLiveInfoView implements HasViews, OnViewChangedListener {
    /**
     * Guards onFinishInflate so the layout is inflated and the fields bound once; every
     * constructor starts it at false.
     */
    private boolean initialized_;
    /**
     * Per-instance notifier that holds this view as a listener; calling notifyViewChanged on it is
     * what triggers onViewChanged.
     */
    private final OnViewChangedNotifier injector_;

    public NiceLiveInfoView_(Context context) {
        super(context);
        this.initialized_ = false;
        this.injector_ = new OnViewChangedNotifier();
        // Registration happens in the constructor so the listener is in place before the first
        // onFinishInflate fires.
        init_();
    }

    /**
     * For views created in code no XML inflater calls onFinishInflate, so this factory calls it to
     * inflate the layout and bind the fields before returning.
     */
    public static NiceLiveInfoView inflate(Context context) {
        NiceLiveInfoView_ view = new NiceLiveInfoView_(context);
        view.onFinishInflate();
        return view;
    }

    public NiceLiveInfoView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initialized_ = false;
        this.injector_ = new OnViewChangedNotifier();
        init_();
    }

    /**
     * Same as inflate, but passes the attribute set on to the two-argument constructor.
     */
    public static NiceLiveInfoView inflateWithAttrs(Context context, AttributeSet attrs) {
        NiceLiveInfoView_ view = new NiceLiveInfoView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public NiceLiveInfoView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initialized_ = false;
        this.injector_ = new OnViewChangedNotifier();
        init_();
    }

    /**
     * Same as inflate, but passes the attributes and the default style on to the three-argument
     * constructor.
     */
    public static NiceLiveInfoView inflateWithAttrsAndStyle(Context context, AttributeSet attrs, int defStyle) {
        NiceLiveInfoView_ view = new NiceLiveInfoView_(context, attrs, defStyle);
        view.onFinishInflate();
        return view;
    }

    // Registers this view with its own notifier, then restores the previous one
    private void init_() {
        // replaceNotifier swaps the shared current notifier and returns the old one, so
        // registering while injector_ is current ties this listener to this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Putting the previous notifier back means an enclosing view that is still being built
        // neither loses nor gains listeners.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // When a factory call is followed by a framework call, the second call skips this block;
        // inflating again would add a duplicate set of children.
        if (!this.initialized_) {
            this.initialized_ = true;
            // Passing this as the root attaches the layout's views as children of this view.
            inflate(getContext(), R.layout.nice_live_info_view_layout, this);
            // onViewChanged runs synchronously right after inflation, so its lookups find the new
            // children.
            this.injector_.notifyViewChanged(this);
        }
        // The parent's onFinishInflate runs on every call, and after the binding on the first one.
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Gives onViewChanged a typed lookup. The result is cast to whatever type the caller
        // assigns it to, so a mismatched id and type fails with a ClassCastException at that
        // assignment.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the id is absent from the layout. The field keeps that null,
        // and the listener setup below checks for it.
        this.hostStatusText = (TextView) hasViews.internalFindViewById(R.id.tv_live_host_status);
        this.praiseButton = (ImageButton) hasViews.internalFindViewById(R.id.btn_live_prise);
        this.commentButton = (TextView) hasViews.internalFindViewById(R.id.btn_live_comment);
        this.avatarRecyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.live_avatar_rv);
        this.praiseCountText = (TextView) hasViews.internalFindViewById(R.id.live_praise_count);
        this.commentRecyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.live_comment_lv);
        this.likeViewContainer = (RelativeLayout) hasViews.internalFindViewById(R.id.like_view_container);
        this.shareButton = (ImageButton) hasViews.internalFindViewById(R.id.btn_live_share_wrap);
        this.stickerWrap = (RelativeLayout) hasViews.internalFindViewById(R.id.live_sticker_wrap);
        this.stickerText = (TextView) hasViews.internalFindViewById(R.id.live_sticker_tv);
        this.giftButton = (ImageButton) hasViews.internalFindViewById(R.id.btn_live_gift);
        this.giftText = (TextView) hasViews.internalFindViewById(R.id.tv_live_gift);
        this.giftDisplayContainer = (LiveGiftDisplayContainer) hasViews.internalFindViewById(R.id.gift_display_container);
        // ViewStubs are stored as stubs; nothing here expands them.
        this.shareTipsViewStub = (ViewStub) hasViews.internalFindViewById(R.id.share_tips_guide_viewstub);
        this.maskTipViewStub = (ViewStub) hasViews.internalFindViewById(R.id.viewstub_mask_tip);
        this.ownerNameText = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.live_owner_name_space);
        this.ownerAvatarSpace = hasViews.internalFindViewById(R.id.live_owner_avatar_space);
        this.billCountText = (TextView) hasViews.internalFindViewById(R.id.bill_count_tv);
        this.liveMessageView = (LiveMessageView) hasViews.internalFindViewById(R.id.live_message);
        this.singleGiftView = (SingleGiftView) hasViews.internalFindViewById(R.id.single_gift);
        this.threeTopAudiencesViewStub = (ViewStub) hasViews.internalFindViewById(R.id.live_three_top_audiences);
        this.audienceNumText = (TextView) hasViews.internalFindViewById(R.id.audience_num);
        this.classEventView = (ClassEventView) hasViews.internalFindViewById(R.id.class_event);
        this.starCollectionIcon = (LiveStarPiecesView) hasViews.internalFindViewById(R.id.live_star_collection_icon);
        this.starCollectionText = (TextView) hasViews.internalFindViewById(R.id.live_star_collection_text);
        this.shareGuideIcon = (RemoteDraweeView) hasViews.internalFindViewById(R.id.gift_share_guide_icon);
        this.shareGuideLayout = hasViews.internalFindViewById(R.id.gift_share_guide_layout);
        this.shareGuide = (RemoteDraweeView) hasViews.internalFindViewById(R.id.gift_share_guide);
        this.firstChargeIcon = (SimpleDraweeView) hasViews.internalFindViewById(R.id.first_charge_icon);
        this.actionList = (LiveActionView) hasViews.internalFindViewById(R.id.action_list);
        this.liveTipsGuide = (RemoteDraweeView) hasViews.internalFindViewById(R.id.live_tips_guide);
        this.liveBackgroundTop = hasViews.internalFindViewById(R.id.live_background_top);
        this.liveBackgroundBottom = hasViews.internalFindViewById(R.id.live_background_bottom);
        this.bigAmountPopup = (LiveLargeAmountView) hasViews.internalFindViewById(R.id.single_gift_big_amount_popup);
        this.redEnvelopeSendEntrance = hasViews.internalFindViewById(R.id.red_envelope_send_entrance);
        this.redEnvelopeListEntrance = (RedEnvelopeListEntranceView) hasViews.internalFindViewById(R.id.red_envelope_list_entrance);
        // The mask view stays in a local variable only, because all it needs is a touch listener.
        View maskView = hasViews.internalFindViewById(R.id.mask);
        // Five views share onActionClick, which receives the clicked view: the praise, share,
        // comment and gift buttons and the share-guide icon. One handler can therefore tell these
        // taps apart by their view.
        if (this.praiseButton != null) {
            this.praiseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NiceLiveInfoView_.this.onActionClick(view);
                }
            });
        }
        if (this.shareButton != null) {
            this.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NiceLiveInfoView_.this.onActionClick(view);
                }
            });
        }
        if (this.commentButton != null) {
            this.commentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NiceLiveInfoView_.this.onActionClick(view);
                }
            });
        }
        if (this.giftButton != null) {
            this.giftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NiceLiveInfoView_.this.onActionClick(view);
                }
            });
        }
        if (this.shareGuideIcon != null) {
            this.shareGuideIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NiceLiveInfoView_.this.onActionClick(view);
                }
            });
        }
        // From here on, each view calls its own handler that takes no arguments; the star icon and
        // the star text both go to onStarGiftClick.
        if (this.billCountText != null) {
            this.billCountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NiceLiveInfoView_.this.showStreamingBillDialog();
                }
            });
        }
        if (this.classEventView != null) {
            this.classEventView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NiceLiveInfoView_.this.showClassBillDialog();
                }
            });
        }
        if (this.redEnvelopeSendEntrance != null) {
            this.redEnvelopeSendEntrance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NiceLiveInfoView_.this.onRedEnvelopeSendClick();
                }
            });
        }
        if (this.redEnvelopeListEntrance != null) {
            this.redEnvelopeListEntrance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NiceLiveInfoView_.this.onRedEnvelopeListClick();
                }
            });
        }
        if (this.starCollectionIcon != null) {
            this.starCollectionIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NiceLiveInfoView_.this.onStarGiftClick();
                }
            });
        }
        if (this.starCollectionText != null) {
            this.starCollectionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NiceLiveInfoView_.this.onStarGiftClick();
                }
            });
        }
        if (this.firstChargeIcon != null) {
            this.firstChargeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NiceLiveInfoView_.this.onFirstChargeClick();
                }
            });
        }
        // Touches on the mask go to a two-argument onTouchEvent overload, and its boolean result
        // decides whether the touch counts as consumed.
        if (maskView != null) {
            maskView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return NiceLiveInfoView_.this.onTouchEvent(view, motionEvent);
                }
            });
        }
        // Called last so that initViews sees every field bound and every listener attached.
        initViews();
    }
}

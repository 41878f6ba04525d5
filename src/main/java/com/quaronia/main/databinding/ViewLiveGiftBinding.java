/*
 * Inflates the view_live_gift layout straight into a caller-supplied container and then treats
 * that container as the root. The fourteen named children are looked up inside it and kept in
 * final fields. Unlike a binding that creates its own root, getRoot returns the caller's parent,
 * and the root stays a plain View with no cast. bind checks every ID in order and throws with the
 * resource name of the first missing one, so an instance exists only when all fourteen are
 * present.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.live.gift.view.LiveLargeAmountView_;
import com.quaronia.ui.ScrollableViewPager;
import com.quaronia.ui.progressbar.DonutProgress;
import com.quaronia.ui.viewpagerindicator.RecycleBlockIndicator;

/**
 * Only bind can build an instance, through the private constructor, and then only after every
 * child is found.
 */
public final class ViewLiveGiftBinding implements ViewBinding {
    /**
     * Kept as a plain View, because the root here is the container passed to inflate, which may be
     * any ViewGroup.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView accountBalance;

    @NonNull
    public final LiveLargeAmountView_ bigAmountPopup;

    @NonNull
    public final RelativeLayout bottomBar;

    @NonNull
    public final RelativeLayout contentContainer;

    @NonNull
    public final DonutProgress dribbleProgress;

    @NonNull
    public final ImageView giftIcon;

    @NonNull
    public final ImageView liveRechargeArrow;

    /**
     * Typed as TextView although its ID is live_recharge_btn; the declared class, not the ID,
     * decides what assignment the lookup must satisfy.
     */
    @NonNull
    public final TextView liveRechargeButton;

    /**
     * Filled from the reload ID.
     */
    @NonNull
    public final Button reloadButton;

    @NonNull
    public final LinearLayout reloadContainer;

    @NonNull
    public final TextView sendGift;

    @NonNull
    public final RelativeLayout sendGiftLayout;

    /**
     * Filled from the viewpager ID.
     */
    @NonNull
    public final ScrollableViewPager viewPager;

    @NonNull
    public final RecycleBlockIndicator viewPagerIndicator;

    /**
     * Receives the children in bind's lookup order and stores them unchanged.
     */
    private ViewLiveGiftBinding(@NonNull View rootView, @NonNull TextView accountBalance,
            @NonNull LiveLargeAmountView_ bigAmountPopup, @NonNull RelativeLayout bottomBar,
            @NonNull RelativeLayout contentContainer, @NonNull DonutProgress dribbleProgress,
            @NonNull ImageView giftIcon, @NonNull ImageView liveRechargeArrow,
            @NonNull TextView liveRechargeButton, @NonNull Button reloadButton,
            @NonNull LinearLayout reloadContainer, @NonNull TextView sendGift,
            @NonNull RelativeLayout sendGiftLayout, @NonNull ScrollableViewPager viewPager,
            @NonNull RecycleBlockIndicator viewPagerIndicator) {
        this.rootView = rootView;
        this.accountBalance = accountBalance;
        this.bigAmountPopup = bigAmountPopup;
        this.bottomBar = bottomBar;
        this.contentContainer = contentContainer;
        this.dribbleProgress = dribbleProgress;
        this.giftIcon = giftIcon;
        this.liveRechargeArrow = liveRechargeArrow;
        this.liveRechargeButton = liveRechargeButton;
        this.reloadButton = reloadButton;
        this.reloadContainer = reloadContainer;
        this.sendGift = sendGift;
        this.sendGiftLayout = sendGiftLayout;
        this.viewPager = viewPager;
        this.viewPagerIndicator = viewPagerIndicator;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no overload without a parent, because the layout is always added into an existing
     * container.
     */
    @NonNull
    public static ViewLiveGiftBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checked explicitly despite the annotation, so a null parent fails with the message
        // parent before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate with a non-null root attaches the inflated content to parent.
        // The layout's own top-level view is not what the binding later uses as root.
        inflater.inflate(R.layout.view_live_gift, parent);
        // Binding the parent means the lookups search every child of the parent, so a view with
        // the same ID that was already in the parent before this call can be found instead of the
        // new one.
        return bind(parent);
    }

    /**
     * Callers using bind directly must pass the container that already holds this layout's views,
     * not a standalone inflated view.
     */
    @NonNull
    public static ViewLiveGiftBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported.
        int id;
        // Each null lookup leaves the block with id set to that ID. Getting through all fourteen
        // reaches the return.
        missingId: {
            id = R.id.account_balance;
            // Searches descendants of the root. A view with this ID but another class throws
            // ClassCastException at the assignment rather than being reported as missing.
            TextView accountBalance = ViewBindings.findChildViewById(rootView, id);
            if (accountBalance == null) {
                break missingId;
            }

            id = R.id.big_amount_popup;
            LiveLargeAmountView_ bigAmountPopup = ViewBindings.findChildViewById(rootView, id);
            if (bigAmountPopup == null) {
                break missingId;
            }

            id = R.id.bottom_bar;
            RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.content_container;
            RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.dribble_progress;
            DonutProgress dribbleProgress = ViewBindings.findChildViewById(rootView, id);
            if (dribbleProgress == null) {
                break missingId;
            }

            id = R.id.gift_icon;
            ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
            if (giftIcon == null) {
                break missingId;
            }

            id = R.id.live_recharge_arrow;
            ImageView liveRechargeArrow = ViewBindings.findChildViewById(rootView, id);
            if (liveRechargeArrow == null) {
                break missingId;
            }

            id = R.id.live_recharge_btn;
            TextView liveRechargeButton = ViewBindings.findChildViewById(rootView, id);
            if (liveRechargeButton == null) {
                break missingId;
            }

            id = R.id.reload;
            Button reloadButton = ViewBindings.findChildViewById(rootView, id);
            if (reloadButton == null) {
                break missingId;
            }

            id = R.id.reload_container;
            LinearLayout reloadContainer = ViewBindings.findChildViewById(rootView, id);
            if (reloadContainer == null) {
                break missingId;
            }

            id = R.id.send_gift;
            TextView sendGift = ViewBindings.findChildViewById(rootView, id);
            if (sendGift == null) {
                break missingId;
            }

            id = R.id.send_gift_layout;
            RelativeLayout sendGiftLayout = ViewBindings.findChildViewById(rootView, id);
            if (sendGiftLayout == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ScrollableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.viewpager_indicator;
            RecycleBlockIndicator viewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerIndicator == null) {
                break missingId;
            }

            // No cast is needed, because the root is kept as View.
            return new ViewLiveGiftBinding(rootView, accountBalance, bigAmountPopup, bottomBar,
                    contentContainer, dribbleProgress, giftIcon, liveRechargeArrow,
                    liveRechargeButton, reloadButton, reloadContainer, sendGift, sendGiftLayout,
                    viewPager, viewPagerIndicator);
        }
        // If bottom_bar were missing, id would be R.id.bottom_bar, and the message would carry its
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Builds the show card view in code: the static factory creates an instance and inflates its
 * layout by calling onFinishInflate. That inflation then runs the view-binding pass through the
 * instance's own notifier. Construction registers this object with that notifier, and inflation
 * fills the parent's fields and hooks up click handling. The parent's initAfterViews runs last, so
 * it always sees bound fields.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar20View;
import com.quaronia.ui.anim.RevealLayout;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class DiscoverShowView_ extends DiscoverShowView
    implements HasViews, OnViewChangedListener {

    /**
     * Guards onFinishInflate so the layout is inflated and bound at most once, even if the
     * framework calls it again after the factory has.
     */
    private boolean inflated = false;

    /**
     * Per-instance notifier; onFinishInflate uses it to deliver onViewChanged to this view and no
     * other.
     */
    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    public DiscoverShowView_(Context context) {
        super(context);
        initViewChangeListener();
    }

    /**
     * Views built in code never get onFinishInflate from a layout inflater, so it is called here
     * by hand; without it no field would be bound and no listener set.
     */
    public static DiscoverShowView S(Context context) {
        DiscoverShowView_ viewGroup = new DiscoverShowView_(context);
        viewGroup.onFinishInflate();
        return viewGroup;
    }

    /**
     * Makes holder the current notifier just long enough to register this listener into it, then
     * puts the earlier one back so other views being built are not affected.
     */
    private void initViewChangeListener() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(holder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Runs once, from onFinishInflate, after the layout is in place. Any id missing from the
     * layout leaves its field null, and the null checks below then skip that listener.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        hideButton = (TextView) finder.internalFindViewById(R.id.btn_hide);
        picView = (RemoteDraweeView) finder.internalFindViewById(R.id.img_pic);
        revealLayout = (RevealLayout) finder.internalFindViewById(R.id.reveal_layout);
        praiseStub = (ViewStub) finder.internalFindViewById(R.id.praise_container);
        adTipsStub = (ViewStub) finder.internalFindViewById(R.id.txt_adtips_container);
        dealLayout = (RelativeLayout) finder.internalFindViewById(R.id.rl_deal);
        dealNameView = (NiceEmojiTextView) finder.internalFindViewById(R.id.tv_deal_ad_name);
        playIcon = (ImageView) finder.internalFindViewById(R.id.discover_show_view_play_video_icon);
        descView = (NiceEmojiTextView) finder.internalFindViewById(R.id.tv_desc);
        avatarView = (Avatar20View) finder.internalFindViewById(R.id.avatar);
        nameView = (NiceEmojiTextView) finder.internalFindViewById(R.id.tv_name);
        zanNumView = (TextView) finder.internalFindViewById(R.id.tv_zan_num);
        zanLayout = (LinearLayout) finder.internalFindViewById(R.id.linear_zan);
        userLayout = (LinearLayout) finder.internalFindViewById(R.id.linear_user);
        zanIcon = (ImageView) finder.internalFindViewById(R.id.iv_zan);
        skuLayout = (LinearLayout) finder.internalFindViewById(R.id.ll_sku);
        skuCoverView = (RemoteDraweeView) finder.internalFindViewById(R.id.iv_sku_cover);
        skuNameView = (TextView) finder.internalFindViewById(R.id.tv_sku_name);
        skuPriceView = (TextView) finder.internalFindViewById(R.id.tv_sku_price);
        View hideView = this.hideButton;
        if (hideView != null) {
            hideView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onHideClick();
                }

            }
            );
        }
        // The image handles both taps and long presses; each is wired separately to its own
        // handler.
        View picView = this.picView;
        if (picView != null) {
            picView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onImageClick();
                }

            }
            );
            picView.setOnLongClickListener(new OnLongClickListener() {

                @Override
                public boolean onLongClick(View view) {
                    // Returning true consumes the long press, so the plain click does not also
                    // fire when the finger lifts.
                    onImageLongClick();
                    return true;
                }

            }
            );
        }
        // The avatar and the name both lead to onUserClick with the tapped view, so either one
        // opens the same user action.
        View avatarView = this.avatarView;
        if (avatarView != null) {
            avatarView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onUserClick(view);
                }

            }
            );
        }
        View nameView = this.nameView;
        if (nameView != null) {
            nameView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onUserClick(view);
                }

            }
            );
        }
        // Only the count text is wired to onClickZan here; the zan icon and its layout get no
        // listener in this method.
        View zanNumView = this.zanNumView;
        if (zanNumView != null) {
            zanNumView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onClickZan();
                }

            }
            );
        }
        // Called after every field is assigned and every listener is set, so the parent's setup
        // code can use all bound views.
        initAfterViews();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.discover_show_view, this);
            holder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}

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

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

/**
 * Inflates discover_show_view into itself, assigns the parent's view fields and attaches the click
 * handlers. Build it through create so that inflation actually runs.
 */
public final class DiscoverShowView_ extends DiscoverShowView
    implements ViewFinder, ViewChangeListener {

    private boolean inflated = false;

    private final ViewChangeNotifier holder = new ViewChangeNotifier();

    public DiscoverShowView_(Context context) {
        super(context);
        initViewChangeListener();
    }

    /**
     * A view built from code never gets onFinishInflate from an inflater. Calling it here is what
     * inflates the layout and binds the fields; without it every field stays null.
     */
    public static DiscoverShowView create(Context context) {
        DiscoverShowView_ viewGroup = new DiscoverShowView_(context);
        viewGroup.onFinishInflate();
        return viewGroup;
    }

    private void initViewChangeListener() {
        // Making holder the current notifier sends this registration to this instance's own
        // holder. The previous notifier is restored afterwards so registrations made by other
        // views are not redirected.
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(holder);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.swapCurrent(previousNotifier);
    }

    @Override
    public void onViewChanged(ViewFinder finder) {
        btnHide = (TextView) finder.findViewById2(R.id.btn_hide);
        imgPic = (RemoteDraweeView) finder.findViewById2(R.id.img_pic);
        revealLayout = (RevealLayout) finder.findViewById2(R.id.reveal_layout);
        praiseContainer = (ViewStub) finder.findViewById2(R.id.praise_container);
        txtAdtipsContainer = (ViewStub) finder.findViewById2(R.id.txt_adtips_container);
        rlDeal = (RelativeLayout) finder.findViewById2(R.id.rl_deal);
        tvDealAdName = (NiceEmojiTextView) finder.findViewById2(R.id.tv_deal_ad_name);
        playVideoIcon = (ImageView) finder.findViewById2(R.id.discover_show_view_play_video_icon);
        tvDesc = (NiceEmojiTextView) finder.findViewById2(R.id.tv_desc);
        avatar = (Avatar20View) finder.findViewById2(R.id.avatar);
        tvName = (NiceEmojiTextView) finder.findViewById2(R.id.tv_name);
        tvZanNum = (TextView) finder.findViewById2(R.id.tv_zan_num);
        linearZan = (LinearLayout) finder.findViewById2(R.id.linear_zan);
        linearUser = (LinearLayout) finder.findViewById2(R.id.linear_user);
        ivZan = (ImageView) finder.findViewById2(R.id.iv_zan);
        llSku = (LinearLayout) finder.findViewById2(R.id.ll_sku);
        ivSkuCover = (RemoteDraweeView) finder.findViewById2(R.id.iv_sku_cover);
        tvSkuName = (TextView) finder.findViewById2(R.id.tv_sku_name);
        tvSkuPrice = (TextView) finder.findViewById2(R.id.tv_sku_price);
        // Each listener is attached only when its id was found, so a layout without that view
        // leaves the field null and skips the handler.
        View hideView = btnHide;
        if (hideView != null) {
            hideView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onHideClick();
                }

            }
            );
        }
        View picView = imgPic;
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
                    onImageLongClick();
                    // Returning true consumes the long press, so the plain click handler does not
                    // also fire for the same touch.
                    return true;
                }

            }
            );
        }
        View avatarView = avatar;
        if (avatarView != null) {
            avatarView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onUserClick(view);
                }

            }
            );
        }
        View nameView = tvName;
        if (nameView != null) {
            nameView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onUserClick(view);
                }

            }
            );
        }
        View zanNumView = tvZanNum;
        if (zanNumView != null) {
            zanNumView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onClickZan();
                }

            }
            );
        }
        // This runs last so every field and listener above is already in place.
        initAfterViews();
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second onFinishInflate call, for example one after create, from
        // inflating the layout twice and adding duplicate children.
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.discover_show_view, this);
            holder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T findViewById2(int id) {
        return findViewById(id);
    }

}

/*
 * Popup with two horizontal rows, share channels above and operations below, plus a cancel button
 * and an optional free-gift banner. Views are bound by the AndroidAnnotations subclass, which then
 * calls setupViews. That method reads shareItems, operationItems, touchListener and shareMenu, so
 * these must be set before the views are bound. Each row gets its own adapter, layout manager and
 * ShareTouchListener around the same callback, and an empty row is hidden along with the divider.
 * Cancel taps go to the OnCancelClickListener when one is set.
 */
package com.quaronia.main.views;

import android.app.Activity;
import android.net.Uri;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.data.adapters.PopupShareAdapter;
import com.quaronia.main.live.gift.data.LiveShareMenu;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import com.quaronia.common.data.enumerable.ShareBase;
import com.quaronia.common.share.enumerable.ShareChannelType;
import unnamed.ShareTouchListener;

/**
 * 用于显示分享项和操作项
 */
@EViewGroup
public class PopupShareGridView extends RelativeLayout {

    /**
     * Declares no methods; a listener passed to setListener is only stored.
     */
    public interface OnShareListener {

    }

    public interface OnCancelClickListener {
        void onCancel();
    }

    private Activity activity;
    private ShareBase shareBase;
    private OnShareListener listener;
    private OnCancelClickListener cancelListener;
    private static final ShareChannelType[] operations = new ShareChannelType[] {
            ShareChannelType.REPORT, ShareChannelType.DELETE,
            ShareChannelType.DOWNLOAD, ShareChannelType.LINK, ShareChannelType.HIDE,
            ShareChannelType.STORY_GIVE_UP_PUBLISH, ShareChannelType.STORY_SAVE_PICTURE,
            ShareChannelType.STORY_SAVE_VIDEO, ShareChannelType.STORY_SETTING,
            ShareChannelType.STORY_UNSUBSCRIBE
    };
    private PopupShareAdapter shareAdapter;
    private PopupShareAdapter operationAdapter;
    private LiveShareMenu shareMenu;

    @ViewById
    protected RecyclerView shareListView;
    @ViewById
    protected RecyclerView operationListView;
    @ViewById
    protected View divider;
    @ViewById
    protected Button cancelButton;
    @ViewById
    protected View freeGiftLayout;
    @ViewById
    protected TextView freeGiftTitle;
    @ViewById
    protected TextView freeGiftDesc;
    @ViewById
    protected RemoteDraweeView freeGiftIcon;
    protected List<ShareChannelType> shareItems;
    protected List<ShareChannelType> operationItems;
    protected ShareTouchListener.Callback touchListener;

    @AfterViews
    protected void setupViews() {
        // Only the share row's adapter receives shareMenu; the operation row's adapter is built
        // without it.
        shareAdapter = new PopupShareAdapter(getContext(), shareItems.toArray(
                new ShareChannelType[shareItems.size()]), shareMenu);

        operationAdapter = new PopupShareAdapter(getContext(), operationItems.toArray(
                new ShareChannelType[operationItems.size()]));

        // getLayoutManager returns a new instance on each call, which both rows need because a
        // RecyclerView layout manager can be attached to only one list at a time.
        this.shareListView.setLayoutManager(getLayoutManager());
        this.shareListView.setAdapter(shareAdapter);
        this.shareListView.addOnItemTouchListener(new ShareTouchListener(getContext(), touchListener));

        this.operationListView.setLayoutManager(getLayoutManager());
        this.operationListView.setAdapter(operationAdapter);
        this.operationListView.addOnItemTouchListener(new ShareTouchListener(getContext(), touchListener));
        // The divider is hidden if either row is empty, so it shows only when both rows have
        // items.
        if (operationItems.size() == 0) {
            this.divider.setVisibility(GONE);
            this.operationListView.setVisibility(GONE);
        }

        if (shareItems.size() == 0) {
            this.shareListView.setVisibility(GONE);
            this.divider.setVisibility(GONE);
        }
        bindFreeGift();
    }

    @Click
    protected void onCancelClicked() {
        // With no listener set the tap does nothing, and the popup does not dismiss itself here.
        if (this.cancelListener != null) {
            this.cancelListener.onCancel();
        }
    }

    protected PopupShareGridView() {
        super(null);
    }

    public void setShareBase(ShareBase shareBase) {
        this.shareBase = shareBase;
    }

    public Activity getActivity() {
        return this.activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setListener(OnShareListener listener) {
        this.listener = listener;
    }

    public void setOnBtnCancelClickListener(OnCancelClickListener listener) {
        this.cancelListener = listener;
    }

    /**
     * Returning true consumes every hover event at this level, so child views never receive hover
     * dispatch.
     */
    @Override
    protected boolean dispatchHoverEvent(MotionEvent event) {
        return true;
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        return layoutManager;
    }

    private void bindFreeGift() {
        // With no shareMenu the banner keeps the visibility the layout gives it; otherwise it is
        // shown with the menu's title, description and icon URI.
        if (shareMenu != null) {
            this.freeGiftLayout.setVisibility(View.VISIBLE);
            this.freeGiftTitle.setText(shareMenu.title);
            this.freeGiftDesc.setText(shareMenu.desc);
            this.freeGiftIcon.setUri(Uri.parse(shareMenu.icon));
        }
    }

}
